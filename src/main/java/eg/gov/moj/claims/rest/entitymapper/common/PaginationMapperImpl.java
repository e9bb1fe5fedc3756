/*
 * Subclasses PaginationMapper with no additions so Spring can register it as an injectable
 * component.
 */
package eg.gov.moj.claims.rest.entitymapper.common;

import org.springframework.stereotype.Component;

@Component
public class PaginationMapperImpl extends PaginationMapper {
}
