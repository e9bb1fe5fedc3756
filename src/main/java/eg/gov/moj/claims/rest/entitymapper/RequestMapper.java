/*
 * Converts between the Request entity and RequestDto. Eight relations are kept out of the plain
 * field copy: transaction category and its detail, office, sub-office, transaction type, claim
 * source, claim reason and request status. These are handled in two @AfterMapping hooks instead.
 * Toward the DTO, each relation is converted by its own mapper, gated by
 * HibernateUtils.isConvertible. Toward the entity, each is replaced by a reference obtained by id
 * from its service. toEntity and updateEntityFromDto inherit the exclusions in reverse, so both
 * depend on toEntityAfterMapping for the relations.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.Request;
import eg.gov.moj.claims.rest.dto.RequestDto;
import eg.gov.moj.claims.service.ClaimReasonService;
import eg.gov.moj.claims.service.ClaimSourceService;
import eg.gov.moj.claims.service.OfficeService;
import eg.gov.moj.claims.service.RequestStatusService;
import eg.gov.moj.claims.service.SubOfficeService;
import eg.gov.moj.claims.service.TransactionCategoryDetailService;
import eg.gov.moj.claims.service.TransactionCategoryService;
import eg.gov.moj.claims.service.TransactionTypeService;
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

/**
 * This Mapper class is responsible for generating codes for converting between (Request) entity to (RequestDto) DTO and vice versa
 * The configuration provided will be applied to all mapping methods.
 */
@Mapper(componentModel = "spring",
        unmappedTargetPolicy = ReportingPolicy.IGNORE,
        nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS)
public abstract class RequestMapper
{

    /**
     * These services, together with requestStatusService further down, are used only by
     * toEntityAfterMapping to turn nested DTO ids into entity references.
     */
    @Autowired
    private TransactionCategoryService transactionCategoryService;

    @Autowired
    private TransactionCategoryDetailService transactionCategoryDetailService;

    @Autowired
    private OfficeService officeService;

    @Autowired
    private SubOfficeService subOfficeService;

    @Autowired
    private TransactionTypeService transactionTypeService;

    @Autowired
    private ClaimSourceService claimSourceService;

    @Autowired
    private ClaimReasonService claimReasonService;

    /**
     * These mappers, together with requestStatusMapper further down, are used only by
     * toDtoAfterMapping, one per relation.
     */
    @Autowired
    private TransactionCategoryMapper transactionCategoryMapper;

    @Autowired
    private TransactionCategoryDetailMapper transactionCategoryDetailMapper;

    @Autowired
    private OfficeMapper officeMapper;

    @Autowired
    private SubOfficeMapper subOfficeMapper;

    @Autowired
    private ClaimSourceMapper claimSourceMapper;

    @Autowired
    private TransactionTypeMapper transactionTypeMapper;

    @Autowired
    private ClaimReasonMapper claimReasonMapper;

    @Autowired
    private RequestStatusService requestStatusService;

    @Autowired
    private RequestStatusMapper requestStatusMapper;

    /**
     * Every relation excluded here needs a matching branch in both hooks; a relation excluded
     * without one stays unset in both directions.
     */
    @Mappings( {
            @Mapping(source = "transactionCategory", target = "transactionCategory", ignore = true),
            @Mapping(source = "transactionCategoryDetail", target = "transactionCategoryDetail", ignore = true),
            @Mapping(source = "office", target = "office", ignore = true),
            @Mapping(source = "subOffice", target = "subOffice", ignore = true),
            @Mapping(source = "transactionType", target = "transactionType", ignore = true),
            @Mapping(source = "claimSource", target = "claimSource", ignore = true),
            @Mapping(source = "claimReason", target = "claimReason", ignore = true),
            @Mapping(source = "requestStatus", target = "requestStatus", ignore = true)
    })
    public abstract RequestDto toDto(Request request);

    /**
     * Loops over toDto(Request), so each element runs its own after-mapping hook.
     */
    public abstract List<RequestDto> toDto(List<Request> requestList);

