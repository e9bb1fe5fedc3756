/*
 * Reads users by id, username, national id or office, and runs the paged user search. Some lookups
 * load the user's office in the same statement, others leave it unloaded.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.User;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface UserRepository extends JpaRepository<User, Integer> {

	/**
	 * Replaces the inherited findById so the office is loaded with the user; an unknown id gives
	 * an empty Optional.
	 */
	@Override
	@Query("SELECT u FROM User u LEFT JOIN FETCH u.office WHERE u.id= :id")
	Optional<User> findById(@Param("id") Integer id);

	/**
	 * Exact username match without loading the office.
	 */
	@Query(" SELECT user FROM User user WHERE user.username = :userName ")
	Optional<User> findByUsername(@Param("userName") String userName);

	/**
	 * Same username match as findByUsername, but with the office loaded.
	 */
	@Query(" SELECT user FROM User user LEFT JOIN FETCH user.office WHERE user.username = :userName ")
	Optional<User> findFullDataByUsername(@Param("userName") String userName);
	
	/**
	 * Runs the same match as findByUsername; an empty result means no user has that username.
	 */
	@Query("Select u FROM User u WHERE u.username= :username ")
	Optional<User> checkUsername(@Param("username") String username);

	/**
	 * Exact national id match; an empty result means no user has it.
	 */
	@Query("Select u FROM User u WHERE u.nationalId= :nationalId ")
	Optional<User> checkNationalId(@Param("nationalId") String nationalId);
	
	/**
	 * Each filter is skipped when its argument is null; name, username, national id and office
	 * name match anywhere in the text, and officeId matches exactly. Users come newest id first
	 * with their office loaded. The count query left-joins the office without fetching and repeats
	 * every condition.
	 */
	@Query(value = 
		    " SELECT u "
		    + " FROM User u "
		    + " LEFT JOIN FETCH u.office "
		    + " WHERE "
		    + "(:name is null or  u.name like %:name% ) "
		    + " and (:username is null or u.username like %:username%) "
		    + "and (:nationalId is null or u.nationalId like %:nationalId%) "
		    + "and (:officeArabicName is null or u.office.arabicName like %:officeArabicName% ) "
		    + " and ( u.office.id = :officeId or :officeId is null ) "
		    + " ORDER BY u.id DESC"
		    ,
		    countQuery = 
		    " SELECT count(u) FROM User u "
		    + " LEFT JOIN u.office "
		    + "where (:name is null or  u.name like %:name% ) "
		    + " and (:username is null or u.username like %:username%) "
		    + "and (:nationalId is null or u.nationalId like %:nationalId%) "
		    + "and ( :officeArabicName is null or u.office.arabicName like %:officeArabicName% ) "
		    + "and ( u.office.id = :officeId or :officeId is null ) " 
		    )
		Page<User> findByNameAndOffice(
		    @Param("name") String name,
		    @Param("username") String username,
		    @Param("nationalId") String nationalId,
		    @Param("officeId") Integer officeId,
		    @Param("officeArabicName") String officeArabicName,
		    Pageable pageable
		);
 
	
	/**
	 * Lists the users of one office without loading the office; no match gives an empty list.
	 */
	@Query(
			"SELECT u FROM User u WHERE u.office.id = :officeId")
	List<User> findByOfficeId(Integer officeId);
}
