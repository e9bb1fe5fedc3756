package eg.gov.moj.claims.entity;

import eg.gov.moj.claims.entity.common.LookupEntity;

import javax.persistence.Entity;

import lombok.Data;

@Data
@Entity
public class Nationality extends LookupEntity {

}
