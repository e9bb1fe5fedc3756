/*
 * Reads Request rows for listing, searching, detail views and duplicate checks, all as JPQL
 * queries that Spring Data runs behind these methods. Most lookups also filter on the historical
 * flag, and the list queries put the newest id first. Detail and search queries load the related
 * lookup entities in the same statement with left fetch joins, so a request still comes back when
 * one of those links is empty. Each paged query has its own count query, which must keep the same
 * WHERE conditions for page totals to match the content.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.Request;

import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * Spring Data builds the implementation of this interface; Request is keyed by an Integer id, and
 * the inherited CRUD and paging methods come with it.
 */
@Repository
public interface RequestRepository extends JpaRepository<Request, Integer> {

	/**
	 * Lists requests whose historical flag equals the argument, newest id first, with no
	 * associations fetched; the count query repeats the same condition so the page total covers
	 * the same rows.
	 */
	@Query(
			value = "SELECT r FROM Request r WHERE r.historical =:historical ORDER BY r.id DESC",
			countQuery = "SELECT COUNT(r) FROM Request r WHERE r.historical =:historical")
	Page<Request> findAll(Pageable pageable, @Param("historical") Boolean historical);

	/**
	 * Loads one request with its eight related entities in a single statement, so they can be read
	 * without further lazy loads; the left joins keep a request whose links are empty, and an
	 * unknown id gives an empty Optional.
	 */
	@Query("SELECT r FROM Request r LEFT JOIN FETCH r.transactionCategory "
			+ "LEFT JOIN FETCH r.office "
			+ "LEFT JOIN FETCH r.transactionType "
			+ "LEFT JOIN FETCH r.claimSource "
			+ "LEFT JOIN FETCH r.requestStatus "
			+ "LEFT JOIN FETCH r.claimReason "
			+ "LEFT JOIN FETCH r.transactionCategoryDetail "
			+ "LEFT JOIN FETCH r.subOffice "		
			+ " WHERE r.id = :id")
	Optional<Request> findFullRequestById(@Param("id") Integer id);

	/**
	 * Replaces the inherited findAll, so a page of all requests, current and historical alike,
	 * arrives with office, transaction type and sub office already loaded. The count query has no
	 * joins, so its total matches the page content only while each fetched link adds at most one
	 * row per request.
	 */
	@Override
	@Query(
			value = "SELECT r FROM Request r "
					+ "LEFT JOIN FETCH r.office "
					+ "LEFT JOIN FETCH r.transactionType "
					+ "LEFT JOIN FETCH r.subOffice "
					+ "ORDER BY r.id DESC",
			countQuery = "SELECT COUNT(r) FROM Request r")
	Page<Request> findAll(Pageable pageable);

