/*
 * Implements the abstract mapper as a Spring component by copying each scalar field one at a time
 * between EstimationOrder and ReAnnouncementEstimationOrderDto. Every copy is guarded by a null
 * check, so a null source value never overwrites the target. This matters chiefly for
 * updateEntityFromDto, where the target already holds data. After the scalar fields, each
 * single-object method calls the matching hook from the parent class, either toDtoAfterMapping or
 * the toEntity(dto, entity) overload, which sets request and incomingType. The list methods loop
 * over the single-object methods, and the injected mappers and services live in the parent class.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.EstimationOrder;
import eg.gov.moj.claims.rest.dto.ReAnnouncementEstimationOrderDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component so that the dependencies autowired into the parent's private
 * fields are injected when this subclass is created.
 */
@Component
public class ReAnnouncementEstimationOrderMapperImpl extends ReAnnouncementEstimationOrderMapper
{

    @Override
    public ReAnnouncementEstimationOrderDto toDto(EstimationOrder estimationOrder)
    {
        // A null entity yields a null DTO rather than an empty one, and the after-mapping hook is
        // never reached.
        if ( estimationOrder == null )
        {
            return null;
        }

        // A new DTO is built on each call, so nothing is shared between conversions.
        ReAnnouncementEstimationOrderDto reAnnouncementEstimationOrderDto = new ReAnnouncementEstimationOrderDto();

        // Each field is copied only when non-null; an unset entity field leaves the new DTO's
        // field as the DTO itself initialises it.
        if ( estimationOrder.getId() != null )
        {
            reAnnouncementEstimationOrderDto.setId( estimationOrder.getId() );
        }
        if ( estimationOrder.getVersion() != null )
        {
            reAnnouncementEstimationOrderDto.setVersion( estimationOrder.getVersion() );
        }
        if ( estimationOrder.getReAnnouncement() != null )
        {
            reAnnouncementEstimationOrderDto.setReAnnouncement( estimationOrder.getReAnnouncement() );
        }
        // Pound and piaster values travel as separate fields in each pair below, and nothing here
        // combines or converts them. For example, a pound value with a null piaster carries over
        // only the pound.
        if ( estimationOrder.getDeterminantPound() != null )
        {
            reAnnouncementEstimationOrderDto.setDeterminantPound( estimationOrder.getDeterminantPound() );
        }
        if ( estimationOrder.getDeterminantPiaster() != null )
        {
            reAnnouncementEstimationOrderDto.setDeterminantPiaster( estimationOrder.getDeterminantPiaster() );
        }
        if ( estimationOrder.getScenicPound() != null )
        {
            reAnnouncementEstimationOrderDto.setScenicPound( estimationOrder.getScenicPound() );
        }
        if ( estimationOrder.getScenicPiaster() != null )
        {
            reAnnouncementEstimationOrderDto.setScenicPiaster( estimationOrder.getScenicPiaster() );
        }
        if ( estimationOrder.getSavedPound() != null )
        {
            reAnnouncementEstimationOrderDto.setSavedPound( estimationOrder.getSavedPound() );
        }
        if ( estimationOrder.getSavedPiaster() != null )
        {
            reAnnouncementEstimationOrderDto.setSavedPiaster( estimationOrder.getSavedPiaster() );
        }
        if ( estimationOrder.getScenicOrderPound() != null )
        {
            reAnnouncementEstimationOrderDto.setScenicOrderPound( estimationOrder.getScenicOrderPound() );
        }
        if ( estimationOrder.getScenicOrderPiaster() != null )
        {
            reAnnouncementEstimationOrderDto.setScenicOrderPiaster( estimationOrder.getScenicOrderPiaster() );
        }
        if ( estimationOrder.getAdditionalPound() != null )
        {
            reAnnouncementEstimationOrderDto.setAdditionalPound( estimationOrder.getAdditionalPound() );
        }
        if ( estimationOrder.getAdditionalPiaster() != null )
        {
            reAnnouncementEstimationOrderDto.setAdditionalPiaster( estimationOrder.getAdditionalPiaster() );
        }
        if ( estimationOrder.getRelativePound() != null )
        {
            reAnnouncementEstimationOrderDto.setRelativePound( estimationOrder.getRelativePound() );
        }
        if ( estimationOrder.getRelativePiaster() != null )
        {
            reAnnouncementEstimationOrderDto.setRelativePiaster( estimationOrder.getRelativePiaster() );
        }
        if ( estimationOrder.getCourtPound() != null )
        {
            reAnnouncementEstimationOrderDto.setCourtPound( estimationOrder.getCourtPound() );
        }
        if ( estimationOrder.getCourtPiaster() != null )
        {
            reAnnouncementEstimationOrderDto.setCourtPiaster( estimationOrder.getCourtPiaster() );
        }
        if ( estimationOrder.getOutgoingNumber() != null )
        {
            reAnnouncementEstimationOrderDto.setOutgoingNumber( estimationOrder.getOutgoingNumber() );
        }
        if ( estimationOrder.getIncomingNumber() != null )
        {
            reAnnouncementEstimationOrderDto.setIncomingNumber( estimationOrder.getIncomingNumber() );
        }
        if ( estimationOrder.getOutgoingDate() != null )
        {
            reAnnouncementEstimationOrderDto.setOutgoingDate( estimationOrder.getOutgoingDate() );
        }
        if ( estimationOrder.getIncomingDate() != null )
        {
            reAnnouncementEstimationOrderDto.setIncomingDate( estimationOrder.getIncomingDate() );
        }
        if ( estimationOrder.getNotes() != null )
        {
            reAnnouncementEstimationOrderDto.setNotes( estimationOrder.getNotes() );
        }

        // Must run after the field copy and before the return, because the field copy skips
        // request and incomingType and this hook is the only place they are set.
        toDtoAfterMapping( estimationOrder, reAnnouncementEstimationOrderDto );

        return reAnnouncementEstimationOrderDto;
    }

