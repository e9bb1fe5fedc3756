package eg.gov.moj.claims.rest.dto.common;

import lombok.Getter;
import lombok.Setter;

/**
 * Base of every REST DTO, carrying the entity's id and version.
 */
@Getter
@Setter
public abstract class RestDto {

    private Integer id;

    private Integer version;
}
