/*
 * Declares the generic MapStruct mapper contract between a JPA entity type and its REST DTO type.
 * It converts single objects and lists both ways, and updateEntityFromDto copies DTO fields into
 * an existing @MappingTarget entity and returns it.
 */
package eg.gov.moj.claims.rest.entitymapper.common;

import eg.gov.moj.claims.entity.common.JPAEntity;
import eg.gov.moj.claims.rest.dto.common.RestDto;

import java.util.List;

import org.mapstruct.MappingTarget;

public interface JPAEntityMapper<T extends JPAEntity, S extends RestDto> {
	

	    T toEntity(S dto);
        S toDto(T entity);
        
        List<T> toEntity(List<S> dtos);
        List<S> toDto(List<T> entities);
        
        T updateEntityFromDto(S dto, @MappingTarget T entity);

}
