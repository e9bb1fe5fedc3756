package eg.gov.moj.claims.rest.dto;

import eg.gov.moj.claims.rest.dto.common.LookupDto;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class ProcedureDto extends LookupDto {

    /**
     * Not stored: tells a client which procedures an incoming type already has.
     */
    private Boolean selected;
}
