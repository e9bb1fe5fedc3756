/*
 * Declares a Spring-registered MapStruct mapper between VerificationType and VerificationTypeDto.
 * It inherits its operations from JPAEntityMapper and null-checks every source property before
 * copying it.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.VerificationType;
import eg.gov.moj.claims.rest.dto.VerificationTypeDto;
import eg.gov.moj.claims.rest.entitymapper.common.JPAEntityMapper;

import org.mapstruct.Mapper;
import org.mapstruct.NullValueCheckStrategy;

@Mapper(componentModel = "spring", nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS)
public interface VerificationTypeTypeMapper extends JPAEntityMapper<VerificationType, VerificationTypeDto> {

}
