package com.selnovio.financial.hrauth.feign;

import com.selnovio.framework.client.DqFinancialList;
import com.selnovio.framework.domain.hrms.EmployeeEntity;
import com.selnovio.framework.model.response.ResponseResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * @description: 组织管理远程调用
 **/
@FeignClient(value = DqFinancialList.DQ_FINANCIAL_HRMS)
public interface HrmsFeignService {

    /**
     * @description: 根据用户id查询员工信息
     * @param userId
     * @return ResponseResult
     */
    @GetMapping("/hrms/employee/getEmployeeByUserId")
    ResponseResult<EmployeeEntity> getEmployeeByUserId(@RequestParam("userId") Integer userId);

}
