/*
 * Declares the IncomingType to IncomingTypeDto mapping by extending JPAEntityMapper. The
 * annotation asks MapStruct for a Spring bean that ignores unmapped target properties and
 * null-checks each source property.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.IncomingType;
import eg.gov.moj.claims.rest.dto.IncomingTypeDto;
import eg.gov.moj.claims.rest.entitymapper.common.JPAEntityMapper;

import org.mapstruct.Mapper;
import org.mapstruct.NullValueCheckStrategy;
import org.mapstruct.ReportingPolicy;

@Mapper(componentModel = "spring", unmappedTargetPolicy = ReportingPolicy.IGNORE, nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS)
public interface IncomingTypeMapper extends JPAEntityMapper<IncomingType, IncomingTypeDto> {
}
