/*
 * JPA entity for a claim request, holding scalar transaction and claim details plus nine lazily
 * fetched many-to-one references such as office, transaction category and request status. With no
 * @Table, the table name is derived from the entity name. Equality in Java collections rests on
 * serialNumber alone. PaymentPermission rows point back here through request_id.
 */
package eg.gov.moj.claims.entity;

import eg.gov.moj.claims.entity.common.JPAEntity;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Equality and hashCode use only serialNumber, so two Requests with the same serial number are
 * equal regardless of their other fields. Two Requests with null serial numbers are equal too, so
 * a HashSet of new unnumbered requests keeps just one. toString lists only three scalar fields, so
 * printing a Request never touches a lazy association.
 */
@Entity
@Data
@EqualsAndHashCode(of = "serialNumber", callSuper = false)
@ToString(of = {"serialNumber", "transactionNumber", "transactionDate"})
public class Request extends JPAEntity {

    // Changing serialNumber alters hashCode, so a Request must not be re-numbered while it sits in
    // a hash-based set or serves as a map key, or lookups will miss it.
    @Column(name = "CLAIM_SERIAL_NUMBER")
    private String serialNumber;

    @Column(name = "TRANSACTION_NUMBER")
    private String transactionNumber;

    @Column(name = "TRANSACTION_YEAR")
    private String transactionYear;

    @Column(name = "TRANSACTION_LITTER")
    private String transactionLitter;

    // The DATE temporal type keeps only the calendar date. Any time of day in the Date is dropped
    // when stored, so a value read back has no time-of-day part.
    @Column(name = "TRANSACTION_DATE")
    @Temporal(TemporalType.DATE)
    private Date transactionDate;

    @Column(name = "CLAIM_SOURCE_NUMBER")
    private String sourceNumber;

    // BigDecimal keeps fees as exact decimals. No precision or scale is set here, so those come
    // from the schema or provider defaults.
    @Column(name = "CLAIM_FEES")
    private BigDecimal fees;

    @Column(name = "CLAIM_NOTES")
    private String notes;

    // length = 512 sizes the column when the schema is generated. The class itself does not
    // enforce it on longer text.
    @Column(name = "legal_basis", length = 512)
    private String legalBasis;

    // This is a nullable Boolean, so a request can be true, false or unset. Callers testing it
    // must handle null before unboxing.
    @Column(name = "historical")
    private Boolean historical;
    // All nine associations are lazy hints, so their targets may be loaded only on first access
    // and need an open persistence context at that point.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "TRANSACTION_CATEGORY_ID")
    private TransactionCategory transactionCategory;
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "TRANSACTION_CATEGORY_DETAIL_ID")
    private TransactionCategoryDetail transactionCategoryDetail;
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "OFFICE_ID")
    private Office office;
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "sub_office_id")
    private SubOffice subOffice;
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "TRANSACTION_TYPE_ID")
    private TransactionType transactionType;
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "CLAIM_SOURCE_ID")
    private ClaimSource claimSource;
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "CLAIM_REASON_ID")
    private ClaimReason claimReason;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "REQUEST_STATUS_ID")
    private RequestStatus requestStatus;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "office_user_position_id")
    private OfficeUserPosition officeUserPosition;

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getTransactionNumber() {
        return transactionNumber;
    }

    public String getTransactionYear() {
        return transactionYear;
    }

    public String getTransactionLitter() {
        return transactionLitter;
    }

    public Date getTransactionDate() {
        return transactionDate;
    }

    public String getSourceNumber() {
        return sourceNumber;
    }

    public BigDecimal getFees() {
        return fees;
    }

    public String getNotes() {
        return notes;
    }

    public String getLegalBasis() {
        return legalBasis;
    }

    public Boolean getHistorical() {
        return historical;
    }

    public TransactionCategory getTransactionCategory() {
        return transactionCategory;
    }

    public TransactionCategoryDetail getTransactionCategoryDetail() {
        return transactionCategoryDetail;
    }

    public Office getOffice() {
        return office;
    }

    public SubOffice getSubOffice() {
        return subOffice;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public ClaimSource getClaimSource() {
        return claimSource;
    }

    public ClaimReason getClaimReason() {
        return claimReason;
    }

    public RequestStatus getRequestStatus() {
        return requestStatus;
    }

    public OfficeUserPosition getOfficeUserPosition() {
        return officeUserPosition;
    }

    // The setters assign without checks. Setting serialNumber is what changes this entity's
    // equality and hash.
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setTransactionNumber(String transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    public void setTransactionYear(String transactionYear) {
        this.transactionYear = transactionYear;
    }

    public void setTransactionLitter(String transactionLitter) {
        this.transactionLitter = transactionLitter;
    }

    public void setTransactionDate(Date transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setSourceNumber(String sourceNumber) {
        this.sourceNumber = sourceNumber;
    }

    public void setFees(BigDecimal fees) {
        this.fees = fees;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setLegalBasis(String legalBasis) {
        this.legalBasis = legalBasis;
    }

    public void setHistorical(Boolean historical) {
        this.historical = historical;
    }

    public void setTransactionCategory(TransactionCategory transactionCategory) {
        this.transactionCategory = transactionCategory;
    }

    public void setTransactionCategoryDetail(TransactionCategoryDetail transactionCategoryDetail) {
        this.transactionCategoryDetail = transactionCategoryDetail;
    }

    public void setOffice(Office office) {
        this.office = office;
    }

    public void setSubOffice(SubOffice subOffice) {
        this.subOffice = subOffice;
    }

    public void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    public void setClaimSource(ClaimSource claimSource) {
        this.claimSource = claimSource;
    }

    public void setClaimReason(ClaimReason claimReason) {
        this.claimReason = claimReason;
    }

    public void setRequestStatus(RequestStatus requestStatus) {
        this.requestStatus = requestStatus;
    }

    public void setOfficeUserPosition(OfficeUserPosition officeUserPosition) {
        this.officeUserPosition = officeUserPosition;
    }
}
