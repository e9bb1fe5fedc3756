package eg.gov.moj.claims.entity;

import eg.gov.moj.claims.entity.common.LookupEntity;

import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Lookup table. With callSuper=true, equality includes the inherited LookupEntity fields.
 */
@Entity
@Table(name = "procedure")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class Procedure extends LookupEntity {

}
