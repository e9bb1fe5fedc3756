/*
 * Empty interface declaring no members; it exists only as a marker type.
 */
package eg.gov.moj.claims.rest.validation;

public interface InsertValidation {
}
