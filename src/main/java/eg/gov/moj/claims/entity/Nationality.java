/*
 * Lookup entity with no fields beyond LookupEntity; without @Table its table name follows the
 * entity name.
 */
package eg.gov.moj.claims.entity;

import eg.gov.moj.claims.entity.common.LookupEntity;

import javax.persistence.Entity;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@Entity
public class Nationality extends LookupEntity {

}
