/*
 * Links one obligator to one certificate request, and a request's obligator list holds these
 * links.
 */
package eg.gov.moj.claims.rest.dto;

import eg.gov.moj.claims.rest.dto.common.RestDto;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class CertificateRequestObligatorDto extends RestDto {
	private ObligatorDto obligator;
	private CertificateRequestDto certificateRequest;
}
