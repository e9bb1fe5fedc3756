/*
 * Manages the obligator rows that belong to a certificate request, passing each operation through
 * to CertificateRequestObligatorRepository. Saving a batch first sets each row's owning
 * certificate request, then saves them together. The other methods list a request's rows, find one
 * by request and obligator, or delete one row or a list of rows.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.CertificateRequest;
import eg.gov.moj.claims.entity.CertificateRequestObligator;
import eg.gov.moj.claims.repository.CertificateRequestObligatorRepository;

import java.util.List;
import java.util.Optional;

import lombok.AllArgsConstructor;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class CertificateRequestObligatorService {

    private CertificateRequestObligatorRepository certificateRequestObligatorRepository;

    /**
     * Returns every obligator row of the certificate request with the given id.
     */
    public List<CertificateRequestObligator> getCertificateRequestObligator(Integer certificateRequestId) {
        return certificateRequestObligatorRepository.findByCertificateRequestId(certificateRequestId);
    }

    /**
     * Changes the given rows in place so each points at this certificate request before the batch
     * save; an empty list saves nothing.
     */
    public List<CertificateRequestObligator> saveAll(CertificateRequest certificateRequest, List<CertificateRequestObligator> certificateRequestObligators) {
        certificateRequestObligators.forEach(certificateRequestObligator -> certificateRequestObligator.setCertificateRequest(certificateRequest));
        return certificateRequestObligatorRepository.saveAll(certificateRequestObligators);
    }

    public void delete(CertificateRequestObligator certificateRequestObligator) {
        certificateRequestObligatorRepository.delete(certificateRequestObligator);
    }

    public void delete(List<CertificateRequestObligator> certificateRequestObligators) {
        certificateRequestObligatorRepository.deleteAll(certificateRequestObligators);
    }

    /**
     * Empty when the request has no row for that obligator, so callers can check for an existing
     * link.
     */
    public Optional<CertificateRequestObligator> getByCertificateRequestIdAndObligatorId(Integer certificateRequestId, Integer obligatorId) {
        return certificateRequestObligatorRepository.findByCertificateRequestIdAndObligatorId(certificateRequestId, obligatorId);
    }
}
