/*
 * Spring Data JPA repository for Nationality that relies only on the inherited CRUD, paging and
 * sorting methods, keyed by Integer id.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.Nationality;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface NationalityRepository extends JpaRepository<Nationality, Integer> {
}
