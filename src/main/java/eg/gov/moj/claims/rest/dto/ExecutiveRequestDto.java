/*
 * Executive request data passed through the REST layer as a Lombok bean with generated accessors.
 * It adds a delegate name, ties the request to a court, request and incoming type, plus its
 * obligator links, and only bounds the length of its notes.
 */
package eg.gov.moj.claims.rest.dto;

import eg.gov.moj.claims.rest.dto.common.RestDto;
import eg.gov.moj.claims.rest.validation.InsertValidation;
import eg.gov.moj.claims.rest.validation.UpdateValidation;

import java.time.LocalDate;
import java.util.List;

import javax.validation.constraints.Size;

import lombok.Data;

@Data
public class ExecutiveRequestDto extends RestDto {
    private String outgoingNumber;
    private String incomingNumber;
    private LocalDate outgoingDate;
    private LocalDate incomingDate;
    /**
     * Checked only when validation runs in the insert or update group, and a null value passes.
     */
    @Size(max = 200, message = "notes max length allowed is 200 characters", groups = {InsertValidation.class, UpdateValidation.class})
    private String notes;
    private String delegateName;
    private CourtDto court;
    private RequestDto request;
    private IncomingTypeDto incomingType;
    private List<ExecutiveRequestObligatorDto> executiveRequestObligatorDtoList;
}
