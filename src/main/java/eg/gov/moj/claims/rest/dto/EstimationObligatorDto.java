/*
 * Links one obligator to one estimation order, in the same shape as the certificate request
 * obligator link.
 */
package eg.gov.moj.claims.rest.dto;

import eg.gov.moj.claims.rest.dto.common.RestDto;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class EstimationObligatorDto extends RestDto {
	private EstimationOrderDto estimationOrder;
	private ObligatorDto obligator;
}
