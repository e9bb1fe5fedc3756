/*
 * Claim-reason lookup entity that adds no fields to LookupEntity; with no @Table, its table name
 * comes from the entity name by default.
 */
package eg.gov.moj.claims.entity;

import eg.gov.moj.claims.entity.common.LookupEntity;

import javax.persistence.Entity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Entity
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class ClaimReason extends LookupEntity {

}
