/*
 * Governorate lookup value, which adds no fields to the inherited lookup ones.
 */
package eg.gov.moj.claims.rest.dto;

import eg.gov.moj.claims.rest.dto.common.LookupDto;

import lombok.Data;

@Data
public class GovernorateDto extends LookupDto {
}
