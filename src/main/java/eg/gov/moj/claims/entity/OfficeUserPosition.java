/*
 * Places a user in an office under a position title with an enabled flag; both links are fetched
 * lazily from office_id and user_id.
 */
package eg.gov.moj.claims.entity;

import eg.gov.moj.claims.entity.common.JPAEntity;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * A user's position in an office; the enabled one is the office secretary.
 */
@Entity
@Table(name = "office_user_position")
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class OfficeUserPosition extends JPAEntity {

    /**
     * Equality compares position, flag and both links, not id or version.
     */
    private String position;

    private Boolean enabled;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "office_id")
    private Office office;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "user_id")
    private User user;
}
