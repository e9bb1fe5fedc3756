/*
 * Implements CertificateRequestMapper by copying id, version, the outgoing and incoming numbers
 * and dates, the date range and the notes field by field. It then calls the superclass hooks to
 * fill in the associations. toDto ends with toDtoAfterMapping, while toEntity and
 * updateEntityFromDto end with toEntityAfterMapping. The list methods call the single-object
 * methods once per element. Each copy is guarded by a null check, so a null source field never
 * overwrites a target value.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.CertificateRequest;
import eg.gov.moj.claims.rest.dto.CertificateRequestDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * A Spring component, so the superclass's autowired mappers and services are injected into this
 * instance and the hooks can use them.
 */
@Component
public class CertificateRequestMapperImpl
    extends CertificateRequestMapper {

  @Override
  public CertificateRequestDto toDto(CertificateRequest entity) {
    // Null in, null out. The hook is not reached, so it never sees a null entity.
    if (entity == null) {
      return null;
    }

    CertificateRequestDto certificateRequestDto = new CertificateRequestDto();

    // Because of these guards, the new DTO keeps its default for every entity field that is null.
    if (entity.getId() != null) {
      certificateRequestDto.setId(entity.getId());
    }
    if (entity.getVersion() != null) {
      certificateRequestDto.setVersion(entity.getVersion());
    }
    if (entity.getOutgoingNumber() != null) {
      certificateRequestDto.setOutgoingNumber(entity.getOutgoingNumber());
    }
    if (entity.getIncomingNumber() != null) {
      certificateRequestDto.setIncomingNumber(entity.getIncomingNumber());
    }
    if (entity.getOutgoingDate() != null) {
      certificateRequestDto.setOutgoingDate(entity.getOutgoingDate());
    }
    if (entity.getIncomingDate() != null) {
      certificateRequestDto.setIncomingDate(entity.getIncomingDate());
    }
    if (entity.getDateFrom() != null) {
      certificateRequestDto.setDateFrom(entity.getDateFrom());
    }
    if (entity.getDateTo() != null) {
      certificateRequestDto.setDateTo(entity.getDateTo());
    }
    if (entity.getNotes() != null) {
      certificateRequestDto.setNotes(entity.getNotes());
    }

    // Called last, so the associations are added to a DTO whose scalar fields are already set.
    toDtoAfterMapping(entity, certificateRequestDto);

    return certificateRequestDto;
  }

  @Override
  public List<CertificateRequestDto> toDto(List<CertificateRequest> entityList) {
    if (entityList == null) {
      return null;
    }

    // One output per input in the same order. A null element becomes a null entry because toDto
    // returns null for it.
    List<CertificateRequestDto> list = new ArrayList<CertificateRequestDto>(entityList.size());
    for (CertificateRequest certificateRequest : entityList) {
      list.add(toDto(certificateRequest));
    }

    return list;
  }

  @Override
  public CertificateRequest toEntity(CertificateRequestDto certificateRequestDto) {
    if (certificateRequestDto == null) {
      return null;
    }

    // A fresh entity, so any association it ends up with comes only from toEntityAfterMapping
    // resolving ids.
    CertificateRequest certificateRequest = new CertificateRequest();

    if (certificateRequestDto.getId() != null) {
      certificateRequest.setId(certificateRequestDto.getId());
    }
    if (certificateRequestDto.getVersion() != null) {
      certificateRequest.setVersion(certificateRequestDto.getVersion());
    }
    if (certificateRequestDto.getOutgoingNumber() != null) {
      certificateRequest.setOutgoingNumber(certificateRequestDto.getOutgoingNumber());
    }
    if (certificateRequestDto.getIncomingNumber() != null) {
      certificateRequest.setIncomingNumber(certificateRequestDto.getIncomingNumber());
    }
    if (certificateRequestDto.getDateFrom() != null) {
      certificateRequest.setDateFrom(certificateRequestDto.getDateFrom());
    }
    if (certificateRequestDto.getDateTo() != null) {
      certificateRequest.setDateTo(certificateRequestDto.getDateTo());
    }
    if (certificateRequestDto.getOutgoingDate() != null) {
      certificateRequest.setOutgoingDate(certificateRequestDto.getOutgoingDate());
    }
    if (certificateRequestDto.getIncomingDate() != null) {
      certificateRequest.setIncomingDate(certificateRequestDto.getIncomingDate());
    }
    if (certificateRequestDto.getNotes() != null) {
      certificateRequest.setNotes(certificateRequestDto.getNotes());
    }

    // Runs after all scalar fields are copied and sets only the associations the DTO carries.
    toEntityAfterMapping(certificateRequestDto, certificateRequest);

    return certificateRequest;
  }

  @Override
  public List<CertificateRequest> toEntity(List<CertificateRequestDto> certificateRequestDtoList) {
    if (certificateRequestDtoList == null) {
      return null;
    }

    // An empty input list gives an empty result list, not null.
    List<CertificateRequest> list = new ArrayList<CertificateRequest>(certificateRequestDtoList.size());
    for (CertificateRequestDto certificateRequestDto : certificateRequestDtoList) {
      list.add(toEntity(certificateRequestDto));
    }

    return list;
  }

  @Override
  public CertificateRequest updateEntityFromDto(CertificateRequestDto dto,
                                                CertificateRequest mappingTarget) {
    // A null DTO returns null instead of the target and skips the hook, leaving the target
    // unchanged.
    if (dto == null) {
      return null;
    }

    // This is a partial update. With a DTO holding only notes "x" and version 2, the target's
    // notes and version change, while its id, numbers and dates stay as they were.
    if (dto.getId() != null) {
      mappingTarget.setId(dto.getId());
    }
    if (dto.getVersion() != null) {
      mappingTarget.setVersion(dto.getVersion());
    }
    if (dto.getOutgoingNumber() != null) {
      mappingTarget.setOutgoingNumber(dto.getOutgoingNumber());
    }
    if (dto.getIncomingNumber() != null) {
      mappingTarget.setIncomingNumber(dto.getIncomingNumber());
    }
    if (dto.getDateFrom() != null) {
      mappingTarget.setDateFrom(dto.getDateFrom());
    }
    if (dto.getDateTo() != null) {
      mappingTarget.setDateTo(dto.getDateTo());
    }
    if (dto.getOutgoingDate() != null) {
      mappingTarget.setOutgoingDate(dto.getOutgoingDate());
    }
    if (dto.getIncomingDate() != null) {
      mappingTarget.setIncomingDate(dto.getIncomingDate());
    }
    if (dto.getNotes() != null) {
      mappingTarget.setNotes(dto.getNotes());
    }

    // Associations missing from the DTO are not cleared, so the target keeps its existing links.
    toEntityAfterMapping(dto, mappingTarget);

    return mappingTarget;
  }
}
