/*
 * Carries one estimation order over the REST layer: its amount as seven pound and piaster pairs,
 * plus outgoing and incoming numbers and dates, notes, and the linked request, incoming type and
 * obligators. Each pair is required and range-checked under both the InsertValidation and
 * UpdateValidation groups, so a validator run with either group rejects a missing part, a negative
 * pound or a piaster outside 0 to 99. Lombok generates the accessors, but the two total getters
 * are written by hand and computed from the parts on every read.
 */
package eg.gov.moj.claims.rest.dto;

import eg.gov.moj.claims.rest.dto.common.RestDto;
import eg.gov.moj.claims.rest.validation.InsertValidation;
import eg.gov.moj.claims.rest.validation.UpdateValidation;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.hibernate.validator.constraints.Range;

/**
 * With callSuper false, the generated equals and hashCode leave out any state inherited from
 * RestDto, so two orders differing only there compare equal.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class EstimationOrderDto extends RestDto {

    /**
     * Carries no constraints, so it may arrive null on insert or update.
     */
    private Boolean reAnnouncement;

    /**
     * Pounds
     */
    @Range(min = 0, message = "Determinant Pound's min value allowed is 0", groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = "determinant Pound value is mandatory", groups = {InsertValidation.class, UpdateValidation.class})
    private Integer determinantPound;

    /**
     * Piasters, 0 to 99 per pound
     */
    @Range(min = 0, max=99, message = "Piaster's min value allowed is between 0 and 99", groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = "determinant Piaster value is mandatory", groups = {InsertValidation.class, UpdateValidation.class})
    private Integer determinantPiaster;

    /**
     * The remaining five pairs repeat the determinant pattern: the pound is required and at least
     * 0, and the piaster is required and between 0 and 99.
     */
    @Range(min = 0, message = "Scenic Pound's min value allowed is 0", groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = "scenic Pound value is mandatory", groups = {InsertValidation.class, UpdateValidation.class})
    private Integer scenicPound;

    @Range(min = 0, max=99, message = "Piaster's min value allowed is between 0 and 99", groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = "scenic Piaster value is mandatory", groups = {InsertValidation.class, UpdateValidation.class})
    private Integer scenicPiaster;

    @Range(min = 0, message = "Save Pound's min value allowed is 0", groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = "saved Pound value is mandatory", groups = {InsertValidation.class, UpdateValidation.class})
    private Integer savedPound;

    @Range(min = 0, max=99, message = "Piaster's min value allowed is between 0 and 99", groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = "saved Piaster value is mandatory", groups = {InsertValidation.class, UpdateValidation.class})
    private Integer savedPiaster;

    @Range(min = 0, message = "Scenic Order Pound's min value allowed is 0", groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = "scenic Order Pound value is mandatory", groups = {InsertValidation.class, UpdateValidation.class})
    private Integer scenicOrderPound;

    @Range(min = 0, max=99, message = "Piaster's min value allowed is between 0 and 99", groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = "scenic Order Piaster value is mandatory", groups = {InsertValidation.class, UpdateValidation.class})
    private Integer scenicOrderPiaster;

    @Range(min = 0, message = "Additional Pound's min value allowed is 0", groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = "additional Pound value is mandatory", groups = {InsertValidation.class, UpdateValidation.class})
    private Integer additionalPound;

    @Range(min = 0, max=99, message = "Piaster's min value allowed is between 0 and 99", groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = "additional Piaster value is mandatory", groups = {InsertValidation.class, UpdateValidation.class})
    private Integer additionalPiaster;

    @Range(min = 0, message = "Relative Pound's min value allowed is 0", groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = "relative Pound value is mandatory", groups = {InsertValidation.class, UpdateValidation.class})
    private Integer relativePound;

    @Range(min = 0, max=99, message = "Piaster's min value allowed is between 0 and 99", groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = "relative Piaster value is mandatory", groups = {InsertValidation.class, UpdateValidation.class})
    private Integer relativePiaster;

    @Range(min = 0, message = "Court Pound's min value allowed is 0", groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = " court Pound value is mandatory", groups = {InsertValidation.class, UpdateValidation.class})
    private Integer courtPound;

    @Range(min = 0, max=99, message = "Piaster's min value allowed is between 0 and 99", groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = "court Piaster value is mandatory", groups = {InsertValidation.class, UpdateValidation.class})
    private Integer courtPiaster;

    /**
     * Lombok still generates setters for both totals, but since the getters are hand-written, a
     * value stored in these fields is not what getTotalPound or getTotalPiaster returns.
     */
    private Integer totalPound;

    private Integer totalPiaster;

    private String outgoingNumber;

    private String incomingNumber;

    private LocalDate outgoingDate;

    private LocalDate incomingDate;

    /**
     * Bean Validation treats a null string as valid under Size, so notes are optional; only text
     * longer than 200 characters is rejected.
     */
    @Size(max = 200, message = "notes max length allowed is 200 characters", groups = {InsertValidation.class, UpdateValidation.class})
    private String notes;

    /**
     * Without a Valid annotation on these nested DTOs, validating this object does not cascade
     * into the request, incoming type or obligator list.
     */
    private RequestDto request;

    private IncomingTypeDto incomingType;

    /**
     * Has no access modifier, so it is package-private, though Lombok still generates its getter
     * and setter.
     */
    List<EstimationObligatorDto> estimationObligatorDtoList;

    public Integer getTotalPiaster(){
        // The seven piaster parts are summed and only the remainder below 100 is kept; whole
        // pounds carried out of that sum go to getTotalPound. With each part at most 99, the sum
        // tops out at 693, so at most 6 pounds carry over. While a part is unset there is no
        // total, and null is returned.
        if (Arrays.asList(courtPiaster, additionalPiaster, savedPiaster, scenicOrderPiaster, scenicPiaster, determinantPiaster, relativePiaster).contains(null)) {
            return null;
        }
        // The null check above is what lets these Integer parts unbox here without a
        // NullPointerException.
        return (courtPiaster+additionalPiaster+savedPiaster+scenicOrderPiaster+scenicPiaster+determinantPiaster+relativePiaster)%100;
    }
    public Integer getTotalPound(){
        // Adds the seven pound parts plus the pounds carried from the piaster sum. Example:
        // piasters 50, 60 and five zeros sum to 110, giving 1 extra pound here and 10 from
        // getTotalPiaster. Null while a part is unset.
        if (getTotalPiaster() == null || Arrays.asList(courtPound, additionalPound, savedPound, scenicOrderPound, scenicPound, determinantPound, relativePound).contains(null)) {
            return null;
        }
        // The piaster sum is computed again here, and integer division turns it into whole pounds;
        // at the largest sum, 693 divided by 100 carries 6 pounds, with 93 left for
        // getTotalPiaster.
        return courtPound+additionalPound+savedPound+scenicOrderPound+scenicPound+determinantPound+relativePound+((courtPiaster+additionalPiaster+savedPiaster+scenicOrderPiaster+scenicPiaster+determinantPiaster+relativePiaster)/100);
    }

}
