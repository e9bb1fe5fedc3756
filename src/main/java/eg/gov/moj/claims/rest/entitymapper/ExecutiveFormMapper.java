/*
 * Declares the MapStruct mapping between ExecutiveForm and ExecutiveFormDto. Plain fields are
 * copied by MapStruct, while four associations (request, court, incomingType, certificateRequest)
 * are handled by hand in after-mapping methods. Entity to DTO converts each association through
 * its own mapper, but only when HibernateUtils.isConvertible accepts it. DTO to entity instead
 * fetches each association through its service's getReferenceById, using the nested DTO's id.
 * Spring injects the mappers and services, so the class works only as a bean.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.ExecutiveForm;
import eg.gov.moj.claims.rest.dto.ExecutiveFormDto;
import eg.gov.moj.claims.service.CertificateRequestService;
import eg.gov.moj.claims.service.CourtService;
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

/**
 * ALWAYS adds a null check before every property copy, and IGNORE stops unmapped target properties
 * from being reported. componentModel "spring" makes the implementing class a Spring bean, which
 * lets the fields below be autowired.
 */
@Mapper(
        nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS,
        unmappedTargetPolicy = ReportingPolicy.IGNORE,
        componentModel = "spring")
public abstract class ExecutiveFormMapper {
    @Autowired
    private RequestMapper requestMapper;
    @Autowired
    CourtMapper courtMapper;
    @Autowired
    private IncomingTypeMapper incomingTypeMapper;
    @Autowired
    private IncomingTypeService incomingTypeService;
    @Autowired
    private RequestService requestService;
    @Autowired
    CourtService courtService;
    @Autowired
    private CertificateRequestMapper certificateRequestMapper;
    @Autowired
    private CertificateRequestService certificateRequestService;


    /**
     * The four associations are kept out of the automatic copy, so toDtoAfterMapping is the only
     * place that fills them.
     */
    @Mappings({
            @Mapping(source = "request", target = "request", ignore = true),
            @Mapping(source = "court", target = "court", ignore = true),
            @Mapping(source = "incomingType", target = "incomingType", ignore = true),
            @Mapping(source = "certificateRequest", target = "certificateRequest", ignore = true),
    })
    public abstract ExecutiveFormDto toDto(ExecutiveForm executiveForm);

    public abstract List<ExecutiveFormDto> toDto(List<ExecutiveForm> detachedExecutiveForm);

    /**
     * Runs at the end of each single-object toDto. An association that fails the check stays null
     * in the DTO, and a nested mapper is invoked only for associations that pass.
     */
    @AfterMapping
    public void toDtoAfterMapping(ExecutiveForm executiveForm, @MappingTarget ExecutiveFormDto executiveFormDto) {
        if (HibernateUtils.isConvertible(executiveForm.getRequest())) {
            executiveFormDto.setRequest(requestMapper.toDto(executiveForm.getRequest()));
        }
        if (HibernateUtils.isConvertible(executiveForm.getCourt())) {
            executiveFormDto.setCourt(courtMapper.toDto(executiveForm.getCourt()));
        }
        if (HibernateUtils.isConvertible(executiveForm.getIncomingType())) {
            executiveFormDto.setIncomingType(incomingTypeMapper.toDto(executiveForm.getIncomingType()));
        }
        if (HibernateUtils.isConvertible(executiveForm.getCertificateRequest())) {
            executiveFormDto.setCertificateRequest(certificateRequestMapper.toDto(executiveForm.getCertificateRequest()));
        }

    }

    /**
     * Inverts toDto's configuration, so the four associations are ignored on the way back too and
     * are set only by the after-mapping toEntity below.
     */
    @InheritInverseConfiguration
    public abstract ExecutiveForm toEntity(ExecutiveFormDto executiveFormDto);

    public abstract List<ExecutiveForm> toEntity(List<ExecutiveFormDto> executiveFormDtoList);

    /**
     * Resolves associations by id alone, so any other data inside the nested DTOs is discarded. A
     * null nested DTO leaves the entity's association as it was, which means updateEntityFromDto
     * cannot unlink an association. executiveFormDto is dereferenced without a check, relying on
     * the callers' early return for a null DTO.
     */
    @AfterMapping
    public void toEntity(ExecutiveFormDto executiveFormDto, @MappingTarget ExecutiveForm executiveForm) {
        if (executiveFormDto.getRequest() != null) {
            executiveForm.setRequest(requestService.getReferenceById(executiveFormDto.getRequest().getId()));
        }
        if (executiveFormDto.getCourt() != null) {
            executiveForm.setCourt(courtService.getReferenceById(executiveFormDto.getCourt().getId()));
        }
        if (executiveFormDto.getIncomingType() != null) {
            executiveForm.setIncomingType(incomingTypeService.getReferenceById(executiveFormDto.getIncomingType().getId()));
        }
        if (executiveFormDto.getCertificateRequest() != null) {
            executiveForm.setCertificateRequest(certificateRequestService.getReferenceById(executiveFormDto.getCertificateRequest().getId()));
        }
    }

    /**
     * Partial update of an existing entity, with the same inverted configuration and the same
     * after-mapping step as toEntity.
     */
    @InheritInverseConfiguration
    public abstract ExecutiveForm updateEntityFromDto(ExecutiveFormDto executiveFormDto, @MappingTarget ExecutiveForm executiveForm);
}
