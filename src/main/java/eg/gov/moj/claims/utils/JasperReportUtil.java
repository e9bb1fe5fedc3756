/*
 * Produces PDF reports from JRXML templates on the classpath, filled with rows read through a
 * database connection from the DataSource. The PDF is written straight into the servlet response.
 * A plain report is the sub-report variant with no sub-reports. Every template is compiled afresh
 * on each call, and each sub-report is handed to the main report as a compiled parameter. Failures
 * are rethrown as IllegalStateException naming the report.
 */
package eg.gov.moj.claims.utils;

import eg.gov.moj.claims.support.ReportName;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;
import javax.sql.DataSource;

import lombok.AllArgsConstructor;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import org.springframework.core.io.ClassPathResource;
import org.springframework.stereotype.Component;

/**
 * Fills the templates in reports/ (one per ReportName) from the database and writes the PDF as the
 * whole answer.
 */
@Component
@AllArgsConstructor
public class JasperReportUtil {

	private DataSource dataSource;

	public void generatePdfReport(HttpServletResponse response, ReportName reportName, Map<String, Object> params) {
		// Delegates with an empty sub-report list, so both entry points share one fill-and-export
		// path.
		generatePdfReportWithSubReport(response, reportName, Collections.emptyList(), params);
	}

	/**
	 * Each sub-report reaches the main report as a parameter named after it.
	 */
	public void generatePdfReportWithSubReport(HttpServletResponse response, ReportName reportName,
			List<ReportName> subReports, Map<String, Object> params) {
		// Copies params so the sub-report entries are never put into the caller's map; this also
		// lets callers pass an immutable map such as Map.of.
		Map<String, Object> parameters = new HashMap<>(params);
		// One connection serves the fill and is closed by try-with-resources after the PDF is
		// written.
		try (Connection connection = dataSource.getConnection()) {
			for (ReportName subReport : subReports) {
				// The parameter key is the enum constant's name, the same string that selects
				// reports/<name>.jrxml in compile.
				parameters.put(subReport.name(), compile(subReport));
			}
			// The main template is compiled on every call, with no caching, and then filled from
			// the connection with the merged parameters.
			JasperPrint jasperPrint = JasperFillManager.fillReport(compile(reportName), parameters, connection);
			// Content type and disposition are set before any byte of the PDF is written, because
			// headers can't change once the output is committed.
			response.setContentType("application/pdf");
			// inline asks the client to show the PDF, and the file name is the report's enum name
			// plus ".pdf".
			response.setHeader("Content-Disposition", "inline; filename=" + reportName.name() + ".pdf");
			JasperExportManager.exportReportToPdfStream(jasperPrint, response.getOutputStream());
		} catch (JRException | SQLException | IOException exception) {
			// Checked Jasper, SQL and I/O failures become one unchecked exception that keeps the
			// original as its cause.
			throw new IllegalStateException("Report " + reportName.name() + " failed", exception);
		}
	}

	private JasperReport compile(ReportName reportName) throws JRException, IOException {
		// The template path is "reports/" + name + ".jrxml"; a missing file surfaces as
		// IOException from getInputStream.
		try (InputStream template = new ClassPathResource("reports/" + reportName.name() + ".jrxml").getInputStream()) {
			return JasperCompileManager.compileReport(template);
		}
	}
}