	/**
	 * Search limited to the given status codes. Each other nullable argument turns its filter off
	 * when null; text arguments match anywhere in the field, so serialNumber "12" matches "A-120"
	 * and "312", while transactionDate must equal the stored date exactly. statusCodes and
	 * historical are always applied. The count query copies these conditions without the fetches,
	 * so a change to one clause has to be made in both strings.
	 */
	@Query(value = " SELECT r FROM Request r "
			+ "LEFT JOIN FETCH r.office "
			+ "LEFT JOIN FETCH r.requestStatus rStatus "
			+ "LEFT JOIN FETCH r.transactionCategory "
			+ "LEFT JOIN FETCH r.transactionCategoryDetail "
			+ "LEFT JOIN FETCH r.transactionType "
			+ "LEFT JOIN FETCH r.claimSource "
			+ "LEFT JOIN FETCH r.claimReason "
			+ "LEFT JOIN FETCH r.subOffice "
			+" where "
			+ "(r.office.id = :officeId or :officeId is null ) "
			+ " and (r.requestStatus.id =:requestStatusId or :requestStatusId is null) and"
			+ " ( :serialNumber is null or r.serialNumber like %:serialNumber% ) "
			+ " and (r.requestStatus.code IN :statusCodes) "
			+ " and (:sourceNumber is null or r.sourceNumber like %:sourceNumber% ) "
			+" and (:transactionNumber is null or r.transactionNumber like %:transactionNumber% ) "
			+" and ( :transactionCategory is NULL OR r.transactionCategory.arabicName like %:transactionCategory%) "
			+" and (:transactionLitter IS NULL OR r.transactionLitter like %:transactionLitter% ) "
			+ " and (:transactionYear IS NULL OR r.transactionYear like %:transactionYear% )"
			+ "and (cast(:transactionDate as date) IS NULL OR r.transactionDate =:transactionDate )  "
			+ "and (r.historical=:historical)"
			+ "ORDER BY r.id DESC"
			,
			countQuery = " SELECT count(r) FROM Request r where "
					+ "(r.office.id = :officeId or :officeId is null ) "
					+ " and (r.requestStatus.id =:requestStatusId or :requestStatusId is null) and"
					+ " (:serialNumber is null or r.serialNumber like %:serialNumber% ) "
					+ " and (r.requestStatus.code IN :statusCodes) "
					+ " and (:sourceNumber is null or r.sourceNumber like %:sourceNumber% ) "
					+" and (:transactionNumber is null or r.transactionNumber like %:transactionNumber% ) "
					+" and (:transactionCategory is NULL OR r.transactionCategory.arabicName like %:transactionCategory% ) "
					+" and (:transactionLitter IS NULL OR r.transactionLitter like %:transactionLitter% ) "
					+ " and (:transactionYear IS NULL OR r.transactionYear like %:transactionYear%) "
					+ "and (cast(:transactionDate as date) IS NULL OR r.transactionDate =:transactionDate )  "
					+ "and (r.historical=:historical)"
			)
	Page<Request> findBySerialAndStatusAndOffice(@Param("serialNumber") String serialNumber,
			@Param("requestStatusId") Integer requestStatusId, @Param("officeId") Integer officeId,
			@Param("sourceNumber") String sourceNumber, @Param("transactionCategory") String transactionCategory,
			@Param("transactionNumber") String transactionNumber, @Param("transactionLitter")String transactionLitter,
			@Param("transactionYear") String transactionYear,
			@Param("transactionDate") Date transactionDate, @Param("statusCodes") List<String> statusCodes,
			Pageable pageable, @Param("historical") Boolean historical);

	/**
	 * Same search as the overload above but with no restriction on status code; Java tells the two
	 * apart by the statusCodes list, which this one lacks. Its conditions are also repeated in the
	 * count query and must stay in step with it.
	 */
	@Query(value = " SELECT r FROM Request r "
			+ "LEFT JOIN FETCH r.office "
			+ "LEFT JOIN FETCH r.requestStatus rStatus "
			+ " LEFT JOIN FETCH r.transactionCategory "
			+ " LEFT JOIN FETCH r.transactionCategoryDetail "
			+ " LEFT JOIN FETCH r.transactionType "
			+ " LEFT JOIN FETCH r.claimSource "
			+ " LEFT JOIN FETCH r.claimReason "
			+ " LEFT JOIN FETCH r.subOffice "
			+" where "
			+ "(r.office.id = :officeId or :officeId is null )  and"
			+ " (r.requestStatus.id =:requestStatusId or :requestStatusId is null) and"
			+ " ( :serialNumber is null or r.serialNumber like %:serialNumber% ) "
			+ " and (:sourceNumber is null or r.sourceNumber like %:sourceNumber% ) "
			+" and ( :transactionNumber is null or r.transactionNumber like %:transactionNumber% ) "
			+" and ( :transactionCategory is NULL OR r.transactionCategory.arabicName like %:transactionCategory%) "
			+" and (:transactionLitter IS NULL OR r.transactionLitter like %:transactionLitter% ) "
			+ " and (:transactionYear IS NULL OR r.transactionYear like %:transactionYear% ) "
			+ "and (cast(:transactionDate as date) IS NULL OR r.transactionDate =:transactionDate ) "
			+ " and (r.historical=:historical) "
			+ "ORDER BY r.id DESC"
			,
			countQuery = " SELECT count(r) FROM Request r where "
					+ "(r.office.id = :officeId or :officeId is null )  and"
					+ " (r.requestStatus.id =:requestStatusId or :requestStatusId is null) and"
					+ " (:serialNumber is null or r.serialNumber like %:serialNumber% ) "
					+ " and (:sourceNumber is null or r.sourceNumber like %:sourceNumber% ) "
					+" and ( :transactionNumber is null or r.transactionNumber like %:transactionNumber% ) "
					+" and ( :transactionCategory is NULL OR r.transactionCategory.arabicName like %:transactionCategory%) "
					+" and (:transactionLitter IS NULL OR r.transactionLitter like %:transactionLitter% ) "
					+ " and (:transactionYear IS NULL OR r.transactionYear like %:transactionYear% ) "
					+ "and (cast(:transactionDate as date) IS NULL OR r.transactionDate =:transactionDate ) "
					+" and (r.historical=:historical) "
			)
	Page<Request> findBySerialAndStatusAndOffice(@Param("serialNumber") String serialNumber,
			@Param("requestStatusId") Integer requestStatusId, @Param("officeId") Integer officeId,
			@Param("sourceNumber") String sourceNumber,
			@Param("transactionCategory") String transactionCategory, @Param("transactionNumber") String transactionNumber,
			@Param("transactionLitter") String transactionLitter,
			@Param("transactionYear") String transactionYear, @Param("transactionDate") Date transactionDate,
			Pageable pageable, @Param("historical") Boolean historical);

