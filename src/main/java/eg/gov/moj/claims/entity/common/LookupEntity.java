package eg.gov.moj.claims.entity.common;

import javax.persistence.MappedSuperclass;

import lombok.Getter;
import lombok.Setter;

/**
 * Base of the reference-data entities: names in both languages, a code and an enabled flag.
 */
@MappedSuperclass
@Getter
@Setter
public abstract class LookupEntity extends JPAEntity {

    private String arabicName;

    private String englishName;

    private String code;

    private Boolean enabled;
}
