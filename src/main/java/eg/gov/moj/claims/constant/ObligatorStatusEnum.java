/*
 * Three obligator states; each stores a code string identical to its constant name, returned by
 * getObligatorStatus.
 */
package eg.gov.moj.claims.constant;

public enum ObligatorStatusEnum {
	OLD("OLD"), NEW("NEW"), DELETE("DELETE");

	private final String obligatorStatus;

	private ObligatorStatusEnum(String obligatorStatus) {
		this.obligatorStatus = obligatorStatus;

	}

	/**
	 * @return the obligatorStatus
	 */
	public String getObligatorStatus() {
		return obligatorStatus;
	}

}
