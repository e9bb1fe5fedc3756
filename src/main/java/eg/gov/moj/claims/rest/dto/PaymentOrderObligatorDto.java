/*
 * Links one payment order to one obligator. Equality leaves out RestDto's fields.
 */
package eg.gov.moj.claims.rest.dto;

import eg.gov.moj.claims.rest.dto.common.RestDto;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class PaymentOrderObligatorDto extends RestDto {
    
    private PaymentOrderDto paymentOrder;
    private ObligatorDto obligator;
}
