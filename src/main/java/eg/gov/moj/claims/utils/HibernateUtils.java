package eg.gov.moj.claims.utils;

import org.hibernate.Hibernate;

public class HibernateUtils {

	/**
	 * @return true when the association is set and already loaded, so mapping it reads no lazy
	 *         proxy
	 */
	public static boolean isConvertible(Object entity) {
		return entity != null && Hibernate.isInitialized(entity);
	}
}
