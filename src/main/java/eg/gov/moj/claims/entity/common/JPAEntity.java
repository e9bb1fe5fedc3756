package eg.gov.moj.claims.entity.common;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * Base of every entity: the id is made by the database when the row is inserted. Equality
 * compares id and version; entities that call the superclass's canEqual rely on it.
 */
@MappedSuperclass
@Getter
@Setter
@EqualsAndHashCode
public abstract class JPAEntity {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    private Integer version;
}
