/*
 * Declares the ClaimSerial/ClaimSerialDto conversions from JPAEntityMapper as a Spring bean,
 * making GovernorateMapper available for nested conversions.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.ClaimSerial;
import eg.gov.moj.claims.rest.dto.ClaimSerialDto;
import eg.gov.moj.claims.rest.entitymapper.common.JPAEntityMapper;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring", uses = GovernorateMapper.class)
public interface ClaimSerialMapper extends JPAEntityMapper<ClaimSerial, ClaimSerialDto> {

}
