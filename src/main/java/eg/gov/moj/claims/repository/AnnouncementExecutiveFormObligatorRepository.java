/*
 * Spring Data JPA repository for the rows linking an announcement executive form to its
 * obligators, keyed by Integer id. One query lists every link of a form with its obligator, and
 * the other finds the single link for a form and obligator pair.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.AnnouncementExecutiveFormObligator;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface AnnouncementExecutiveFormObligatorRepository extends JpaRepository<AnnouncementExecutiveFormObligator, Integer>{

	/**
	 * JOIN FETCH loads each row's obligator in the same select, so reading it later needs no lazy
	 * load; as an inner join it leaves out rows with no obligator.
	 */
	@Query("SELECT a FROM AnnouncementExecutiveFormObligator a JOIN FETCH a.obligator WHERE a.announcementExecutiveForm.id= :announcementExecutiveFormId")
	List<AnnouncementExecutiveFormObligator> findByAnnouncementExecutiveFormId(
			@Param("announcementExecutiveFormId") Integer announcementExecutiveFormId);
	
	/**
	 * The first parameter holds the form id despite its name. Returns an empty Optional when the
	 * pair is not linked, and throws if the pair is stored twice.
	 */
	@Query("SELECT a FROM AnnouncementExecutiveFormObligator a WHERE a.announcementExecutiveForm.id= :announcementExecutiveForm AND a.obligator.id= :obligatorId")
	Optional<AnnouncementExecutiveFormObligator> findByAnnouncementExecutiveFormIdAndObligatorId(
			@Param("announcementExecutiveForm") Integer announcementExecutiveForm,
			@Param("obligatorId") Integer obligatorId);
	
}
