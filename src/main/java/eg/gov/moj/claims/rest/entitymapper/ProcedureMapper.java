/*
 * Declares the Procedure mapper with no methods of its own, so its conversions and partial update
 * come from JPAEntityMapper and are generated with null checks as a Spring bean.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.Procedure;
import eg.gov.moj.claims.rest.dto.ProcedureDto;
import eg.gov.moj.claims.rest.entitymapper.common.JPAEntityMapper;

import org.mapstruct.Mapper;
import org.mapstruct.NullValueCheckStrategy;
import org.mapstruct.ReportingPolicy;

@Mapper(nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS,
        componentModel = "spring",
        unmappedTargetPolicy = ReportingPolicy.IGNORE)
public interface ProcedureMapper extends JPAEntityMapper<Procedure, ProcedureDto> {
}
