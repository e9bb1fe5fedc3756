/*
 * Lookup entry for an investigation agency with a free-text preamble and its level; Lombok's
 * equality ignores the inherited lookup fields.
 */
package eg.gov.moj.claims.rest.dto;

import eg.gov.moj.claims.rest.dto.common.LookupDto;
import eg.gov.moj.claims.rest.validation.InsertValidation;
import eg.gov.moj.claims.rest.validation.UpdateValidation;

import javax.validation.constraints.Size;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class InvestigationAgencyDto extends LookupDto {

    /**
     * Checked only under the insert or update group; null passes.
     */
    @Size(max = 512, message = "preamble's max length allowed is 512 characters",
        groups = {InsertValidation.class, UpdateValidation.class})
    private String preamble;

    private InvestigationLevelDto investigationLevel;
}
