/*
 * Unchecked exception pairing a readable message with an error code that getCode returns
 * separately.
 */
package eg.gov.moj.claims.rest.exception;

/**
 * Business-rule failure (see ErrorCodes, 3xx).
 */
public class BusinessValidationException extends RuntimeException {

    private String code;

    public BusinessValidationException(String resourceName, String key, String value, String code) {
        // For example, ("Office", "Code", "x", c) gives "Office With Code = x violates business
        // validation"; the code stays out of the message.
        super(resourceName + " With " + key + " = " + value + " violates business validation");
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
