/*
 * JPA entity for the payment_permission table that holds seven amounts for one Request, each split
 * across a pound column and a piaster column. Callers fill it through the setters and persist it
 * through JPA. Nothing in the class adds, carries over or validates amounts, so each pair is
 * stored exactly as set, nulls included.
 */
package eg.gov.moj.claims.entity;

import eg.gov.moj.claims.entity.common.JPAEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Lombok sees the hand-written accessors below and generates only what is missing, such as equals,
 * hashCode and toString. With callSuper=false, equality compares the fourteen amount fields and
 * request but not the inherited JPAEntity fields. So two rows with the same amounts and the same
 * Request are equal even if their inherited fields differ.
 */
@Entity
@Table(name = "payment_permission")
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class PaymentPermission extends JPAEntity {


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
     * Many permissions may point to one Request through request_id. The lazy hint means the
     * Request may be fetched only on first access, and equals, hashCode and toString read this
     * field too.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "request_id")
    private Request request;

    public Integer getDeterminantPound() {
        return determinantPound;
    }

    public Integer getDeterminantPiaster() {
        return determinantPiaster;
    }

    public Integer getScenicPound() {
        return scenicPound;
    }

    public Integer getScenicPiaster() {
        return scenicPiaster;
    }

    public Integer getSavedPound() {
        return savedPound;
    }

    public Integer getSavedPiaster() {
        return savedPiaster;
    }

    public Integer getScenicOrderPound() {
        return scenicOrderPound;
    }

    public Integer getScenicOrderPiaster() {
        return scenicOrderPiaster;
    }

    public Integer getAdditionalPound() {
        return additionalPound;
    }

    public Integer getAdditionalPiaster() {
        return additionalPiaster;
    }

    public Integer getRelativePound() {
        return relativePound;
    }

    public Integer getRelativePiaster() {
        return relativePiaster;
    }

    public Integer getCourtPound() {
        return courtPound;
    }

    public Integer getCourtPiaster() {
        return courtPiaster;
    }

    public Request getRequest() {
        return request;
    }

    /**
     * The setters store values as given, with no range check and no carry between piaster and
     * pound, so keeping each pair consistent is up to the caller.
     */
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

    public void setRequest(Request request) {
        this.request = request;
    }
}
