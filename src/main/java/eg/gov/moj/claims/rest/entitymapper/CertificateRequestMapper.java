/*
 * Declares how CertificateRequest entities and DTOs convert in both directions, with the
 * implementing class supplying the plain field copies. The four associations (court, request,
 * estimation order and incoming type) are kept out of automatic mapping and handled in
 * after-mapping hooks. Towards the DTO, each association is converted by its own mapper. Towards
 * the entity, each is resolved by id through its service. The injected mappers and services are
 * used only by these hooks.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.CertificateRequest;
import eg.gov.moj.claims.rest.dto.CertificateRequestDto;
import eg.gov.moj.claims.service.CourtService;
import eg.gov.moj.claims.service.EstimationOrderService;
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
 * The Spring component model makes the implementation a bean, so the autowired fields get
 * injected. The ALWAYS null check copies a property only when its source value is non-null, and
 * unmapped target properties are ignored without any report.
 */
@Mapper(
    componentModel = "spring",
    nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS,
    unmappedTargetPolicy = ReportingPolicy.IGNORE
)
public abstract class CertificateRequestMapper {

  @Autowired
  CourtMapper courtMapper;

  @Autowired
  CourtService courtService;

  @Autowired
  RequestMapper requestMapper;

  @Autowired
  RequestService requestService;

  @Autowired
  EstimationOrderService estimationOrderService;

  @Autowired
  EstimationOrderMapper estimationOrderMapper;

  @Autowired
  private IncomingTypeService incomingTypeService;

  @Autowired
  private IncomingTypeMapper incomingTypeMapper;

  @Mappings(
      {
          // Marking these as ignored keeps the associations out of the automatic copy, so only the
          // hooks below ever set them.
          @Mapping(source = "court", target = "court", ignore = true),
          @Mapping(source = "request", target = "request", ignore = true),
          @Mapping(source = "estimationOrder", target = "estimationOrder", ignore = true),
          @Mapping(source = "incomingType", target = "incomingType", ignore = true)
      }
  )
  public abstract CertificateRequestDto toDto(CertificateRequest entity);

  public abstract List<CertificateRequestDto> toDto(List<CertificateRequest> entityList);

  /**
   * Runs after the scalar copy in toDto. An association that HibernateUtils.isConvertible rejects
   * is left null on the DTO.
   */
  @AfterMapping
  public void toDtoAfterMapping(final CertificateRequest entity,
                                @MappingTarget final CertificateRequestDto dto) {

    if (HibernateUtils.isConvertible(entity.getCourt())) {
      dto.setCourt(courtMapper.toDto(entity.getCourt()));
    }

    if (HibernateUtils.isConvertible(entity.getRequest())) {
      dto.setRequest(requestMapper.toDto(entity.getRequest()));
    }

    if (HibernateUtils.isConvertible(entity.getIncomingType())) {
      dto.setIncomingType(incomingTypeMapper.toDto(entity.getIncomingType()));
    }

    if (HibernateUtils.isConvertible(entity.getEstimationOrder())) {
      dto.setEstimationOrder(estimationOrderMapper.toDto(entity.getEstimationOrder()));
    }

  }

  /**
   * Inherits the reversed mappings of toDto, so the four associations are also skipped in the
   * automatic copy and are set only by toEntityAfterMapping.
   */
  @InheritInverseConfiguration
  public abstract CertificateRequest toEntity(final CertificateRequestDto dto);

  public abstract List<CertificateRequest> toEntity(final List<CertificateRequestDto> dtoList);

  @AfterMapping
  public void toEntityAfterMapping(final CertificateRequestDto dto,
                                   @MappingTarget final CertificateRequest entity) {

    // Only the nested DTO's id is read, and the entity gets whatever the service returns for that
    // id. Other fields of the nested DTO are never written back. A null nested DTO leaves the
    // entity's association as it was.
    if (dto.getCourt() != null) {
      entity.setCourt(courtService.getReferenceById(dto.getCourt().getId()));
    }

    if (dto.getRequest() != null) {
      entity.setRequest(requestService.getReferenceById(dto.getRequest().getId()));
    }

    if (dto.getIncomingType() != null) {
      entity.setIncomingType(incomingTypeService.getReferenceById(dto.getIncomingType().getId()));
    }

    if (dto.getEstimationOrder() != null) {
      entity.setEstimationOrder(estimationOrderService.getReferenceById(dto.getEstimationOrder().getId()));
    }
  }

  /**
   * Uses the same inherited configuration as toEntity but writes into an existing entity instead
   * of a new one.
   */
  @InheritInverseConfiguration
  public abstract CertificateRequest updateEntityFromDto(CertificateRequestDto dto,
                                                         @MappingTarget CertificateRequest mappingTarget);

}
