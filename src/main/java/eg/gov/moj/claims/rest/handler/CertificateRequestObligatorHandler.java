/*
 * Manages the links between a certificate request and obligators of its parent request. It can
 * list the request's obligators with the linked ones marked, save a list of links, apply an update
 * whose entries are tagged NEW, OLD or DELETE, and delete every link of a certificate request. All
 * public methods except delete first load the certificate request and throw
 * ResourceNotFoundException when it is absent. An update first checks that at least one NEW or
 * selected OLD obligator exists, then removes the DELETE entries before saving the NEW ones.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.constant.ObligatorStatusEnum;
import eg.gov.moj.claims.entity.CertificateRequest;
import eg.gov.moj.claims.entity.CertificateRequestObligator;
import eg.gov.moj.claims.entity.Obligator;
import eg.gov.moj.claims.rest.dto.CertificateRequestObligatorDto;
import eg.gov.moj.claims.rest.dto.ObligatorDto;
import eg.gov.moj.claims.rest.entitymapper.CertificateRequestObligatorMapper;
import eg.gov.moj.claims.rest.entitymapper.ObligatorMapper;
import eg.gov.moj.claims.rest.exception.BusinessValidationException;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.service.CertificateRequestObligatorService;
import eg.gov.moj.claims.service.CertificateRequestService;
import eg.gov.moj.claims.service.ObligatorService;

import java.net.URI;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * Spring component whose single constructor receives all five collaborators.
 */
@Component
public class CertificateRequestObligatorHandler {
  private CertificateRequestObligatorService certificateRequestObligatorService;
  private CertificateRequestService certificateRequestService;
  private ObligatorService obligatorService;
  private CertificateRequestObligatorMapper certificateRequestObligatorMapper;
  private ObligatorMapper obligatorMapper;

  /**
   * Get all obligators associated to request object,
   * marking those selected in the certificate request
   *
   * @return obligator list
   */
  public ResponseEntity<?> getCertificateRequestObligators(Integer certificateRequestId) {
    CertificateRequest certificateRequest = certificateRequestService.getById(certificateRequestId).orElseThrow(() -> new ResourceNotFoundException(CertificateRequest.class.getSimpleName(), certificateRequestId));

    // These are the links already stored for this certificate request; the obligator list below
    // covers every obligator of the parent request.
    List<CertificateRequestObligator> certificateRequestObligatorList = certificateRequestObligatorService.getCertificateRequestObligator(certificateRequestId);
    List<Obligator> obligatorList = obligatorService.getAllByRequestId(certificateRequest.getRequest().getId());
    List<ObligatorDto> obligatorDtoList = obligatorMapper.toDto(obligatorList);
    List<Obligator> selectedObligatorList = certificateRequestObligatorList.stream().map(CertificateRequestObligator::getObligator).collect(Collectors.toList());
    // An obligator DTO is marked selected when any linked obligator has the same id;
    // Objects.equals also matches when both ids are null. With request obligators 1, 2 and 3 and a
    // link only to 2, only id 2 is marked, and the others keep the flag the mapper gave them.
    obligatorDtoList.forEach(obligatorDto -> {
      if (selectedObligatorList.stream().filter(obligator -> Objects.equals(obligator.getId(), obligatorDto.getId())).count() > 0)
        obligatorDto.setSelected(true);
    });

    return ResponseEntity.ok(obligatorDtoList);
  }


  /**
   * Save obligators as list and associate it to certificate request
   *
   * @return created response with the obligators location
   */
  public ResponseEntity<?> save(Integer certificateRequestId, List<CertificateRequestObligatorDto> dtos, String uri) {
    // The certificate request is loaded so that saveAll receives the entity to attach the mapped
    // links to.
    CertificateRequest certificateRequest = certificateRequestService.getById(certificateRequestId).orElseThrow(() -> new ResourceNotFoundException(CertificateRequest.class.getSimpleName(), certificateRequestId));
    List<CertificateRequestObligator> certificateRequestObligators = certificateRequestObligatorMapper.toEntity(dtos);
    certificateRequestObligatorService.saveAll(certificateRequest, certificateRequestObligators);
    // The caller supplies the path prefix, so prefix /x/ and id 5 give
    // /x/5/certificate-request-obligator.
    return ResponseEntity.created(URI.create(uri + certificateRequestId + "/certificate-request-obligator")).build();
  }

  /**
   * Add new obligator and delete old obligator
   * When obligator status is equal to DELETE then will delete the obligator
   * When obligator status is equal to NEW then will add it to database
   */

