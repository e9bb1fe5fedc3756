/*
 * Holds a reservation alert's outgoing and incoming numbers and dates, plus the request it belongs
 * to. Only the representative name is validated: it is capped at 200 characters on insert and
 * update.
 */
package eg.gov.moj.claims.rest.dto;

import eg.gov.moj.claims.rest.dto.common.RestDto;
import eg.gov.moj.claims.rest.validation.InsertValidation;
import eg.gov.moj.claims.rest.validation.UpdateValidation;

import java.time.LocalDate;

import javax.validation.constraints.Size;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString
@EqualsAndHashCode(callSuper = false)
public class ReservationAlertDto extends RestDto {

    @Size(max = 200, message = " Reservation Representative Name's max length allowed is 200 characters", groups = { InsertValidation.class,
            UpdateValidation.class })
    private String reservationRepresentativeName;
    private String outgoingNumber;
    private String incomingNumber;
    private LocalDate outgoingDate;
    private LocalDate incomingDate;
    private RequestDto request;

}
