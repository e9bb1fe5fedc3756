/*
 * Implements ReservationAlertMapper as a Spring bean, copying id, version, the representative
 * name, and the outgoing and incoming numbers and dates between ReservationAlert and
 * ReservationAlertDto. The request association is never copied here; each single-object method
 * ends by calling the inherited toDtoAfterMapping or toEntityAfterMapping, which fills it using
 * the parent's requestMapper and requestService fields. The list methods loop over the
 * single-object ones, and updateEntityFromDto writes onto an alert the caller supplies.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.ReservationAlert;
import eg.gov.moj.claims.rest.dto.ReservationAlertDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ReservationAlertMapperImpl extends ReservationAlertMapper {

	@Override
	public ReservationAlertDto toDto(ReservationAlert reservationAlert) {
		// A null alert gives null before the hook is reached, so toDtoAfterMapping never sees a
		// null entity.
		if ( reservationAlert == null ) {
			return null;
		}

		ReservationAlertDto reservationAlertDto = new ReservationAlertDto();
		// Each of the seven copies is skipped when the source value is null, leaving the DTO's
		// default; e.g. an alert with no incomingDate yields a DTO whose incomingDate was never
		// set.
		if ( reservationAlert.getId() != null ) {
			reservationAlertDto.setId( reservationAlert.getId() );
		}
		if ( reservationAlert.getVersion() != null ) {
			reservationAlertDto.setVersion( reservationAlert.getVersion() );
		}
		if ( reservationAlert.getReservationRepresentativeName() != null ) {
			reservationAlertDto.setReservationRepresentativeName( reservationAlert.getReservationRepresentativeName() );
		}
		if ( reservationAlert.getOutgoingNumber() != null ) {
			reservationAlertDto.setOutgoingNumber( reservationAlert.getOutgoingNumber() );
		}
		if ( reservationAlert.getIncomingNumber() != null ) {
			reservationAlertDto.setIncomingNumber( reservationAlert.getIncomingNumber() );
		}
		if ( reservationAlert.getOutgoingDate() != null ) {
			reservationAlertDto.setOutgoingDate( reservationAlert.getOutgoingDate() );
		}
		if ( reservationAlert.getIncomingDate() != null ) {
			reservationAlertDto.setIncomingDate( reservationAlert.getIncomingDate() );
		}

		// Called last, so the request is converted on a DTO whose plain properties are already
		// filled; it is the only place the DTO's request is set.
		toDtoAfterMapping( reservationAlert, reservationAlertDto );

		return reservationAlertDto;
	}

	@Override
	public List<ReservationAlertDto> toDto(List<ReservationAlert> reservationAlertList) {
		if ( reservationAlertList == null ) {
			return null;
		}

		// A null list gives null; otherwise the result has the same size and order, with a null
		// entry wherever the input held null.
		List<ReservationAlertDto> list = new ArrayList<ReservationAlertDto>( reservationAlertList.size() );
		for ( ReservationAlert reservationAlert : reservationAlertList ) {
			list.add( toDto( reservationAlert ) );
		}

		return list;
	}

	@Override
	public ReservationAlert toEntity(ReservationAlertDto reservationAlertDto) {
		if ( reservationAlertDto == null ) {
			return null;
		}

		// A new entity is built, so its request stays unset unless the DTO carries a nested
		// request.
		ReservationAlert reservationAlert = new ReservationAlert();
		if ( reservationAlertDto.getId() != null ) {
			reservationAlert.setId( reservationAlertDto.getId() );
		}
		if ( reservationAlertDto.getVersion() != null ) {
			reservationAlert.setVersion( reservationAlertDto.getVersion() );
		}
		if ( reservationAlertDto.getReservationRepresentativeName() != null ) {
			reservationAlert.setReservationRepresentativeName( reservationAlertDto.getReservationRepresentativeName() );
		}
		if ( reservationAlertDto.getOutgoingNumber() != null ) {
			reservationAlert.setOutgoingNumber( reservationAlertDto.getOutgoingNumber() );
		}
		if ( reservationAlertDto.getIncomingNumber() != null ) {
			reservationAlert.setIncomingNumber( reservationAlertDto.getIncomingNumber() );
		}
		if ( reservationAlertDto.getOutgoingDate() != null ) {
			reservationAlert.setOutgoingDate( reservationAlertDto.getOutgoingDate() );
		}
		if ( reservationAlertDto.getIncomingDate() != null ) {
			reservationAlert.setIncomingDate( reservationAlertDto.getIncomingDate() );
		}

		// Replaces the nested request DTO with a reference looked up by its id; without this call
		// the new alert would have no request at all.
		toEntityAfterMapping( reservationAlertDto, reservationAlert );
		return reservationAlert;
	}

	@Override
	public List<ReservationAlert> toEntity(List<ReservationAlertDto> reservationAlertDtoList) {
		if ( reservationAlertDtoList == null ) {
			return null;
		}

		List<ReservationAlert> list = new ArrayList<ReservationAlert>( reservationAlertDtoList.size() );
		for ( ReservationAlertDto reservationAlertDto : reservationAlertDtoList ) {
			list.add( toEntity( reservationAlertDto ) );
		}

		return list;
	}

	@Override
	public ReservationAlert updateEntityFromDto(ReservationAlertDto reservationAlertDto,
			ReservationAlert reservationAlert) {
		// A null DTO returns null rather than the supplied alert, and a non-null DTO requires a
		// non-null alert.
		if ( reservationAlertDto == null ) {
			return null;
		}

		// Only non-null DTO values overwrite the stored alert, so omitted fields keep their
		// current values.
		if ( reservationAlertDto.getId() != null ) {
			reservationAlert.setId( reservationAlertDto.getId() );
		}
		if ( reservationAlertDto.getVersion() != null ) {
			reservationAlert.setVersion( reservationAlertDto.getVersion() );
		}
		if ( reservationAlertDto.getReservationRepresentativeName() != null ) {
			reservationAlert.setReservationRepresentativeName( reservationAlertDto.getReservationRepresentativeName() );
		}
		if ( reservationAlertDto.getOutgoingNumber() != null ) {
			reservationAlert.setOutgoingNumber( reservationAlertDto.getOutgoingNumber() );
		}
		if ( reservationAlertDto.getIncomingNumber() != null ) {
			reservationAlert.setIncomingNumber( reservationAlertDto.getIncomingNumber() );
		}
		if ( reservationAlertDto.getOutgoingDate() != null ) {
			reservationAlert.setOutgoingDate( reservationAlertDto.getOutgoingDate() );
		}
		if ( reservationAlertDto.getIncomingDate() != null ) {
			reservationAlert.setIncomingDate( reservationAlertDto.getIncomingDate() );
		}

		// The same hook as in toEntity; it changes the stored request only when the DTO carries
		// one.
		toEntityAfterMapping( reservationAlertDto,  reservationAlert );
		return reservationAlert;
	}
}
