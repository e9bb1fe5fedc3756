/*
 * Records one payment collected on a request: serial, receipt and group numbers, the date and the
 * amount, linked lazily to the request.
 */
package eg.gov.moj.claims.entity;

import eg.gov.moj.claims.entity.common.JPAEntity;

import java.math.BigDecimal;
import java.time.LocalDate;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Entity
@Table(name = "payment_collection")
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class PaymentCollection extends JPAEntity {

    private String paymentSerialNumber;

    private LocalDate paymentDate;

    private String receiptNumber;

    private String groupNumber;

    /**
     * BigDecimal keeps the amount exact, free of binary floating-point rounding.
     */
    private BigDecimal amount;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "request_id")
    private Request request;
}
