/*
 * JPA entity for an executive form, mapped to the executive_form table, holding outgoing and
 * incoming reference numbers and dates plus notes. It links lazily to a request, a court, an
 * incoming type and a certificate request. Lombok's @Data supplies the accessors.
 */
package eg.gov.moj.claims.entity;

import eg.gov.moj.claims.entity.common.JPAEntity;

import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Data;

@Entity
@Table(name = "executive_form")
@Data
public class ExecutiveForm extends JPAEntity {

    @Column
    private String outgoingNumber;
    @Column
    private String incomingNumber;
    @Column(name = "outgoing_date")
    private LocalDate outgoingDate;
    @Column(name = "incoming_date")
    private LocalDate incomingDate;
    @Column(name = "notes")
    private String notes;
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "REQUEST_ID")
    private Request request;
    /**
     * Like the other links, the court is fetched only on first access through its foreign key
     * column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "Court_ID")
    private Court court;
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "incoming_type_id")
    private IncomingType incomingType;
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "certificate_request_id")
    private CertificateRequest certificateRequest;
}
