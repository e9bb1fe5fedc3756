/*
 * Pairs one obligator with one executive request, as an element of that request's obligator list.
 */
package eg.gov.moj.claims.rest.dto;

import eg.gov.moj.claims.rest.dto.common.RestDto;

import lombok.Data;

@Data
public class ExecutiveRequestObligatorDto extends RestDto {
    private ExecutiveRequestDto executiveRequest;
    private ObligatorDto obligator;
}
