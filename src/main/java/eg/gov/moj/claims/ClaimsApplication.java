package eg.gov.moj.claims;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.scheduling.annotation.EnableScheduling;

/**
 * Starts the claims service. Scheduling is on for config/Scheduler's yearly claim-serial job.
 */
@SpringBootApplication
@EnableScheduling
public class ClaimsApplication {

    public static void main(String[] args) {
        SpringApplication.run(ClaimsApplication.class, args);
    }
}
