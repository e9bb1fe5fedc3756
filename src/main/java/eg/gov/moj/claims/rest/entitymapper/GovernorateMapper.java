/*
 * Declares the Spring-managed mapper between Governorate entities and GovernorateDto, taking its
 * conversion methods from JPAEntityMapper.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.Governorate;
import eg.gov.moj.claims.rest.dto.GovernorateDto;
import eg.gov.moj.claims.rest.entitymapper.common.JPAEntityMapper;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface GovernorateMapper extends JPAEntityMapper<Governorate, GovernorateDto> {
}
