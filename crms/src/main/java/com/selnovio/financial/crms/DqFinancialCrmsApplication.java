package com.selnovio.financial.crms;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.ComponentScan;

/**
* @program: DqFinancialCrmsApplication
* @description: 客户资源管理服务启动类
 **/
@EnableFeignClients(basePackages = {"com.selnovio.financial.crms.feign"})
@EnableDiscoveryClient
@SpringBootApplication
@ComponentScan(value = {"com.selnovio"})
public class DqFinancialCrmsApplication {
  // Component scanning covers all of com.selnovio, not only this package. Feign clients are picked
  // up only from crms.feign.
  public static void main(String[] args) {
    SpringApplication.run(DqFinancialCrmsApplication.class,args);
  }
}
