/*
 * Lookup entity for an investigating agency that adds a preamble text and a lazy link to its
 * InvestigationLevel.
 */
package eg.gov.moj.claims.entity;

import eg.gov.moj.claims.entity.common.LookupEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@Entity
@Table(name = "investigation_agency")
public class InvestigationAgency extends LookupEntity {

  /**
   * Length 512 caps the column in the generated schema.
   */
  @Column(name = "preamble", length = 512)
  private String preamble;

  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "investigation_level_id")
  private InvestigationLevel investigationLevel;
}
