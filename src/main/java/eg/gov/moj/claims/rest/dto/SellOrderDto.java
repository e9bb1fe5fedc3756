/*
 * Carries a sell order's numbers, dates, court, notes, request, incoming type and linked obligator
 * entries as a Lombok data class, and equality compares only these fields, not inherited ones.
 */
package eg.gov.moj.claims.rest.dto;

import eg.gov.moj.claims.rest.dto.common.RestDto;

import java.time.LocalDate;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class SellOrderDto extends RestDto{
	
	private String outgoingNumber;

	private String incomingNumber;

	private LocalDate outgoingDate;

	private LocalDate incomingDate;

	private CourtDto court;

	private String notes;

	private RequestDto request;

	private IncomingTypeDto incomingType;
	
	private List<SellOrderObligatorDto> sellOrderObligatorList;	
	
}
