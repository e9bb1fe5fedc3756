/*
 * Stores a single outgoing serial string per row; no @Table is set, so JPA's default table name
 * for the entity applies.
 */
package eg.gov.moj.claims.entity;

import eg.gov.moj.claims.entity.common.JPAEntity;

import javax.persistence.Column;
import javax.persistence.Entity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Entity
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class HistoricalOutgoingSerial extends JPAEntity {

	@Column(name = "outgoing_serial")
	private String outgoingSerial;
}
