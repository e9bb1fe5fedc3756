/*
 * Pairs one obligator with one executive form, as an element of that form's obligator list.
 */
package eg.gov.moj.claims.rest.dto;

import eg.gov.moj.claims.rest.dto.common.RestDto;

import lombok.Data;

@Data
public class ExecutiveFormObligatorDto extends RestDto {
    private ObligatorDto obligator;
    private ExecutiveFormDto executiveForm;
}
