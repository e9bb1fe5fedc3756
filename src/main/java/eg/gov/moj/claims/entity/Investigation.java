/*
 * Maps a row of the investigation table that links a request to an investigation agency and an
 * incoming type, with outgoing and incoming reference numbers, their dates and free-text notes.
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

@Data
@Entity
@Table(name = "investigation")
public class Investigation extends JPAEntity {

  private String outgoingNumber;
  private String incomingNumber;
  @Column(name = "outgoing_date")
  private LocalDate outgoingDate;
  @Column(name = "incoming_date")
  private LocalDate incomingDate;
  @Column(name = "notes")
  private String notes;

  /**
   * All three links are LAZY, so each loads on first access and needs an open persistence context.
   */
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "request_id")
  private Request request;

  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "investigation_agency_id")
  private InvestigationAgency investigationAgency;

  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "incoming_type_id")
  private IncomingType incomingType;
}
