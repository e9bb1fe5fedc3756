package eg.gov.moj.claims.rest.exception;

/**
 * Raised when a record with the same value already exists (see ErrorCodes, 1xx).
 */
public class ResourceAlreadyExistsException extends RuntimeException {

    /**
     * Kept apart from the message so a response can report the code without parsing text.
     */
    private String code;

    /**
     * For example, ("Office", "ArabicName", "x", "100") gives "Office With ArabicName = x already exists".
     */
    public ResourceAlreadyExistsException(String resourceName, String key, String value, String code) {
        super(resourceName + " With " + key + " = " + value + " already exists");
        this.code = code;
    }

    public ResourceAlreadyExistsException(String key, String value, String code) {
        super(key + " = " + value + " already exists");
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
