/*
 * Fixed catalogue of error codes, each pairing a numeric string code with a short English
 * description. Callers pass getCode() into exceptions such as BusinessValidationException. The
 * codes fall into groups: 100s for duplicates and missing prerequisites, 200 for related
 * resources, the 300s for business rules and 400 for blocked updates. Codes 303 and 304 appear out
 * of numeric order, so lookups should use the constant rather than its position.
 */
package eg.gov.moj.claims.rest.exception;

public enum ErrorCodes {

    DUPLICATE_RESOURCE("100", "Resource already exists"),
    DUPLICATE_REQUEST_TRANSACTION_NUMBER("101","request Transaction Number already exists."),
    EXECUTIVE_FORM_NEEDED("102", "you must add Executive Form on request before  ."),
    ADD_OFFICE_SECRETARY("303","you must add  OFFICE SECRETARY  ."),
    RELATED_RESOURCE("200","Resource has a relations"),
    BUSINESS_VALIDATION("300","Resource Violates Business Validation"), 
    THIRTY_DAYS_PASS("301","It should be more than 30 days."),
    AMOUNT_NOT_LESS("302","It should be equal or more than"),
    CAN_NOT_SEND_INVESTIGATION("304","can't send only one investigation"),
    ADD_OBLIGATOR("305","At least one obligator must be added"),
    CAN_NOT_SEND_INVESTIGATION_GOVERNORATE_LEVEL("306","can't send only one investigation"),
    GREATER_THAN_CURRENT_YEAR_TRANSACTION_YEAR("307","It should not transaction year greater than current year ."),
    HAVE_ACTIVE_OFFICE_SECRETARY("308","have active office secretary."),
    USER_ADDED_TO_ANOTHER_OFFICE("309","User added to another office."),
    
    /**
     * The semicolon ends the constant list; new constants must go before it and need a code not
     * already used.
     */
    UPDATE_BLOCKED("400", "Update Blocked");

    /**
     * The code is kept as a String, so "100" and "100 " would be distinct values.
     */
    private String code;
    private String desc;

    ErrorCodes(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
