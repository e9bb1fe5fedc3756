/*
 * Declares how ReservationAlert and ReservationAlertDto convert, with plain properties copied by
 * MapStruct and the request association handled by hand in after-mapping hooks. Toward the DTO the
 * nested request goes through RequestMapper; toward the entity only the nested request's id is
 * used, to load a reference from RequestService.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.ReservationAlert;
import eg.gov.moj.claims.rest.dto.ReservationAlertDto;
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

@Mapper(componentModel = "spring", nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS, unmappedTargetPolicy = ReportingPolicy.IGNORE)
public abstract class ReservationAlertMapper {

	@Autowired
	RequestMapper requestMapper;

	@Autowired
	RequestService requestService;

	/**
	 * The automatic copy skips request, so toDtoAfterMapping alone decides whether it is
	 * converted.
	 */
	@Mappings(
			@Mapping(source = "request", target = "request", ignore = true)
	)
	public abstract ReservationAlertDto toDto(ReservationAlert reservationAlert);
	
	public abstract List<ReservationAlertDto> toDto(List<ReservationAlert> reservationAlertList);

	@AfterMapping
	public void toDtoAfterMapping( ReservationAlert entity, @MappingTarget ReservationAlertDto dto) {
		// When isConvertible rejects the request, the DTO's request stays unset.
		if ( HibernateUtils.isConvertible(
				entity.getRequest() ) ) {
			dto.setRequest( requestMapper.toDto( entity.getRequest() ) );
		}
	}

	@InheritInverseConfiguration
	public abstract ReservationAlert toEntity(ReservationAlertDto reservationAlertDto);
	
	public abstract List<ReservationAlert> toEntity(List<ReservationAlertDto> reservationAlertDtoList);

	@AfterMapping
	public void toEntityAfterMapping( ReservationAlertDto dto, @MappingTarget ReservationAlert entity) {
		// Other data in the nested DTO is ignored; a null nested request leaves the entity's
		// current request unchanged on the update path.
		if ( dto.getRequest() != null ) {
			entity.setRequest( requestService.getReferenceById( dto.getRequest().getId() ) );
		}
	}

	@InheritInverseConfiguration
	public abstract ReservationAlert updateEntityFromDto(ReservationAlertDto reservationAlertDto, @MappingTarget ReservationAlert reservationAlert);
}
