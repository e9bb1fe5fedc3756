/*
 * Request status lookup type; all its state comes from LookupDto.
 */
package eg.gov.moj.claims.rest.dto;

import eg.gov.moj.claims.rest.dto.common.LookupDto;

import lombok.Data;

@Data
public class RequestStatusDto extends LookupDto {

}
