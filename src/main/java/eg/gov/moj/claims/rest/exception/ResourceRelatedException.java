package eg.gov.moj.claims.rest.exception;

/**
 * Raised when a record cannot be deleted because other records use it (see ErrorCodes, 2xx).
 */
public class ResourceRelatedException extends RuntimeException {

    /**
     * Kept apart from the message so a response can report the code without parsing text.
     */
    private String code;

    public ResourceRelatedException(String resourceName, String key, String value, String code) {
        super(resourceName + " With " + key + " = " + value + " has relations");
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
