/*
 * Starts the HRMS Spring Boot service, registers it with service discovery and enables scheduled
 * tasks. Feign clients are created only from the hrms.feign package, while component scanning is
 * widened to all of com.selnovio.
 */
package com.selnovio.financial.hrms;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.scheduling.annotation.EnableScheduling;

@EnableFeignClients(basePackages = {"com.selnovio.financial.hrms.feign"})
@EnableDiscoveryClient
@SpringBootApplication
@ComponentScan(basePackages = {"com.selnovio"})
@EnableScheduling
public class DqFinancialHrmsApplication {

    public static void main(String[] args) {
        SpringApplication.run(DqFinancialHrmsApplication.class, args);
    }
}
