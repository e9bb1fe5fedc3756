/*
 * Persists a reservation alert tied to one request, recording the representative's name and the
 * outgoing and incoming numbers and dates; Lombok @Data generates the accessors, equals, hashCode
 * and toString.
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
import lombok.NoArgsConstructor;

@Entity
@Table(name = "reservation_alert")
@Data @NoArgsConstructor
public class ReservationAlert extends JPAEntity {
    /**
     * The Java field name differs from its column, so JPQL uses reservationRepresentativeName
     * while SQL uses representative_name.
     */
    @Column(name = "representative_name")
    private String reservationRepresentativeName;
    @Column
    private String outgoingNumber;
    @Column
    private String incomingNumber;
    @Column(name = "outgoing_date")
    private LocalDate outgoingDate;
    @Column(name = "incoming_date")
    private LocalDate incomingDate;

    /**
     * Loaded lazily, on first access to the field.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "request_id")
    private Request request;
}
