/*
 * Converts between Office entities and OfficeDto objects: single objects, lists, and updates of an
 * existing entity. The implementing subclass copies the plain fields. The governorate is skipped
 * in that copy and set by the after-mapping hooks, converted through GovernorateMapper toward the
 * DTO and resolved by id through GovernorateService toward the entity.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.Office;
import eg.gov.moj.claims.rest.dto.OfficeDto;
import eg.gov.moj.claims.service.GovernorateService;
import eg.gov.moj.claims.utils.HibernateUtils;

import java.util.List;

import org.mapstruct.AfterMapping;
import org.mapstruct.InheritInverseConfiguration;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingTarget;
import org.springframework.beans.factory.annotation.Autowired;

@Mapper(componentModel = "spring", uses = {GovernorateMapper.class, TransactionCategoryMapper.class})
public abstract class OfficeMapper {

    @Autowired
    private GovernorateMapper governorateMapper;

    @Autowired
    private GovernorateService governorateService;

    // Governorate is left to toDtoAfterMapping, which converts it only when
    // HibernateUtils.isConvertible accepts it and leaves it null otherwise.
    @Mapping(source = "governorate", target = "governorate", ignore = true)
    public abstract OfficeDto toDto(Office office);

    abstract public List<OfficeDto> toDto(List<Office> officeList);

    @AfterMapping
    public void toDtoAfterMapping(Office office, @MappingTarget OfficeDto officeDto) {
        if (HibernateUtils.isConvertible(office.getGovernorate()))
            officeDto.setGovernorate(governorateMapper.toDto(office.getGovernorate()));
    }

    abstract public List<Office> toEntity(List<OfficeDto> officeDtoList);

    @InheritInverseConfiguration
    public abstract Office toEntity(OfficeDto officeDto);

    // Only the nested DTO's id is used. A null governorate DTO leaves the entity's governorate as
    // it was.
    @AfterMapping
    public void toEntityAfterMapping(OfficeDto officeDto, @MappingTarget Office office) {
        if (officeDto.getGovernorate() != null)
            office.setGovernorate(governorateService.getReferenceById(officeDto.getGovernorate().getId()));
    }

    // No null-value strategy is set on this mapper, so the update copies null plain fields over
    // existing values.
    @InheritInverseConfiguration
    public abstract Office updateEntityFromDto(OfficeDto dto, @MappingTarget Office office);
}
