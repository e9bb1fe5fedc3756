/*
 * Lookup entry under a transaction category, and equality ignores inherited lookup fields,
 * comparing only the category.
 */
package eg.gov.moj.claims.rest.dto;

import eg.gov.moj.claims.rest.dto.common.LookupDto;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class TransactionCategoryDetailDto extends LookupDto {
	
	private TransactionCategoryDto transactionCategory;

}
