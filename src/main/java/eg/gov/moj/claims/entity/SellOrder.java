/*
 * Persists a sell order that points to a court, a request and an incoming type, and carries
 * outgoing and incoming numbers, dates and free-text notes.
 */
package eg.gov.moj.claims.entity;

import eg.gov.moj.claims.entity.common.JPAEntity;

import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Entity
@Table(name = "sell_order")
@Data @NoArgsConstructor
@EqualsAndHashCode
public class SellOrder extends JPAEntity {
    @Column
    private String outgoingNumber;
    @Column
    private String incomingNumber;
    @Column(name = "outgoing_date")
    private LocalDate outgoingDate;
    @Column(name = "incoming_date")
    private LocalDate incomingDate;
    @Column(name = "notes")
    private String notes;
    /**
     * All three associations load lazily, each on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "court_id")
    private Court court;
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "request_id")
    private Request request;
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "incoming_type_id")
    private IncomingType incomingType;

}
