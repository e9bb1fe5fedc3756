/*
 * Carries one investigation record between the REST layer and callers: its outgoing and incoming
 * reference numbers and dates, notes, the linked request, agency and incoming type, plus its
 * obligator links.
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

@Data
@EqualsAndHashCode(callSuper = false)
public class InvestigationDto extends RestDto {

    private String outgoingNumber;

    private String incomingNumber;

    private LocalDate outgoingDate;

    private LocalDate incomingDate;

    @Size(max = 200, message = "notes max length allowed is 200 characters",
        groups = {InsertValidation.class, UpdateValidation.class})
    private String notes;

    private RequestDto request;

    private InvestigationAgencyDto investigationAgency;

    private IncomingTypeDto incomingType;

    private List<InvestigationObligatorDto> investigationObligatorDtoList;
}
