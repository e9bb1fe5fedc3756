/*
 * Exposes reservation alerts over HTTP under /reservation-alert. Each endpoint passes its path id,
 * plus the JSON body for update and incoming, straight to ReservationAlertHandler and returns
 * whatever response that handler builds. The controller keeps no state beyond the handler
 * reference, so status codes and bodies are decided entirely by the handler.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.dto.ReservationAlertDto;
import eg.gov.moj.claims.rest.handler.ReservationAlertHandler;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/reservation-alert")
@Tag(name = "ReservationAlert", description = "REST API for Reservation Alert")
public class ReservationAlertController {

    /**
     * Set once by the constructor; every endpoint forwards to it.
     */
    private ReservationAlertHandler reservationAlertHandler;

    @GetMapping(value = "/{id}")
    @Operation(summary = "Get Reservation Alert by id")
    public ResponseEntity getById(@PathVariable Integer id) {
        return reservationAlertHandler.getById(id);
    }

    @PutMapping("/{id}")
    @Operation(summary = "Update A Reservation Alert")
    public ResponseEntity update(@PathVariable Integer id, @RequestBody ReservationAlertDto reservationAlertDto) {
        return reservationAlertHandler.update(id, reservationAlertDto);
    }

    @DeleteMapping("/{id}")
    @Operation(summary = "Delete A Reservation Alert")
    public ResponseEntity delete(@PathVariable Integer id) {
        return reservationAlertHandler.delete(id);
    }

    //incoming and outgoing
    @PatchMapping("/{id}/outgoing")
    @Operation(summary = "outgoing number")
    public ResponseEntity outgoing(@PathVariable Integer id) {
        // Unlike incoming, outgoing carries no request body, so the handler receives only the id.
        return reservationAlertHandler.outgoing(id);
    }

    @PatchMapping("/{id}/incoming")
    @Operation(summary = "incoming number")
    public ResponseEntity incoming(@PathVariable Integer id, @RequestBody ReservationAlertDto dto) {
        // The body is bound without @Validated, so no validation group runs here before the
        // handler gets it.
        return reservationAlertHandler.incoming(id, dto);
    }

/**
 * This is the only constructor, so Spring uses it to inject the handler.
 */
public ReservationAlertController(ReservationAlertHandler reservationAlertHandler) {
        this.reservationAlertHandler = reservationAlertHandler;
    }
}
