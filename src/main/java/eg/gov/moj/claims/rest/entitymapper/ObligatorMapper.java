/*
 * Converts between Obligator entities and ObligatorDto objects in both directions: single objects,
 * lists, and in-place updates of an existing entity. The implementing subclass copies the plain
 * fields. Two after-mapping hooks handle the request, district, verification type, nationality and
 * court associations, and each implementation calls them at the end of its mapping methods. Toward
 * a DTO, each association goes through its own mapper; toward an entity, each becomes a reference
 * that the matching service looks up by the nested DTO's id.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.Obligator;
import eg.gov.moj.claims.rest.dto.ObligatorDto;
import eg.gov.moj.claims.service.CourtService;
import eg.gov.moj.claims.service.DistrictServices;
import eg.gov.moj.claims.service.NationalityService;
import eg.gov.moj.claims.service.RequestService;
import eg.gov.moj.claims.service.VerificationTypeService;
import eg.gov.moj.claims.utils.HibernateUtils;

import java.util.List;

import org.mapstruct.AfterMapping;
import org.mapstruct.InheritInverseConfiguration;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingTarget;
import org.mapstruct.NullValuePropertyMappingStrategy;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * With the IGNORE strategy, a null source property in an update method leaves the target's
 * existing value in place instead of clearing it.
 */
@Mapper(componentModel = "spring", nullValuePropertyMappingStrategy = NullValuePropertyMappingStrategy.IGNORE)
public abstract class ObligatorMapper {

    /**
     * Each association has a mapper, used when building DTOs, and a service, used when turning DTO
     * ids back into entity references.
     */
    @Autowired
    private RequestMapper requestMapper;

    @Autowired
    private RequestService requestService;

    @Autowired
    private DistrictMapper districtMapper;

    @Autowired
    private DistrictServices districtServices;

    @Autowired
    private VerificationTypeService verificationTypeService;

    @Autowired
    private VerificationTypeTypeMapper verificationTypeTypeMapper;

    @Autowired
    private NationalityService nationalityService;

    @Autowired
    private NationalityMapper nationalityMapper;

    @Autowired
    CourtMapper courtMapper;

    @Autowired
    CourtService courtService;

    /**
     * The four ignored associations get no plain copy and stay null until toDtoAfterMapping fills
     * them. Nationality is first copied field by field, and the hook may then replace that copy.
     */
    @Mapping(source = "request", target = "request", ignore = true)
    @Mapping(source = "district", target = "district", ignore = true)
    @Mapping(source = "verificationType", target = "verificationType", ignore = true)
    @Mapping(source = "nationality", target = "nationality")
    @Mapping(source = "court", target = "court", ignore = true)
    public abstract ObligatorDto toDto(Obligator obligator);

    abstract public List<ObligatorDto> toDto(List<Obligator> obligatorList);

    /**
     * Runs after the plain fields are set. An association is passed to its mapper only when
     * HibernateUtils.isConvertible accepts it. Otherwise request, district, verification type and
     * court stay null on the DTO, and nationality keeps its plain copy.
     */
    @AfterMapping
    public void toDtoAfterMapping(Obligator obligator, @MappingTarget ObligatorDto dto) {
        if (HibernateUtils.isConvertible(obligator.getRequest()))
            dto.setRequest(requestMapper.toDto(obligator.getRequest()));
        if (HibernateUtils.isConvertible(obligator.getDistrict()))
            dto.setDistrict(districtMapper.toDto(obligator.getDistrict()));
        if (HibernateUtils.isConvertible(obligator.getVerificationType()))
            dto.setVerificationType(verificationTypeTypeMapper.toDto(obligator.getVerificationType()));
        if (HibernateUtils.isConvertible(obligator.getNationality()))
            dto.setNationality(nationalityMapper.toDto(obligator.getNationality()));
        if (HibernateUtils.isConvertible(obligator.getCourt()))
            dto.setCourt(courtMapper.toDto(obligator.getCourt()));
    }

    /**
     * Inherits the inverse of toDto's mappings, so the same four associations are skipped in the
     * plain copy here and set in toEntityAfterMapping.
     */
    @InheritInverseConfiguration
    public abstract Obligator toEntity(ObligatorDto obligatorDto);

    abstract public List<Obligator> toEntity(List<ObligatorDto> dtoList);

    /**
     * For each non-null nested DTO, only its id is read, and the service's getReferenceById result
     * becomes the association, so other nested values sent in the DTO are not copied onto the
     * entity. A null nested DTO leaves the association as it was.
     */
    @AfterMapping
    public void toEntityAfterMapping(ObligatorDto dto, @MappingTarget Obligator obligator) {
        if (dto.getRequest() != null)
            obligator.setRequest(requestService.getReferenceById(dto.getRequest().getId()));
        if (dto.getDistrict() != null)
            obligator.setDistrict(districtServices.getReferenceById(dto.getDistrict().getId()));
        if (dto.getVerificationType() != null)
            obligator.setVerificationType(verificationTypeService.getReferenceById(dto.getVerificationType().getId()));
        if (dto.getNationality() != null)
            obligator.setNationality(nationalityService.getReferenceById(dto.getNationality().getId()));
        if (dto.getCourt() != null)
            obligator.setCourt(courtService.getReferenceById(dto.getCourt().getId()));
    }

    /**
     * Changes the given obligator in place and returns that same instance.
     */
    @InheritInverseConfiguration
    public abstract Obligator updateEntityFromDto(ObligatorDto dto, @MappingTarget Obligator obligator);
}
