/*
 * Lookup entry for a nationality, adding nothing to the inherited lookup fields.
 */
package eg.gov.moj.claims.rest.dto;

import eg.gov.moj.claims.rest.dto.common.LookupDto;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class NationalityDto extends LookupDto {
}
