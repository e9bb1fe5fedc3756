/*
 * District reference record, tied to its city by a lazily fetched link in city_id.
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

/**
 * Equality covers the city link plus JPAEntity's id and version, not LookupEntity's names or code.
 */
@Entity
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class District extends LookupEntity {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "city_id")
    private City city;
}