    @Override
    public List<ReAnnouncementEstimationOrderDto> toDto(List<EstimationOrder> estimationOrderList)
    {
        // A null list maps to null, while an empty list maps to a new empty list.
        if ( estimationOrderList == null )
        {
            return null;
        }

        // Capacity is preset to the input size because exactly one result is added per element.
        List<ReAnnouncementEstimationOrderDto> list = new ArrayList<ReAnnouncementEstimationOrderDto>( estimationOrderList.size() );
        for ( EstimationOrder estimationOrder : estimationOrderList )
        {
            // A null element becomes a null entry, because toDto returns null for it, so the
            // output keeps the input's size and order. For example, [a, null, b] gives [dtoA,
            // null, dtoB].
            list.add( toDto( estimationOrder ) );
        }

        return list;
    }

    @Override
    public EstimationOrder toEntity(ReAnnouncementEstimationOrderDto reAnnouncementEstimationOrderDto)
    {
        // A null DTO yields a null entity, and the relation hook is not called.
        if ( reAnnouncementEstimationOrderDto == null )
        {
            return null;
        }

        // The new entity holds only what the DTO supplies; if the DTO's id is null, the entity has
        // no id either.
        EstimationOrder estimationOrder = new EstimationOrder();

        // Id and version are taken directly from the DTO, so the built entity carries whatever id
        // and version the caller sent.
        if ( reAnnouncementEstimationOrderDto.getId() != null )
        {
            estimationOrder.setId( reAnnouncementEstimationOrderDto.getId() );
        }
        if ( reAnnouncementEstimationOrderDto.getVersion() != null )
        {
            estimationOrder.setVersion( reAnnouncementEstimationOrderDto.getVersion() );
        }
        if ( reAnnouncementEstimationOrderDto.getReAnnouncement() != null )
        {
            estimationOrder.setReAnnouncement( reAnnouncementEstimationOrderDto.getReAnnouncement() );
        }
        if ( reAnnouncementEstimationOrderDto.getDeterminantPound() != null )
        {
            estimationOrder.setDeterminantPound( reAnnouncementEstimationOrderDto.getDeterminantPound() );
        }
        if ( reAnnouncementEstimationOrderDto.getDeterminantPiaster() != null )
        {
            estimationOrder.setDeterminantPiaster( reAnnouncementEstimationOrderDto.getDeterminantPiaster() );
        }
        if ( reAnnouncementEstimationOrderDto.getScenicPound() != null )
        {
            estimationOrder.setScenicPound( reAnnouncementEstimationOrderDto.getScenicPound() );
        }
        if ( reAnnouncementEstimationOrderDto.getScenicPiaster() != null )
        {
            estimationOrder.setScenicPiaster( reAnnouncementEstimationOrderDto.getScenicPiaster() );
        }
        if ( reAnnouncementEstimationOrderDto.getSavedPound() != null )
        {
            estimationOrder.setSavedPound( reAnnouncementEstimationOrderDto.getSavedPound() );
        }
        if ( reAnnouncementEstimationOrderDto.getSavedPiaster() != null )
        {
            estimationOrder.setSavedPiaster( reAnnouncementEstimationOrderDto.getSavedPiaster() );
        }
        if ( reAnnouncementEstimationOrderDto.getScenicOrderPound() != null )
        {
            estimationOrder.setScenicOrderPound( reAnnouncementEstimationOrderDto.getScenicOrderPound() );
        }
        if ( reAnnouncementEstimationOrderDto.getScenicOrderPiaster() != null )
        {
            estimationOrder.setScenicOrderPiaster( reAnnouncementEstimationOrderDto.getScenicOrderPiaster() );
        }
        if ( reAnnouncementEstimationOrderDto.getAdditionalPound() != null )
        {
            estimationOrder.setAdditionalPound( reAnnouncementEstimationOrderDto.getAdditionalPound() );
        }
        if ( reAnnouncementEstimationOrderDto.getAdditionalPiaster() != null )
        {
            estimationOrder.setAdditionalPiaster( reAnnouncementEstimationOrderDto.getAdditionalPiaster() );
        }
        if ( reAnnouncementEstimationOrderDto.getRelativePound() != null )
        {
            estimationOrder.setRelativePound( reAnnouncementEstimationOrderDto.getRelativePound() );
        }
        if ( reAnnouncementEstimationOrderDto.getRelativePiaster() != null )
        {
            estimationOrder.setRelativePiaster( reAnnouncementEstimationOrderDto.getRelativePiaster() );
        }
        if ( reAnnouncementEstimationOrderDto.getCourtPound() != null )
        {
            estimationOrder.setCourtPound( reAnnouncementEstimationOrderDto.getCourtPound() );
        }
        if ( reAnnouncementEstimationOrderDto.getCourtPiaster() != null )
        {
            estimationOrder.setCourtPiaster( reAnnouncementEstimationOrderDto.getCourtPiaster() );
        }
        if ( reAnnouncementEstimationOrderDto.getOutgoingNumber() != null )
        {
            estimationOrder.setOutgoingNumber( reAnnouncementEstimationOrderDto.getOutgoingNumber() );
        }
        if ( reAnnouncementEstimationOrderDto.getIncomingNumber() != null )
        {
            estimationOrder.setIncomingNumber( reAnnouncementEstimationOrderDto.getIncomingNumber() );
        }
        if ( reAnnouncementEstimationOrderDto.getOutgoingDate() != null )
        {
            estimationOrder.setOutgoingDate( reAnnouncementEstimationOrderDto.getOutgoingDate() );
        }
        if ( reAnnouncementEstimationOrderDto.getIncomingDate() != null )
        {
            estimationOrder.setIncomingDate( reAnnouncementEstimationOrderDto.getIncomingDate() );
        }
        if ( reAnnouncementEstimationOrderDto.getNotes() != null )
        {
            estimationOrder.setNotes( reAnnouncementEstimationOrderDto.getNotes() );
        }

        // Calls the toEntity(dto, entity) after-mapping overload, not this method. That overload
        // replaces request and incomingType with references looked up by the nested DTOs' ids.
        toEntity( reAnnouncementEstimationOrderDto, estimationOrder );

        return estimationOrder;
    }

