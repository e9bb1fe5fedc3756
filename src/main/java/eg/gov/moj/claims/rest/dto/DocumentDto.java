/*
 * REST shape of a document; DocumentHandler rewrites path into a full address on the document
 * server before returning a page.
 */
package eg.gov.moj.claims.rest.dto;

import eg.gov.moj.claims.rest.dto.common.RestDto;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class DocumentDto extends RestDto {

    private String name;
    private String path;
    private String mediaType;
    private String description;
    private RequestDto request;
    private DocumentTypeDto documentType;
    private ProcedureDto procedure;
}
