package eg.gov.moj.claims.rest.dto.common;

import lombok.Getter;
import lombok.Setter;

/**
 * Base of the reference-data DTOs, mirroring LookupEntity.
 */
@Getter
@Setter
public abstract class LookupDto extends RestDto {

    private String arabicName;

    private String englishName;

    private String code;

    private Boolean enabled;
}