    @Override
    public List<EstimationOrder> toEntity(List<ReAnnouncementEstimationOrderDto> reAnnouncementEstimationOrderDtoList)
    {
        // Same contract as the DTO list: null in gives null out, and an empty list gives an empty
        // list.
        if ( reAnnouncementEstimationOrderDtoList == null )
        {
            return null;
        }

        // One entity is produced per element, in input order, and null elements become null
        // entries.
        List<EstimationOrder> list = new ArrayList<EstimationOrder>( reAnnouncementEstimationOrderDtoList.size() );
        for ( ReAnnouncementEstimationOrderDto reAnnouncementEstimationOrderDto : reAnnouncementEstimationOrderDtoList )
        {
            // Each element goes through the single-object toEntity, so every element triggers its
            // own service lookups for request and incomingType.
            list.add( toEntity( reAnnouncementEstimationOrderDto ) );
        }

        return list;
    }

    /**
     * Precondition: estimationOrder must be non-null whenever dto is non-null, because its setters
     * are called without a check.
     */
    @Override
    public EstimationOrder updateEntityFromDto(ReAnnouncementEstimationOrderDto dto, EstimationOrder estimationOrder)
    {
        // With a null dto this returns null instead of the untouched entity, so callers do not get
        // their target back in that case.
        if ( dto == null )
        {
            return null;
        }

        // Partial-update rule: a dto with courtPound 5 and notes null sets courtPound to 5 and
        // keeps the entity's existing notes. Sending null therefore cannot clear a field through
        // this method.
        if ( dto.getId() != null )
        {
            estimationOrder.setId( dto.getId() );
        }
        if ( dto.getVersion() != null )
        {
            estimationOrder.setVersion( dto.getVersion() );
        }
        if ( dto.getReAnnouncement() != null )
        {
            estimationOrder.setReAnnouncement( dto.getReAnnouncement() );
        }
        if ( dto.getDeterminantPound() != null )
        {
            estimationOrder.setDeterminantPound( dto.getDeterminantPound() );
        }
        if ( dto.getDeterminantPiaster() != null )
        {
            estimationOrder.setDeterminantPiaster( dto.getDeterminantPiaster() );
        }
        if ( dto.getScenicPound() != null )
        {
            estimationOrder.setScenicPound( dto.getScenicPound() );
        }
        if ( dto.getScenicPiaster() != null )
        {
            estimationOrder.setScenicPiaster( dto.getScenicPiaster() );
        }
        if ( dto.getSavedPound() != null )
        {
            estimationOrder.setSavedPound( dto.getSavedPound() );
        }
        if ( dto.getSavedPiaster() != null )
        {
            estimationOrder.setSavedPiaster( dto.getSavedPiaster() );
        }
        if ( dto.getScenicOrderPound() != null )
        {
            estimationOrder.setScenicOrderPound( dto.getScenicOrderPound() );
        }
        if ( dto.getScenicOrderPiaster() != null )
        {
            estimationOrder.setScenicOrderPiaster( dto.getScenicOrderPiaster() );
        }
        if ( dto.getAdditionalPound() != null )
        {
            estimationOrder.setAdditionalPound( dto.getAdditionalPound() );
        }
        if ( dto.getAdditionalPiaster() != null )
        {
            estimationOrder.setAdditionalPiaster( dto.getAdditionalPiaster() );
        }
        if ( dto.getRelativePound() != null )
        {
            estimationOrder.setRelativePound( dto.getRelativePound() );
        }
        if ( dto.getRelativePiaster() != null )
        {
            estimationOrder.setRelativePiaster( dto.getRelativePiaster() );
        }
        if ( dto.getCourtPound() != null )
        {
            estimationOrder.setCourtPound( dto.getCourtPound() );
        }
        if ( dto.getCourtPiaster() != null )
        {
            estimationOrder.setCourtPiaster( dto.getCourtPiaster() );
        }
        if ( dto.getOutgoingNumber() != null )
        {
            estimationOrder.setOutgoingNumber( dto.getOutgoingNumber() );
        }
        if ( dto.getIncomingNumber() != null )
        {
            estimationOrder.setIncomingNumber( dto.getIncomingNumber() );
        }
        if ( dto.getOutgoingDate() != null )
        {
            estimationOrder.setOutgoingDate( dto.getOutgoingDate() );
        }
        if ( dto.getIncomingDate() != null )
        {
            estimationOrder.setIncomingDate( dto.getIncomingDate() );
        }
        if ( dto.getNotes() != null )
        {
            estimationOrder.setNotes( dto.getNotes() );
        }

        // Relations follow the same rule. A null nested DTO keeps the entity's current request or
        // incomingType, while a present one replaces it with a reference looked up by its id.
        toEntity( dto, estimationOrder );

        // Returns the same instance that was passed in, now modified in place.
        return estimationOrder;
    }
}
