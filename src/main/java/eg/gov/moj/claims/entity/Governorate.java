/*
 * Governorate lookup that adds no fields; without @Table, JPA's default table name applies.
 */
package eg.gov.moj.claims.entity;

import eg.gov.moj.claims.entity.common.LookupEntity;

import javax.persistence.Entity;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@Entity
@EqualsAndHashCode(callSuper = true)
@ToString
public class Governorate extends LookupEntity {

}
