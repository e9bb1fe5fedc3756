package eg.gov.moj.claims.entity;

import eg.gov.moj.claims.entity.common.LookupEntity;

import javax.persistence.Entity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * The code is what a signed-in user's authority is named after, e.g. MANAGER.
 */
@Entity
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class Role extends LookupEntity {

}
