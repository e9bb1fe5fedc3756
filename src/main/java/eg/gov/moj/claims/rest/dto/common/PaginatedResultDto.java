package eg.gov.moj.claims.rest.dto.common;

import java.util.List;

import lombok.Data;

/**
 * One page of results with its pagination metadata.
 */
@Data
public class PaginatedResultDto<T> {

    private List<T> data;

    private PaginationDto pagination;
}
