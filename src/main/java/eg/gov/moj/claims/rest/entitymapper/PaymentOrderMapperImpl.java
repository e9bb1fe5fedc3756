/*
 * Implements the payment order conversions declared by the abstract parent as direct property
 * copies, each guarded by a null check. Money is held as pound and piaster pairs for several
 * categories (determinant, scenic, saved, batch, relative, court). Each half of a pair is copied
 * on its own, with no arithmetic or carry between them. Request and incoming type are not set
 * here: each single-object method ends by calling the parent's after-mapping hook, which fills or
 * resolves them. The list methods reuse the single-object ones for each element.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.PaymentOrder;
import eg.gov.moj.claims.rest.dto.PaymentOrderDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class PaymentOrderMapperImpl extends PaymentOrderMapper {

    @Override
    public PaymentOrderDto toDto(PaymentOrder entity) {
        // A null entity yields null, and the hook is not called.
        if ( entity == null ) {
            return null;
        }

        // Starts from an empty DTO, so any skipped property keeps the DTO's initial value. The two
        // associations stay at that value until the hook runs.
        PaymentOrderDto paymentOrderDto = new PaymentOrderDto();

        if ( entity.getId() != null ) {
            paymentOrderDto.setId( entity.getId() );
        }
        if ( entity.getVersion() != null ) {
            paymentOrderDto.setVersion( entity.getVersion() );
        }
        // Pound and piaster are separate fields. An entity with determinantPound 12 and a null
        // determinantPiaster gives a DTO with 12 and an untouched piaster field, not a combined or
        // zero-filled amount.
        if ( entity.getDeterminantPound() != null ) {
            paymentOrderDto.setDeterminantPound( entity.getDeterminantPound() );
        }
        if ( entity.getDeterminantPiaster() != null ) {
            paymentOrderDto.setDeterminantPiaster( entity.getDeterminantPiaster() );
        }
        if ( entity.getScenicPound() != null ) {
            paymentOrderDto.setScenicPound( entity.getScenicPound() );
        }
        if ( entity.getScenicPiaster() != null ) {
            paymentOrderDto.setScenicPiaster( entity.getScenicPiaster() );
        }
        if ( entity.getSavedPound() != null ) {
            paymentOrderDto.setSavedPound( entity.getSavedPound() );
        }
        if ( entity.getSavedPiaster() != null ) {
            paymentOrderDto.setSavedPiaster( entity.getSavedPiaster() );
        }
        if ( entity.getBatchPound() != null ) {
            paymentOrderDto.setBatchPound( entity.getBatchPound() );
        }
        if ( entity.getBatchPiaster() != null ) {
            paymentOrderDto.setBatchPiaster( entity.getBatchPiaster() );
        }
        if ( entity.getRelativePound() != null ) {
            paymentOrderDto.setRelativePound( entity.getRelativePound() );
        }
        if ( entity.getRelativePiaster() != null ) {
            paymentOrderDto.setRelativePiaster( entity.getRelativePiaster() );
        }
        if ( entity.getCourtPound() != null ) {
            paymentOrderDto.setCourtPound( entity.getCourtPound() );
        }
        if ( entity.getCourtPiaster() != null ) {
            paymentOrderDto.setCourtPiaster( entity.getCourtPiaster() );
        }
        // Numbers and dates go straight from getter to setter, with no formatting or conversion.
        if ( entity.getOutgoingNumber() != null ) {
            paymentOrderDto.setOutgoingNumber( entity.getOutgoingNumber() );
        }
        if ( entity.getIncomingNumber() != null ) {
            paymentOrderDto.setIncomingNumber( entity.getIncomingNumber() );
        }
        if ( entity.getOutgoingDate() != null ) {
            paymentOrderDto.setOutgoingDate( entity.getOutgoingDate() );
        }
        if ( entity.getIncomingDate() != null ) {
            paymentOrderDto.setIncomingDate( entity.getIncomingDate() );
        }
        if ( entity.getNotes() != null ) {
            paymentOrderDto.setNotes( entity.getNotes() );
        }

            // Must stay after the scalar copies. The hook converts request and incoming type
            // through their own mappers, and only when HibernateUtils.isConvertible accepts them.
            toDtoAfterMapping( entity, paymentOrderDto );
        return paymentOrderDto;
    }

    @Override
    public List<PaymentOrderDto> toDto(List<PaymentOrder> entityList) {
        if ( entityList == null ) {
            return null;
        }

        // Each element goes through toDto, so every DTO in the list also gets its associations
        // from the hook. Order and size match the input, and null elements become null entries.
        List<PaymentOrderDto> list = new ArrayList<PaymentOrderDto>( entityList.size() );
        for ( PaymentOrder paymentOrder : entityList ) {
            list.add( toDto( paymentOrder ) );
        }

        return list;
    }

    @Override
    public PaymentOrder toEntity(PaymentOrderDto dto) {
        if ( dto == null ) {
            return null;
        }

        // A new entity whose request and incoming type are set only by toEntityAfterMapping below.
        PaymentOrder paymentOrder = new PaymentOrder();

        if ( dto.getId() != null ) {
            paymentOrder.setId( dto.getId() );
        }
        if ( dto.getVersion() != null ) {
            paymentOrder.setVersion( dto.getVersion() );
        }
        if ( dto.getDeterminantPound() != null ) {
            paymentOrder.setDeterminantPound( dto.getDeterminantPound() );
        }
        if ( dto.getDeterminantPiaster() != null ) {
            paymentOrder.setDeterminantPiaster( dto.getDeterminantPiaster() );
        }
        if ( dto.getScenicPound() != null ) {
            paymentOrder.setScenicPound( dto.getScenicPound() );
        }
        if ( dto.getScenicPiaster() != null ) {
            paymentOrder.setScenicPiaster( dto.getScenicPiaster() );
        }
        if ( dto.getSavedPound() != null ) {
            paymentOrder.setSavedPound( dto.getSavedPound() );
        }
        if ( dto.getSavedPiaster() != null ) {
            paymentOrder.setSavedPiaster( dto.getSavedPiaster() );
        }
        if ( dto.getBatchPound() != null ) {
            paymentOrder.setBatchPound( dto.getBatchPound() );
        }
        if ( dto.getBatchPiaster() != null ) {
            paymentOrder.setBatchPiaster( dto.getBatchPiaster() );
        }
        if ( dto.getRelativePound() != null ) {
            paymentOrder.setRelativePound( dto.getRelativePound() );
        }
        if ( dto.getRelativePiaster() != null ) {
            paymentOrder.setRelativePiaster( dto.getRelativePiaster() );
        }
        if ( dto.getCourtPound() != null ) {
            paymentOrder.setCourtPound( dto.getCourtPound() );
        }
        if ( dto.getCourtPiaster() != null ) {
            paymentOrder.setCourtPiaster( dto.getCourtPiaster() );
        }
        if ( dto.getOutgoingNumber() != null ) {
            paymentOrder.setOutgoingNumber( dto.getOutgoingNumber() );
        }
        if ( dto.getIncomingNumber() != null ) {
            paymentOrder.setIncomingNumber( dto.getIncomingNumber() );
        }
        if ( dto.getOutgoingDate() != null ) {
            paymentOrder.setOutgoingDate( dto.getOutgoingDate() );
        }
        if ( dto.getIncomingDate() != null ) {
            paymentOrder.setIncomingDate( dto.getIncomingDate() );
        }
        if ( dto.getNotes() != null ) {
            paymentOrder.setNotes( dto.getNotes() );
        }

            // The hook replaces the nested request and incoming type DTOs with references fetched
            // by id from the services. It leaves them unset when the DTO has none.
            toEntityAfterMapping( dto, paymentOrder );
        return paymentOrder;
    }

    @Override
    public List<PaymentOrder> toEntity(List<PaymentOrderDto> paymentOrderDtoList) {
        if ( paymentOrderDtoList == null ) {
            return null;
        }

        // Same shape as the DTO list conversion: presized, order kept, and null elements mapped to
        // null entries.
        List<PaymentOrder> list = new ArrayList<PaymentOrder>( paymentOrderDtoList.size() );
        for ( PaymentOrderDto paymentOrderDto : paymentOrderDtoList ) {
            list.add( toEntity( paymentOrderDto ) );
        }

        return list;
    }

    @Override
    public PaymentOrder updateEntityFromDto(PaymentOrderDto dto, PaymentOrder entity) {
        // A null DTO returns null, not the given entity, and the entity is left unchanged. Callers
        // that use the return value must allow for this.
        if ( dto == null ) {
            return null;
        }

        // Partial update: only non-null DTO values overwrite the entity. A DTO carrying just notes
        // and version, for example, changes those two and keeps every amount, number and date. A
        // null entity fails on the first setter call when any DTO value is non-null.
        if ( dto.getId() != null ) {
            entity.setId( dto.getId() );
        }
        // Version is overwritten only when the DTO supplies one; a DTO without a version keeps the
        // entity's current value.
        if ( dto.getVersion() != null ) {
            entity.setVersion( dto.getVersion() );
        }
        if ( dto.getDeterminantPound() != null ) {
            entity.setDeterminantPound( dto.getDeterminantPound() );
        }
        if ( dto.getDeterminantPiaster() != null ) {
            entity.setDeterminantPiaster( dto.getDeterminantPiaster() );
        }
        if ( dto.getScenicPound() != null ) {
            entity.setScenicPound( dto.getScenicPound() );
        }
        if ( dto.getScenicPiaster() != null ) {
            entity.setScenicPiaster( dto.getScenicPiaster() );
        }
        if ( dto.getSavedPound() != null ) {
            entity.setSavedPound( dto.getSavedPound() );
        }
        if ( dto.getSavedPiaster() != null ) {
            entity.setSavedPiaster( dto.getSavedPiaster() );
        }
        if ( dto.getBatchPound() != null ) {
            entity.setBatchPound( dto.getBatchPound() );
        }
        if ( dto.getBatchPiaster() != null ) {
            entity.setBatchPiaster( dto.getBatchPiaster() );
        }
        if ( dto.getRelativePound() != null ) {
            entity.setRelativePound( dto.getRelativePound() );
        }
        if ( dto.getRelativePiaster() != null ) {
            entity.setRelativePiaster( dto.getRelativePiaster() );
        }
        if ( dto.getCourtPound() != null ) {
            entity.setCourtPound( dto.getCourtPound() );
        }
        if ( dto.getCourtPiaster() != null ) {
            entity.setCourtPiaster( dto.getCourtPiaster() );
        }
        if ( dto.getOutgoingNumber() != null ) {
            entity.setOutgoingNumber( dto.getOutgoingNumber() );
        }
        if ( dto.getIncomingNumber() != null ) {
            entity.setIncomingNumber( dto.getIncomingNumber() );
        }
        if ( dto.getOutgoingDate() != null ) {
            entity.setOutgoingDate( dto.getOutgoingDate() );
        }
        if ( dto.getIncomingDate() != null ) {
            entity.setIncomingDate( dto.getIncomingDate() );
        }
        if ( dto.getNotes() != null ) {
            entity.setNotes( dto.getNotes() );
        }

            // Associations follow the same rule: a null nested DTO keeps the entity's current
            // request or incoming type. A nested DTO that is present swaps in a new reference by
            // id.
            toEntityAfterMapping( dto, entity );
        return entity;
    }
}
