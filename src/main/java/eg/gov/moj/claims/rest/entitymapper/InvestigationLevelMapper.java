/*
 * Declares the InvestigationLevel to InvestigationLevelDto mapping through JPAEntityMapper. It
 * sets no unmappedTargetPolicy, unlike the other mappers, so MapStruct's default reporting applies
 * to unmapped target properties.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.InvestigationLevel;
import eg.gov.moj.claims.rest.dto.InvestigationLevelDto;
import eg.gov.moj.claims.rest.entitymapper.common.JPAEntityMapper;

import org.mapstruct.Mapper;
import org.mapstruct.NullValueCheckStrategy;

@Mapper(componentModel = "spring", nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS)
public interface InvestigationLevelMapper extends JPAEntityMapper<InvestigationLevel, InvestigationLevelDto> {

}
