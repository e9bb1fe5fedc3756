/*
 * Join entity pairing one obligator with one executive form, one row per pairing in
 * executive_form_obligator.
 */
package eg.gov.moj.claims.entity;

import eg.gov.moj.claims.entity.common.JPAEntity;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Equality and hash code use only the two references and leave out any state inherited from
 * JPAEntity.
 */
@Entity
@Table(name = "executive_form_obligator")
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class ExecutiveFormObligator extends JPAEntity {

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "obligator_id")
	private Obligator obligator;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "executive_form_id")
	private ExecutiveForm executiveForm;
}
