/*
 * Spring picks the handler whose exception type matches, and each passes a fixed status to body:
 * not-found gives 404, duplicates and in-use records 409, and the business-rule failures 400. The
 * JSON body holds code, then message.
 */
package eg.gov.moj.claims.rest.exception;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * Answers the project's exceptions with their status and a body holding their code and message.
 */
@RestControllerAdvice
public class RestExceptionHandler {

    @ExceptionHandler(ResourceNotFoundException.class)
    public ResponseEntity<Map<String, String>> handleNotFound(ResourceNotFoundException exception) {
        // ResourceNotFoundException has no code, so the body's code is null and the 404 status
        // carries the meaning.
        return body(HttpStatus.NOT_FOUND, null, exception);
    }

    @ExceptionHandler(ResourceAlreadyExistsException.class)
    public ResponseEntity<Map<String, String>> handleAlreadyExists(ResourceAlreadyExistsException exception) {
        // Shares 409 with ResourceRelatedException; clients tell the two apart by code and
        // message.
        return body(HttpStatus.CONFLICT, exception.getCode(), exception);
    }

    @ExceptionHandler(ResourceRelatedException.class)
    public ResponseEntity<Map<String, String>> handleRelated(ResourceRelatedException exception) {
        return body(HttpStatus.CONFLICT, exception.getCode(), exception);
    }

    @ExceptionHandler(BusinessValidationException.class)
    public ResponseEntity<Map<String, String>> handleBusinessValidation(BusinessValidationException exception) {
        // The 400 handlers differ only in the exception's code and message.
        return body(HttpStatus.BAD_REQUEST, exception.getCode(), exception);
    }

    @ExceptionHandler(CanNotSendInvestigationException.class)
    public ResponseEntity<Map<String, String>> handleCanNotSendInvestigation(CanNotSendInvestigationException exception) {
        return body(HttpStatus.BAD_REQUEST, exception.getCode(), exception);
    }

    @ExceptionHandler(ThirtyDaysPassException.class)
    public ResponseEntity<Map<String, String>> handleThirtyDaysPass(ThirtyDaysPassException exception) {
        return body(HttpStatus.BAD_REQUEST, exception.getCode(), exception);
    }

    @ExceptionHandler(AmountNotLessException.class)
    public ResponseEntity<Map<String, String>> handleAmountNotLess(AmountNotLessException exception) {
        return body(HttpStatus.BAD_REQUEST, exception.getCode(), exception);
    }

    @ExceptionHandler(UpdateBlockedException.class)
    public ResponseEntity<Map<String, String>> handleUpdateBlocked(UpdateBlockedException exception) {
        return body(HttpStatus.BAD_REQUEST, exception.getCode(), exception);
    }

    private ResponseEntity<Map<String, String>> body(HttpStatus status, String code, RuntimeException exception) {
        // LinkedHashMap keeps code ahead of message in the serialized body.
        Map<String, String> body = new LinkedHashMap<>();
        // The key is put even when the code is null, so clients can always read it.
        body.put("code", code);
        body.put("message", exception.getMessage());
        return ResponseEntity.status(status).body(body);
    }
}
