/*
 * MapStruct builds Spring-bean conversions between DocumentType and DocumentTypeDto from the
 * JPAEntityMapper contract and null-checks each source property.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.DocumentType;
import eg.gov.moj.claims.rest.dto.DocumentTypeDto;
import eg.gov.moj.claims.rest.entitymapper.common.JPAEntityMapper;

import org.mapstruct.Mapper;
import org.mapstruct.NullValueCheckStrategy;

@Mapper(nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS, componentModel = "spring")
public interface DocumentTypeMapper extends JPAEntityMapper<DocumentType, DocumentTypeDto> {

}
