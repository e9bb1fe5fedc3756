/*
 * Implements the announcement executive form mapper by hand-written field copies. Each
 * single-object method returns null for null input. Otherwise it copies every scalar field that is
 * non-null and then calls the inherited after-mapping hook, which sets the four associations. The
 * list methods loop over the single-object methods, and updateEntityFromDto writes into a
 * caller-supplied entity instead of a new one.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.AnnouncementExecutiveForm;
import eg.gov.moj.claims.rest.dto.AnnouncementExecutiveFormDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class AnnouncementExecutiveFormMapperImpl extends AnnouncementExecutiveFormMapper {
    @Override
    public AnnouncementExecutiveFormDto toDto(AnnouncementExecutiveForm entity) {
        // Because null returns here early, toDtoAfterMapping is never called with a null entity.
        if (entity == null) {
            return null;
        }

        AnnouncementExecutiveFormDto dto = new AnnouncementExecutiveFormDto();

        // Each field is copied only when non-null, so a null entity value leaves the DTO field as
        // the constructor left it. Court, request, incoming type and executive form are not copied
        // here at all.
        if (entity.getId() != null) {
            dto.setId(entity.getId());
        }
        if (entity.getVersion() != null) {
            dto.setVersion(entity.getVersion());
        }
        if (entity.getOutgoingNumber() != null) {
            dto.setOutgoingNumber(entity.getOutgoingNumber());
        }
        if (entity.getIncomingNumber() != null) {
            dto.setIncomingNumber(entity.getIncomingNumber());
        }
        if (entity.getOutgoingDate() != null) {
            dto.setOutgoingDate(entity.getOutgoingDate());
        }
        if (entity.getIncomingDate() != null) {
            dto.setIncomingDate(entity.getIncomingDate());
        }
        if (entity.getNotes() != null) {
            dto.setNotes(entity.getNotes());
        }
        if (entity.getSupplementaryFeeDue() != null) {
            dto.setSupplementaryFeeDue(entity.getSupplementaryFeeDue());
        }
        if (entity.getEstimationOrderFeeAnnouncement() != null) {
            dto.setEstimationOrderFeeAnnouncement(entity.getEstimationOrderFeeAnnouncement());
        }
        if (entity.getCertificationStampFee() != null) {
            dto.setCertificationStampFee(entity.getCertificationStampFee());
        }
        if (entity.getExecutiveFormStampFee() != null) {
            dto.setExecutiveFormStampFee(entity.getExecutiveFormStampFee());
        }
        if (entity.getExecutiveFormFeeAnnouncement() != null) {
            dto.setExecutiveFormFeeAnnouncement(entity.getExecutiveFormFeeAnnouncement());
        }
        if (entity.getReceiptStamp() != null) {
            dto.setReceiptStamp(entity.getReceiptStamp());
        }

        // The hook runs after the scalars are copied and fills the associations through the other
        // mappers.
        toDtoAfterMapping(entity, dto);

        return dto;
    }

    @Override
    public List<AnnouncementExecutiveFormDto> toDto(List<AnnouncementExecutiveForm> entityList) {
        // A null list gives null, not an empty list.
        if (entityList == null) {
            return null;
        }

        // The list is presized to the input size. Null elements map to null entries, because
        // toDto(null) returns null; for example, [a, null] becomes [dtoA, null].
        List<AnnouncementExecutiveFormDto> list = new ArrayList<>(entityList.size());
        for (AnnouncementExecutiveForm announcementExecutiveForm : entityList) {
            list.add(toDto(announcementExecutiveForm));
        }

        return list;
    }

    @Override
    public AnnouncementExecutiveForm toEntity(AnnouncementExecutiveFormDto dto) {
        // Returning early keeps toEntityAfterMapping from ever receiving a null DTO.
        if (dto == null) {
            return null;
        }

        AnnouncementExecutiveForm entity = new AnnouncementExecutiveForm();

        // Id and version are taken from the DTO when present, so the new entity can carry the
        // identity and version of an existing row.
        if (dto.getId() != null) {
            entity.setId(dto.getId());
        }
        if (dto.getVersion() != null) {
            entity.setVersion(dto.getVersion());
        }
        if (dto.getOutgoingNumber() != null) {
            entity.setOutgoingNumber(dto.getOutgoingNumber());
        }
        if (dto.getIncomingNumber() != null) {
            entity.setIncomingNumber(dto.getIncomingNumber());
        }
        if (dto.getSupplementaryFeeDue() != null) {
            entity.setSupplementaryFeeDue(dto.getSupplementaryFeeDue());
        }
        if (dto.getEstimationOrderFeeAnnouncement() != null) {
            entity.setEstimationOrderFeeAnnouncement(dto.getEstimationOrderFeeAnnouncement());
        }
        if (dto.getCertificationStampFee() != null) {
            entity.setCertificationStampFee(dto.getCertificationStampFee());
        }
        if (dto.getExecutiveFormStampFee() != null) {
            entity.setExecutiveFormStampFee(dto.getExecutiveFormStampFee());
        }
        if (dto.getExecutiveFormFeeAnnouncement() != null) {
            entity.setExecutiveFormFeeAnnouncement(dto.getExecutiveFormFeeAnnouncement());
        }
        if (dto.getReceiptStamp() != null) {
            entity.setReceiptStamp(dto.getReceiptStamp());
        }
        if (dto.getOutgoingDate() != null) {
            entity.setOutgoingDate(dto.getOutgoingDate());
        }
        if (dto.getIncomingDate() != null) {
            entity.setIncomingDate(dto.getIncomingDate());
        }
        if (dto.getNotes() != null) {
            entity.setNotes(dto.getNotes());
        }

        // Associations are set here as references looked up by id, not as copies of the nested
        // DTOs.
        toEntityAfterMapping(dto, entity);

        return entity;
    }

    @Override
    public List<AnnouncementExecutiveForm> toEntity(List<AnnouncementExecutiveFormDto> dtoList) {
        if (dtoList == null) {
            return null;
        }

        List<AnnouncementExecutiveForm> list = new ArrayList<>(dtoList.size());
        // As with toDto, a null DTO in the list becomes a null entity entry.
        for (AnnouncementExecutiveFormDto announcementExecutiveFormDto : dtoList) {
            list.add(toEntity(announcementExecutiveFormDto));
        }

        return list;
    }

    @Override
    public AnnouncementExecutiveForm updateEntityFromDto(AnnouncementExecutiveFormDto dto, AnnouncementExecutiveForm entity) {
        // With a null DTO, the method returns null rather than the passed entity, and the entity
        // is left untouched.
        if (dto == null) {
            return null;
        }

        // Only non-null DTO fields overwrite the entity, so a null in the DTO means "keep the
        // current value". For example, a DTO with notes null leaves the entity's existing notes.
        // The entity must be non-null whenever any DTO field is set.
        if (dto.getId() != null) {
            entity.setId(dto.getId());
        }
        if (dto.getVersion() != null) {
            entity.setVersion(dto.getVersion());
        }
        if (dto.getOutgoingNumber() != null) {
            entity.setOutgoingNumber(dto.getOutgoingNumber());
        }
        if (dto.getIncomingNumber() != null) {
            entity.setIncomingNumber(dto.getIncomingNumber());
        }
        if (dto.getSupplementaryFeeDue() != null) {
            entity.setSupplementaryFeeDue(dto.getSupplementaryFeeDue());
        }
        if (dto.getEstimationOrderFeeAnnouncement() != null) {
            entity.setEstimationOrderFeeAnnouncement(dto.getEstimationOrderFeeAnnouncement());
        }
        if (dto.getCertificationStampFee() != null) {
            entity.setCertificationStampFee(dto.getCertificationStampFee());
        }
        if (dto.getExecutiveFormStampFee() != null) {
            entity.setExecutiveFormStampFee(dto.getExecutiveFormStampFee());
        }
        if (dto.getExecutiveFormFeeAnnouncement() != null) {
            entity.setExecutiveFormFeeAnnouncement(dto.getExecutiveFormFeeAnnouncement());
        }
        if (dto.getReceiptStamp() != null) {
            entity.setReceiptStamp(dto.getReceiptStamp());
        }
        if (dto.getOutgoingDate() != null) {
            entity.setOutgoingDate(dto.getOutgoingDate());
        }
        if (dto.getIncomingDate() != null) {
            entity.setIncomingDate(dto.getIncomingDate());
        }
        if (dto.getNotes() != null) {
            entity.setNotes(dto.getNotes());
        }

        // This is the same hook as toEntity, so each non-null nested DTO replaces the entity's
        // association with a reference by id, and null ones keep the existing association.
        toEntityAfterMapping(dto, entity);

        // The result is the same instance that was passed in, now modified.
        return entity;
    }
}
