/*
 * Links an incoming type to a procedure, with one row per pairing.
 */
package eg.gov.moj.claims.entity;

import eg.gov.moj.claims.entity.common.JPAEntity;

import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Entity
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class IncomingTypeProcedure extends JPAEntity {

	/**
	 * No fetch type is set, so JPA's many-to-one default of eager loading applies to both
	 * references.
	 */
	@ManyToOne
	@JoinColumn(name = "incoming_type_id")
	private IncomingType incomingType;

	@ManyToOne
	@JoinColumn(name = "procedure_id")
	private Procedure procedure;
}
