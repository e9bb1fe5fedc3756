/*
 * Holds the running claim serial counter for a financial year and an office.
 */
package eg.gov.moj.claims.rest.dto;

import eg.gov.moj.claims.rest.dto.common.RestDto;
import eg.gov.moj.claims.rest.validation.InsertValidation;
import eg.gov.moj.claims.rest.validation.UpdateValidation;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class ClaimSerialDto extends RestDto {

	/**
	 * The financial year must be non-blank on insert, and under insert or update validation it may
	 * hold at most 40 characters.
	 */
	@NotBlank(message = "Financial Year is mandatory", groups = { InsertValidation.class })
	@Size(max = 40, message = "Financial Year's max length allowed is 50 characters", groups = { InsertValidation.class,
			UpdateValidation.class })
	private String financialYear;

	/**
	 * Required only under insert validation, so an update may leave it null.
	 */
	@NotNull(message = "Enabled is mandatory", groups = { InsertValidation.class })
	private Integer currentSerial;

	private OfficeDto officeDto;

}
