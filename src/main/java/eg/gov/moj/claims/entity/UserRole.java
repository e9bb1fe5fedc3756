/*
 * Join row giving a user one role; UserRoleRepository reads a user's roles through these rows by
 * username.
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
 * Links one user to one role.
 */
@Entity
@Table(name = "user_role")
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class UserRole extends JPAEntity {

    /**
     * A user has one row per role, so several rows can share this user.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "user_id")
    private User user;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "role_id")
    private Role role;
}
