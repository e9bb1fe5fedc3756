/*
 * Transaction category lookup that adds no fields, so the generated equality treats any two
 * instances as equal.
 */
package eg.gov.moj.claims.rest.dto;

import eg.gov.moj.claims.rest.dto.common.LookupDto;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class TransactionCategoryDto extends LookupDto{

}
