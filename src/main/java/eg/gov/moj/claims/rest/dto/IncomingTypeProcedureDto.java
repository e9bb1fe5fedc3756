/*
 * Pairs one incoming type with one procedure, each held as its own DTO.
 */
package eg.gov.moj.claims.rest.dto;

import eg.gov.moj.claims.rest.dto.common.RestDto;

import lombok.Data;

@Data
public class IncomingTypeProcedureDto extends RestDto {
    private IncomingTypeDto incomingType;
    private ProcedureDto procedure;
}
