/*
 * Declares the conversions for the link between a payment order and an obligator, and supplies the
 * association handling while the subclass copies the scalar fields. Outbound, both sides are
 * expanded into full DTOs by their own mappers. A converted link therefore carries a nested
 * payment order DTO, which in turn may carry its own request and incoming type. Inbound, each side
 * is reduced to its id and resolved through the matching service.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.PaymentOrderObligator;
import eg.gov.moj.claims.rest.dto.PaymentOrderObligatorDto;
import eg.gov.moj.claims.service.ObligatorService;
import eg.gov.moj.claims.service.PaymentOrderService;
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
public abstract class PaymentOrderObligatorMapper {

    @Autowired
    private ObligatorService obligatorService;
    @Autowired
    private PaymentOrderService paymentOrderService;

    @Autowired
    ObligatorMapper obligatorMapper;
    @Autowired
    PaymentOrderMapper paymentOrderMapper;

    /**
     * Both associations are excluded from automatic copying, so the after-mapping methods alone
     * set them.
     */
    @Mappings({
            @Mapping(target = "obligator", source = "obligator", ignore = true),
            @Mapping(target = "paymentOrder", source = "paymentOrder", ignore = true)
    })
    public abstract PaymentOrderObligatorDto toDto(PaymentOrderObligator entity);

    public abstract List<PaymentOrderObligatorDto> toDto(List<PaymentOrderObligator> entityList);

    @AfterMapping
    public void toDtoAfterMapping(PaymentOrderObligator entity, @MappingTarget PaymentOrderObligatorDto dto) {
        // Each side is converted only when HibernateUtils.isConvertible accepts it, so either
        // field can stay null in the DTO.
        if (HibernateUtils.isConvertible(entity.getPaymentOrder())) dto.setPaymentOrder(paymentOrderMapper.toDto(entity.getPaymentOrder()));
        if (HibernateUtils.isConvertible(entity.getObligator())) dto.setObligator(obligatorMapper.toDto(entity.getObligator()));
    }

    @InheritInverseConfiguration
    public abstract PaymentOrderObligator toEntity(PaymentOrderObligatorDto dto);

    public abstract List<PaymentOrderObligator> toEntity(List<PaymentOrderObligatorDto> dtoList);

    @AfterMapping
    public void toEntityAfterMapping(PaymentOrderObligatorDto dto, @MappingTarget PaymentOrderObligator entity){
            // A nested DTO that is present contributes only its id. A null one leaves the entity's
            // current association unchanged.
            if (dto.getPaymentOrder() != null) entity.setPaymentOrder(paymentOrderService.getReferenceById(dto.getPaymentOrder().getId()));
            if (dto.getObligator() != null) entity.setObligator(obligatorService.getReferenceById(dto.getObligator().getId()));
    }

    @InheritInverseConfiguration
    public abstract PaymentOrderObligator updateEntityFromDto(PaymentOrderObligatorDto dto, @MappingTarget PaymentOrderObligator entity);
}