    /**
     * Each relation is checked and converted on its own. One that fails the check stays unset on
     * the DTO while the others are still filled.
     */
    @AfterMapping
    public void toDtoAfterMapping(Request request, @MappingTarget RequestDto requestDto)
    {
        if (HibernateUtils.isConvertible(request.getTransactionCategory()))
            requestDto.setTransactionCategory(this.transactionCategoryMapper.toDto(request.getTransactionCategory()));

        if (HibernateUtils.isConvertible(request.getTransactionCategoryDetail()))
            requestDto.setTransactionCategoryDetail(this.transactionCategoryDetailMapper.toDto(request.getTransactionCategoryDetail()));

        if (HibernateUtils.isConvertible(request.getOffice()))
            requestDto.setOffice(this.officeMapper.toDto(request.getOffice()));

        if (HibernateUtils.isConvertible(request.getSubOffice()))
            requestDto.setSubOffice(this.subOfficeMapper.toDto(request.getSubOffice()));

        if (HibernateUtils.isConvertible(request.getClaimSource()))
            requestDto.setClaimSource(this.claimSourceMapper.toDto(request.getClaimSource()));

        if (HibernateUtils.isConvertible(request.getTransactionType()))
            requestDto.setTransactionType(this.transactionTypeMapper.toDto(request.getTransactionType()));

        if (HibernateUtils.isConvertible(request.getClaimReason()))
            requestDto.setClaimReason(this.claimReasonMapper.toDto(request.getClaimReason()));

        if (HibernateUtils.isConvertible(request.getRequestStatus()))
            requestDto.setRequestStatus(this.requestStatusMapper.toDto(request.getRequestStatus()));
    }

    /**
     * Inherits the same eight exclusions in reverse, so the new entity's relations come only from
     * toEntityAfterMapping.
     */
    @InheritInverseConfiguration
    public abstract Request toEntity(RequestDto requestDto);

    public abstract List<Request> toEntity(List<RequestDto> requestDtoList);

    /**
     * Only the nested id is used. For example, a DTO whose office has id 7 and some edited office
     * fields yields a Request pointing at the office reference for id 7, and the edits are not
     * carried over.
     */
    @AfterMapping
    public void toEntityAfterMapping(RequestDto requestDto, @MappingTarget Request request)
    {
        if (requestDto.getTransactionCategory() != null)
            request.setTransactionCategory(this.transactionCategoryService.getReferenceById(requestDto.getTransactionCategory().getId()));

        if (requestDto.getTransactionCategoryDetail() != null)
            request.setTransactionCategoryDetail(this.transactionCategoryDetailService.getReferenceById(requestDto.getTransactionCategoryDetail().getId()));

        if (requestDto.getOffice() != null)
            request.setOffice(this.officeService.getReferenceById(requestDto.getOffice().getId()));

        if (requestDto.getSubOffice() != null)
            request.setSubOffice(this.subOfficeService.getReferenceById(requestDto.getSubOffice().getId()));

        if (requestDto.getClaimSource() != null)
            request.setClaimSource(this.claimSourceService.getReferenceById(requestDto.getClaimSource().getId()));

        if (requestDto.getTransactionType() != null)
            request.setTransactionType(this.transactionTypeService.getReferenceById(requestDto.getTransactionType().getId()));

        if (requestDto.getClaimReason() != null)
            request.setClaimReason(this.claimReasonService.getReferenceById(requestDto.getClaimReason().getId()));

        // A null nested DTO leaves the relation as it was, so on update the existing value is kept
        // rather than cleared.
        if (requestDto.getRequestStatus() != null)
            request.setRequestStatus(this.requestStatusService.getReferenceById(requestDto.getRequestStatus().getId()));
    }

    /**
     * Updates the given request in place, reusing the inverse configuration and the same relation
     * hook.
     */
    @InheritInverseConfiguration
    public abstract Request updateEntityFromDto(RequestDto requestDto, @MappingTarget Request request);

}
