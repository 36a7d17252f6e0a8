/*
 * Feign client that calls the customer list endpoint of the service registered as
 * dq-financial-crms.
 */
package com.selnovio.financial.hrms.feign;

import com.selnovio.framework.model.response.ResponseResult;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "dq-financial-crms")
public interface CrmsFeignService {

    /**
     * Each map entry is sent as its own query parameter.
     */
    @GetMapping("/crms/customer/list")
    ResponseResult list(@RequestParam Map<String, Object> params);

}
