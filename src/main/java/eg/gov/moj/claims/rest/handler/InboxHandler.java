/*
 * Lists requests for the signed-in user's inbox in two variants, which differ only in the last
 * flag passed to RequestService.getSerialAndStatusAndOffice: false for getInbox and true for
 * getHistoricalInbox. Each variant resolves the authenticated user name from Spring Security's
 * context, loads the full user and looks for a role with code MANAGER. A manager searches with a
 * null office id, while any other user is limited to the office on their user record. The page of
 * results is mapped to RequestDto objects and wrapped with its pagination data.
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

@Component
@AllArgsConstructor
public class InboxHandler {

	private RequestService requestService;
	private RequestMapper requestMapper;
	private PaginationMapper paginationMapper;
	private UserService userService;
	private UserRoleService userRoleService;

	/**
	 * Throws ResourceNotFoundException when the authenticated name has no matching user. The
	 * serial, status, source, transaction and date filters and the paging values go to the service
	 * unchanged.
	 */
	public ResponseEntity<?> getInbox(String serialNumber, Integer requestStatusId, Integer officeId,
									  String sourceNumber, String transactionCategory, String transactionNumber,
									  String transactionLitter, String transactionYear, Date transactionDate, Integer page,
									  Integer size)
	{
		String userName = SecurityContextHolder.getContext().getAuthentication().getName();
		User user = userService.getFullDataByUserName(userName).orElseThrow(()->new ResourceNotFoundException(User.class.getSimpleName(),userName));
		// findAny is enough because only the presence of a MANAGER role matters; several roles
		// with that code give the same result.
		Optional<Role> userRoleManager = userRoleService.getRoleByUsername(user.getUsername()).stream().filter(role ->
				"MANAGER".equals(role.getCode())).findAny();
		Page<Request> requestPage = null;
		// The role decides the office argument. A manager passes null, while a non-manager in
		// office 4, for example, passes 4.
		if(userRoleManager.isPresent()){
			requestPage = requestService.getSerialAndStatusAndOffice(serialNumber,
					requestStatusId, null, sourceNumber,
					transactionCategory, transactionNumber,
					transactionLitter, transactionYear,
					transactionDate, page, size, false);
		}else{
			// Non-manager users must have an office assigned, since its id is read directly from
			// the user.
			requestPage = requestService.getSerialAndStatusAndOffice(serialNumber,
					requestStatusId, user.getOffice().getId(), sourceNumber,
					transactionCategory, transactionNumber,
					transactionLitter, transactionYear,
					transactionDate, page, size, false);
		}

		// Only the current page's content is mapped; totals and page numbers come from the Page
		// object through PaginationMapper.
		final List<RequestDto> requestDtoList = requestMapper.toDto(requestPage.getContent());
		PaginatedResultDto<RequestDto> paginatedResult = new PaginatedResultDto<>();
		paginatedResult.setData(requestDtoList);
		paginatedResult.setPagination(paginationMapper.toPaginationDto(requestPage));
		return ResponseEntity.ok(paginatedResult);
	}

	/**
	 * Same flow as getInbox, with true instead of false as the last search argument.
	 */
	public ResponseEntity<?> getHistoricalInbox(String serialNumber, Integer requestStatusId, Integer officeId,
																							String sourceNumber, String transactionCategory, String transactionNumber,
																							String transactionLitter, String transactionYear, Date transactionDate, Integer page,
																							Integer size)
	{
		String userName = SecurityContextHolder.getContext().getAuthentication().getName();
		User user = userService.getFullDataByUserName(userName).orElseThrow(()->new ResourceNotFoundException(User.class.getSimpleName(),userName));
		Optional<Role> userRoleManager = userRoleService.getRoleByUsername(user.getUsername()).stream().filter(role ->
				"MANAGER".equals(role.getCode())).findAny();
		Page<Request> requestPage = null;
		if(userRoleManager.isPresent()){
			requestPage = requestService.getSerialAndStatusAndOffice(serialNumber,
					requestStatusId, null, sourceNumber,
					transactionCategory, transactionNumber,
					transactionLitter, transactionYear,
					transactionDate, page, size, true);
		}else{
			requestPage = requestService.getSerialAndStatusAndOffice(serialNumber,
					requestStatusId, user.getOffice().getId(), sourceNumber,
					transactionCategory, transactionNumber,
					transactionLitter, transactionYear,
					transactionDate, page, size, true);
		}

		final List<RequestDto> requestDtoList = requestMapper.toDto(requestPage.getContent());
		PaginatedResultDto<RequestDto> paginatedResult = new PaginatedResultDto<>();
		paginatedResult.setData(requestDtoList);
		paginatedResult.setPagination(paginationMapper.toPaginationDto(requestPage));
		return ResponseEntity.ok(paginatedResult);
	}
}
