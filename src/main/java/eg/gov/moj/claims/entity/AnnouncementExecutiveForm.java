/*
 * JPA entity for one row of announcement_executive_form: filing numbers and dates, a set of
 * BigDecimal fee and stamp amounts, free-text notes, and lazy many-to-one links to a Request,
 * Court, IncomingType and ExecutiveForm. Plain getters and setters carry the state. The methods
 * equals, canEqual, hashCode and toString are built from those getters over the fifteen fields
 * declared here, and nothing inherited from JPAEntity is compared. Because equality follows field
 * values, two instances with the same contents compare equal whether or not they are the same
 * stored row, and editing any field changes the hash.
 */
package eg.gov.moj.claims.entity;

import eg.gov.moj.claims.entity.common.JPAEntity;

import java.math.BigDecimal;
import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "announcement_executive_form")
public class AnnouncementExecutiveForm extends JPAEntity {

	@Column
	private String outgoingNumber;
	@Column
	private String incomingNumber;
	/**
	 * Fee and stamp amounts are BigDecimal, so equals below treats 5.0 and 5.00 as different
	 * values, because BigDecimal.equals compares scale.
	 */
	@Column
	private BigDecimal supplementaryFeeDue;
	/**
	 * Explicit column name that does not follow the field name; the field can be renamed freely,
	 * but this string must match the table.
	 */
	@Column(name = "estimate_fee_announcement")
	private BigDecimal estimationOrderFeeAnnouncement;
	@Column
	private BigDecimal certificationStampFee;
	// طابع صيغة التنفيذية
	@Column
	private BigDecimal executiveFormStampFee;
	// طابع الاعلان عن صيغة التنفيذية
	@Column(name = "executive_fee_announcement")
	private BigDecimal executiveFormFeeAnnouncement;
	@Column
	private BigDecimal receiptStamp;
	/**
	 * Dates are LocalDate, with no time part, so equality compares the calendar date only.
	 */
	@Column(name = "outgoing_date")
	private LocalDate outgoingDate;
	@Column(name = "incoming_date")
	private LocalDate incomingDate;
	@Column(name="notes")
	private String notes;
	/**
	 * LAZY is a fetch hint: where it is honoured, the Request behind REQUEST_ID is loaded on first
	 * access, so reading it after the persistence context closes may fail.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "REQUEST_ID")
	private Request request;
	/**
	 * Same lazy pattern for court_id, incoming_type_id and executive_form_id; nothing here marks
	 * these links non-null, and equals, hashCode and toString all accept null for them.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "court_id")
	private Court court;
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "incoming_type_id")
	private IncomingType incomingType;
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "executive_form_id")
	private ExecutiveForm executiveForm;
	/**
	 * Getters return the fields as held; equals, hashCode and toString read through them, so a
	 * subclass overriding a getter changes all three.
	 */
	public String getOutgoingNumber() {
		return outgoingNumber;
	}
	public String getIncomingNumber() {
		return incomingNumber;
	}
	public BigDecimal getSupplementaryFeeDue() {
		return supplementaryFeeDue;
	}
	public BigDecimal getEstimationOrderFeeAnnouncement() {
		return estimationOrderFeeAnnouncement;
	}
	public BigDecimal getCertificationStampFee() {
		return certificationStampFee;
	}
	public BigDecimal getExecutiveFormStampFee() {
		return executiveFormStampFee;
	}
	public BigDecimal getExecutiveFormFeeAnnouncement() {
		return executiveFormFeeAnnouncement;
	}
	public BigDecimal getReceiptStamp() {
		return receiptStamp;
	}
	public LocalDate getOutgoingDate() {
		return outgoingDate;
	}
	public LocalDate getIncomingDate() {
		return incomingDate;
	}
	public String getNotes() {
		return notes;
	}
	public Request getRequest() {
		return request;
	}
	public Court getCourt() {
		return court;
	}
	public IncomingType getIncomingType() {
		return incomingType;
	}
	public ExecutiveForm getExecutiveForm() {
		return executiveForm;
	}
	/**
	 * Setters assign without validation; null is accepted for every field and later treated by
	 * equals as matching another null.
	 */
	public void setOutgoingNumber(String outgoingNumber) {
		this.outgoingNumber = outgoingNumber;
	}
	public void setIncomingNumber(String incomingNumber) {
		this.incomingNumber = incomingNumber;
	}
	public void setSupplementaryFeeDue(BigDecimal supplementaryFeeDue) {
		this.supplementaryFeeDue = supplementaryFeeDue;
	}
	public void setEstimationOrderFeeAnnouncement(BigDecimal estimationOrderFeeAnnouncement) {
		this.estimationOrderFeeAnnouncement = estimationOrderFeeAnnouncement;
	}
	public void setCertificationStampFee(BigDecimal certificationStampFee) {
		this.certificationStampFee = certificationStampFee;
	}
	public void setExecutiveFormStampFee(BigDecimal executiveFormStampFee) {
		this.executiveFormStampFee = executiveFormStampFee;
	}
	public void setExecutiveFormFeeAnnouncement(BigDecimal executiveFormFeeAnnouncement) {
		this.executiveFormFeeAnnouncement = executiveFormFeeAnnouncement;
	}
	public void setReceiptStamp(BigDecimal receiptStamp) {
		this.receiptStamp = receiptStamp;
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
	public void setRequest(Request request) {
		this.request = request;
	}
	public void setCourt(Court court) {
		this.court = court;
	}
	public void setIncomingType(IncomingType incomingType) {
		this.incomingType = incomingType;
	}
	public void setExecutiveForm(ExecutiveForm executiveForm) {
		this.executiveForm = executiveForm;
	}
	/**
	 * Checks identity, then type, then canEqual in the reverse direction, then compares all
	 * fifteen fields in declaration order, returning false at the first mismatch; two nulls count
	 * as equal, one null does not.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof AnnouncementExecutiveForm))
			return false;
		AnnouncementExecutiveForm other = (AnnouncementExecutiveForm) o;
		// Asking the other object lets a subclass that narrows canEqual refuse equality with a
		// plain AnnouncementExecutiveForm, which keeps equals symmetric.
		if (!other.canEqual(this))
			return false;
		Object this$outgoingNumber = getOutgoingNumber(), other$outgoingNumber = other.getOutgoingNumber();
		if ((this$outgoingNumber == null) ? (other$outgoingNumber != null)
				: !this$outgoingNumber.equals(other$outgoingNumber))
			return false;
		Object this$incomingNumber = getIncomingNumber(), other$incomingNumber = other.getIncomingNumber();
		if ((this$incomingNumber == null) ? (other$incomingNumber != null)
				: !this$incomingNumber.equals(other$incomingNumber))
			return false;
		// For example, a supplementaryFeeDue of 10.50 on one side and 10.5 on the other makes
		// equals return false here.
		Object this$supplementaryFeeDue = getSupplementaryFeeDue(), other$supplementaryFeeDue = other
				.getSupplementaryFeeDue();
		if ((this$supplementaryFeeDue == null) ? (other$supplementaryFeeDue != null)
				: !this$supplementaryFeeDue.equals(other$supplementaryFeeDue))
			return false;
		Object this$estimationOrderFeeAnnouncement = getEstimationOrderFeeAnnouncement(), other$estimationOrderFeeAnnouncement = other
				.getEstimationOrderFeeAnnouncement();
		if ((this$estimationOrderFeeAnnouncement == null) ? (other$estimationOrderFeeAnnouncement != null)
				: !this$estimationOrderFeeAnnouncement.equals(other$estimationOrderFeeAnnouncement))
			return false;
		Object this$certificationStampFee = getCertificationStampFee(), other$certificationStampFee = other
				.getCertificationStampFee();
		if ((this$certificationStampFee == null) ? (other$certificationStampFee != null)
				: !this$certificationStampFee.equals(other$certificationStampFee))
			return false;
		Object this$executiveFormStampFee = getExecutiveFormStampFee(), other$executiveFormStampFee = other
				.getExecutiveFormStampFee();
		if ((this$executiveFormStampFee == null) ? (other$executiveFormStampFee != null)
				: !this$executiveFormStampFee.equals(other$executiveFormStampFee))
			return false;
		Object this$executiveFormFeeAnnouncement = getExecutiveFormFeeAnnouncement(), other$executiveFormFeeAnnouncement = other
				.getExecutiveFormFeeAnnouncement();
		if ((this$executiveFormFeeAnnouncement == null) ? (other$executiveFormFeeAnnouncement != null)
				: !this$executiveFormFeeAnnouncement.equals(other$executiveFormFeeAnnouncement))
			return false;
		Object this$receiptStamp = getReceiptStamp(), other$receiptStamp = other.getReceiptStamp();
		if ((this$receiptStamp == null) ? (other$receiptStamp != null) : !this$receiptStamp.equals(other$receiptStamp))
			return false;
		Object this$outgoingDate = getOutgoingDate(), other$outgoingDate = other.getOutgoingDate();
		if ((this$outgoingDate == null) ? (other$outgoingDate != null) : !this$outgoingDate.equals(other$outgoingDate))
			return false;
		Object this$incomingDate = getIncomingDate(), other$incomingDate = other.getIncomingDate();
		if ((this$incomingDate == null) ? (other$incomingDate != null) : !this$incomingDate.equals(other$incomingDate))
			return false;
		Object this$notes = getNotes(), other$notes = other.getNotes();
		if ((this$notes == null) ? (other$notes != null) : !this$notes.equals(other$notes))
			return false;
		// The linked entities are compared with their own equals, so this may touch lazily loaded
		// associations and depends on how those classes define equality.
		Object this$request = getRequest(), other$request = other.getRequest();
		if ((this$request == null) ? (other$request != null) : !this$request.equals(other$request))
			return false;
		Object this$court = getCourt(), other$court = other.getCourt();
		if ((this$court == null) ? (other$court != null) : !this$court.equals(other$court))
			return false;
		Object this$incomingType = getIncomingType(), other$incomingType = other.getIncomingType();
		if ((this$incomingType == null) ? (other$incomingType != null) : !this$incomingType.equals(other$incomingType))
			return false;
		Object this$executiveForm = getExecutiveForm(), other$executiveForm = other.getExecutiveForm();
		// Last field: the double negation returns true only when executiveForm also matches.
		return !((this$executiveForm == null) ? (other$executiveForm != null)
				: !this$executiveForm.equals(other$executiveForm));
	}

	/**
	 * Overrides the JPAEntity hook; a subclass that overrides it to reject this type makes equals
	 * between the two fail in both directions.
	 */
	@Override
	protected boolean canEqual(Object other) {
		return other instanceof AnnouncementExecutiveForm;
	}

	/**
	 * Folds the hashes of the same fifteen fields used by equals, so equal objects hash alike. The
	 * result starts at 1, each step is result * 59 + field hash, and a null field adds 43. With
	 * every field null, the first two steps give 1*59+43 = 102 and 102*59+43 = 6061; int overflow
	 * on later steps simply wraps.
	 */
	@Override
	public int hashCode() {
		int PRIME = 59;
		int result = 1;
		Object $outgoingNumber = getOutgoingNumber();
		result = result * PRIME + (($outgoingNumber == null) ? 43 : $outgoingNumber.hashCode());
		Object $incomingNumber = getIncomingNumber();
		result = result * PRIME + (($incomingNumber == null) ? 43 : $incomingNumber.hashCode());
		Object $supplementaryFeeDue = getSupplementaryFeeDue();
		result = result * PRIME + (($supplementaryFeeDue == null) ? 43 : $supplementaryFeeDue.hashCode());
		Object $estimationOrderFeeAnnouncement = getEstimationOrderFeeAnnouncement();
		result = result * PRIME
				+ (($estimationOrderFeeAnnouncement == null) ? 43 : $estimationOrderFeeAnnouncement.hashCode());
		Object $certificationStampFee = getCertificationStampFee();
		result = result * PRIME + (($certificationStampFee == null) ? 43 : $certificationStampFee.hashCode());
		Object $executiveFormStampFee = getExecutiveFormStampFee();
		result = result * PRIME + (($executiveFormStampFee == null) ? 43 : $executiveFormStampFee.hashCode());
		Object $executiveFormFeeAnnouncement = getExecutiveFormFeeAnnouncement();
		result = result * PRIME
				+ (($executiveFormFeeAnnouncement == null) ? 43 : $executiveFormFeeAnnouncement.hashCode());
		Object $receiptStamp = getReceiptStamp();
		result = result * PRIME + (($receiptStamp == null) ? 43 : $receiptStamp.hashCode());
		Object $outgoingDate = getOutgoingDate();
		result = result * PRIME + (($outgoingDate == null) ? 43 : $outgoingDate.hashCode());
		Object $incomingDate = getIncomingDate();
		result = result * PRIME + (($incomingDate == null) ? 43 : $incomingDate.hashCode());
		Object $notes = getNotes();
		result = result * PRIME + (($notes == null) ? 43 : $notes.hashCode());
		// The association hashes rely on the linked entities' own hashCode.
		Object $request = getRequest();
		result = result * PRIME + (($request == null) ? 43 : $request.hashCode());
		Object $court = getCourt();
		result = result * PRIME + (($court == null) ? 43 : $court.hashCode());
		Object $incomingType = getIncomingType();
		result = result * PRIME + (($incomingType == null) ? 43 : $incomingType.hashCode());
		Object $executiveForm = getExecutiveForm();
		result = result * PRIME + (($executiveForm == null) ? 43 : $executiveForm.hashCode());
		return result;
	}

	/**
	 * Renders every field through its getter, including the four associations, so printing this
	 * also prints those entities and may load them.
	 */
	@Override
	public String toString() {
		return "AnnouncementExecutiveForm(outgoingNumber=" + getOutgoingNumber() + ", incomingNumber="
				+ getIncomingNumber() + ", supplementaryFeeDue=" + getSupplementaryFeeDue()
				+ ", estimationOrderFeeAnnouncement=" + getEstimationOrderFeeAnnouncement()
				+ ", certificationStampFee=" + getCertificationStampFee() + ", executiveFormStampFee="
				+ getExecutiveFormStampFee() + ", executiveFormFeeAnnouncement="
				+ getExecutiveFormFeeAnnouncement() + ", receiptStamp=" + getReceiptStamp() + ", outgoingDate="
				+ getOutgoingDate() + ", incomingDate=" + getIncomingDate() + ", notes=" + getNotes()
				+ ", request=" + getRequest() + ", court=" + getCourt() + ", incomingType=" + getIncomingType()
				+ ", executiveForm=" + getExecutiveForm() + ")";
	}
	
}
