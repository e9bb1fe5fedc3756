/*
 * Implements the payment order obligator conversions declared by the abstract parent. Only id and
 * version are copied directly, each when non-null. The payment order and obligator links are set
 * entirely by the parent's after-mapping hooks, which every single-object method calls last. The
 * list methods apply the single-object methods to each element in order.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.PaymentOrderObligator;
import eg.gov.moj.claims.rest.dto.PaymentOrderObligatorDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class PaymentOrderObligatorMapperImpl extends PaymentOrderObligatorMapper {

    @Override
    public PaymentOrderObligatorDto toDto(PaymentOrderObligator paymentOrderObligator) {
        if ( paymentOrderObligator == null ) {
            return null;
        }

        // The new DTO holds only id and version until toDtoAfterMapping adds the nested payment
        // order and obligator.
        PaymentOrderObligatorDto paymentOrderObligatorDto = new PaymentOrderObligatorDto();

        if ( paymentOrderObligator.getId() != null ) {
            paymentOrderObligatorDto.setId( paymentOrderObligator.getId() );
        }
        if ( paymentOrderObligator.getVersion() != null ) {
            paymentOrderObligatorDto.setVersion( paymentOrderObligator.getVersion() );
        }

            toDtoAfterMapping( paymentOrderObligator, paymentOrderObligatorDto );
        return paymentOrderObligatorDto;
    }

    @Override
    public List<PaymentOrderObligatorDto> toDto(List<PaymentOrderObligator> paymentOrderObligators) {
        if ( paymentOrderObligators == null ) {
            return null;
        }

        // Size and order follow the input, and a null element maps to a null entry.
        List<PaymentOrderObligatorDto> list = new ArrayList<PaymentOrderObligatorDto>( paymentOrderObligators.size() );
        for ( PaymentOrderObligator paymentOrderObligator : paymentOrderObligators ) {
            list.add( toDto( paymentOrderObligator ) );
        }

        return list;
    }

    @Override
    public PaymentOrderObligator toEntity(PaymentOrderObligatorDto paymentOrderObligatorDto) {
        if ( paymentOrderObligatorDto == null ) {
            return null;
        }

        PaymentOrderObligator paymentOrderObligator = new PaymentOrderObligator();

        if ( paymentOrderObligatorDto.getId() != null ) {
            paymentOrderObligator.setId( paymentOrderObligatorDto.getId() );
        }
        if ( paymentOrderObligatorDto.getVersion() != null ) {
            paymentOrderObligator.setVersion( paymentOrderObligatorDto.getVersion() );
        }

            // Without this call the new entity would have no payment order or obligator, since
            // neither is copied above.
            toEntityAfterMapping( paymentOrderObligatorDto, paymentOrderObligator );
        return paymentOrderObligator;
    }

    @Override
    public List<PaymentOrderObligator> toEntity(List<PaymentOrderObligatorDto> paymentOrderObligatorDtos) {
        if ( paymentOrderObligatorDtos == null ) {
            return null;
        }

        List<PaymentOrderObligator> list = new ArrayList<PaymentOrderObligator>( paymentOrderObligatorDtos.size() );
        for ( PaymentOrderObligatorDto paymentOrderObligatorDto : paymentOrderObligatorDtos ) {
            list.add( toEntity( paymentOrderObligatorDto ) );
        }

        return list;
    }

    @Override
    public PaymentOrderObligator updateEntityFromDto(PaymentOrderObligatorDto paymentOrderObligatorDto, PaymentOrderObligator paymentOrderObligator) {
        // A null DTO returns null and leaves the entity as it was. Otherwise the passed entity is
        // modified and returned.
        if ( paymentOrderObligatorDto == null ) {
            return null;
        }

        // A null id or version in the DTO keeps the entity's value. The entity must be non-null
        // once either is set.
        if ( paymentOrderObligatorDto.getId() != null ) {
            paymentOrderObligator.setId( paymentOrderObligatorDto.getId() );
        }
        if ( paymentOrderObligatorDto.getVersion() != null ) {
            paymentOrderObligator.setVersion( paymentOrderObligatorDto.getVersion() );
        }

            // Runs even when id and version were both null, so a DTO carrying only links still
            // re-points the entity's payment order or obligator.
            toEntityAfterMapping( paymentOrderObligatorDto, paymentOrderObligator );
        return paymentOrderObligator;
    }
}
