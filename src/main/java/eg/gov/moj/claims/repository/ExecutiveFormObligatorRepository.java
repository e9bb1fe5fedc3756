/*
 * Spring Data JPA repository for rows linking executive forms to obligators, either listing a
 * form's obligators or finding one link by both ids.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.ExecutiveFormObligator;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface ExecutiveFormObligatorRepository extends JpaRepository<ExecutiveFormObligator, Integer> {

	/**
	 * The inner JOIN FETCH loads every obligator in one select and omits rows whose obligator is
	 * missing.
	 */
	@Query("SELECT e FROM ExecutiveFormObligator e JOIN FETCH e.obligator WHERE e.executiveForm.id= :executiveFormId")
	List<ExecutiveFormObligator> findByExecutiveFormId(@Param("executiveFormId") Integer executiveFormId);

	/**
	 * Empty when the obligator is not on the form; a duplicated pair makes the single-result query
	 * throw.
	 */
	@Query("SELECT e FROM ExecutiveFormObligator e WHERE e.executiveForm.id= :executiveFormId AND e.obligator.id= :obligatorId")
	Optional<ExecutiveFormObligator> findByExecutiveFormIdAndObligatorId(@Param("executiveFormId") Integer executiveFormId,
			@Param("obligatorId") Integer obligatorId);
	
}
