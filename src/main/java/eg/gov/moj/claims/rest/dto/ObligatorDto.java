package eg.gov.moj.claims.rest.dto;

import eg.gov.moj.claims.rest.dto.common.RestDto;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class ObligatorDto extends RestDto {

    private String name;
    private String verificationNumber;
    private String address;
    private String phoneNumber;
    private String job;
    private Boolean paying;
    private String obligatorType;
    private RequestDto request;
    private DistrictDto district;
    private VerificationTypeDto verificationType;
    private NationalityDto nationality;
    private CourtDto court;
    /**
     * Not stored: NEW, OLD or DELETE (ObligatorStatusEnum) when a procedure's obligators are saved.
     */
    private String status;
    /**
     * Not stored: whether the obligator is linked to the procedure being edited.
     */
    private Boolean selected;
}
