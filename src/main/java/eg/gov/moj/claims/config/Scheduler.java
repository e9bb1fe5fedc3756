/*
 * Spring component whose only job is to call ClaimSerialService.update when the cron trigger below
 * fires; it keeps no state and returns nothing from the run.
 */
package eg.gov.moj.claims.config;

import eg.gov.moj.claims.service.ClaimSerialService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class Scheduler {

    @Autowired
    private ClaimSerialService claimSerialService;

    // Runs at midnight on the last day of July
    @Scheduled(cron = "0 0 0 L 7 ?")
    public void execute() {
        claimSerialService.update();
    }

}
