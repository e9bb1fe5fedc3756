/*
 * JPA entity for an estimation order: a set of money amounts, each split into whole pounds and
 * piasters, plus outgoing and incoming reference numbers and dates, notes, and lazy many-to-one
 * links to a request and an incoming type. Lombok's @Data generates accessors, equals, hashCode
 * and toString. The explicit setters only assign their fields, so Lombok does not generate its own
 * for those fields.
 */
package eg.gov.moj.claims.entity;

import eg.gov.moj.claims.entity.common.JPAEntity;

import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import lombok.Data;

@Entity
@Data
public class EstimationOrder extends JPAEntity {
    /**
     * Boxed Boolean lets the column hold null, so an unset flag stays distinct from false.
     */
    @Column(name = "re_announcement")
    private Boolean reAnnouncement;
    /**
     * Each amount is a pair of boxed integers, whole pounds then piasters; for example 12.50
     * pounds is stored as 12 and 50. The entity neither keeps piasters below 100 nor carries
     * between the pair, so callers own that rule, and either half may be null.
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
    private Integer scenicOrderPound;
    @Column
    private Integer scenicOrderPiaster;
    @Column
    private Integer additionalPound;
    @Column
    private Integer additionalPiaster;
    @Column
    private Integer relativePound;
    @Column
    private Integer relativePiaster;
    @Column
    private Integer courtPound;
    @Column
    private Integer courtPiaster;
    /**
     * Reference numbers are kept as strings, so leading zeros or non-digit characters survive
     * exactly as entered.
     */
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
    /**
     * Lazy fetch loads the linked request only when it is first read, typically through a proxy,
     * so reading it needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "REQUEST_ID")
    private Request request;
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "incoming_type_id")
    private IncomingType incomingType;
    // SET

    public void setReAnnouncement(Boolean reAnnouncement) {
        // Lombok skips generating any setter already declared, so these hand-written setters are
        // what callers get; each assigns its field with no checks.
        this.reAnnouncement = reAnnouncement;
    }

    public void setDeterminantPound(Integer determinantPound) {
        this.determinantPound = determinantPound;
    }

    public void setDeterminantPiaster(Integer determinantPiaster) {
        this.determinantPiaster = determinantPiaster;
    }

    public void setScenicPound(Integer scenicPound) {
        this.scenicPound = scenicPound;
    }

    public void setScenicPiaster(Integer scenicPiaster) {
        this.scenicPiaster = scenicPiaster;
    }

    public void setSavedPound(Integer savedPound) {
        this.savedPound = savedPound;
    }

    public void setSavedPiaster(Integer savedPiaster) {
        this.savedPiaster = savedPiaster;
    }

    public void setScenicOrderPound(Integer scenicOrderPound) {
        this.scenicOrderPound = scenicOrderPound;
    }

    public void setScenicOrderPiaster(Integer scenicOrderPiaster) {
        this.scenicOrderPiaster = scenicOrderPiaster;
    }

    public void setAdditionalPound(Integer additionalPound) {
        this.additionalPound = additionalPound;
    }

    public void setAdditionalPiaster(Integer additionalPiaster) {
        this.additionalPiaster = additionalPiaster;
    }

    public void setRelativePound(Integer relativePound) {
        this.relativePound = relativePound;
    }

    public void setRelativePiaster(Integer relativePiaster) {
        this.relativePiaster = relativePiaster;
    }

    public void setCourtPound(Integer courtPound) {
        this.courtPound = courtPound;
    }

    public void setCourtPiaster(Integer courtPiaster) {
        this.courtPiaster = courtPiaster;
    }

    public void setOutgoingNumber(String outgoingNumber) {
        this.outgoingNumber = outgoingNumber;
    }

    public void setIncomingNumber(String incomingNumber) {
        this.incomingNumber = incomingNumber;
    }

    public void setOutgoingDate(LocalDate outgoingDate) {
        this.outgoingDate = outgoingDate;
    }

    public void setIncomingDate(LocalDate incomingDate) {
        this.incomingDate = incomingDate;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * Only this entity's side of the link is set; nothing on the passed request is changed.
     */
    public void setRequest(Request request) {
        this.request = request;
    }

    public void setIncomingType(IncomingType incomingType) {
        this.incomingType = incomingType;
    }
}
