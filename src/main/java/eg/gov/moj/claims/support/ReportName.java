/*
 * Report identifiers; ordinals follow declaration order, so reordering or inserting constants
 * changes any stored ordinal.
 */
package eg.gov.moj.claims.support;

public enum ReportName {

	paymentOrderReport,
	obligatorPayedSub,
	obligatorNotPaySub,
	certificateRequest,
	estimationOrder,
	executiveForm,
	announceSale,
	investigationRequest,
	authorization,
	paymentPermission,
	announcementExecutiveFormReport,
	announcementExecutiveObligator,
	authorizationObligator,
	paymentPermissionObligator,
	investigationObligator,
	policeLevel,
	governorateLevel

}
