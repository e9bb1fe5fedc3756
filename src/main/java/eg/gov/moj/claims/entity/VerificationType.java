/*
 * A lookup entity with no fields of its own, so its data and equals/hashCode come entirely from
 * LookupEntity.
 */
package eg.gov.moj.claims.entity;

import eg.gov.moj.claims.entity.common.LookupEntity;

import javax.persistence.Entity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Entity
@Data @NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
public class VerificationType extends LookupEntity {
}
