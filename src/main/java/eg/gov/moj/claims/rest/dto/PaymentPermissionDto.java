/*
 * Holds a payment permission's seven amounts, each split into a pound part and a piaster part and
 * checked under the insert and update validation groups, and derives a single total from them.
 * getTotalPiaster sums the seven piaster parts and keeps only the remainder below 100.
 * getTotalPound sums the pound parts and adds the whole pounds carried out of that piaster sum, so
 * the two getters together give one normalized amount. The explicit getters stand in for the
 * Lombok ones and compute from the parts rather than reading the stored total fields.
 */
package eg.gov.moj.claims.rest.dto;

import eg.gov.moj.claims.rest.dto.common.RestDto;
import eg.gov.moj.claims.rest.validation.InsertValidation;
import eg.gov.moj.claims.rest.validation.UpdateValidation;

import java.util.Arrays;
import java.util.List;

import javax.validation.constraints.NotNull;

import lombok.Data;

import org.hibernate.validator.constraints.Range;

/**
 * Lombok generates setters for every field, including the two totals, but skips the getters
 * already written below.
 */
@Data
public class PaymentPermissionDto extends RestDto {

    /**
     * Pound parts have a floor of 0 and no ceiling; these constraints run only when validation is
     * invoked with InsertValidation or UpdateValidation, not the default group.
     */
    @Range(min = 0, message = "Determinant Pound's min value allowed is 0",
            groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = "determinant Pound value is mandatory",
            groups = {InsertValidation.class, UpdateValidation.class})
    private Integer determinantPound;

    /**
     * Each piaster part is limited to 0..99, which is what bounds the carry computed in
     * getTotalPound.
     */
    @Range(min = 0, max = 99, message = "Piaster's min value allowed is between 0 and 99",
            groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = "determinant Piaster value is mandatory",
            groups = {InsertValidation.class, UpdateValidation.class})
    private Integer determinantPiaster;

    @Range(min = 0, message = "Scenic Pound's min value allowed is 0",
            groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = "scenic Pound value is mandatory",
            groups = {InsertValidation.class, UpdateValidation.class})
    private Integer scenicPound;

    @Range(min = 0, max = 99, message = "Piaster's min value allowed is between 0 and 99",
            groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = "scenic Piaster value is mandatory",
            groups = {InsertValidation.class, UpdateValidation.class})
    private Integer scenicPiaster;

    @Range(min = 0, message = "Save Pound's min value allowed is 0",
            groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = "saved Pound value is mandatory",
            groups = {InsertValidation.class, UpdateValidation.class})
    private Integer savedPound;

    @Range(min = 0, max = 99, message = "Piaster's min value allowed is between 0 and 99",
            groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = "saved Piaster value is mandatory",
            groups = {InsertValidation.class, UpdateValidation.class})
    private Integer savedPiaster;

    @Range(min = 0, message = "Scenic Order Pound's min value allowed is 0",
            groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = "scenic Order Pound value is mandatory",
            groups = {InsertValidation.class, UpdateValidation.class})
    private Integer scenicOrderPound;

    @Range(min = 0, max = 99, message = "Piaster's min value allowed is between 0 and 99",
            groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = "scenic Order Piaster value is mandatory",
            groups = {InsertValidation.class, UpdateValidation.class})
    private Integer scenicOrderPiaster;

    @Range(min = 0, message = "Additional Pound's min value allowed is 0",
            groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = "additional Pound value is mandatory",
            groups = {InsertValidation.class, UpdateValidation.class})
    private Integer additionalPound;

    @Range(min = 0, max = 99, message = "Piaster's min value allowed is between 0 and 99",
            groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = "additional Piaster value is mandatory",
            groups = {InsertValidation.class, UpdateValidation.class})
    private Integer additionalPiaster;

    @Range(min = 0, message = "Relative Pound's min value allowed is 0",
            groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = "relative Pound value is mandatory",
            groups = {InsertValidation.class, UpdateValidation.class})
    private Integer relativePound;

    @Range(min = 0, max = 99, message = "Piaster's min value allowed is between 0 and 99",
            groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = "relative Piaster value is mandatory",
            groups = {InsertValidation.class, UpdateValidation.class})
    private Integer relativePiaster;

    @Range(min = 0, message = "Court Pound's min value allowed is 0",
            groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = " court Pound value is mandatory",
            groups = {InsertValidation.class, UpdateValidation.class})
    private Integer courtPound;

    @Range(min = 0, max = 99, message = "Piaster's min value allowed is between 0 and 99",
            groups = {InsertValidation.class, UpdateValidation.class})
    @NotNull(message = "court Piaster value is mandatory",
            groups = {InsertValidation.class, UpdateValidation.class})
    private Integer courtPiaster;

    /**
     * Settable through Lombok, but getTotalPound never reads this field, so a value set here is
     * not what callers get back.
     */
    private Integer totalPound;

    /**
     * Likewise ignored by getTotalPiaster, which always recomputes from the seven piaster parts.
     */
    private Integer totalPiaster;

    /**
     * The request and the obligator list carry no validation constraints in this class.
     */
    private RequestDto request;

    /**
     * Each element has a paymentPermission field of this type, so the two DTOs can point at each
     * other.
     */
    private List<PaymentPermissionObligatorDto> paymentPermissionObligatorList;

    public Integer getTotalPiaster() {
        // Returns null while any part is still unset, since no total can be derived yet.
        if (Arrays.asList(courtPiaster, additionalPiaster, scenicOrderPiaster, savedPiaster,
                scenicPiaster, determinantPiaster, relativePiaster).contains(null)) {
            return null;
        }
        // For example, court 50, additional 75 and the other five at 0 give a sum of 125.
        Integer total = courtPiaster + additionalPiaster + scenicOrderPiaster + savedPiaster +
                scenicPiaster + determinantPiaster + relativePiaster;
        // With a sum of 125 this returns 25; the 100 removed here reappears as one pound in
        // getTotalPound.
        return total % 100;

    }

    /**
     * getTotalPiaster is called only so its null check covers the piaster parts; its result is not
     * added, because the sum below needs the whole piaster total to find the carry.
     */
    public Integer getTotalPound() {
        // Integer division drops the remainder that getTotalPiaster returns. Seven parts of at
        // most 99 sum to at most 693, so the carry is at most 6. Returns null while any part is unset.
        if (getTotalPiaster() == null || Arrays.asList(courtPound, additionalPound, scenicOrderPound, savedPound, scenicPound, determinantPound, relativePound).contains(null)) {
            return null;
        }
        // Continuing the example, court 10 and additional 3 pounds with the rest at 0 give 13 +
        // 125 / 100 = 14, so the total is 14 pounds 25 piasters.
        return courtPound + additionalPound + scenicOrderPound + savedPound + scenicPound + determinantPound + relativePound
                + ((courtPiaster + additionalPiaster + scenicOrderPiaster + savedPiaster + scenicPiaster + determinantPiaster + relativePiaster) / 100);
    }
}
