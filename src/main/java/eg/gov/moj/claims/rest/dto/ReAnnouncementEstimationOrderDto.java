/*
 * Holds an estimation order's seven money amounts, each split into a whole-pound part and a
 * piaster part, along with reference numbers, dates, notes and linked request, incoming-type and
 * obligator DTOs. Bean Validation constraints in the insert and update groups require every pound
 * and piaster part, keep pounds non-negative and piasters between 0 and 99, and cap notes at 200
 * characters. The two total getters are written by hand, so Lombok does not generate them; they
 * derive the grand total from the seven pairs on each read instead of returning the stored fields.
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
 * Because callSuper is false, the generated equals and hashCode compare only fields declared in
 * this class and ignore any state inherited from RestDto.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class ReAnnouncementEstimationOrderDto extends RestDto {

    /**
     * Carries no constraint and is a wrapper type, so it may be null after binding.
     */
    private Boolean reAnnouncement;

    /**
     * Each amount is a pound/piaster pair. Range with only a min leaves max at its default, so
     * pounds are bounded only by the Integer type. These checks run only when validation is
     * invoked with InsertValidation or UpdateValidation, not with the default group.
     */
    @Range(min = 0, message = "Determinant Pound's min value allowed is 0", groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = "determinant Pound value is mandatory", groups = {InsertValidation.class, UpdateValidation.class})
    private Integer determinantPound;
    /**
     * Limiting piasters to 0..99 keeps each pair in normal form, e.g. 3 pounds 50 piasters rather
     * than 2 pounds 150.
     */
    @Range(min = 0, max = 99, message = "Piaster's min value allowed is between 0 and 99", groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = "determinant Piaster value is mandatory", groups = {InsertValidation.class, UpdateValidation.class})
    private Integer determinantPiaster;

    @Range(min = 0, message = "Scenic Pound's min value allowed is 0", groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = "scenic Pound value is mandatory", groups = {InsertValidation.class, UpdateValidation.class})
    private Integer scenicPound;
    @Range(min = 0, max = 99, message = "Piaster's min value allowed is between 0 and 99", groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = "scenic Piaster value is mandatory", groups = {InsertValidation.class, UpdateValidation.class})
    private Integer scenicPiaster;

    @Range(min = 0, message = "Save Pound's min value allowed is 0", groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = "saved Pound value is mandatory", groups = {InsertValidation.class, UpdateValidation.class})
    private Integer savedPound;
    @Range(min = 0, max = 99, message = "Piaster's min value allowed is between 0 and 99", groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = "saved Piaster value is mandatory", groups = {InsertValidation.class, UpdateValidation.class})
    private Integer savedPiaster;

    @Range(min = 0, message = "Scenic Order Pound's min value allowed is 0", groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = "scenic Order Pound value is mandatory", groups = {InsertValidation.class, UpdateValidation.class})
    private Integer scenicOrderPound;
    @Range(min = 0, max = 99, message = "Piaster's min value allowed is between 0 and 99", groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = "scenic Order Piaster value is mandatory", groups = {InsertValidation.class, UpdateValidation.class})
    private Integer scenicOrderPiaster;

    @Range(min = 0, message = "Additional Pound's min value allowed is 0", groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = "additional Pound value is mandatory", groups = {InsertValidation.class, UpdateValidation.class})
    private Integer additionalPound;
    @Range(min = 0, max = 99, message = "Piaster's min value allowed is between 0 and 99", groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = "additional Piaster value is mandatory", groups = {InsertValidation.class, UpdateValidation.class})
    private Integer additionalPiaster;

    @Range(min = 0, message = "Relative Pound's min value allowed is 0", groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = "relative Pound value is mandatory", groups = {InsertValidation.class, UpdateValidation.class})
    private Integer relativePound;
    @Range(min = 0, max = 99, message = "Piaster's min value allowed is between 0 and 99", groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = "relative Piaster value is mandatory", groups = {InsertValidation.class, UpdateValidation.class})
    private Integer relativePiaster;

    @Range(min = 0, message = "Court Pound's min value allowed is 0", groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = " court Pound value is mandatory", groups = {InsertValidation.class, UpdateValidation.class})
    private Integer courtPound;
    @Range(min = 0, max = 99, message = "Piaster's min value allowed is between 0 and 99", groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = "court Piaster value is mandatory", groups = {InsertValidation.class, UpdateValidation.class})
    private Integer courtPiaster;

    /**
     * Both totals are read through the computed getters below, which never consult these stored
     * fields.
     */
    private Integer totalPound;
    private Integer totalPiaster;

    private String outgoingNumber;
    private String incomingNumber;

    private LocalDate outgoingDate;
    private LocalDate incomingDate;

    /**
     * Size treats null as valid, so notes may be omitted; only a non-null string longer than 200
     * characters fails.
     */
    @Size(max = 200, message = "notes max length allowed is 200 characters", groups = {InsertValidation.class, UpdateValidation.class})
    private String notes;

    private RequestDto request;
    private IncomingTypeDto incomingType;

    /**
     * Declared without private, so it is also reachable directly from the package besides through
     * the Lombok accessors.
     */
    List<EstimationObligatorDto> estimationObligatorDtoList;

    /**
     * Recomputed from the seven piaster amounts on every call, keeping only the remainder below
     * 100; whole pounds carry into getTotalPound. Example: piasters 90, 80 and 80 sum to 250 and
     * return 50. Returns null if any piaster amount is null.
     */
    public Integer getTotalPiaster() {
        // The null check comes before the sum because unboxing a null Integer in the addition
        // would throw NullPointerException; Arrays.asList accepts null elements, so contains(null)
        // detects them.
        if (Arrays.asList(getCourtPiaster(), getAdditionalPiaster(), getSavedPiaster(), getScenicOrderPiaster(), getScenicPiaster(), getDeterminantPiaster(), getRelativePiaster()).contains(null)) {
            return null;
        }
        // With every piaster at its maximum of 99, the sum is 693 and this returns 93.
        return (getCourtPiaster() + getAdditionalPiaster() + getSavedPiaster() + getScenicOrderPiaster() + getScenicPiaster() + getDeterminantPiaster() + getRelativePiaster()) % 100;
    }

    /**
     * Pounds from all seven amounts plus the piaster carry, so this and getTotalPiaster together
     * always form a normalized total. Example: pound parts summing to 10 with piasters summing to
     * 250 return 12. Returns null if any amount is null.
     */
    public Integer getTotalPound() {
        // A non-null getTotalPiaster already proves all seven piaster parts are present, which
        // lets the expression below unbox them without another check.
        if (getTotalPiaster() == null || Arrays.asList(getCourtPound(), getAdditionalPound(), getSavedPound(), getScenicOrderPound(), getScenicPound(), getDeterminantPound(), getRelativePound()).contains(null)) {
            return null;
        }
        // Integer division yields the whole pounds carried from the piaster sum; with all seven
        // piasters at 99 the sum 693 carries 6, matching the 93 left by getTotalPiaster.
        return getCourtPound() + getAdditionalPound() + getSavedPound() + getScenicOrderPound() + getScenicPound() + getDeterminantPound() + getRelativePound()
                + ((getCourtPiaster() + getAdditionalPiaster() + getSavedPiaster() + getScenicOrderPiaster() + getScenicPiaster() + getDeterminantPiaster() + getRelativePiaster()) / 100);
    }
}
