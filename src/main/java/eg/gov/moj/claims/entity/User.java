/*
 * Holds a sign-in account; SecurityConfig builds the login from username, password and enabled,
 * and the office is a lazy link.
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
 * The table is named users because user is a reserved word in PostgreSQL.
 */
@Entity
@Table(name = "users")
@Data
@EqualsAndHashCode(callSuper = false)
@ToString(exclude = "password")
public class User extends JPAEntity {

    private String name;

    private String nationalId;

    private String username;

    /**
     * Left out of toString, so printing a User never shows the encoded password.
     */
    private String password;

    /**
     * SecurityConfig disables the login unless this is TRUE, so null counts as disabled.
     */
    private Boolean enabled;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "office_id")
    private Office office;
}
