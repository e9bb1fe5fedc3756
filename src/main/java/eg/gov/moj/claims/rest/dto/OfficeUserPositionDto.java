/*
 * REST shape of an office position, nesting the office and the user as DTOs.
 */
package eg.gov.moj.claims.rest.dto;

import eg.gov.moj.claims.rest.dto.common.RestDto;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class OfficeUserPositionDto extends RestDto {

    private String position;
    private Boolean enabled;
    private OfficeDto office;
    private UsersDto user;
}
