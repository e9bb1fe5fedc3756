package eg.gov.moj.claims.rest.exception;

/**
 * Raised when no record has the given id. ErrorCodes has no code for it: the 404 status tells it.
 */
public class ResourceNotFoundException extends RuntimeException {

    /**
     * For example, ("City", 5) gives "City not found with id = 5".
     */
    public ResourceNotFoundException(String resourceName, Object id) {
        super(resourceName + " not found with id = " + id);
    }
}
