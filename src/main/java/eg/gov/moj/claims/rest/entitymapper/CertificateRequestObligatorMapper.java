/*
 * Maps the link between a certificate request and an obligator, where the two associations are the
 * only fields given special handling. Towards the DTO, each association is converted by its mapper
 * when HibernateUtils.isConvertible allows it. Towards the entity, each is looked up by id through
 * its service. The class configuration matches CertificateRequestMapper, so only non-null values
 * are copied and unmapped properties are ignored.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.CertificateRequestObligator;
import eg.gov.moj.claims.rest.dto.CertificateRequestObligatorDto;
import eg.gov.moj.claims.service.CertificateRequestService;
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

/**
 * Class to map an instance of {@link CertificateRequestObligator} entity into an instance of
 * {@link CertificateRequestObligatorDto} and vice versa.
 */
@Mapper(componentModel = "spring",
    nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS,
    unmappedTargetPolicy = ReportingPolicy.IGNORE)
public abstract class CertificateRequestObligatorMapper {

  /**
   * The services turn ids into entities in toEntityAfterMapping, and the mappers convert
   * associated entities in toDtoAfterMapping.
   */
  @Autowired
  private ObligatorService obligatorService;
  @Autowired
  private ObligatorMapper obligatorMapper;
  @Autowired
  private CertificateRequestService certificateRequestService;
  @Autowired
  private CertificateRequestMapper certificateRequestMapper;

  @Mappings({
      // Excluded from the automatic copy, so the hooks alone set these two fields.
      @Mapping(source = "certificateRequest", target = "certificateRequest", ignore = true),
      @Mapping(source = "obligator", target = "obligator", ignore = true)
  })
  public abstract CertificateRequestObligatorDto toDto(CertificateRequestObligator entity);

  public abstract List<CertificateRequestObligatorDto> toDto(List<CertificateRequestObligator> entityList);

  /**
   * The CertificateRequestMapper bean's toDto ends with its own hook, so the nested DTO also
   * carries its court, request, incoming type and estimation order wherever they are convertible.
   */
  @AfterMapping
  public void toDtoAfterMapping(final CertificateRequestObligator entity, @MappingTarget final CertificateRequestObligatorDto dto) {

    if (HibernateUtils.isConvertible(entity.getCertificateRequest())) {
      dto.setCertificateRequest(certificateRequestMapper.toDto(entity.getCertificateRequest()));
    }

    if (HibernateUtils.isConvertible(entity.getObligator())) {
      dto.setObligator(obligatorMapper.toDto(entity.getObligator()));
    }
  }

  /**
   * The reversed configuration also skips both associations, leaving them to toEntityAfterMapping.
   */
  @InheritInverseConfiguration
  public abstract CertificateRequestObligator toEntity(CertificateRequestObligatorDto dto);

  public abstract List<CertificateRequestObligator> toEntity(List<CertificateRequestObligatorDto> dtoList);

  @AfterMapping
  public void toEntityAfterMapping(final CertificateRequestObligatorDto dto, @MappingTarget final CertificateRequestObligator entity) {

    // Only ids are read from the nested DTOs. A null nested DTO leaves that association unchanged.
    if (dto.getCertificateRequest() != null) {
      entity.setCertificateRequest(certificateRequestService.getReferenceById(dto.getCertificateRequest().getId()));
    }

    if (dto.getObligator() != null) {
      entity.setObligator(obligatorService.getReferenceById(dto.getObligator().getId()));
    }
  }

  /**
   * Writes into an existing entity under the same rules as toEntity.
   */
  @InheritInverseConfiguration
  public abstract CertificateRequestObligator updateEntityFromDto(CertificateRequestObligatorDto dto, @MappingTarget CertificateRequestObligator mappingTarget);


}
