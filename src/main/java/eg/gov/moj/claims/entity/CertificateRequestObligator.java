/*
 * Links one obligator to one certificate request as a row of certificate_request_obligator, with
 * each side stored as a many-to-one foreign key.
 */
package eg.gov.moj.claims.entity;

import eg.gov.moj.claims.entity.common.JPAEntity;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Entity
@Table(name = "certificate_request_obligator")
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class CertificateRequestObligator extends JPAEntity {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "obligator_id")
    private Obligator obligator;

    /**
     * No fetch type is given, so the JPA many-to-one default of eager loading applies, unlike the
     * lazy obligator link above.
     */
    @ManyToOne
    @JoinColumn(name = "certificate_request_id")
    private CertificateRequest certificateRequest;
}
