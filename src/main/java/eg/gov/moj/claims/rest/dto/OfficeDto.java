/*
 * Lookup entry for an office with its address and governorate; Lombok's equality compares only
 * these two fields.
 */
package eg.gov.moj.claims.rest.dto;

import eg.gov.moj.claims.rest.dto.common.LookupDto;
import eg.gov.moj.claims.rest.validation.InsertValidation;
import eg.gov.moj.claims.rest.validation.UpdateValidation;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class OfficeDto extends LookupDto {

    /**
     * Both checks run only under the insert or update group, so other validation leaves the
     * address unchecked.
     */
    @NotNull(message = "Office address is mandatory", groups = {InsertValidation.class, UpdateValidation.class})
    @Size(max = 500, message = "Address's max length allowed is 500 characters",
        groups = {InsertValidation.class, UpdateValidation.class})
    private String address;

    private GovernorateDto governorate;
}
