/*
 * Lookup entry for a city, adding the governorate it belongs to.
 */
package eg.gov.moj.claims.rest.dto;

import eg.gov.moj.claims.rest.dto.common.LookupDto;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class CityDto extends LookupDto{

	private GovernorateDto governorate;
}