	/**
	 * Finds requests with exactly this transaction number and year; litter and category name are
	 * compared exactly, not by substring, and only when given. A non-null serialNumber leaves out
	 * the request carrying that serial, so a caller looking for other requests on the same
	 * transaction can skip the one it already holds.
	 */
	@Query("SELECT r FROM Request r " 
			+ "LEFT JOIN FETCH r.transactionCategory "
			+ "LEFT JOIN FETCH r.transactionCategoryDetail " 
			+ "LEFT JOIN FETCH r.office "
			+ "LEFT JOIN FETCH r.transactionType " 
			+ "LEFT JOIN FETCH r.claimSource "
			+ "LEFT JOIN FETCH r.requestStatus " 
			+ "LEFT JOIN FETCH r.claimReason "
			+ "LEFT JOIN FETCH r.subOffice "
			+ " WHERE (r.transactionNumber = :transactionNumber) AND (r.transactionYear  = :transactionYear) AND (r.transactionLitter = :transactionLitter OR :transactionLitter IS NULL )"
			+ " AND (r.serialNumber != :serialNumber OR :serialNumber IS NULL)  AND (r.transactionCategory.arabicName =:transactionCategory or :transactionCategory is null) "
			+ " AND (r.historical=:historical) ")
	List<Request> findByTransactionNumberAndYearAndLitter(@Param("transactionCategory") String transactionCategory,
			@Param("transactionNumber") String transactionNumber, @Param("transactionYear") String transactionYear,
			@Param("transactionLitter") String transactionLitter, @Param("serialNumber") String serialNumber,
			@Param("historical") Boolean historical);

	/**
	 * Matches transaction number, year and claim source id exactly, with litter optional, within
	 * the given historical flag; unlike the search queries, nothing is fetch-joined.
	 */
	@Query("SELECT r FROM Request r " 
			+ " WHERE (r.transactionNumber = :transactionNumber) "
			+ "AND (r.transactionYear  = :transactionYear) "
			+ "AND (r.transactionLitter = :transactionLitter OR :transactionLitter IS NULL  ) "
			+ "AND (r.claimSource.id =:claimSourceId)"
			+ " AND (r.historical=:historical) ")
	List<Request> findAllByTransactionNumberAndClaimSource(@Param("transactionNumber") String transactionNumber,
			@Param("transactionYear") String transactionYear, @Param("transactionLitter") String transactionLitter, 
			@Param("claimSourceId")Integer claimSourceId , @Param("historical") Boolean historical);
	
	
	/**
	 * Looks up by serial number across current and historical requests alike; the Optional result
	 * expects at most one match, and Spring Data raises an error if several rows share the serial.
	 */
	@Query("SELECT r FROM Request r WHERE r.serialNumber =:serialNumber")
	Optional<Request> checkBySerialNumber(@Param("serialNumber") String serialNumber);
}
