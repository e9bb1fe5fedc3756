package eg.gov.moj.claims.rest.exception;

/**
 * Raised when a certificate request goes out 30 days or less after its estimation order.
 */
public class ThirtyDaysPassException extends RuntimeException {

    /**
     * Kept apart from the message so a response can report the code without parsing text.
     */
    private String code;

    public ThirtyDaysPassException(String resourceName, String key, String value, String code) {
        super(resourceName + " With " + key + " = " + value + " It should be more than 30 days");
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
