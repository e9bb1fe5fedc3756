/*
 * Derives the financial year label from the system clock.
 */
package eg.gov.moj.claims.utils;

import java.time.LocalDate;
import java.time.Month;

public class ClaimsUtils {
	
	/**
	 * @return the current financial year as "YYYY-YYYY", starting on July 1st
	 */
	public static String getCurrentFinancialYear() {
		
		// Uses the default time zone, so near midnight on June 30 the result can differ between
		// zones.
		LocalDate currentDate = LocalDate.now();
		StringBuilder currentFinancialYear = new StringBuilder();

        // Only dates strictly after June 30 start a new year: 2024-06-30 gives "2023-2024",
        // 2024-07-01 gives "2024-2025".
        if (currentDate.isAfter(LocalDate.of(currentDate.getYear(), Month.JUNE, 30))) {
            currentFinancialYear.append(currentDate.getYear());
            currentFinancialYear.append("-");
            currentFinancialYear.append(currentDate.getYear() + 1);
        } else {
            currentFinancialYear.append(currentDate.getYear() - 1);
            currentFinancialYear.append("-");
            currentFinancialYear.append(currentDate.getYear());
        }
        return currentFinancialYear.toString();
	}
}
