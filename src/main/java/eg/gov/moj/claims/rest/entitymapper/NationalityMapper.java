/*
 * Declares a MapStruct Spring mapper between Nationality and NationalityDto; its methods come from
 * JPAEntityMapper, with null checks generated for every property.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.Nationality;
import eg.gov.moj.claims.rest.dto.NationalityDto;
import eg.gov.moj.claims.rest.entitymapper.common.JPAEntityMapper;

import org.mapstruct.Mapper;
import org.mapstruct.NullValueCheckStrategy;

@Mapper(componentModel = "spring", nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS)
public interface NationalityMapper extends JPAEntityMapper<Nationality, NationalityDto> {
}
