/*
 * Serves paged searches over requests for the signed-in user in two variants. The variants run the
 * same steps and differ only in the final boolean passed to the request service: false for drafts,
 * true for historical. Each call reads the username from the Spring Security context, loads the
 * full user and checks its roles for the code MANAGER. Managers search with no office id, while
 * everyone else is held to their own office. The resulting page is mapped to DTOs and wrapped with
 * its pagination data in a 200 response.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.entity.Request;
import eg.gov.moj.claims.entity.Role;
import eg.gov.moj.claims.entity.User;
import eg.gov.moj.claims.rest.dto.RequestDto;
import eg.gov.moj.claims.rest.dto.common.PaginatedResultDto;
import eg.gov.moj.claims.rest.entitymapper.RequestMapper;
import eg.gov.moj.claims.rest.entitymapper.common.PaginationMapper;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.service.RequestService;
import eg.gov.moj.claims.service.UserRoleService;
import eg.gov.moj.claims.service.UserService;

import java.util.Date;
import java.util.List;
import java.util.Optional;

import lombok.AllArgsConstructor;
import org.springframework.data.domain.Page;
import org.springframework.http.ResponseEntity;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Component;

/**
 * Spring bean whose five collaborators are injected through the Lombok all-arguments constructor;
 * it keeps no other fields, so calls share no data.
 */
@Component
@AllArgsConstructor
public class DraftHandler
{
  private RequestService requestService;
  private RequestMapper requestMapper;
  private PaginationMapper paginationMapper;
  private UserService userService;
  private UserRoleService userRoleService;
  
  /**
   * Search filters, page and size go to the service as given, except the caller's officeId, which
   * is not forwarded; the office used comes from the signed-in user or is null for managers.
   */
  public ResponseEntity<?> getDraftRequest(String serialNumber, Integer requestStatusId, Integer officeId, String sourceNumber,
      String transactionCategory, String transactionNumber, String transactionLitter, String transactionYear,
      Date transactionDate, Integer page, Integer size)
  {
    Page<Request> requestPage = null;
    PaginatedResultDto<RequestDto> paginatedResult = null;
    List<RequestDto> requestDtoList = null;
    
    // The name comes from the current Authentication, so this needs an authenticated security
    // context on the calling thread.
    String userName = SecurityContextHolder.getContext().getAuthentication().getName();
    // An unknown user name ends the call with ResourceNotFoundException instead of returning an
    // empty page.
    User user = userService.getFullDataByUserName(userName)
        .orElseThrow(() -> new ResourceNotFoundException(User.class.getSimpleName(), userName));
    
    // findAny serves only as an existence test: one role with code MANAGER is enough, and the
    // constant-first equals is case-sensitive and does not throw on a null role code.
    Optional<Role> userRoleManager = userRoleService.getRoleByUsername(user.getUsername()).stream()
        .filter(role -> "MANAGER".equals(role.getCode())).findAny();
    
    if (userRoleManager.isPresent())
    {
      // For managers the office argument is null, so no office id from the user is applied.
      requestPage = requestService.getBySerialAndOfficeAndStatus(serialNumber, requestStatusId, null, sourceNumber, transactionCategory,
          transactionNumber, transactionLitter, transactionYear, transactionDate, page, size,false);
    } else
    {
      // Non-managers are limited to the id of the office on their user record.
      requestPage = requestService.getBySerialAndOfficeAndStatus(serialNumber, requestStatusId, user.getOffice().getId(), sourceNumber,
          transactionCategory, transactionNumber, transactionLitter, transactionYear, transactionDate, page, size,false);
    }
    
    // Only the current page's content is mapped; totals and page numbers are taken from the Page
    // itself in the pagination step.
    requestDtoList = requestMapper.toDto(requestPage.getContent());
    paginatedResult = new PaginatedResultDto<>();
    paginatedResult.setData(requestDtoList);
    paginatedResult.setPagination(paginationMapper.toPaginationDto(requestPage));
    
    return ResponseEntity.ok(paginatedResult);
  }

  /**
   * Same flow as getDraftRequest; the only difference is that the last argument to the service is
   * true instead of false.
   */
  public ResponseEntity<?> getHistoricalDraftRequest(String serialNumber, Integer requestStatusId, Integer officeId, String sourceNumber,
                                         String transactionCategory, String transactionNumber, String transactionLitter, String transactionYear,
                                         Date transactionDate, Integer page, Integer size) {
    Page<Request> requestPage = null;
    PaginatedResultDto<RequestDto> paginatedResult = null;
    List<RequestDto> requestDtoList = null;

    String userName = SecurityContextHolder.getContext().getAuthentication().getName();
    User user = userService.getFullDataByUserName(userName)
            .orElseThrow(() -> new ResourceNotFoundException(User.class.getSimpleName(), userName));

    Optional<Role> userRoleManager = userRoleService.getRoleByUsername(user.getUsername()).stream()
            .filter(role -> "MANAGER".equals(role.getCode())).findAny();

    if (userRoleManager.isPresent()) {
      requestPage = requestService.getBySerialAndOfficeAndStatus(serialNumber, requestStatusId, null, sourceNumber, transactionCategory,
              transactionNumber, transactionLitter, transactionYear, transactionDate, page, size,true);
    } else {
      requestPage = requestService.getBySerialAndOfficeAndStatus(serialNumber, requestStatusId, user.getOffice().getId(), sourceNumber,
              transactionCategory, transactionNumber, transactionLitter, transactionYear, transactionDate, page, size,true);
    }

    requestDtoList = requestMapper.toDto(requestPage.getContent());
    paginatedResult = new PaginatedResultDto<>();
    paginatedResult.setData(requestDtoList);
    paginatedResult.setPagination(paginationMapper.toPaginationDto(requestPage));

    return ResponseEntity.ok(paginatedResult);
  }
}
