package eg.gov.moj.claims.rest.exception;

/**
 * Raised when the obligators of an investigation do not share the district or governorate its level asks for.
 */
public class CanNotSendInvestigationException extends RuntimeException {

    /**
     * Kept apart from the message so a response can report the code without parsing text.
     */
    private String code;

    public CanNotSendInvestigationException(String resourceName, String key, String value, String code) {
        super(resourceName + " " + key + " = " + value + " can not be sent");
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
