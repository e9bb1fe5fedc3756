/*
 * Converts EstimationOrder entities to EstimationOrderDto objects and back, one property at a
 * time, for single objects, for lists, and as an in-place update of an existing entity. A null
 * check guards each property copy, so a null source value never overwrites the target. A fresh
 * target keeps what its constructor set, and updateEntityFromDto leaves the entity's current value
 * in place. After the plain fields, each single-object path passes both objects to a two-argument
 * hook inherited from EstimationOrderMapper, so whatever that hook sets is applied last. The list
 * methods delegate element by element to the single-object methods.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.EstimationOrder;
import eg.gov.moj.claims.rest.dto.EstimationOrderDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class EstimationOrderMapperImpl extends EstimationOrderMapper {

    /**
     * Builds a new DTO from the entity. A null entity yields null without reaching the hook, so
     * callers must handle a null result. Example: an entity with id 7, scenicPound set and notes
     * null gives a DTO with id 7, the same scenicPound, and notes left at the DTO's default.
     */
    @Override
    public EstimationOrderDto toDto(EstimationOrder estimationOrder) {
        if ( estimationOrder == null ) {
            return null;
        }

        EstimationOrderDto estimationOrderDto = new EstimationOrderDto();

        // Identity and version are copied like any other property, so a transient entity with a
        // null id produces a DTO with no id.
        if ( estimationOrder.getId() != null ) {
            estimationOrderDto.setId( estimationOrder.getId() );
        }
        if ( estimationOrder.getVersion() != null ) {
            estimationOrderDto.setVersion( estimationOrder.getVersion() );
        }
        if ( estimationOrder.getReAnnouncement() != null ) {
            estimationOrderDto.setReAnnouncement( estimationOrder.getReAnnouncement() );
        }
        // Amounts come in Pound/Piaster pairs, and each half is copied independently. Nothing
        // combines, carries or normalises them, so a pair where only one half is null arrives
        // half-filled.
        if ( estimationOrder.getDeterminantPound() != null ) {
            estimationOrderDto.setDeterminantPound( estimationOrder.getDeterminantPound() );
        }
        if ( estimationOrder.getDeterminantPiaster() != null ) {
            estimationOrderDto.setDeterminantPiaster( estimationOrder.getDeterminantPiaster() );
        }
        if ( estimationOrder.getScenicPound() != null ) {
            estimationOrderDto.setScenicPound( estimationOrder.getScenicPound() );
        }
        if ( estimationOrder.getScenicPiaster() != null ) {
            estimationOrderDto.setScenicPiaster( estimationOrder.getScenicPiaster() );
        }
        if ( estimationOrder.getSavedPound() != null ) {
            estimationOrderDto.setSavedPound( estimationOrder.getSavedPound() );
        }
        if ( estimationOrder.getSavedPiaster() != null ) {
            estimationOrderDto.setSavedPiaster( estimationOrder.getSavedPiaster() );
        }
        if ( estimationOrder.getScenicOrderPound() != null ) {
            estimationOrderDto.setScenicOrderPound( estimationOrder.getScenicOrderPound() );
        }
        if ( estimationOrder.getScenicOrderPiaster() != null ) {
            estimationOrderDto.setScenicOrderPiaster( estimationOrder.getScenicOrderPiaster() );
        }
        if ( estimationOrder.getAdditionalPound() != null ) {
            estimationOrderDto.setAdditionalPound( estimationOrder.getAdditionalPound() );
        }
        if ( estimationOrder.getAdditionalPiaster() != null ) {
            estimationOrderDto.setAdditionalPiaster( estimationOrder.getAdditionalPiaster() );
        }
        if ( estimationOrder.getRelativePound() != null ) {
            estimationOrderDto.setRelativePound( estimationOrder.getRelativePound() );
        }
        if ( estimationOrder.getRelativePiaster() != null ) {
            estimationOrderDto.setRelativePiaster( estimationOrder.getRelativePiaster() );
        }
        if ( estimationOrder.getCourtPound() != null ) {
            estimationOrderDto.setCourtPound( estimationOrder.getCourtPound() );
        }
        if ( estimationOrder.getCourtPiaster() != null ) {
            estimationOrderDto.setCourtPiaster( estimationOrder.getCourtPiaster() );
        }
        // Numbers and dates are assigned exactly as returned, with no formatting or conversion in
        // between, so the entity getters and DTO setters must use compatible types.
        if ( estimationOrder.getOutgoingNumber() != null ) {
            estimationOrderDto.setOutgoingNumber( estimationOrder.getOutgoingNumber() );
        }
        if ( estimationOrder.getIncomingNumber() != null ) {
            estimationOrderDto.setIncomingNumber( estimationOrder.getIncomingNumber() );
        }
        if ( estimationOrder.getOutgoingDate() != null ) {
            estimationOrderDto.setOutgoingDate( estimationOrder.getOutgoingDate() );
        }
        if ( estimationOrder.getIncomingDate() != null ) {
            estimationOrderDto.setIncomingDate( estimationOrder.getIncomingDate() );
        }
        if ( estimationOrder.getNotes() != null ) {
            estimationOrderDto.setNotes( estimationOrder.getNotes() );
        }

        // Runs after every plain property is set, so the hook sees a filled DTO and can overwrite
        // any of its fields.
        toDtoAfterMapping( estimationOrder, estimationOrderDto );

        return estimationOrderDto;
    }

    /**
     * Preserves order and length, because each element goes through toDto and a null element
     * becomes a null entry rather than being skipped. A null list gives null, and an empty list
     * gives a new empty ArrayList.
     */
    @Override
    public List<EstimationOrderDto> toDto(List<EstimationOrder> estimationOrderList) {
        if ( estimationOrderList == null ) {
            return null;
        }

        // Presized to the input size so adding elements never has to grow the backing array.
        List<EstimationOrderDto> list = new ArrayList<EstimationOrderDto>( estimationOrderList.size() );
        for ( EstimationOrder estimationOrder : estimationOrderList ) {
            list.add( toDto( estimationOrder ) );
        }

        return list;
    }

    /**
     * Creates a new EstimationOrder and fills it with the same null-guarded copies as toDto, in
     * the opposite direction. A null DTO returns null before any entity is built.
     */
    @Override
    public EstimationOrder toEntity(EstimationOrderDto estimationOrderDto) {
        if ( estimationOrderDto == null ) {
            return null;
        }

        EstimationOrder estimationOrder = new EstimationOrder();

        // The DTO's id and version are placed on the new instance as given, so a DTO carrying id 7
        // yields an entity object already holding id 7, not an unsaved one without an id.
        if ( estimationOrderDto.getId() != null ) {
            estimationOrder.setId( estimationOrderDto.getId() );
        }
        if ( estimationOrderDto.getVersion() != null ) {
            estimationOrder.setVersion( estimationOrderDto.getVersion() );
        }
        if ( estimationOrderDto.getReAnnouncement() != null ) {
            estimationOrder.setReAnnouncement( estimationOrderDto.getReAnnouncement() );
        }
        if ( estimationOrderDto.getDeterminantPound() != null ) {
            estimationOrder.setDeterminantPound( estimationOrderDto.getDeterminantPound() );
        }
        if ( estimationOrderDto.getDeterminantPiaster() != null ) {
            estimationOrder.setDeterminantPiaster( estimationOrderDto.getDeterminantPiaster() );
        }
        if ( estimationOrderDto.getScenicPound() != null ) {
            estimationOrder.setScenicPound( estimationOrderDto.getScenicPound() );
        }
        if ( estimationOrderDto.getScenicPiaster() != null ) {
            estimationOrder.setScenicPiaster( estimationOrderDto.getScenicPiaster() );
        }
        if ( estimationOrderDto.getSavedPound() != null ) {
            estimationOrder.setSavedPound( estimationOrderDto.getSavedPound() );
        }
        if ( estimationOrderDto.getSavedPiaster() != null ) {
            estimationOrder.setSavedPiaster( estimationOrderDto.getSavedPiaster() );
        }
        if ( estimationOrderDto.getScenicOrderPound() != null ) {
            estimationOrder.setScenicOrderPound( estimationOrderDto.getScenicOrderPound() );
        }
        if ( estimationOrderDto.getScenicOrderPiaster() != null ) {
            estimationOrder.setScenicOrderPiaster( estimationOrderDto.getScenicOrderPiaster() );
        }
        if ( estimationOrderDto.getAdditionalPound() != null ) {
            estimationOrder.setAdditionalPound( estimationOrderDto.getAdditionalPound() );
        }
        if ( estimationOrderDto.getAdditionalPiaster() != null ) {
            estimationOrder.setAdditionalPiaster( estimationOrderDto.getAdditionalPiaster() );
        }
        if ( estimationOrderDto.getRelativePound() != null ) {
            estimationOrder.setRelativePound( estimationOrderDto.getRelativePound() );
        }
        if ( estimationOrderDto.getRelativePiaster() != null ) {
            estimationOrder.setRelativePiaster( estimationOrderDto.getRelativePiaster() );
        }
        if ( estimationOrderDto.getCourtPound() != null ) {
            estimationOrder.setCourtPound( estimationOrderDto.getCourtPound() );
        }
        if ( estimationOrderDto.getCourtPiaster() != null ) {
            estimationOrder.setCourtPiaster( estimationOrderDto.getCourtPiaster() );
        }
        if ( estimationOrderDto.getOutgoingNumber() != null ) {
            estimationOrder.setOutgoingNumber( estimationOrderDto.getOutgoingNumber() );
        }
        if ( estimationOrderDto.getIncomingNumber() != null ) {
            estimationOrder.setIncomingNumber( estimationOrderDto.getIncomingNumber() );
        }
        if ( estimationOrderDto.getOutgoingDate() != null ) {
            estimationOrder.setOutgoingDate( estimationOrderDto.getOutgoingDate() );
        }
        if ( estimationOrderDto.getIncomingDate() != null ) {
            estimationOrder.setIncomingDate( estimationOrderDto.getIncomingDate() );
        }
        if ( estimationOrderDto.getNotes() != null ) {
            estimationOrder.setNotes( estimationOrderDto.getNotes() );
        }

        // This call goes to the inherited two-argument toEntity hook, not back into this method.
        // It runs after the plain copies so it can set or override entity fields.
        toEntity( estimationOrderDto, estimationOrder );

        return estimationOrder;
    }

    /**
     * Mirrors the list form of toDto: order and length are kept, null elements become null
     * entries, and a null list returns null.
     */
    @Override
    public List<EstimationOrder> toEntity(List<EstimationOrderDto> estimationOrderDtoList) {
        if ( estimationOrderDtoList == null ) {
            return null;
        }

        List<EstimationOrder> list = new ArrayList<EstimationOrder>( estimationOrderDtoList.size() );
        for ( EstimationOrderDto estimationOrderDto : estimationOrderDtoList ) {
            list.add( toEntity( estimationOrderDto ) );
        }

        return list;
    }

    /**
     * Applies a DTO to an existing entity as a partial update: only non-null DTO values replace
     * entity values, so no field can be cleared to null through this method. Example: the entity
     * has notes "a"; the DTO has notes null and courtPound 5; afterwards notes is still "a" and
     * courtPound is 5. The target must be non-null whenever the DTO has any non-null field, since
     * its setters are called directly.
     */
    @Override
    public EstimationOrder updateEntityFromDto(EstimationOrderDto estimationOrderDto, EstimationOrder estimationOrder) {
        // A null DTO returns null rather than the passed entity, and the entity is left untouched.
        if ( estimationOrderDto == null ) {
            return null;
        }

        // A non-null DTO id replaces whatever id the entity held, and a non-null version does the
        // same for its version.
        if ( estimationOrderDto.getId() != null ) {
            estimationOrder.setId( estimationOrderDto.getId() );
        }
        if ( estimationOrderDto.getVersion() != null ) {
            estimationOrder.setVersion( estimationOrderDto.getVersion() );
        }
        if ( estimationOrderDto.getReAnnouncement() != null ) {
            estimationOrder.setReAnnouncement( estimationOrderDto.getReAnnouncement() );
        }
        if ( estimationOrderDto.getDeterminantPound() != null ) {
            estimationOrder.setDeterminantPound( estimationOrderDto.getDeterminantPound() );
        }
        if ( estimationOrderDto.getDeterminantPiaster() != null ) {
            estimationOrder.setDeterminantPiaster( estimationOrderDto.getDeterminantPiaster() );
        }
        if ( estimationOrderDto.getScenicPound() != null ) {
            estimationOrder.setScenicPound( estimationOrderDto.getScenicPound() );
        }
        if ( estimationOrderDto.getScenicPiaster() != null ) {
            estimationOrder.setScenicPiaster( estimationOrderDto.getScenicPiaster() );
        }
        if ( estimationOrderDto.getSavedPound() != null ) {
            estimationOrder.setSavedPound( estimationOrderDto.getSavedPound() );
        }
        if ( estimationOrderDto.getSavedPiaster() != null ) {
            estimationOrder.setSavedPiaster( estimationOrderDto.getSavedPiaster() );
        }
        if ( estimationOrderDto.getScenicOrderPound() != null ) {
            estimationOrder.setScenicOrderPound( estimationOrderDto.getScenicOrderPound() );
        }
        if ( estimationOrderDto.getScenicOrderPiaster() != null ) {
            estimationOrder.setScenicOrderPiaster( estimationOrderDto.getScenicOrderPiaster() );
        }
        if ( estimationOrderDto.getAdditionalPound() != null ) {
            estimationOrder.setAdditionalPound( estimationOrderDto.getAdditionalPound() );
        }
        if ( estimationOrderDto.getAdditionalPiaster() != null ) {
            estimationOrder.setAdditionalPiaster( estimationOrderDto.getAdditionalPiaster() );
        }
        if ( estimationOrderDto.getRelativePound() != null ) {
            estimationOrder.setRelativePound( estimationOrderDto.getRelativePound() );
        }
        if ( estimationOrderDto.getRelativePiaster() != null ) {
            estimationOrder.setRelativePiaster( estimationOrderDto.getRelativePiaster() );
        }
        if ( estimationOrderDto.getCourtPound() != null ) {
            estimationOrder.setCourtPound( estimationOrderDto.getCourtPound() );
        }
        if ( estimationOrderDto.getCourtPiaster() != null ) {
            estimationOrder.setCourtPiaster( estimationOrderDto.getCourtPiaster() );
        }
        if ( estimationOrderDto.getOutgoingNumber() != null ) {
            estimationOrder.setOutgoingNumber( estimationOrderDto.getOutgoingNumber() );
        }
        if ( estimationOrderDto.getIncomingNumber() != null ) {
            estimationOrder.setIncomingNumber( estimationOrderDto.getIncomingNumber() );
        }
        if ( estimationOrderDto.getOutgoingDate() != null ) {
            estimationOrder.setOutgoingDate( estimationOrderDto.getOutgoingDate() );
        }
        if ( estimationOrderDto.getIncomingDate() != null ) {
            estimationOrder.setIncomingDate( estimationOrderDto.getIncomingDate() );
        }
        if ( estimationOrderDto.getNotes() != null ) {
            estimationOrder.setNotes( estimationOrderDto.getNotes() );
        }

        // The same inherited DTO-to-entity hook as in toEntity, applied to the caller's entity
        // after the field updates.
        toEntity( estimationOrderDto, estimationOrder );

        return estimationOrder;
    }
}
