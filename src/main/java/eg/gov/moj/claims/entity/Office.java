/*
 * Lookup entity for an office that adds a postal address and a link to its Governorate.
 */
package eg.gov.moj.claims.entity;

import eg.gov.moj.claims.entity.common.LookupEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@Entity
public class Office extends LookupEntity {

    @Column(name = "address")
    private String address;

    /**
     * The governorate is loaded lazily, on first access inside a persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "GOVERNORATE_ID")
    private Governorate governorate;
}
