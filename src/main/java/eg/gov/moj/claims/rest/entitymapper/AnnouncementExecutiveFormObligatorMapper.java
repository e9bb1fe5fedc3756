/*
 * Declares a MapStruct mapper between the AnnouncementExecutiveFormObligator link entity and its
 * DTO. The link's two associations, the announcement executive form and the obligator, are
 * excluded from generated mapping. They are set in after-mapping hooks instead. Towards the DTO,
 * the form is converted by AnnouncementExecutiveFormMapper, which in turn fills the form's own
 * associations, so one DTO can carry a deep graph. Towards the entity, both associations become
 * references fetched by id from their services.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.AnnouncementExecutiveFormObligator;
import eg.gov.moj.claims.rest.dto.AnnouncementExecutiveFormObligatorDto;
import eg.gov.moj.claims.service.AnnouncementExecutiveFormService;
import eg.gov.moj.claims.service.ObligatorService;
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
public abstract class AnnouncementExecutiveFormObligatorMapper {

	@Autowired
	private AnnouncementExecutiveFormService announcementExecutiveFormService;

	@Autowired
	private AnnouncementExecutiveFormMapper announcementExecutiveFormMapper;

	@Autowired
	private ObligatorService obligatorService;

	@Autowired
	private ObligatorMapper obligatorMapper;

	/**
	 * Ignoring both associations leaves them entirely to the hooks below.
	 */
	@Mappings({
		@Mapping(source = "announcementExecutiveForm", target = "announcementExecutiveForm", ignore = true),
		@Mapping(source = "obligator", target = "obligator", ignore = true)
	})
	public abstract AnnouncementExecutiveFormObligatorDto toDto(AnnouncementExecutiveFormObligator announcementExecutiveFormObligator);

	/**
	 * Each list element goes through the single-object toDto, including its hook.
	 */
	public abstract List<AnnouncementExecutiveFormObligatorDto> toDto(List<AnnouncementExecutiveFormObligator> announcementExecutiveFormObligatorList);

	/**
	 * Each association is converted only when HibernateUtils.isConvertible accepts it. Otherwise
	 * the DTO field is never set.
	 */
	@AfterMapping
	public void toDtoAfterMapping(AnnouncementExecutiveFormObligator entity, @MappingTarget AnnouncementExecutiveFormObligatorDto dto) {
		if (HibernateUtils.isConvertible(entity.getAnnouncementExecutiveForm())) {
			dto.setAnnouncementExecutiveForm(this.announcementExecutiveFormMapper.toDto(entity.getAnnouncementExecutiveForm()));
		}
		if (HibernateUtils.isConvertible(entity.getObligator())) {
			dto.setObligator(this.obligatorMapper.toDto(entity.getObligator()));
		}
	}

	/**
	 * The inverted configuration also ignores both associations, leaving them to the entity-side
	 * hook.
	 */
	@InheritInverseConfiguration
	public abstract AnnouncementExecutiveFormObligator toEntity(AnnouncementExecutiveFormObligatorDto AnnouncementExecutiveFormObligatorDto);

	public abstract List<AnnouncementExecutiveFormObligator> toEntity(List<AnnouncementExecutiveFormObligatorDto> AnnouncementExecutiveFormObligatorDtoList);

	@AfterMapping
	public void toEntity(AnnouncementExecutiveFormObligatorDto dto, @MappingTarget AnnouncementExecutiveFormObligator entity) {
		if (dto.getAnnouncementExecutiveForm() != null) {
			entity.setAnnouncementExecutiveForm( this.announcementExecutiveFormService.getReferenceById(dto.getAnnouncementExecutiveForm().getId()) );
		}
		if (dto.getObligator() != null) {
			entity.setObligator( this.obligatorService.getReferenceById(dto.getObligator().getId()) );
		}
	}

	/**
	 * Copies the DTO's non-null fields onto the existing entity, runs the hook above, and returns
	 * that entity.
	 */
	@InheritInverseConfiguration
	public abstract AnnouncementExecutiveFormObligator updateEntityFromDto(AnnouncementExecutiveFormObligatorDto AnnouncementExecutiveFormObligatorDto, @MappingTarget AnnouncementExecutiveFormObligator announcementExecutiveFormObligator);
}
