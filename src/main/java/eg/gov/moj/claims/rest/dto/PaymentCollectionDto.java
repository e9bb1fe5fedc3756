/*
 * Records one payment collected against a request: serial, receipt and group numbers, the payment
 * date and amount.
 */
package eg.gov.moj.claims.rest.dto;

import eg.gov.moj.claims.rest.dto.common.RestDto;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class PaymentCollectionDto extends RestDto {

    private String paymentSerialNumber;

    private LocalDate paymentDate;

    private String receiptNumber;

    private String groupNumber;

    /**
     * BigDecimal keeps the amount exact.
     */
    private BigDecimal amount;

    private RequestDto request;
}
