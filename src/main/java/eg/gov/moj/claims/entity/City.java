/*
 * Lookup entity for a city that adds only a lazy link to its governorate through governorate_id.
 */
package eg.gov.moj.claims.entity;

import eg.gov.moj.claims.entity.common.LookupEntity;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Entity
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class City extends LookupEntity {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "governorate_id")
    private Governorate governorate;
}
