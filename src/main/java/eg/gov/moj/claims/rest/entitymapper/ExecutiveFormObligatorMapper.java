/*
 * Converts between ExecutiveFormObligator entities and their DTOs. MapStruct copies the plain
 * fields, and two @AfterMapping hooks handle the executive form and obligator links. Going out,
 * each link is converted through its own mapper only when HibernateUtils.isConvertible accepts it.
 * Coming in, each link is replaced by the reference its service returns for the nested DTO's id.
 * Both hooks use injected mappers and services, so the class works only as a Spring bean.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.ExecutiveFormObligator;
import eg.gov.moj.claims.rest.dto.ExecutiveFormObligatorDto;
import eg.gov.moj.claims.service.ExecutiveFormService;
import eg.gov.moj.claims.service.ObligatorService;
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
 * With nullValueCheckStrategy ALWAYS, a null source property is skipped rather than copied, so it
 * never overwrites the target. With unmappedTargetPolicy IGNORE, target fields that have no source
 * do not raise build errors.
 */
@Mapper(componentModel = "spring", nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS, unmappedTargetPolicy = ReportingPolicy.IGNORE)
public abstract class ExecutiveFormObligatorMapper {

    @Autowired
    private ExecutiveFormService executiveFormService;
    @Autowired
    private ExecutiveFormMapper executiveFormMapper;

    @Autowired
    private ObligatorService obligatorService;
    @Autowired
    private ObligatorMapper obligatorMapper;



    /**
     * Both associations are kept out of automatic copying so that the hook below decides whether
     * and how they are filled.
     */
    @Mappings({
            @Mapping(source = "executiveForm", target = "executiveForm", ignore = true),
            @Mapping(source = "obligator", target = "obligator", ignore = true),

    })
    public abstract ExecutiveFormObligatorDto toDto(ExecutiveFormObligator entity);

    public abstract List<ExecutiveFormObligatorDto> toDto(List<ExecutiveFormObligator> entity);

    /**
     * Runs after the plain fields are copied. A link that fails the isConvertible check stays null
     * in the DTO.
     */
    @AfterMapping
    public void toDtoAfterMapping(ExecutiveFormObligator entity, @MappingTarget ExecutiveFormObligatorDto dto) {
        if (HibernateUtils.isConvertible(entity.getExecutiveForm())) {
            dto.setExecutiveForm(executiveFormMapper.toDto(entity.getExecutiveForm()));
        }

        if (HibernateUtils.isConvertible(entity.getObligator())) {
            dto.setObligator(obligatorMapper.toDto(entity.getObligator()));
        }

    }


    /**
     * Reverses the toDto configuration, so the two associations are also skipped here and left to
     * the hook below.
     */
    @InheritInverseConfiguration
    public abstract ExecutiveFormObligator toEntity(ExecutiveFormObligatorDto dto);

    public abstract List<ExecutiveFormObligator> toEntity(List<ExecutiveFormObligatorDto> dto);

    /**
     * Reads only the id of each nested DTO; none of its other fields reach the entity. A null
     * nested DTO leaves the entity's existing link as it was.
     */
    @AfterMapping
    public void toEntity(ExecutiveFormObligatorDto dto, @MappingTarget ExecutiveFormObligator entity) {

        if (dto.getExecutiveForm() != null) {
            entity.setExecutiveForm(executiveFormService.getReferenceById(dto.getExecutiveForm().getId()));
        }

        if (dto.getObligator() != null) {
            entity.setObligator(obligatorService.getReferenceById(dto.getObligator().getId()));
        }
    }


    /**
     * Writes into an existing entity. Because null DTO fields are skipped, a partial DTO updates
     * only the fields it carries.
     */
    @InheritInverseConfiguration
    public abstract ExecutiveFormObligator updateEntityFromDto(ExecutiveFormObligatorDto dto, @MappingTarget ExecutiveFormObligator entity);

}
