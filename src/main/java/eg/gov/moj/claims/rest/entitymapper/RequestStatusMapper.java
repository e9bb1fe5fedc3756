/*
 * Declares the Spring mapper between RequestStatus and RequestStatusDto, taking every conversion
 * method from JPAEntityMapper and requiring a null check before each property copy.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.RequestStatus;
import eg.gov.moj.claims.rest.dto.RequestStatusDto;
import eg.gov.moj.claims.rest.entitymapper.common.JPAEntityMapper;

import org.mapstruct.Mapper;
import org.mapstruct.NullValueCheckStrategy;

@Mapper(componentModel = "spring", nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS)
public interface RequestStatusMapper extends JPAEntityMapper<RequestStatus, RequestStatusDto> {

}