  public ResponseEntity<?> update(Integer certificateRequestId, List<CertificateRequestObligatorDto> dtos) {
    CertificateRequest certificateRequest = certificateRequestService.getById(certificateRequestId).orElseThrow(() -> new ResourceNotFoundException(CertificateRequest.class.getSimpleName(), certificateRequestId));

    // Each status is upper-cased before comparing with the enum's string, and entries whose status
    // matches none of NEW, OLD or DELETE fall into no list.
    List<CertificateRequestObligatorDto> newCertificateRequestObligatorDto = dtos.stream().filter(certificateRequestObligatorDto -> certificateRequestObligatorDto.getObligator().getStatus().toUpperCase().equals(ObligatorStatusEnum.NEW.getObligatorStatus())).collect(Collectors.toList());
    List<CertificateRequestObligatorDto> oldCertificateRequestObligatorDto = dtos.stream().filter(certificateRequestObligatorDto -> certificateRequestObligatorDto.getObligator().getStatus().toUpperCase().equals(ObligatorStatusEnum.OLD.getObligatorStatus())).collect(Collectors.toList());
    // Selected OLD entries are never saved or changed here; they only count toward the check
    // below.
    List<CertificateRequestObligatorDto> oldSelectedCertificateRequestObligatorDto = oldCertificateRequestObligatorDto.stream().filter(certificateRequestObligatorDto -> certificateRequestObligatorDto.getObligator().getSelected().equals(true)).collect(Collectors.toList());
    // One unselected OLD entry plus one DELETE entry leaves both lists empty and is rejected,
    // while a single NEW entry passes.
    if(newCertificateRequestObligatorDto.size() == 0 && oldSelectedCertificateRequestObligatorDto.size() == 0){
      throw new BusinessValidationException(CertificateRequest.class.getSimpleName(),
              "CertificateRequest Id ",
              certificateRequest.getId().toString(),
              ErrorCodes.ADD_OBLIGATOR.getCode());
    }
    // Deletions run before additions, so an obligator listed both as DELETE and as NEW ends up
    // linked.
    deleteOldObligator(certificateRequestId, dtos);
    addNewObligator(certificateRequest, newCertificateRequestObligatorDto);

    // A successful update answers 201 Created with a Location for the obligator collection of this
    // certificate request.
    return ResponseEntity.created(URI.create("/certificate-request/"
            + certificateRequestId + "/certificate-request-obligator"))
            .build();
  }

  /**
   * Delete all obligators of a certificate request
   *
   * @param id certificate request id
   */
  public ResponseEntity<?> delete(Integer id) {
    // The certificate request itself is not looked up; an id with no links deletes an empty list.
    List<CertificateRequestObligator> certificateRequestObligators = certificateRequestObligatorService.
            getCertificateRequestObligator(id);
    certificateRequestObligatorService.delete(certificateRequestObligators);
    return ResponseEntity.noContent().build();
  }

  private void deleteOldObligator(Integer certificateRequestId, List<CertificateRequestObligatorDto> dtos) {
    // Picks the entries tagged DELETE, comparing the upper-cased status as in update.
    List<CertificateRequestObligatorDto> deletedCertificateRequestObligatorDto = dtos.stream().filter(certificateRequestObligatorDto -> certificateRequestObligatorDto.getObligator().getStatus().toUpperCase().equals(ObligatorStatusEnum.DELETE.getObligatorStatus())).collect(Collectors.toList());
    if (deletedCertificateRequestObligatorDto.size() > 0) {
      for (CertificateRequestObligatorDto dto : deletedCertificateRequestObligatorDto) {
        // A DELETE entry naming an obligator not linked to this certificate request has nothing
        // to remove and is skipped.
        Optional<CertificateRequestObligator> certificateRequestObligator = certificateRequestObligatorService.getByCertificateRequestIdAndObligatorId(certificateRequestId, dto.getObligator().getId());
        certificateRequestObligator.ifPresent(link -> certificateRequestObligatorService.delete(link));
      }
    }
  }

  /**
   * With no NEW entries, the service is not called at all.
   */
  private void addNewObligator(CertificateRequest certificateRequest, List<CertificateRequestObligatorDto> newCertificateRequestObligatorDto) {
    if (newCertificateRequestObligatorDto.size() > 0) {
      List<CertificateRequestObligator> newCertificateRequestObligators = certificateRequestObligatorMapper.toEntity(newCertificateRequestObligatorDto);
      certificateRequestObligatorService.saveAll(certificateRequest, newCertificateRequestObligators);
    }
  }

  /**
   * Assigns the five collaborators.
   */
  public CertificateRequestObligatorHandler(CertificateRequestObligatorService certificateRequestObligatorService,
                                            CertificateRequestService certificateRequestService,
                                            ObligatorService obligatorService, CertificateRequestObligatorMapper certificateRequestObligatorMapper,
                                            ObligatorMapper obligatorMapper) {
    this.certificateRequestObligatorService = certificateRequestObligatorService;
    this.certificateRequestService = certificateRequestService;
    this.obligatorService = obligatorService;
    this.certificateRequestObligatorMapper = certificateRequestObligatorMapper;
    this.obligatorMapper = obligatorMapper;
  }
}
