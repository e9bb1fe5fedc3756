/*
 * Links one investigation to one obligator, pairing the two records in a single row.
 */
package eg.gov.moj.claims.rest.dto;

import eg.gov.moj.claims.rest.dto.common.RestDto;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class InvestigationObligatorDto extends RestDto {

    private InvestigationDto investigation;

    private ObligatorDto obligator;
}
