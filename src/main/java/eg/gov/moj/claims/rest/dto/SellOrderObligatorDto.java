/*
 * Links one sell order to one obligator, and equality and hashing use only these two fields, not
 * inherited ones.
 */
package eg.gov.moj.claims.rest.dto;

import eg.gov.moj.claims.rest.dto.common.RestDto;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class SellOrderObligatorDto extends RestDto{
	
	private SellOrderDto sellOrder;

	private ObligatorDto obligator;


}
