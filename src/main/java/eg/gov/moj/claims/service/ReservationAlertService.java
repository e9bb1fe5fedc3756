package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.ReservationAlert;
import eg.gov.moj.claims.repository.ReservationAlertRepository;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

/**
 * <p>Service for {@link ReservationAlert} table data.
 *
 * <ul>
 *     <li>Retrieving entries</li>
 *     <li>Creating entries</li>
 *     <li>Updating entries</li>
 *     <li>Deleting entries</li>
 * </ul>
 */

@Service
public class ReservationAlertService {
   /**
    * <p>instance of {@link ReservationAlertRepository}
    */
   private final ReservationAlertRepository reservationAlertRepository;

   /**
    * <p>instance of {@link IncomingSerialService}
    */
   private final IncomingSerialService incomingSerialService;

   public ReservationAlertService(ReservationAlertRepository reservationAlertRepository, IncomingSerialService incomingSerialService) {
      this.reservationAlertRepository = reservationAlertRepository;
      this.incomingSerialService = incomingSerialService;
   }

   public Page<ReservationAlert> getAllByRequest(Integer requestId, Integer page, Integer size) {
      return reservationAlertRepository.findAllByRequest(requestId, PageRequest.of(page, size));
   }

   public ReservationAlert getReferenceById(Integer id) {
      // Returns a lazy reference. A missing id fails on first access.
      return reservationAlertRepository.getById(id);
   }

   public ReservationAlert save(ReservationAlert reservationAlert) {
      return reservationAlertRepository.save(reservationAlert);
   }

   public Optional<ReservationAlert> getById(Integer id) {
      return reservationAlertRepository.findById(id);
   }

   public void update(ReservationAlert reservationAlert) {
      reservationAlertRepository.save(reservationAlert);
   }

   /**
    * A changed non-null number goes through createSerial and is replaced by its result. A null or
    * unchanged number is saved as it is. An old number that is null or equals two single quotes
    * releases nothing.
    */
   public void incoming(ReservationAlert reservationAlert, String oldIncomingNumber) {
      // release the previous incoming serial when the number has changed
      if (oldIncomingNumber != null && !oldIncomingNumber.equalsIgnoreCase("''") && !reservationAlert.getIncomingNumber().equals(oldIncomingNumber)) {
         // The release is keyed by the office of the alert's request, so both must be reachable.
         incomingSerialService.delete(oldIncomingNumber, reservationAlert.getIncomingNumber(), reservationAlert.getRequest().getOffice().getId());
      }
      // A null new number only reaches this check when the old number is null or two single
      // quotes. Otherwise the equals call above has already thrown.
      if (reservationAlert.getIncomingNumber() != null && !reservationAlert.getIncomingNumber().equals(oldIncomingNumber)) {

         String incomingNumber = incomingSerialService.createSerial(reservationAlert.getRequest().getOffice().getId(), reservationAlert.getIncomingNumber());
         reservationAlert.setIncomingNumber(incomingNumber);
         reservationAlertRepository.save(reservationAlert);
      } else {

         reservationAlertRepository.save(reservationAlert);

      }

   }

   public void delete(ReservationAlert reservationAlert) {
      reservationAlertRepository.delete(reservationAlert);
   }

   public Optional<ReservationAlert> getByRequestId(Integer requestId) {
      return reservationAlertRepository.checkByRequestId(requestId);
   }

}
