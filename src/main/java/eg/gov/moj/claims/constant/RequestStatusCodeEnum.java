/*
 * Maps each request status constant to the code string it stands for, and groups sixteen of those
 * codes into an inbox list. Several codes differ from their constant names, and toString returns
 * the code, so valueOf(toString()) throws for constants such as PAYMENT_ORDER.
 */
package eg.gov.moj.claims.constant;

import java.util.ArrayList;
import java.util.List;

public enum RequestStatusCodeEnum {

CREATE_REQUEST("CREATE_REQUEST"),
SEND_TO_THE_OFFICE("SEND_TO_THE_OFFICE"),
/**
 * The code is COMMISSIONED_TO_PAY, not the constant name; the last four constants have the same
 * kind of mismatch.
 */
PAYMENT_ORDER("COMMISSIONED_TO_PAY"),
ESTIMATE_ORDER("ESTIMATE_ORDER"),
CERTIFICATE("CERTIFICATE"),
COURT("COURT"),
EXECUTIVE_FORM("EXECUTIVE_FORM"),
ANNOUNCEMENT_OF_EXECUTIVE_FORM("ANNOUNCEMENT_OF_EXECUTIVE_FORM"),
ANNOUNCING_THE_AUCTION("ANNOUNCING_THE_AUCTION"),
SELL_ORDER("SELL_ORDER"),
SALE_ANNOUNCEMENT("SALE_ANNOUNCEMENT"),
APPROVAL_OR_REFUSAL("APPROVAL_OR_REFUSAL"),
APPROVED("APPROVED"),
INVESTIGATION("INVESTIGATION"),
REJECT("REJECT"),
RE_ANNOUNCEMENT_ESTIMATION_ORDER("REDECLARATION_OF_THE_ORDER_OF_APPRECIATION"),
EXECUTIVE_REQUEST("REQUEST_FOR_EXECUTION_OF_ASSESSMENT_ORDER"),
PAYMENT_COLLECTION("COLLECTION"),
PAYMENT_PERMISSION("PAYMENT_AUTHORIZATION");

private final String statusCode;

    private RequestStatusCodeEnum(String statusCode){
        this.statusCode = statusCode;
    }
    
    /**
     * Builds a new mutable list on every call holding the codes, not the constants, of every
     * status except CREATE_REQUEST, APPROVED and REJECT; changing the returned list affects no
     * other caller.
     */
    public static List<String> getInboxStatus(){
    	List<String> status = new ArrayList<>();
    	status.add(SEND_TO_THE_OFFICE.getStatusCode());
    	status.add(PAYMENT_ORDER.getStatusCode());
    	status.add(ESTIMATE_ORDER.getStatusCode());
    	status.add(CERTIFICATE.getStatusCode());
    	status.add(COURT.getStatusCode());
    	status.add(EXECUTIVE_FORM.getStatusCode());
    	status.add(ANNOUNCEMENT_OF_EXECUTIVE_FORM.getStatusCode());
    	status.add(ANNOUNCING_THE_AUCTION.getStatusCode());
    	status.add(SELL_ORDER.getStatusCode());
    	status.add(SALE_ANNOUNCEMENT.getStatusCode());
    	status.add(APPROVAL_OR_REFUSAL.getStatusCode());
    	status.add(INVESTIGATION.getStatusCode());
    	status.add(PAYMENT_COLLECTION.getStatusCode());
    	status.add(EXECUTIVE_REQUEST.getStatusCode());
    	status.add(RE_ANNOUNCEMENT_ESTIMATION_ORDER.getStatusCode());
    	status.add(PAYMENT_PERMISSION.getStatusCode());
    	return status;
    }

    /**
     * @return the statusCode
     */
    public String getStatusCode() {
        return statusCode;
    }

    @Override
    public String toString(){
        return statusCode;
    }

}
