/*
 * Two investigation levels, each holding a fixed code string that differs from its constant name,
 * read back through getInvestigationLevelCode.
 */
package eg.gov.moj.claims.constant;

public enum InvestigationLevelCodeEnum {
	Governorate_Level("GovernorateLevel"), PoliceStation_Level("PoliceStationLevel");

	private final String investigationLevelCode;

	private InvestigationLevelCodeEnum(String investigationLevelCode) {
		this.investigationLevelCode = investigationLevelCode;

	}

	/**
	 * @return the investigationLevelCode
	 */
	public String getInvestigationLevelCode() {
		return investigationLevelCode;
	}

}
