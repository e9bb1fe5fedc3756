/*
 * Transaction type lookup pointing to its category, and equality and hashing compare only that
 * category, ignoring inherited lookup fields.
 */
package eg.gov.moj.claims.rest.dto;

import eg.gov.moj.claims.rest.dto.common.LookupDto;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class TransactionTypeDto extends LookupDto{

	private TransactionCategoryDto transactionCategory;
}
