/*
 * Implements the PaymentPermission mapper as a Spring component, copying id, version and each
 * pound and piaster field one by one. Every single-object method first returns null for a null
 * source, then copies only non-null values, then calls the matching after-mapping hook from the
 * parent class to handle request. The list methods loop over the single-object methods.
 * updateEntityFromDto writes into an entity the caller supplies instead of creating one.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.PaymentPermission;
import eg.gov.moj.claims.rest.dto.PaymentPermissionDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class PaymentPermissionMapperImpl extends PaymentPermissionMapper {

    /**
     * A null source gives null rather than an empty DTO, so callers must check the result.
     */
    @Override
    public PaymentPermissionDto toDto(PaymentPermission paymentPermission) {
        if ( paymentPermission == null ) {
            return null;
        }

        PaymentPermissionDto paymentPermissionDto = new PaymentPermissionDto();

        // Each field is copied only when non-null, so a null on the entity leaves the new DTO's
        // default for that field. Pound and piaster fields are copied independently of each other;
        // nothing here combines or converts them.
        if ( paymentPermission.getId() != null ) {
            paymentPermissionDto.setId( paymentPermission.getId() );
        }
        if ( paymentPermission.getVersion() != null ) {
            paymentPermissionDto.setVersion( paymentPermission.getVersion() );
        }
        if ( paymentPermission.getDeterminantPound() != null ) {
            paymentPermissionDto.setDeterminantPound( paymentPermission.getDeterminantPound() );
        }
        if ( paymentPermission.getDeterminantPiaster() != null ) {
            paymentPermissionDto.setDeterminantPiaster( paymentPermission.getDeterminantPiaster() );
        }
        if ( paymentPermission.getScenicPound() != null ) {
            paymentPermissionDto.setScenicPound( paymentPermission.getScenicPound() );
        }
        if ( paymentPermission.getScenicPiaster() != null ) {
            paymentPermissionDto.setScenicPiaster( paymentPermission.getScenicPiaster() );
        }
        if ( paymentPermission.getSavedPound() != null ) {
            paymentPermissionDto.setSavedPound( paymentPermission.getSavedPound() );
        }
        if ( paymentPermission.getSavedPiaster() != null ) {
            paymentPermissionDto.setSavedPiaster( paymentPermission.getSavedPiaster() );
        }
        if ( paymentPermission.getScenicOrderPound() != null ) {
            paymentPermissionDto.setScenicOrderPound( paymentPermission.getScenicOrderPound() );
        }
        if ( paymentPermission.getScenicOrderPiaster() != null ) {
            paymentPermissionDto.setScenicOrderPiaster( paymentPermission.getScenicOrderPiaster() );
        }
        if ( paymentPermission.getAdditionalPound() != null ) {
            paymentPermissionDto.setAdditionalPound( paymentPermission.getAdditionalPound() );
        }
        if ( paymentPermission.getAdditionalPiaster() != null ) {
            paymentPermissionDto.setAdditionalPiaster( paymentPermission.getAdditionalPiaster() );
        }
        if ( paymentPermission.getRelativePound() != null ) {
            paymentPermissionDto.setRelativePound( paymentPermission.getRelativePound() );
        }
        if ( paymentPermission.getRelativePiaster() != null ) {
            paymentPermissionDto.setRelativePiaster( paymentPermission.getRelativePiaster() );
        }
        if ( paymentPermission.getCourtPound() != null ) {
            paymentPermissionDto.setCourtPound( paymentPermission.getCourtPound() );
        }
        if ( paymentPermission.getCourtPiaster() != null ) {
            paymentPermissionDto.setCourtPiaster( paymentPermission.getCourtPiaster() );
        }

        // Runs after the plain fields, so the hook sees a filled DTO; request is set only here,
        // since the field copy ignores it.
        toDtoAfterMapping( paymentPermission, paymentPermissionDto );

        return paymentPermissionDto;
    }

    /**
     * Returns null, not an empty list, for a null input. Output order and size match the input,
     * and a null element yields a null entry because toDto returns null for it.
     */
    @Override
    public List<PaymentPermissionDto> toDto(List<PaymentPermission> paymentPermissions) {
        if ( paymentPermissions == null ) {
            return null;
        }

        // Presized to the input size; an empty input gives an empty list.
        List<PaymentPermissionDto> list = new ArrayList<PaymentPermissionDto>( paymentPermissions.size() );
        for ( PaymentPermission paymentPermission : paymentPermissions ) {
            list.add( toDto( paymentPermission ) );
        }

        return list;
    }

    /**
     * Builds a new PaymentPermission from the DTO. A non-null id and version are carried over as
     * they are, so the result holds whatever identity the DTO held.
     */
    @Override
    public PaymentPermission toEntity(PaymentPermissionDto paymentPermissionDto) {
        if ( paymentPermissionDto == null ) {
            return null;
        }

        PaymentPermission paymentPermission = new PaymentPermission();

        if ( paymentPermissionDto.getId() != null ) {
            paymentPermission.setId( paymentPermissionDto.getId() );
        }
        if ( paymentPermissionDto.getVersion() != null ) {
            paymentPermission.setVersion( paymentPermissionDto.getVersion() );
        }
        if ( paymentPermissionDto.getDeterminantPound() != null ) {
            paymentPermission.setDeterminantPound( paymentPermissionDto.getDeterminantPound() );
        }
        if ( paymentPermissionDto.getDeterminantPiaster() != null ) {
            paymentPermission.setDeterminantPiaster( paymentPermissionDto.getDeterminantPiaster() );
        }
        if ( paymentPermissionDto.getScenicPound() != null ) {
            paymentPermission.setScenicPound( paymentPermissionDto.getScenicPound() );
        }
        if ( paymentPermissionDto.getScenicPiaster() != null ) {
            paymentPermission.setScenicPiaster( paymentPermissionDto.getScenicPiaster() );
        }
        if ( paymentPermissionDto.getSavedPound() != null ) {
            paymentPermission.setSavedPound( paymentPermissionDto.getSavedPound() );
        }
        if ( paymentPermissionDto.getSavedPiaster() != null ) {
            paymentPermission.setSavedPiaster( paymentPermissionDto.getSavedPiaster() );
        }
        if ( paymentPermissionDto.getScenicOrderPound() != null ) {
            paymentPermission.setScenicOrderPound( paymentPermissionDto.getScenicOrderPound() );
        }
        if ( paymentPermissionDto.getScenicOrderPiaster() != null ) {
            paymentPermission.setScenicOrderPiaster( paymentPermissionDto.getScenicOrderPiaster() );
        }
        if ( paymentPermissionDto.getAdditionalPound() != null ) {
            paymentPermission.setAdditionalPound( paymentPermissionDto.getAdditionalPound() );
        }
        if ( paymentPermissionDto.getAdditionalPiaster() != null ) {
            paymentPermission.setAdditionalPiaster( paymentPermissionDto.getAdditionalPiaster() );
        }
        if ( paymentPermissionDto.getRelativePound() != null ) {
            paymentPermission.setRelativePound( paymentPermissionDto.getRelativePound() );
        }
        if ( paymentPermissionDto.getRelativePiaster() != null ) {
            paymentPermission.setRelativePiaster( paymentPermissionDto.getRelativePiaster() );
        }
        if ( paymentPermissionDto.getCourtPound() != null ) {
            paymentPermission.setCourtPound( paymentPermissionDto.getCourtPound() );
        }
        if ( paymentPermissionDto.getCourtPiaster() != null ) {
            paymentPermission.setCourtPiaster( paymentPermissionDto.getCourtPiaster() );
        }

        // Sets the request to a reference fetched by the DTO request's id. A DTO without a request
        // leaves request at the new entity's default.
        toEntityAfterMapping( paymentPermissionDto, paymentPermission );

        return paymentPermission;
    }

    /**
     * Same contract as the DTO list method: null in gives null out, null elements give null
     * entries, and order is kept.
     */
    @Override
    public List<PaymentPermission> toEntity(List<PaymentPermissionDto> paymentPermissionDtos) {
        if ( paymentPermissionDtos == null ) {
            return null;
        }

        List<PaymentPermission> list = new ArrayList<PaymentPermission>( paymentPermissionDtos.size() );
        for ( PaymentPermissionDto paymentPermissionDto : paymentPermissionDtos ) {
            list.add( toEntity( paymentPermissionDto ) );
        }

        return list;
    }

    /**
     * Writes into the given entity and returns that same instance. A null dto returns null and
     * changes nothing. A null entity fails with NullPointerException as soon as any DTO field or
     * its request is non-null.
     */
    @Override
    public PaymentPermission updateEntityFromDto(PaymentPermissionDto dto, PaymentPermission entity) {
        if ( dto == null ) {
            return null;
        }

        // Null DTO fields keep the entity's current values, so this is a partial update and no
        // field can be cleared to null through it. A non-null id in the DTO overwrites the
        // entity's id.
        if ( dto.getId() != null ) {
            entity.setId( dto.getId() );
        }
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
        if ( dto.getScenicOrderPound() != null ) {
            entity.setScenicOrderPound( dto.getScenicOrderPound() );
        }
        if ( dto.getScenicOrderPiaster() != null ) {
            entity.setScenicOrderPiaster( dto.getScenicOrderPiaster() );
        }
        if ( dto.getAdditionalPound() != null ) {
            entity.setAdditionalPound( dto.getAdditionalPound() );
        }
        if ( dto.getAdditionalPiaster() != null ) {
            entity.setAdditionalPiaster( dto.getAdditionalPiaster() );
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

        // Same hook as toEntity: a non-null request in the DTO replaces the entity's request with
        // a reference by id, while a null request leaves the current association in place.
        toEntityAfterMapping( dto, entity );

        return entity;
    }
}
