/*
 * Links one obligator to an announcement executive form, as one entry in that form's list.
 */
package eg.gov.moj.claims.rest.dto;

import eg.gov.moj.claims.rest.dto.common.RestDto;

import lombok.Data;

@Data
public class AnnouncementExecutiveFormObligatorDto extends RestDto {

    private AnnouncementExecutiveFormDto announcementExecutiveForm;

    private ObligatorDto obligator;

}
