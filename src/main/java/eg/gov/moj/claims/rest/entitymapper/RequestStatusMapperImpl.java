/*
 * Implements RequestStatusMapper as a Spring bean, copying id, version, arabicName, englishName,
 * code and enabled between RequestStatus and RequestStatusDto. Each copy runs only when the source
 * value is non-null, and no after-mapping hook is called, so these six guarded copies are the
 * whole conversion. The list methods reuse the single-object ones, and updateEntityFromDto applies
 * the same guarded copies to an entity the caller already holds.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.RequestStatus;
import eg.gov.moj.claims.rest.dto.RequestStatusDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class RequestStatusMapperImpl implements RequestStatusMapper {

	@Override
	public RequestStatus toEntity(RequestStatusDto requestStatusDto) {
		// A null DTO gives null; otherwise a new RequestStatus is built, so any property left null
		// in the DTO keeps the entity's constructor default.
		if ( requestStatusDto == null ) {
			return null;
		}

		RequestStatus requestStatus = new RequestStatus();
		if ( requestStatusDto.getId() != null ) {
			requestStatus.setId( requestStatusDto.getId() );
		}
		if ( requestStatusDto.getVersion() != null ) {
			requestStatus.setVersion( requestStatusDto.getVersion() );
		}
		if ( requestStatusDto.getArabicName() != null ) {
			requestStatus.setArabicName( requestStatusDto.getArabicName() );
		}
		if ( requestStatusDto.getEnglishName() != null ) {
			requestStatus.setEnglishName( requestStatusDto.getEnglishName() );
		}
		if ( requestStatusDto.getCode() != null ) {
			requestStatus.setCode( requestStatusDto.getCode() );
		}
		// enabled is copied only when non-null, so a DTO with enabled unset leaves the new
		// entity's enabled at whatever RequestStatus starts with.
		if ( requestStatusDto.getEnabled() != null ) {
			requestStatus.setEnabled( requestStatusDto.getEnabled() );
		}

		return requestStatus;
	}

	@Override
	public RequestStatusDto toDto(RequestStatus requestStatus) {
		if ( requestStatus == null ) {
			return null;
		}

		RequestStatusDto requestStatusDto = new RequestStatusDto();
		if ( requestStatus.getId() != null ) {
			requestStatusDto.setId( requestStatus.getId() );
		}
		if ( requestStatus.getVersion() != null ) {
			requestStatusDto.setVersion( requestStatus.getVersion() );
		}
		if ( requestStatus.getArabicName() != null ) {
			requestStatusDto.setArabicName( requestStatus.getArabicName() );
		}
		if ( requestStatus.getEnglishName() != null ) {
			requestStatusDto.setEnglishName( requestStatus.getEnglishName() );
		}
		if ( requestStatus.getCode() != null ) {
			requestStatusDto.setCode( requestStatus.getCode() );
		}
		if ( requestStatus.getEnabled() != null ) {
			requestStatusDto.setEnabled( requestStatus.getEnabled() );
		}

		return requestStatusDto;
	}

	@Override
	public List<RequestStatus> toEntity(List<RequestStatusDto> requestStatusDtoList) {
		if ( requestStatusDtoList == null ) {
			return null;
		}

		// Keeps input order and size; each null element maps to a null entry, and an empty list
		// gives an empty list.
		List<RequestStatus> list = new ArrayList<RequestStatus>( requestStatusDtoList.size() );
		for ( RequestStatusDto requestStatusDto : requestStatusDtoList ) {
			list.add( toEntity( requestStatusDto ) );
		}

		return list;
	}

	@Override
	public List<RequestStatusDto> toDto(List<RequestStatus> requestStatusList) {
		if ( requestStatusList == null ) {
			return null;
		}

		List<RequestStatusDto> list = new ArrayList<RequestStatusDto>( requestStatusList.size() );
		for ( RequestStatus requestStatus : requestStatusList ) {
			list.add( toDto( requestStatus ) );
		}

		return list;
	}

	@Override
	public RequestStatus updateEntityFromDto(RequestStatusDto requestStatusDto,
			RequestStatus requestStatus) {
		// A null DTO returns null, not the given entity; for a non-null DTO the target must be
		// non-null because setters are called on it directly.
		if ( requestStatusDto == null ) {
			return null;
		}

		// Null DTO values never overwrite stored ones, so a DTO carrying only a new code changes
		// only the code and leaves names, enabled, id and version as stored.
		if ( requestStatusDto.getId() != null ) {
			requestStatus.setId( requestStatusDto.getId() );
		}
		if ( requestStatusDto.getVersion() != null ) {
			requestStatus.setVersion( requestStatusDto.getVersion() );
		}
		if ( requestStatusDto.getArabicName() != null ) {
			requestStatus.setArabicName( requestStatusDto.getArabicName() );
		}
		if ( requestStatusDto.getEnglishName() != null ) {
			requestStatus.setEnglishName( requestStatusDto.getEnglishName() );
		}
		if ( requestStatusDto.getCode() != null ) {
			requestStatus.setCode( requestStatusDto.getCode() );
		}
		if ( requestStatusDto.getEnabled() != null ) {
			requestStatus.setEnabled( requestStatusDto.getEnabled() );
		}

		return requestStatus;
	}
}
