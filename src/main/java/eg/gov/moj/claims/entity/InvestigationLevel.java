/*
 * Lookup entity for investigation levels, referenced by InvestigationAgency; it adds no fields of
 * its own.
 */
package eg.gov.moj.claims.entity;

import eg.gov.moj.claims.entity.common.LookupEntity;

import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Entity
@Data
@EqualsAndHashCode(callSuper = true)
@Table(name = "investigation_level")
public class InvestigationLevel extends LookupEntity {
}
