/*
 * Carries a claim request through the REST layer, with Bean Validation constraints split into
 * insert and update groups. A create must supply the date, source number and fees, while an update
 * may leave them null. Lombok generates the accessors, toString, equals and hashCode.
 */
package eg.gov.moj.claims.rest.dto;

import eg.gov.moj.claims.rest.dto.common.RestDto;
import eg.gov.moj.claims.rest.validation.InsertValidation;
import eg.gov.moj.claims.rest.validation.UpdateValidation;

import java.math.BigDecimal;
import java.util.Date;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Equality and hash code compare only the fields declared here, not those inherited from RestDto,
 * because callSuper is false.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@ToString

public class RequestDto extends RestDto {

	private String serialNumber;

	private String transactionNumber;

	@Size(min = 4, max = 4, message = "Transaction Year's max length allowed is 4 characters", groups = { InsertValidation.class,
			UpdateValidation.class })
	private String transactionYear;

	/**
	 * Must be exactly one character when present; null is allowed.
	 */
	@Size(min = 1, max = 1, message = "Transaction Litter's max length allowed is 1 characters", groups = { InsertValidation.class,
			UpdateValidation.class })
	private String transactionLitter;

	/**
	 * Required only on insert, so an update may send no date.
	 */
	@NotNull(message = "Transaction Date is mandatory", groups = InsertValidation.class)
	private Date transactionDate;

	@NotNull(message = "Source Number is mandatory", groups = InsertValidation.class)
	@Size(max = 200, message = "Source Number's max length allowed is 200 characters", groups = { InsertValidation.class,
			UpdateValidation.class })
	private String sourceNumber;
	/**
	 * DecimalMin is inclusive by default, so 1.0 passes and 0.99 fails. The value is required only
	 * on insert.
	 */
	@NotNull(message = "Fees is mandatory", groups = InsertValidation.class)
	@DecimalMin(value = "1.0", message = "Fees' Min Value is 1.0", groups = { InsertValidation.class,
			UpdateValidation.class })
	private BigDecimal fees;
	@Size(max = 200, message = "Source Reason's max length allowed is 200 characters", groups = { InsertValidation.class,
			UpdateValidation.class })
	private String notes;
	@Size(max = 512, message = "Legal Basis's max length allowed is 512 characters", groups = { InsertValidation.class,
			UpdateValidation.class })
	private String legalBasis;

	private Boolean historical;

	private TransactionCategoryDto transactionCategory;

	private TransactionCategoryDetailDto transactionCategoryDetail;

	/**
	 * Office and sub office are required in both groups, unlike the insert-only fields above.
	 */
	@NotNull(message = "office is mandatory", groups = { InsertValidation.class,
			UpdateValidation.class })
	private OfficeDto office;

	@NotNull(message = "sub office is mandatory", groups = { InsertValidation.class,
			UpdateValidation.class })
	private SubOfficeDto subOffice;

	private TransactionTypeDto transactionType;

	private ClaimSourceDto claimSource;

	private ClaimReasonDto claimReason;

	private RequestStatusDto requestStatus;
}
