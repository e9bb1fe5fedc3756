/*
 * Carries a certificate request: reference numbers, outgoing, incoming and period dates, notes,
 * the linked court, request, incoming type and estimation order, and its obligator links.
 */
package eg.gov.moj.claims.rest.dto;

import eg.gov.moj.claims.rest.dto.common.RestDto;
import eg.gov.moj.claims.rest.validation.InsertValidation;
import eg.gov.moj.claims.rest.validation.UpdateValidation;

import java.time.LocalDate;
import java.util.List;

import javax.validation.constraints.Size;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Lombok generates the accessors, and equality compares only the fields declared here, not
 * inherited ones.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class CertificateRequestDto extends RestDto {

	private String outgoingNumber;
	private String incomingNumber;
	private LocalDate outgoingDate;
	private LocalDate incomingDate;
	private LocalDate dateFrom;
	private LocalDate dateTo;

	/**
	 * The limit applies under both insert and update validation, and a null value passes.
	 */
	@Size(max = 200, message = "notes max length allowed is 200 characters", groups = { InsertValidation.class,
			UpdateValidation.class })
	private String notes;

	private CourtDto court;
	private RequestDto request;
	private IncomingTypeDto incomingType;
	private EstimationOrderDto estimationOrder;

	private List<CertificateRequestObligatorDto> certificateRequestObligatorDtoList;

}
