/*
 * REST shape of a district, with its city nested as a CityDto.
 */
package eg.gov.moj.claims.rest.dto;

import eg.gov.moj.claims.rest.dto.common.LookupDto;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class DistrictDto extends LookupDto {

    private CityDto city;
}
