/*
 * Maps a row of certificate_request as a JPA entity: outgoing and incoming reference numbers with
 * their dates, a dateFrom to dateTo range, free-text notes, and lazy many-to-one links to a court,
 * a request, an incoming type and an estimation order. Lombok generates the accessors, and
 * equality leaves out superclass state.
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
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Entity
@Table(name = "certificate_request")
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class CertificateRequest extends JPAEntity {

    /**
     * Columns with no explicit name get their names from the field through the persistence
     * provider's naming rules.
     */
    @Column
    private String outgoingNumber;

    @Column
    private String incomingNumber;

    @Column
    private LocalDate dateFrom;

    @Column
    private LocalDate dateTo;

    @Column(name = "outgoing_date")
    private LocalDate outgoingDate;

    @Column(name = "incoming_date")
    private LocalDate incomingDate;

    @Column(name = "notes")
    private String notes;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "court_id")
    private Court court;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "request_id")
    private Request request;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "incoming_type_id")
    private IncomingType incomingType;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "estimation_order_id")
    private EstimationOrder estimationOrder;

}
