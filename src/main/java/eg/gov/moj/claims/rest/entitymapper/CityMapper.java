/*
 * Converts City entities and DTOs, with the governorate association handled outside the automatic
 * copy. Towards the DTO, the governorate is converted by GovernorateMapper when
 * HibernateUtils.isConvertible allows it. Towards the entity, it is resolved by id through
 * GovernorateService.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.City;
import eg.gov.moj.claims.rest.dto.CityDto;
import eg.gov.moj.claims.service.GovernorateService;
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
public abstract class CityMapper {

  /**
   * Used only by the two after-mapping hooks below.
   */
  @Autowired
  private GovernorateMapper governorateMapper;

  @Autowired
  private GovernorateService governorateService;

  @Mappings(
      {
          // Ignored so that only the hooks set the governorate. The inverse configuration carries
          // this over to toEntity and updateEntityFromDto.
          @Mapping(source = "governorate", target = "governorate", ignore = true)
      }
  )
  public abstract CityDto toDto(City entity);

  public abstract List<CityDto> toDto(List<City> entityList);

  @AfterMapping
  public void toDtoAfterMapping(final City entity,
                                @MappingTarget final CityDto dto) {

    // If the governorate is not convertible, the DTO's governorate stays null.
    if (HibernateUtils.isConvertible(entity.getGovernorate())) {
      dto.setGovernorate(governorateMapper.toDto(entity.getGovernorate()));
    }

  }

  public abstract List<City> toEntity(List<CityDto> dtoList);

  @InheritInverseConfiguration
  public abstract City toEntity(final CityDto dto);

  @AfterMapping
  public void toEntityAfterMapping(final CityDto dto,
                                   @MappingTarget final City entity) {
    // Only the nested id is read. A DTO without a governorate leaves the entity's current one in
    // place.
    if (dto.getGovernorate() != null) {
      entity.setGovernorate(governorateService.getReferenceById(dto.getGovernorate().getId()));
    }
  }

  @InheritInverseConfiguration
  public abstract City updateEntityFromDto(CityDto dto,
                                           @MappingTarget City mappingTarget);

}
