package eg.gov.moj.claims.rest.exception;

/**
 * Raised when a record can no longer be updated in its current status.
 */
public class UpdateBlockedException extends RuntimeException {

    /**
     * Kept apart from the message so a response can report the code without parsing text.
     */
    private String code;

    public UpdateBlockedException(String resourceName, String status, String code) {
        super(resourceName + " can not be updated in status " + status);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
