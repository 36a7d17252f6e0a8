package com.selnovio.financial.crms.feign;

import com.selnovio.framework.domain.hrms.EmployeeEntity;
import com.selnovio.framework.domain.hrms.ext.EmployeeTO;
import com.selnovio.framework.domain.hrms.ext.EmployeeVO;
import com.selnovio.framework.model.response.ResponseResult;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * @description: 组织管理远程调用
 **/
@FeignClient(value = "dq-financial-hrms")
public interface HrmsFeignService {

    /**
     * @description: 提供对组织管理的调用
     * @param params
     * @return ResponseResult
     */
    @GetMapping("/hrms/dept/list")
    ResponseResult list(@RequestParam Map<String, Object> params);

    /**
     * @description: 根据id查询员工信息以及所属部门
     * @param ids
     * @return ResponseResult
     */
    @GetMapping("/hrms/employee/getEmployeeAndDeptById")
    ResponseResult<List<EmployeeTO>> getEmployeeAndDeptById(@RequestParam("ids") Long[] ids);

    /**
    * @description: 获取员工的详细信息
    * @param id
    * @return ResponseResult
    */
    @GetMapping("/hrms/employee/getEmployeeById")
    ResponseResult<EmployeeEntity> getEmployeeById(@RequestParam("id") Long id);

    /**
    * @description: 获取所有员工姓名
    * @return ResponseResult
    */
    @GetMapping("/hrms/employee/listEmployeeName")
    ResponseResult<List<EmployeeVO>> listEmployeeName();

    /**
    * @description: 根据id获取员工信息列表
    * @param id
    * @return ResponseResult
    */
    @GetMapping("/hrms/dept/listEmployeeById")
    ResponseResult<List<EmployeeEntity>> listEmployeeById(@RequestParam("id") Long id);

}
