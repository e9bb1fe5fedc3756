/*
 * Declares the ClaimReason/ClaimReasonDto conversions inherited from JPAEntityMapper as a Spring
 * bean, with a null check before every property copy.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.ClaimReason;
import eg.gov.moj.claims.rest.dto.ClaimReasonDto;
import eg.gov.moj.claims.rest.entitymapper.common.JPAEntityMapper;

import org.mapstruct.Mapper;
import org.mapstruct.NullValueCheckStrategy;

@Mapper(componentModel = "spring",nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS)
public interface ClaimReasonMapper extends JPAEntityMapper<ClaimReason, ClaimReasonDto> {

}
