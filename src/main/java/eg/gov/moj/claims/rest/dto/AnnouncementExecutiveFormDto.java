/*
 * Carries an announcement of an executive form between the REST layer and its callers, built on
 * RestDto with Lombok-generated accessors. Six fee amounts must be present and non-negative under
 * both the insert and update validation groups, and a total is derived from them each time it is
 * read. The form also links to a court, a request, an incoming type, an executive form and a list
 * of obligator entries, each of which points back to a form.
 */
package eg.gov.moj.claims.rest.dto;

import eg.gov.moj.claims.rest.dto.common.RestDto;
import eg.gov.moj.claims.rest.validation.InsertValidation;
import eg.gov.moj.claims.rest.validation.UpdateValidation;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import lombok.Data;

@Data
public class AnnouncementExecutiveFormDto extends RestDto {

    private String outgoingNumber;

    private String incomingNumber;

    private LocalDate outgoingDate;

    private LocalDate incomingDate;

    @Size(max = 200, message = "notes max length allowed is 200 characters", groups = {InsertValidation.class, UpdateValidation.class})
    private String notes;

    /**
     * These fee checks run only when validation is invoked with InsertValidation or
     * UpdateValidation, because none of them belong to the default group.
     */
    @DecimalMin(value = "0.0", message = "Fees' Min Value is 0.0", groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = "Supplementary Due Fees is mandatory", groups = {InsertValidation.class, UpdateValidation.class})
    private BigDecimal supplementaryFeeDue ;

    @DecimalMin(value = "0.0", message = "Fees' Min Value is 0.0", groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = "Estimation Order Announcement Fees is mandatory", groups = {InsertValidation.class, UpdateValidation.class})
    private BigDecimal estimationOrderFeeAnnouncement;

    @DecimalMin(value = "0.0", message = "Fees' Min Value is 0.0", groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = "Certification Stamp Fees is mandatory", groups = {InsertValidation.class, UpdateValidation.class})
    private BigDecimal certificationStampFee;

    @DecimalMin(value = "0.0", message = "Fees' Min Value is 0.0", groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = "Executive Form Stamp Fees is mandatory", groups = {InsertValidation.class, UpdateValidation.class})
    private BigDecimal executiveFormStampFee;

    @DecimalMin(value = "0.0", message = "Fees' Min Value is 0.0", groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = "Executive Form Announcement Fees is mandatory", groups = {InsertValidation.class, UpdateValidation.class})
    private BigDecimal executiveFormFeeAnnouncement;

    @DecimalMin(value = "0.0", message = "Fees' Min Value is 0.0", groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = "Receipt Stamp Fees is mandatory", groups = {InsertValidation.class, UpdateValidation.class})
    private BigDecimal receiptStamp;

    /**
     * Lombok still generates a setter that writes this field, but getTotal never reads it, so a
     * value set here is not what callers get back.
     */
    private BigDecimal total;

    private CourtDto court;

    private RequestDto request;

    private IncomingTypeDto incomingType;

    private ExecutiveFormDto executiveForm;

    private List<AnnouncementExecutiveFormObligatorDto> announcementExecutiveFormObligatorDtoList;

    /**
     * Always recomputed from the six fee fields, ignoring the stored total. Example: 10 + 5 + 2 +
     * 3 + 4 + 1 = 25. Null while a fee is unset.
     */
    public BigDecimal getTotal(){
        // A single null fee makes the whole total null, which avoids a NullPointerException in the
        // add chain below.
        if (Arrays.asList(supplementaryFeeDue, estimationOrderFeeAnnouncement, certificationStampFee, executiveFormStampFee, executiveFormFeeAnnouncement, receiptStamp).contains(null)) {
            return null;
        }
        // BigDecimal addition keeps the larger scale, so 1.50 plus 2 gives 3.50 rather than 3.5.
        return supplementaryFeeDue.add(estimationOrderFeeAnnouncement.add(certificationStampFee.add(executiveFormStampFee.add(executiveFormFeeAnnouncement.add(receiptStamp)))));
    }

}
