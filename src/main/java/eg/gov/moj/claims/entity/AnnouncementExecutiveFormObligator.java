/*
 * Maps a row of ad_executive_form_obligator holding two lazy many-to-one references, through
 * ad_executive_form_id and obligator_id. Its equals, hashCode and toString are computed from those
 * two references alone, with no inherited state compared. Two link rows pointing at an equal form
 * and an equal obligator therefore compare equal, whatever their stored identity.
 */
package eg.gov.moj.claims.entity;

import eg.gov.moj.claims.entity.common.JPAEntity;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Entity class linking an obligator to an announcement of an executive form
 * 
 */
@Entity
@Table(name = "ad_executive_form_obligator")
public class AnnouncementExecutiveFormObligator extends JPAEntity {

	/**
	 * Lazy reference to the announcement; its equals and hashCode feed the equals and hashCode of
	 * this row.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ad_executive_form_id")
	private AnnouncementExecutiveForm announcementExecutiveForm;

	/**
	 * Lazy reference to the obligator; nothing here marks it non-null, and a null compares equal
	 * only to another null.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "obligator_id")
	private Obligator obligator;

	public AnnouncementExecutiveForm getAnnouncementExecutiveForm() {
		return announcementExecutiveForm;
	}

	public Obligator getObligator() {
		return obligator;
	}

	public void setAnnouncementExecutiveForm(AnnouncementExecutiveForm announcementExecutiveForm) {
		this.announcementExecutiveForm = announcementExecutiveForm;
	}

	public void setObligator(Obligator obligator) {
		this.obligator = obligator;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof AnnouncementExecutiveFormObligator))
			return false;
		AnnouncementExecutiveFormObligator other = (AnnouncementExecutiveFormObligator) o;
		// The reverse canEqual check keeps equals symmetric when a subclass narrows equality.
		if (!other.canEqual(this))
			return false;
		Object this$announcementExecutiveForm = getAnnouncementExecutiveForm(),
				other$announcementExecutiveForm = other.getAnnouncementExecutiveForm();
		if ((this$announcementExecutiveForm == null) ? (other$announcementExecutiveForm != null)
				: !this$announcementExecutiveForm.equals(other$announcementExecutiveForm))
			return false;
		Object this$obligator = getObligator(), other$obligator = other.getObligator();
		return !((this$obligator == null) ? (other$obligator != null) : !this$obligator.equals(other$obligator));
	}

	@Override
	protected boolean canEqual(Object other) {
		return other instanceof AnnouncementExecutiveFormObligator;
	}

	/**
	 * Same 59/43 scheme over the two fields that equals uses: with both references null the result
	 * is 1*59+43 = 102, then 102*59+43 = 6061.
	 */
	@Override
	public int hashCode() {
		int PRIME = 59;
		int result = 1;
		Object $announcementExecutiveForm = getAnnouncementExecutiveForm();
		result = result * PRIME + (($announcementExecutiveForm == null) ? 43 : $announcementExecutiveForm.hashCode());
		Object $obligator = getObligator();
		result = result * PRIME + (($obligator == null) ? 43 : $obligator.hashCode());
		return result;
	}

	/**
	 * Embeds the toString output of both referenced entities, which may load them if they are
	 * still lazy.
	 */
	@Override
	public String toString() {
		return "AnnouncementExecutiveFormObligator(announcementExecutiveForm=" + getAnnouncementExecutiveForm()
				+ ", obligator=" + getObligator() + ")";
	}

}
