/*
 * Executive request record holding outgoing and incoming numbers and dates, notes and a delegate
 * name, each tied many-to-one to a Request, a Court and an IncomingType.
 */
package eg.gov.moj.claims.entity;

import eg.gov.moj.claims.entity.common.JPAEntity;

import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Entity
@Table(name = "executive_request")
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class ExecutiveRequest extends JPAEntity {

	/**
	 * No column name is given, so the provider's naming strategy derives it from the field name.
	 */
	@Column
	private String outgoingNumber;
	
	@Column
	private String incomingNumber;

	@Column(name = "outgoing_date")
	private LocalDate outgoingDate;

	@Column(name = "incoming_date")
	private LocalDate incomingDate;

	@Column(name = "notes")
	private String notes;

	@Column(name = "delegate_name")
	private String delegateName;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "REQUEST_ID")
	private Request request;
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "court_id")
	private Court court;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "incoming_type_id")
	private IncomingType incomingType;

}
