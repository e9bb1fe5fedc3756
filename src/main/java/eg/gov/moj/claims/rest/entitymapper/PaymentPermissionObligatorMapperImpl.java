/*
 * Implements the obligator link mapper as a Spring component. Each single-object method returns
 * null for a null source, copies id and version when non-null, then hands the two associations to
 * the parent's after-mapping hooks. The list methods loop over those single-object methods.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.PaymentPermissionObligator;
import eg.gov.moj.claims.rest.dto.PaymentPermissionObligatorDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class PaymentPermissionObligatorMapperImpl extends PaymentPermissionObligatorMapper {

    @Override
    public PaymentPermissionObligatorDto toDto(PaymentPermissionObligator paymentPermissionObligator) {
        if ( paymentPermissionObligator == null ) {
            return null;
        }

        PaymentPermissionObligatorDto paymentPermissionObligatorDto = new PaymentPermissionObligatorDto();

        if ( paymentPermissionObligator.getId() != null ) {
            paymentPermissionObligatorDto.setId( paymentPermissionObligator.getId() );
        }
        if ( paymentPermissionObligator.getVersion() != null ) {
            paymentPermissionObligatorDto.setVersion( paymentPermissionObligator.getVersion() );
        }

        // Without this call the DTO would carry only id and version, since both associations are
        // ignored by the field copy.
        toDtoAfterMapping( paymentPermissionObligator, paymentPermissionObligatorDto );

        return paymentPermissionObligatorDto;
    }

    /**
     * Null input gives null, not an empty list; a null element maps to a null entry, and order and
     * size follow the input.
     */
    @Override
    public List<PaymentPermissionObligatorDto> toDto(List<PaymentPermissionObligator> paymentPermissionObligators) {
        if ( paymentPermissionObligators == null ) {
            return null;
        }

        List<PaymentPermissionObligatorDto> list = new ArrayList<PaymentPermissionObligatorDto>( paymentPermissionObligators.size() );
        for ( PaymentPermissionObligator paymentPermissionObligator : paymentPermissionObligators ) {
            list.add( toDto( paymentPermissionObligator ) );
        }

        return list;
    }

    @Override
    public PaymentPermissionObligator toEntity(PaymentPermissionObligatorDto paymentPermissionObligatorDto) {
        if ( paymentPermissionObligatorDto == null ) {
            return null;
        }

        // A new instance on each call; its associations are set only if the DTO carries the nested
        // objects.
        PaymentPermissionObligator paymentPermissionObligator = new PaymentPermissionObligator();

        if ( paymentPermissionObligatorDto.getId() != null ) {
            paymentPermissionObligator.setId( paymentPermissionObligatorDto.getId() );
        }
        if ( paymentPermissionObligatorDto.getVersion() != null ) {
            paymentPermissionObligator.setVersion( paymentPermissionObligatorDto.getVersion() );
        }

        toEntityAfterMapping( paymentPermissionObligatorDto, paymentPermissionObligator );

        return paymentPermissionObligator;
    }

    @Override
    public List<PaymentPermissionObligator> toEntity(List<PaymentPermissionObligatorDto> paymentPermissionObligatorDtos) {
        if ( paymentPermissionObligatorDtos == null ) {
            return null;
        }

        // Presized to the input. Each element goes through toEntity, so each non-null DTO with
        // nested objects triggers its own service lookups.
        List<PaymentPermissionObligator> list = new ArrayList<PaymentPermissionObligator>( paymentPermissionObligatorDtos.size() );
        for ( PaymentPermissionObligatorDto paymentPermissionObligatorDto : paymentPermissionObligatorDtos ) {
            list.add( toEntity( paymentPermissionObligatorDto ) );
        }

        return list;
    }

    /**
     * Updates the given entity in place and returns it; a null DTO returns null without touching
     * it. Null id, version or nested DTOs leave the entity's existing values.
     */
    @Override
    public PaymentPermissionObligator updateEntityFromDto(PaymentPermissionObligatorDto paymentPermissionObligatorDto, PaymentPermissionObligator paymentPermissionObligator) {
        if ( paymentPermissionObligatorDto == null ) {
            return null;
        }

        if ( paymentPermissionObligatorDto.getId() != null ) {
            paymentPermissionObligator.setId( paymentPermissionObligatorDto.getId() );
        }
        if ( paymentPermissionObligatorDto.getVersion() != null ) {
            paymentPermissionObligator.setVersion( paymentPermissionObligatorDto.getVersion() );
        }

        // Associations are replaced only when the DTO carries them, so sending just one nested
        // object changes only that link.
        toEntityAfterMapping( paymentPermissionObligatorDto, paymentPermissionObligator );

        return paymentPermissionObligator;
    }
}
