/*
 * Declares the conversions between PaymentCollection entities and their DTOs: single objects,
 * lists, and updates of an existing entity. Plain fields are copied with a null check on each
 * source value. The request association is set by the after-mapping hooks, converted through
 * RequestMapper toward the DTO and replaced by a RequestService reference, looked up by id, toward
 * the entity.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.PaymentCollection;
import eg.gov.moj.claims.rest.dto.PaymentCollectionDto;
import eg.gov.moj.claims.service.RequestService;
import eg.gov.moj.claims.utils.HibernateUtils;

import java.util.List;

import org.mapstruct.AfterMapping;
import org.mapstruct.InheritInverseConfiguration;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingTarget;
import org.mapstruct.NullValueCheckStrategy;
import org.mapstruct.ReportingPolicy;
import org.springframework.beans.factory.annotation.Autowired;

@Mapper(componentModel = "spring", nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS, unmappedTargetPolicy = ReportingPolicy.IGNORE)
public abstract class PaymentCollectionMapper {

    @Autowired
    private RequestService requestService;

    @Autowired
    private RequestMapper requestMapper;


    /**
     * The request is skipped in the plain copy. toDtoAfterMapping sets it only when
     * HibernateUtils.isConvertible accepts it, so otherwise the DTO's request is null.
     */
    @Mapping(source = "request", target = "request", ignore = true)
    public abstract PaymentCollectionDto toDto(PaymentCollection entity);

    /**
     * Each element goes through toDto, so the request hook runs once per element.
     */
    abstract public List<PaymentCollectionDto> toDto(List<PaymentCollection> entityList);

    @AfterMapping
    public void toDtoAfterMapping(PaymentCollection entity, @MappingTarget PaymentCollectionDto dto) {
        if (HibernateUtils.isConvertible(entity.getRequest()))
            dto.setRequest(requestMapper.toDto(entity.getRequest()));
    }

    @InheritInverseConfiguration
    public abstract PaymentCollection toEntity(PaymentCollectionDto dto);

    abstract public List<PaymentCollection> toEntity(List<PaymentCollectionDto> dtoList);

    /**
     * A null request DTO leaves the entity's request as it was; otherwise only its id is used.
     */
    @AfterMapping
    public void toEntityAfterMapping(PaymentCollectionDto dto, @MappingTarget PaymentCollection entity) {
        if (dto.getRequest() != null)
            entity.setRequest(requestService.getReferenceById(dto.getRequest().getId()));
    }

    /**
     * Inherits the inverse of toDto's mappings, so the request is again left to
     * toEntityAfterMapping. With the ALWAYS null check, null plain values in the DTO do not clear
     * the entity's fields.
     */
    @InheritInverseConfiguration
    public abstract PaymentCollection updateEntityFromDto(PaymentCollectionDto dto, @MappingTarget PaymentCollection entity);
}
