/*
 * Declares the ClaimSource/ClaimSourceDto conversions from JPAEntityMapper as a Spring bean with
 * default null handling.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.ClaimSource;
import eg.gov.moj.claims.rest.dto.ClaimSourceDto;
import eg.gov.moj.claims.rest.entitymapper.common.JPAEntityMapper;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface ClaimSourceMapper extends JPAEntityMapper<ClaimSource, ClaimSourceDto> {

}
