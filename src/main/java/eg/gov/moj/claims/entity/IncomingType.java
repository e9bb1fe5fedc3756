/*
 * Lookup entity stored in incoming_type that adds no fields; equality defers to LookupEntity's
 * equals and hashCode.
 */
package eg.gov.moj.claims.entity;

import eg.gov.moj.claims.entity.common.LookupEntity;

import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@Entity
@Table(name = "incoming_type")
@EqualsAndHashCode(callSuper = true)
@ToString
public class IncomingType extends LookupEntity {

}
