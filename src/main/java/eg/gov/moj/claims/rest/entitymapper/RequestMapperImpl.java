/*
 * Converts Request entities to RequestDto objects and back, and copies a DTO's values onto an
 * existing Request, as the Spring bean for the RequestMapper contract it extends. Each
 * single-object method copies twelve scalar properties one by one and skips any source value that
 * is null. It then passes both objects to the toDtoAfterMapping or toEntityAfterMapping hook
 * inherited from RequestMapper, so the hook always sees a fully copied target. The list methods
 * loop over the single-object methods, so both directions and the update follow the same null
 * rules.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.Request;
import eg.gov.moj.claims.rest.dto.RequestDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class RequestMapperImpl extends RequestMapper {

	@Override
	public RequestDto toDto(Request request) {
		// A null entity maps to a null DTO and the after-mapping hook is not called, so the hook
		// can rely on a non-null source.
		if ( request == null ) {
			return null;
		}

		RequestDto requestDto = new RequestDto();
		// Every property copy is guarded: a null getter result leaves the DTO's own default in
		// place instead of writing null, so a Request with no notes yields a DTO whose notes is
		// whatever RequestDto starts with.
		if ( request.getId() != null ) {
			requestDto.setId( request.getId() );
		}
		if ( request.getVersion() != null ) {
			requestDto.setVersion( request.getVersion() );
		}
		if ( request.getSerialNumber() != null ) {
			requestDto.setSerialNumber( request.getSerialNumber() );
		}
		if ( request.getTransactionNumber() != null ) {
			requestDto.setTransactionNumber( request.getTransactionNumber() );
		}
		if ( request.getTransactionYear() != null ) {
			requestDto.setTransactionYear( request.getTransactionYear() );
		}
		if ( request.getTransactionLitter() != null ) {
			requestDto.setTransactionLitter( request.getTransactionLitter() );
		}
		if ( request.getTransactionDate() != null ) {
			requestDto.setTransactionDate( request.getTransactionDate() );
		}
		if ( request.getSourceNumber() != null ) {
			requestDto.setSourceNumber( request.getSourceNumber() );
		}
		if ( request.getFees() != null ) {
			requestDto.setFees( request.getFees() );
		}
		if ( request.getNotes() != null ) {
			requestDto.setNotes( request.getNotes() );
		}
		if ( request.getLegalBasis() != null ) {
			requestDto.setLegalBasis( request.getLegalBasis() );
		}

		if ( request.getHistorical() != null ) {
			requestDto.setHistorical( request.getHistorical() );
		}

		// Runs after every plain copy, so the hook sees a fully populated DTO and any property it
		// sets is not overwritten by those copies afterwards.
		toDtoAfterMapping( request, requestDto );

		return requestDto;
	}

	@Override
	public List<RequestDto> toDto(List<Request> requestList) {
		if ( requestList == null ) {
			return null;
		}

		// Preallocated to the input size and filled in order; an empty list gives an empty list,
		// and a null element becomes a null entry, e.g. [r1, null, r2] gives [d1, null, d2].
		List<RequestDto> list = new ArrayList<RequestDto>( requestList.size() );
		for ( Request request : requestList ) {
			list.add( toDto( request ) );
		}

		return list;
	}

	@Override
	public Request toEntity(RequestDto requestDto) {
		if ( requestDto == null ) {
			return null;
		}

		// A fresh Request is built, so properties absent from the DTO keep the values the Request
		// constructor gives them.
		Request request = new Request();
		if ( requestDto.getId() != null ) {
			request.setId( requestDto.getId() );
		}
		if ( requestDto.getVersion() != null ) {
			request.setVersion( requestDto.getVersion() );
		}
		if ( requestDto.getSerialNumber() != null ) {
			request.setSerialNumber( requestDto.getSerialNumber() );
		}
		if ( requestDto.getTransactionNumber() != null ) {
			request.setTransactionNumber( requestDto.getTransactionNumber() );
		}
		if ( requestDto.getTransactionYear() != null ) {
			request.setTransactionYear( requestDto.getTransactionYear() );
		}
		if ( requestDto.getTransactionLitter() != null ) {
			request.setTransactionLitter( requestDto.getTransactionLitter() );
		}
		if ( requestDto.getTransactionDate() != null ) {
			request.setTransactionDate( requestDto.getTransactionDate() );
		}
		if ( requestDto.getSourceNumber() != null ) {
			request.setSourceNumber( requestDto.getSourceNumber() );
		}
		if ( requestDto.getFees() != null ) {
			request.setFees( requestDto.getFees() );
		}
		if ( requestDto.getNotes() != null ) {
			request.setNotes( requestDto.getNotes() );
		}
		if ( requestDto.getLegalBasis() != null ) {
			request.setLegalBasis( requestDto.getLegalBasis() );
		}
		if ( requestDto.getHistorical() != null ) {
			request.setHistorical( requestDto.getHistorical() );
		}

		// The same hook also ends updateEntityFromDto, so whatever it does applies both to new
		// entities and to updates of existing ones.
		toEntityAfterMapping( requestDto, request );

		return request;
	}

	@Override
	public List<Request> toEntity(List<RequestDto> requestDtoList) {
		if ( requestDtoList == null ) {
			return null;
		}

		List<Request> list = new ArrayList<Request>( requestDtoList.size() );
		for ( RequestDto requestDto : requestDtoList ) {
			list.add( toEntity( requestDto ) );
		}

		return list;
	}

	@Override
	public Request updateEntityFromDto(RequestDto requestDto, Request request) {
		// Returns null rather than the passed entity when the DTO is null; for a non-null DTO the
		// target entity must be non-null, since the setters and the hook act on it directly.
		if ( requestDto == null ) {
			return null;
		}

		// Partial update: only non-null DTO values overwrite the entity, so a null in the DTO
		// keeps the stored value and no property can be cleared through this method; id and
		// version are overwritten too when the DTO carries them.
		if ( requestDto.getId() != null ) {
			request.setId( requestDto.getId() );
		}
		if ( requestDto.getVersion() != null ) {
			request.setVersion( requestDto.getVersion() );
		}
		if ( requestDto.getSerialNumber() != null ) {
			request.setSerialNumber( requestDto.getSerialNumber() );
		}
		if ( requestDto.getTransactionNumber() != null ) {
			request.setTransactionNumber( requestDto.getTransactionNumber() );
		}
		if ( requestDto.getTransactionYear() != null ) {
			request.setTransactionYear( requestDto.getTransactionYear() );
		}
		if ( requestDto.getTransactionLitter() != null ) {
			request.setTransactionLitter( requestDto.getTransactionLitter() );
		}
		if ( requestDto.getTransactionDate() != null ) {
			request.setTransactionDate( requestDto.getTransactionDate() );
		}
		if ( requestDto.getSourceNumber() != null ) {
			request.setSourceNumber( requestDto.getSourceNumber() );
		}
		if ( requestDto.getFees() != null ) {
			request.setFees( requestDto.getFees() );
		}
		if ( requestDto.getNotes() != null ) {
			request.setNotes( requestDto.getNotes() );
		}
		if ( requestDto.getLegalBasis() != null ) {
			request.setLegalBasis( requestDto.getLegalBasis() );
		}
		if ( requestDto.getHistorical() != null ) {
			request.setHistorical( requestDto.getHistorical() );
		}

		toEntityAfterMapping( requestDto, request );

		return request;
	}
}
