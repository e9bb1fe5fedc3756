/*
 * Declares the MapStruct contract between Document and DocumentDto and leaves the request,
 * document type and procedure associations to hand-written hooks. Going out, each association
 * becomes a nested DTO through its own mapper only when HibernateUtils.isConvertible accepts it.
 * Coming in, each nested DTO is reduced to its id, which is passed to the matching service's
 * getReferenceById.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.Document;
import eg.gov.moj.claims.rest.dto.DocumentDto;
import eg.gov.moj.claims.service.DocumentTypeService;
import eg.gov.moj.claims.service.ProcedureService;
import eg.gov.moj.claims.service.RequestService;
import eg.gov.moj.claims.utils.HibernateUtils;

import java.util.List;

import org.mapstruct.AfterMapping;
import org.mapstruct.InheritInverseConfiguration;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingTarget;
import org.mapstruct.Mappings;
import org.mapstruct.NullValueCheckStrategy;
import org.mapstruct.ReportingPolicy;
import org.springframework.beans.factory.annotation.Autowired;

@Mapper(nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS, unmappedTargetPolicy= ReportingPolicy.IGNORE, componentModel = "spring")
public abstract class DocumentMapper {
	@Autowired
	private RequestService requestService;
	@Autowired
	private DocumentTypeService documentTypeService;
	@Autowired
	private ProcedureService procedureService;
	
	@Autowired
	private RequestMapper requestMapper;
	@Autowired
	private DocumentTypeMapper documentTypeMapper;
	@Autowired
	private ProcedureMapper procedureMapper;
	
	/**
	 * Marked ignore so the generated toDto leaves these three out, and only toDtoAfterMapping
	 * fills them.
	 */
	@Mappings({
		@Mapping(target = "request", source = "request", ignore = true),
		@Mapping(target = "documentType", source = "documentType", ignore = true),
		@Mapping(target = "procedure", source = "procedure", ignore = true)
	})
	public abstract DocumentDto toDto(Document entity);
	public abstract List<DocumentDto> toDto(List<Document> entityList);
	
	@AfterMapping
	public void toDtoAfterMapping(Document entity, @MappingTarget DocumentDto dto) {
		if (HibernateUtils.isConvertible(entity.getRequest())) {
			dto.setRequest(requestMapper.toDto(entity.getRequest()));
		}
		if (HibernateUtils.isConvertible(entity.getDocumentType())) {
			dto.setDocumentType(documentTypeMapper.toDto(entity.getDocumentType()));
		}		
		if (HibernateUtils.isConvertible(entity.getProcedure())) {
			dto.setProcedure(procedureMapper.toDto(entity.getProcedure()));
		}		
	}
	
	/**
	 * Inverts toDto's mapping, so the same three associations are ignored on the way in and are
	 * set only by toEntityAfterMapping.
	 */
	@InheritInverseConfiguration
	public abstract Document toEntity(DocumentDto dto);
	
	public abstract List<Document> toEntity(List<DocumentDto> dtoList);
	
	@AfterMapping
	public void toEntityAfterMapping(DocumentDto dto, @MappingTarget Document entity) {
		// Only the nested DTO's id is read; any other fields it carries are not copied into the
		// entity.
		if (dto.getRequest() != null) {
			entity.setRequest(requestService.getReferenceById(dto.getRequest().getId()));
		}
		if (dto.getDocumentType() != null) {
			entity.setDocumentType(documentTypeService.getReferenceById(dto.getDocumentType().getId()));
		}
		if (dto.getProcedure() != null) {
			entity.setProcedure(procedureService.getReferenceById(dto.getProcedure().getId()));
		}		
	}
	
	@InheritInverseConfiguration
	public abstract Document updateEntityFromDto(DocumentDto dto,@MappingTarget Document entity);


}
