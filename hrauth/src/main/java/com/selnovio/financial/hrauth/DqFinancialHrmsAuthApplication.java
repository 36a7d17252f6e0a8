package com.selnovio.financial.hrauth;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.ComponentScan;

/**
 * Feign clients are scanned only in the hrauth.feign package, while components are scanned across
 * all of com.selnovio.
 */
@EnableFeignClients(basePackages = {"com.selnovio.financial.hrauth.feign"})
@EnableDiscoveryClient
@SpringBootApplication
@ComponentScan(basePackages = "com.selnovio")
public class DqFinancialHrmsAuthApplication {
    public static void main(String[] args) {
        SpringApplication.run(DqFinancialHrmsAuthApplication.class,args);
    }
}
