/*
 * Lists the procedure kinds, each carrying a code string equal to its own constant name and
 * returned by getProcedure.
 */
package eg.gov.moj.claims.constant;

public enum ProcedureEnum {
	/**
	 * Codes here can differ from those of RequestStatusCodeEnum: PAYMENT_ORDER yields
	 * PAYMENT_ORDER here but COMMISSIONED_TO_PAY there.
	 */
	ESTIMATE_ORDER("ESTIMATE_ORDER"), CERTIFICATE("CERTIFICATE"), EXECUTIVE_FORM("EXECUTIVE_FORM"), ANNOUNCEMENT_EXECUTIVE_FORM(
			"ANNOUNCEMENT_EXECUTIVE_FORM"), SELL_ORDER("SELL_ORDER"), INVESTIGATION(
					"INVESTIGATION"), PAYMENT_ORDER("PAYMENT_ORDER"), EXECUTIVE_REQUEST(
							"EXECUTIVE_REQUEST"), RE_ANNOUNCE_ESTIMATE_ORDER("RE_ANNOUNCE_ESTIMATE_ORDER"),CREATE_REQUEST("CREATE_REQUEST");

	private final String procedure;

	private ProcedureEnum(String procedure) {
		this.procedure = procedure;

	}

	/**
	 * @return the procedure
	 */
	public String getProcedure() {
		return procedure;
	}

}
