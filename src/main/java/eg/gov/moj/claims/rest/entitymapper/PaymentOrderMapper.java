/*
 * Declares the payment order conversions and supplies the association handling, while the
 * implementing subclass copies the scalar fields. Outbound, the request and incoming type are
 * converted by their own mappers. Inbound, they are replaced by references looked up by id through
 * the services. Null source values are never copied, and target properties without a source are
 * ignored without error.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.PaymentOrder;
import eg.gov.moj.claims.rest.dto.PaymentOrderDto;
import eg.gov.moj.claims.service.IncomingTypeService;
import eg.gov.moj.claims.service.RequestService;
import eg.gov.moj.claims.utils.HibernateUtils;

import java.util.List;

import org.mapstruct.AfterMapping;
import org.mapstruct.InheritInverseConfiguration;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingTarget;
import org.mapstruct.Mappings;
import org.mapstruct.NullValueCheckStrategy;
import org.mapstruct.ReportingPolicy;
import org.springframework.beans.factory.annotation.Autowired;

@Mapper(componentModel = "spring", nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS, unmappedTargetPolicy = ReportingPolicy.IGNORE)
public abstract class PaymentOrderMapper {

    @Autowired
    private RequestService requestService;
    @Autowired
    private RequestMapper requestMapper;
    @Autowired
    private IncomingTypeService incomingTypeService;
    @Autowired
    private IncomingTypeMapper incomingTypeMapper;


    /**
     * Both associations are excluded from automatic copying, so only the after-mapping methods
     * below set them.
     */
    @Mappings({
            @Mapping(target = "request", source = "request", ignore = true),
            @Mapping(target = "incomingType", source = "incomingType", ignore = true),
    })
    public abstract PaymentOrderDto toDto(PaymentOrder entity);

    public abstract List<PaymentOrderDto> toDto(List<PaymentOrder> entityList);

    @AfterMapping
    public void toDtoAfterMapping(PaymentOrder entity, @MappingTarget PaymentOrderDto dto) {
        // Each association is converted only when HibernateUtils.isConvertible accepts it;
        // otherwise the DTO field stays unset.
        if (HibernateUtils.isConvertible(entity.getRequest())) {
            dto.setRequest(requestMapper.toDto(entity.getRequest()));
        }
        if (HibernateUtils.isConvertible(entity.getIncomingType())) {
            dto.setIncomingType(incomingTypeMapper.toDto(entity.getIncomingType()));
        }
    }

    /**
     * Reverses the toDto configuration, so both associations are ignored here as well and come
     * only from toEntityAfterMapping.
     */
    @InheritInverseConfiguration
    public abstract PaymentOrder toEntity(PaymentOrderDto dto);

    public abstract List<PaymentOrder> toEntity(List<PaymentOrderDto> paymentOrderDtoList);

    @AfterMapping
    public void toEntityAfterMapping(PaymentOrderDto dto, @MappingTarget PaymentOrder entity){
            // Only the nested DTO's id is used: its other fields are dropped, and the entity
            // receives whatever getReferenceById returns for that id. A null nested DTO leaves the
            // entity's current association as it was, which is how updateEntityFromDto keeps
            // existing links.
            if (dto.getRequest() != null) entity.setRequest(requestService.getReferenceById(dto.getRequest().getId()));
            if (dto.getIncomingType() != null) entity.setIncomingType(incomingTypeService.getReferenceById(dto.getIncomingType().getId()));
    }

    @InheritInverseConfiguration
    public abstract PaymentOrder updateEntityFromDto(PaymentOrderDto dto, @MappingTarget PaymentOrder entity);
}
