package eg.gov.moj.claims.rest.entitymapper.common;

import eg.gov.moj.claims.rest.dto.common.PaginationDto;

import org.springframework.data.domain.Page;

/**
 * Turns a Spring Data page into the pagination metadata of a response; PaginationMapperImpl is
 * its bean.
 */
public abstract class PaginationMapper {

    public PaginationDto toPaginationDto(Page<?> page) {
        PaginationDto paginationDto = new PaginationDto();
        paginationDto.setTotalPages(page.getTotalPages());
        paginationDto.setItemCount(page.getTotalElements());
        paginationDto.setCurrentPage(page.getNumber());
        paginationDto.setSize(page.getSize());
        return paginationDto;
    }
}
