/*
 * Declares a MapStruct mapper between AnnouncementExecutiveForm entities and their DTOs, for
 * single objects and lists. Generated code copies the scalar fields. The four associations (court,
 * request, incoming type, executive form) are excluded from generation and set by the
 * after-mapping hooks instead. Towards the DTO, each association is delegated to its own mapper,
 * but only when HibernateUtils.isConvertible accepts it. Towards the entity, each nested DTO is
 * replaced by a reference fetched by id from the matching service. updateEntityFromDto runs the
 * same entity-side path against an existing entity.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.AnnouncementExecutiveForm;
import eg.gov.moj.claims.rest.dto.AnnouncementExecutiveFormDto;
import eg.gov.moj.claims.service.CourtService;
import eg.gov.moj.claims.service.ExecutiveFormService;
import eg.gov.moj.claims.service.IncomingTypeService;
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

@Mapper(
        componentModel = "spring",
        nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS,
        unmappedTargetPolicy = ReportingPolicy.IGNORE
)
public abstract class AnnouncementExecutiveFormMapper  {
	
	@Autowired
	CourtMapper courtMapper;

	@Autowired
	CourtService courtService;

	@Autowired
	RequestMapper requestMapper;

	@Autowired
	RequestService requestService;
	
	@Autowired
	private IncomingTypeMapper incomingTypeMapper;

	@Autowired
	private IncomingTypeService incomingTypeService;

	@Autowired
	private ExecutiveFormService executiveFormService;

	@Autowired
	private ExecutiveFormMapper executiveFormMapper;
	
	/**
	 * With ignore = true, generated code leaves these four associations alone; toDtoAfterMapping
	 * is the only place they are set on the DTO.
	 */
	@Mappings({
			@Mapping(source = "court", target = "court", ignore = true),
			@Mapping(source = "request", target = "request", ignore = true),
			@Mapping(source = "incomingType", target = "incomingType", ignore = true),
			@Mapping(source = "executiveForm", target = "executiveForm", ignore = true)
	})
    public abstract AnnouncementExecutiveFormDto toDto(AnnouncementExecutiveForm announcementExecutiveForm);
	
    /**
     * The list form maps each element through the single-object toDto, so every element also gets
     * the after-mapping hook.
     */
    public abstract List<AnnouncementExecutiveFormDto> toDto(List<AnnouncementExecutiveForm> announcementExecutiveFormList);
    
	/**
	 * This runs after the scalar fields are copied. An association that isConvertible rejects is
	 * never set, so the DTO keeps whatever value it was constructed with.
	 */
	@AfterMapping
	public void toDtoAfterMapping(AnnouncementExecutiveForm entity, @MappingTarget AnnouncementExecutiveFormDto dto) {
		if (HibernateUtils.isConvertible(entity.getCourt())) {
			dto.setCourt(this.courtMapper.toDto(entity.getCourt()));
		}
		if (HibernateUtils.isConvertible(entity.getRequest())) {
			dto.setRequest(this.requestMapper.toDto(entity.getRequest()));
		}
		if (HibernateUtils.isConvertible(entity.getIncomingType())) {
			dto.setIncomingType(this.incomingTypeMapper.toDto(entity.getIncomingType()));
		}
		if (HibernateUtils.isConvertible(entity.getExecutiveForm())) {
			dto.setExecutiveForm(this.executiveFormMapper.toDto(entity.getExecutiveForm()));
		}
	}
    
    /**
     * This inverts toDto's configuration, so the four associations are also ignored here and are
     * filled in by toEntityAfterMapping.
     */
    @InheritInverseConfiguration
    public abstract AnnouncementExecutiveForm toEntity(AnnouncementExecutiveFormDto AnnouncementExecutiveFormDto);

    public abstract List<AnnouncementExecutiveForm> toEntity(List<AnnouncementExecutiveFormDto> AnnouncementExecutiveFormDtoList);

    /**
     * Associations are rebuilt only from the nested DTO's id, through each service's
     * getReferenceById; the nested DTO's other fields are not copied. A null nested DTO leaves the
     * entity's current association unchanged, which matters for updateEntityFromDto.
     */
    @AfterMapping
    public void toEntityAfterMapping(AnnouncementExecutiveFormDto dto, @MappingTarget AnnouncementExecutiveForm entity) {
        if ( dto.getCourt() != null ) {
            entity.setCourt( this.courtService.getReferenceById(dto.getCourt().getId()) );
        }
        if ( dto.getRequest() != null ) {
            entity.setRequest( this.requestService.getReferenceById(dto.getRequest().getId()) );
        }
        if ( dto.getIncomingType() != null ) {
            entity.setIncomingType( this.incomingTypeService.getReferenceById(dto.getIncomingType().getId()) );
        }
        if ( dto.getExecutiveForm() != null ) {
            entity.setExecutiveForm( this.executiveFormService.getReferenceById(dto.getExecutiveForm().getId()) );
        }
	}

	/**
	 * Copies the DTO's non-null fields onto the given existing entity, runs toEntityAfterMapping,
	 * and returns that same entity.
	 */
	@InheritInverseConfiguration
	public abstract AnnouncementExecutiveForm updateEntityFromDto(AnnouncementExecutiveFormDto AnnouncementExecutiveFormDto, @MappingTarget AnnouncementExecutiveForm announcementExecutiveForm);

}
