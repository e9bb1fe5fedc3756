/*
 * Implements CertificateRequestObligatorMapper by copying only id and version directly. The
 * certificate request and obligator associations are left to the superclass hooks. The list
 * methods call the single-object methods per element, and updateEntityFromDto changes the given
 * entity in place.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.CertificateRequestObligator;
import eg.gov.moj.claims.rest.dto.CertificateRequestObligatorDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * A Spring component, so the superclass's autowired services and mappers are available to the
 * hooks.
 */
@Component
public class CertificateRequestObligatorMapperImpl
    extends CertificateRequestObligatorMapper {

  @Override
  public CertificateRequestObligatorDto toDto(CertificateRequestObligator entity) {
    // A null entity maps to null without calling the hook.
    if (entity == null) {
      return null;
    }

    CertificateRequestObligatorDto certificateRequestObligatorDto = new CertificateRequestObligatorDto();

    if (entity.getId() != null) {
      certificateRequestObligatorDto.setId(entity.getId());
    }
    if (entity.getVersion() != null) {
      certificateRequestObligatorDto.setVersion(entity.getVersion());
    }

    // Adds the nested certificate request and obligator DTOs after id and version are set.
    toDtoAfterMapping(entity, certificateRequestObligatorDto);

    return certificateRequestObligatorDto;
  }

  @Override
  public List<CertificateRequestObligatorDto> toDto(List<CertificateRequestObligator> entityList) {
    if (entityList == null) {
      return null;
    }

    // Same size and order as the input. A null element becomes a null entry.
    List<CertificateRequestObligatorDto> list = new ArrayList<CertificateRequestObligatorDto>(entityList.size());
    for (CertificateRequestObligator certificateRequestObligator : entityList) {
      list.add(toDto(certificateRequestObligator));
    }

    return list;
  }

  @Override
  public CertificateRequestObligator toEntity(CertificateRequestObligatorDto certificateRequestObligatorDto) {
    if (certificateRequestObligatorDto == null) {
      return null;
    }

    // A fresh entity, so its associations come only from the hook's id lookups.
    CertificateRequestObligator certificateRequestObligator = new CertificateRequestObligator();

    if (certificateRequestObligatorDto.getId() != null) {
      certificateRequestObligator.setId(certificateRequestObligatorDto.getId());
    }
    if (certificateRequestObligatorDto.getVersion() != null) {
      certificateRequestObligator.setVersion(certificateRequestObligatorDto.getVersion());
    }

    // Resolves each association whose DTO is present and leaves the others null.
    toEntityAfterMapping(certificateRequestObligatorDto, certificateRequestObligator);

    return certificateRequestObligator;
  }

  @Override
  public List<CertificateRequestObligator> toEntity(List<CertificateRequestObligatorDto> certificateRequestObligatorDtoList) {
    if (certificateRequestObligatorDtoList == null) {
      return null;
    }

    List<CertificateRequestObligator> list = new ArrayList<CertificateRequestObligator>(certificateRequestObligatorDtoList.size());
    for (CertificateRequestObligatorDto certificateRequestObligatorDto : certificateRequestObligatorDtoList) {
      list.add(toEntity(certificateRequestObligatorDto));
    }

    return list;
  }

  @Override
  public CertificateRequestObligator updateEntityFromDto(CertificateRequestObligatorDto dto,
                                                         CertificateRequestObligator mappingTarget) {
    // A null DTO returns null rather than the target, and the target stays untouched.
    if (dto == null) {
      return null;
    }

    // Null fields are skipped, so a DTO with id 7 and no version changes only the id.
    if (dto.getId() != null) {
      mappingTarget.setId(dto.getId());
    }
    if (dto.getVersion() != null) {
      mappingTarget.setVersion(dto.getVersion());
    }

    // Runs after id and version. Associations absent from the DTO keep their current value on the
    // target.
    toEntityAfterMapping(dto, mappingTarget);

    return mappingTarget;
  }
}
