/*
 * JPA entity for a payment order. It holds six amounts, each stored as a pair of integer columns
 * for pounds and piasters, along with outgoing and incoming numbers and dates, notes, and links to
 * its request and incoming type. Lombok generates the accessors, toString, equals and hashCode.
 */
package eg.gov.moj.claims.entity;

import eg.gov.moj.claims.entity.common.JPAEntity;

import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity
@SuppressWarnings("all")
@lombok.Getter
@lombok.ToString
@lombok.Setter
@lombok.EqualsAndHashCode
public class PaymentOrder extends JPAEntity {

    /**
     * Each amount is split across a pound column and a piaster column. Nothing here combines the
     * pair or checks the piaster range.
     */
    @Column
    private Integer determinantPound;

    @Column
    private Integer determinantPiaster;

    @Column
    private Integer scenicPound;

    @Column
    private Integer scenicPiaster;

    @Column
    private Integer savedPound;

    @Column
    private Integer savedPiaster;

    @Column
    private Integer batchPound;

    @Column
    private Integer batchPiaster;

    @Column
    private Integer relativePound;

    @Column
    private Integer relativePiaster;

    @Column
    private Integer courtPound;

    @Column
    private Integer courtPiaster;

    @Column
    private String outgoingNumber;

    @Column
    private String incomingNumber;

    /**
     * Only these three columns name themselves; the others take the provider's default column
     * names.
     */
    @Column(name = "outgoing_date")
    private LocalDate outgoingDate;

    @Column(name = "incoming_date")
    private LocalDate incomingDate;

    @Column(name = "notes")
    private String notes;

    /**
     * The request is fetched through the REQUEST_ID foreign key only when first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "REQUEST_ID")
    private Request request;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "incoming_type_id")
    private IncomingType incomingType;
}
