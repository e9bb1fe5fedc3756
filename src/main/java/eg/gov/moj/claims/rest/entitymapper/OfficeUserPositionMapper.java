/*
 * Converts between OfficeUserPosition entities and their DTOs: single objects, lists, and updates
 * of an existing entity. The subclass copies the plain fields, checking each source value for null
 * first. The after-mapping hooks handle the office and user associations: toward the DTO through
 * OfficeMapper and UserMapper, toward the entity as service references looked up by id.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.OfficeUserPosition;
import eg.gov.moj.claims.rest.dto.OfficeUserPositionDto;
import eg.gov.moj.claims.service.OfficeService;
import eg.gov.moj.claims.service.UserService;
import eg.gov.moj.claims.utils.HibernateUtils;

import java.util.List;

import org.mapstruct.AfterMapping;
import org.mapstruct.InheritInverseConfiguration;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingTarget;
import org.mapstruct.NullValueCheckStrategy;
import org.mapstruct.ReportingPolicy;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * ALWAYS puts a null check before each plain property copy, so a null source value never
 * overwrites a target value; IGNORE keeps unmapped target properties from being reported.
 */
@Mapper(componentModel = "spring", nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS, unmappedTargetPolicy = ReportingPolicy.IGNORE)
public abstract class OfficeUserPositionMapper {

    @Autowired
    OfficeService officeService;

    @Autowired
    UserService userService;

    @Autowired
    OfficeMapper officeMapper;

    @Autowired
    UserMapper userMapper;

    /**
     * Office and user are skipped in the plain copy and set by toDtoAfterMapping.
     */
    @Mapping(source = "office", target = "office", ignore = true)
    @Mapping(source = "user", target = "user", ignore = true)
    public abstract OfficeUserPositionDto toDto(OfficeUserPosition entity);

    abstract public List<OfficeUserPositionDto> toDto(List<OfficeUserPosition> entityList);

    /**
     * Each association is converted only when HibernateUtils.isConvertible accepts it; otherwise
     * the DTO field stays null. Going through officeMapper also runs OfficeMapper's own
     * governorate hook.
     */
    @AfterMapping
    public void toDtoAfterMapping(OfficeUserPosition entity, @MappingTarget OfficeUserPositionDto dto) {
        if (HibernateUtils.isConvertible(entity.getOffice()))
            dto.setOffice(officeMapper.toDto(entity.getOffice()));

        if (HibernateUtils.isConvertible(entity.getUser()))
            dto.setUser(userMapper.toDto(entity.getUser()));

    }

    @InheritInverseConfiguration
    public abstract OfficeUserPosition toEntity(OfficeUserPositionDto dto);

    abstract public List<OfficeUserPosition> toEntity(List<OfficeUserPositionDto> list);

    /**
     * Only ids are read from the nested DTOs. A null nested DTO leaves the association as it was.
     */
    @AfterMapping
    public void toEntityAfterMapping(OfficeUserPositionDto dto, @MappingTarget OfficeUserPosition entity) {
        if (dto.getOffice() != null)
            entity.setOffice(officeService.getReferenceById(dto.getOffice().getId()));
        if (dto.getUser() != null)
            entity.setUser(userService.getReferenceById(dto.getUser().getId()));
    }

    @InheritInverseConfiguration
    public abstract OfficeUserPosition updateEntityFromDto(OfficeUserPositionDto dto, @MappingTarget OfficeUserPosition entity);
}
