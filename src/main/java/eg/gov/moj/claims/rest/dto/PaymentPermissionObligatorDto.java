/*
 * Links one payment permission to one obligator; Lombok generates its accessors.
 */
package eg.gov.moj.claims.rest.dto;

import eg.gov.moj.claims.rest.dto.common.RestDto;

import lombok.Data;

@Data
public class PaymentPermissionObligatorDto extends RestDto {

    private PaymentPermissionDto paymentPermission;
    private ObligatorDto obligator;
}
