/*
 * REST shape of a user account, carrying the password field and the office as a nested DTO.
 */
package eg.gov.moj.claims.rest.dto;

import eg.gov.moj.claims.rest.dto.common.RestDto;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class UsersDto extends RestDto {

    private String name;
    private String nationalId;
    private String username;
    private String password;
    private Boolean enabled;
    private OfficeDto office;
}
