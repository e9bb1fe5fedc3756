/*
 * REST shape of a user-role link; UserRoleMapper fills user and role after mapping.
 */
package eg.gov.moj.claims.rest.dto;

import eg.gov.moj.claims.rest.dto.common.RestDto;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class UserRoleDto extends RestDto {

    private UsersDto user;
    private RoleDto role;
}
