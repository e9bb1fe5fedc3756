/*
 * Join entity linking an executive request to an obligator, so one request can carry several
 * obligators through separate rows.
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

@Entity
@Table(name = "executive_request_obligator")
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class ExecutiveRequestObligator extends JPAEntity {

	/**
	 * Both references are lazy, so the linked rows need not be loaded when this row is read.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "executive_request_id")
	private ExecutiveRequest executiveRequest;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "obligator_id")
	private Obligator obligator;
}
