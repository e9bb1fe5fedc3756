/*
 * Converts AnnouncementExecutiveFormObligator entities to DTOs and back, copying only id and
 * version directly and leaving any further work to hooks inherited from
 * AnnouncementExecutiveFormObligatorMapper. The single-object methods copy each non-null field and
 * then call a hook with both objects. The list methods call the single-object methods once per
 * element, so a null element becomes a null entry. The update method writes into an entity
 * supplied by the caller instead of creating one.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.AnnouncementExecutiveFormObligator;
import eg.gov.moj.claims.rest.dto.AnnouncementExecutiveFormObligatorDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * A Spring component, so it is the bean injected wherever the abstract mapper type is requested.
 */
@Component
public class AnnouncementExecutiveFormObligatorMapperImpl
    extends AnnouncementExecutiveFormObligatorMapper {

  @Override
  public AnnouncementExecutiveFormObligatorDto toDto(
      AnnouncementExecutiveFormObligator entity) {

    // A null entity maps to null and the hook is never called.
    if (entity == null) {
      return null;
    }

    AnnouncementExecutiveFormObligatorDto announcementExecutiveFormObligatorDto =
        new AnnouncementExecutiveFormObligatorDto();

    if (entity.getId() != null) {
      announcementExecutiveFormObligatorDto.setId(entity.getId());
    }

    if (entity.getVersion() != null) {
      announcementExecutiveFormObligatorDto.setVersion(entity.getVersion());
    }

    // Runs after id and version are set, so the hook receives a DTO that already carries them.
    toDtoAfterMapping(entity, announcementExecutiveFormObligatorDto);

    return announcementExecutiveFormObligatorDto;
  }

  @Override
  public List<AnnouncementExecutiveFormObligatorDto> toDto(
      List<AnnouncementExecutiveFormObligator> entityList) {

    if (entityList == null) {
      return null;
    }

    // Sized to the input and filled in the same order: three entities give three DTOs.
    List<AnnouncementExecutiveFormObligatorDto> list = new ArrayList<AnnouncementExecutiveFormObligatorDto>(
        entityList.size());

    for (AnnouncementExecutiveFormObligator announcementExecutiveFormObligator : entityList) {
      list.add(toDto(announcementExecutiveFormObligator));
    }

    return list;
  }

  @Override
  public AnnouncementExecutiveFormObligator toEntity(
      AnnouncementExecutiveFormObligatorDto announcementExecutiveFormObligatorDto) {

    if (announcementExecutiveFormObligatorDto == null) {
      return null;
    }

    AnnouncementExecutiveFormObligator announcementExecutiveFormObligator =
        new AnnouncementExecutiveFormObligator();

    if (announcementExecutiveFormObligatorDto.getId() != null) {
      announcementExecutiveFormObligator.setId(announcementExecutiveFormObligatorDto.getId());
    }

    if (announcementExecutiveFormObligatorDto.getVersion() != null) {
      announcementExecutiveFormObligator.setVersion(announcementExecutiveFormObligatorDto.getVersion());
    }

    // The two-argument toEntity overload inherited from the superclass receives the DTO and the
    // entity, after id and version have been copied.
    toEntity(announcementExecutiveFormObligatorDto,
        announcementExecutiveFormObligator);

    return announcementExecutiveFormObligator;
  }

  @Override
  public List<AnnouncementExecutiveFormObligator> toEntity(
      List<AnnouncementExecutiveFormObligatorDto> entityList) {

    if (entityList == null) {
      return null;
    }

    List<AnnouncementExecutiveFormObligator> list = new ArrayList<AnnouncementExecutiveFormObligator>(entityList.size());

    for (AnnouncementExecutiveFormObligatorDto announcementExecutiveFormObligatorDto : entityList) {
      list.add(toEntity(announcementExecutiveFormObligatorDto));
    }

    return list;
  }

  @Override
  public AnnouncementExecutiveFormObligator updateEntityFromDto(
      AnnouncementExecutiveFormObligatorDto dto,
      AnnouncementExecutiveFormObligator mappingTarget) {

    // A null DTO returns null rather than mappingTarget and leaves the target unchanged.
    // mappingTarget must not be null once any field is copied.
    if (dto == null) {
      return null;
    }

    // Null DTO fields are skipped and keep the entity's current value, so a DTO with version 4 and
    // no id sets only the version.
    if (dto.getId() != null) {
      mappingTarget.setId(dto.getId());
    }

    if (dto.getVersion() != null) {
      mappingTarget.setVersion(dto.getVersion());
    }

    toEntity(dto, mappingTarget);

    return mappingTarget;
  }
}
