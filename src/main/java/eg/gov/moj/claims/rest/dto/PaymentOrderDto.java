/*
 * Carries a payment order through the REST layer: six amounts, each split into a pound part and a
 * piaster part, plus reference numbers, dates, notes, the linked request and incoming type, and
 * the order's obligator links. The twelve amount parts are checked only when a validator runs with
 * the insert or update group. The two total getters recompute from the parts on every call,
 * carrying whole hundreds of piasters into pounds.
 */
package eg.gov.moj.claims.rest.dto;

import eg.gov.moj.claims.rest.dto.common.RestDto;
import eg.gov.moj.claims.rest.validation.InsertValidation;
import eg.gov.moj.claims.rest.validation.UpdateValidation;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.hibernate.validator.constraints.Range;

/**
 * Lombok's generated equals, hashCode and toString call getters where they exist, so they see the
 * computed totals rather than the stored total fields; callSuper = false leaves RestDto's fields
 * out of equality.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
// automaticly generate :
//    default constructer
//    setter,getter
//    equlas
//    hash code
//    to string
public class PaymentOrderDto extends RestDto {

    /**
     * Range sets only a minimum here, so any non-negative pound passes. Range lets null through,
     * which is why NotNull is added for the same two groups. Outside those groups neither check
     * runs.
     */
    @Range(min = 0, message = "Pound's min value allowed is 0", groups = { InsertValidation.class,
            UpdateValidation.class })
    @NotNull(message = "determinant Pound value is mandatory", groups = { InsertValidation.class,
            UpdateValidation.class })
    private Integer determinantPound;
    /**
     * A piaster part must be 0 to 99, so whole pounds of each amount are kept in its pound field,
     * never in the piasters.
     */
    @Range(min = 0, max = 99, message = "Piaster's min value allowed is between 0 and 99", groups = {
            InsertValidation.class, UpdateValidation.class })
    @NotNull(message = "determinant Piaster value is mandatory", groups = { InsertValidation.class,
            UpdateValidation.class })
    private Integer determinantPiaster;
   
    @Range(min = 0, message = "Pound's min value allowed is 0", groups = { InsertValidation.class,
            UpdateValidation.class })
    @NotNull(message = "scenic Pound value is mandatory", groups = { InsertValidation.class,
            UpdateValidation.class })
    private Integer scenicPound;
    @Range(min = 0, max = 99, message = "Piaster's min value allowed is between 0 and 99", groups = {
            InsertValidation.class, UpdateValidation.class })
    @NotNull(message = "scenic Piaster value is mandatory", groups = { InsertValidation.class,
            UpdateValidation.class })
    private Integer scenicPiaster;
   
    @Range(min = 0, message = "Pound's min value allowed is 0", groups = { InsertValidation.class,
            UpdateValidation.class })
    @NotNull(message = "saved Pound value is mandatory", groups = { InsertValidation.class,
            UpdateValidation.class })
    private Integer savedPound;
    @Range(min = 0, max = 99, message = "Piaster's min value allowed is between 0 and 99", groups = {
            InsertValidation.class, UpdateValidation.class })
    @NotNull(message = "saved Piaster value is mandatory", groups = { InsertValidation.class,
            UpdateValidation.class })
    private Integer savedPiaster;
   
    @Range(min = 0, message = "Pound's min value allowed is 0", groups = { InsertValidation.class,
            UpdateValidation.class })
    @NotNull(message = "batch Pound value is mandatory", groups = { InsertValidation.class,
            UpdateValidation.class })
    private Integer batchPound;
    @Range(min = 0, max = 99, message = "Piaster's min value allowed is between 0 and 99", groups = {
            InsertValidation.class, UpdateValidation.class })
    @NotNull(message = "batch Piaster value is mandatory", groups = { InsertValidation.class,
            UpdateValidation.class })
    private Integer batchPiaster;
   
    @Range(min = 0, message = "Pound's min value allowed is 0", groups = { InsertValidation.class,
            UpdateValidation.class })
    @NotNull(message = "relative Pound value is mandatory", groups = { InsertValidation.class,
            UpdateValidation.class })
    private Integer relativePound;
    @Range(min = 0, max = 99, message = "Piaster's min value allowed is between 0 and 99", groups = {
            InsertValidation.class, UpdateValidation.class })
    @NotNull(message = "relative Piaster value is mandatory", groups = { InsertValidation.class,
            UpdateValidation.class })
    private Integer relativePiaster;
   
    @Range(min = 0, message = "Pound's min value allowed is 0", groups = { InsertValidation.class,
            UpdateValidation.class })
    @NotNull(message = "court Pound value is mandatory", groups = { InsertValidation.class,
            UpdateValidation.class })
    private Integer courtPound;
    @Range(min = 0, max = 99, message = "Piaster's min value allowed is between 0 and 99", groups = {
            InsertValidation.class, UpdateValidation.class })
    @NotNull(message = "court Piaster value is mandatory", groups = { InsertValidation.class,
            UpdateValidation.class })
    private Integer courtPiaster;
    /**
     * The Lombok setter writes this field, but getTotalPound ignores it and recomputes, so a total
     * sent in by a client is never what is read back.
     */
    private Integer totalPound;
    /**
     * This field is also set by its setter but never read by getTotalPiaster.
     */
    private Integer totalPiaster;
    private String outgoingNumber;
    private String incomingNumber;
    private LocalDate outgoingDate;
    private LocalDate incomingDate;
    private String notes;
    private RequestDto request;
    private IncomingTypeDto incomingType;
    
    /**
     * Each entry links this order to one obligator and holds a reference back to a
     * PaymentOrderDto.
     */
    private List<PaymentOrderObligatorDto> paymentOrderObligatorList;
    
    /**
     * Computed from the six piaster parts, not from the stored field. Returns only the remainder
     * below 100, so 50 + 60 = 110 gives 10. If any part is still null, for example before
     * validation runs, null is returned.
     */
    public Integer getTotalPiaster() {
        // Arrays.asList accepts null elements, so contains(null) finds a missing part before the
        // sum unboxes it, which would otherwise throw a NullPointerException.
        if (Arrays.asList(courtPiaster, batchPiaster, savedPiaster, scenicPiaster, determinantPiaster, relativePiaster).contains(null)) {
            return null;
        }
        return (courtPiaster + batchPiaster + savedPiaster + scenicPiaster + determinantPiaster
                + relativePiaster) % 100;
    }
    
    /**
     * Adds the six pound parts plus the piaster carry, so 50 + 60 piasters carry 1 pound. Each
     * piaster is at most 99, so the carry is at most 5. The int sum wraps around on very large
     * pound values. If any part is still null, null is returned.
     */
    public Integer getTotalPound() {
        // The getTotalPiaster null result doubles as the null check for the six piaster parts, so
        // the carry below can unbox them.
        if (getTotalPiaster() == null || Arrays.asList(courtPound, batchPound, savedPound, scenicPound, determinantPound, relativePound).contains(null)) {
            return null;
        }
        // Example: six pound parts of 10 give 60. Piasters 20, 30, 40, 50, 0 and 0 sum to 140, so
        // the carry is 140 / 100 = 1 and the result is 61. getTotalPiaster gives 40 for the same
        // parts.
        return courtPound + batchPound + savedPound + scenicPound + determinantPound + relativePound
                + (courtPiaster + batchPiaster + savedPiaster + scenicPiaster + determinantPiaster + relativePiaster)
                        / 100;
    }
}
