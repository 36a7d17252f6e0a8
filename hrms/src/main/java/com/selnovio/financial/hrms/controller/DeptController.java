/*
 * Exposes department operations under the hrms/dept path. Each handler makes one call to
 * DeptService and wraps the outcome in a ResponseResult. Write handlers turn the service's boolean
 * into SUCCESS or FAIL. Read handlers return whatever the service produced as the SUCCESS payload,
 * even a null. The controller holds no state between requests beyond the injected service, so
 * handlers can be called in any order.
 */
package com.selnovio.financial.hrms.controller;

import com.selnovio.financial.hrms.DeptControllerApi;
import com.selnovio.financial.hrms.service.DeptService;
import com.selnovio.framework.domain.hrms.DeptEntity;
import com.selnovio.framework.domain.hrms.request.DeptAddRequest;
import com.selnovio.framework.model.response.ResponseResult;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 部门表
 *
 */
@RestController
@RequestMapping("hrms/dept")
public class DeptController implements DeptControllerApi {
    /**
     * Injected by Spring. Every handler delegates to it, and nothing in this class checks input
     * before the call.
     */
    @Autowired
    private DeptService deptService;

    /**
     * 部门新增
     *
     * @param deptAddRequest
     * @return
     */
    @PostMapping("/save")
    public ResponseResult save(@RequestBody DeptAddRequest deptAddRequest) {
        boolean result = deptService.saveDept(deptAddRequest);
        // Only a true result maps to SUCCESS. False yields FAIL, with no detail about which step
        // inside the service refused the save.
        return result == true ? ResponseResult.SUCCESS() : ResponseResult.FAIL();
    }

    /**
     * 列表
     */
    @GetMapping("/tree")
    public ResponseResult tree() {
        // The service builds the department nesting, and this handler returns that list unchanged.
        List<DeptEntity> list = deptService.listWithTree();
        return ResponseResult.SUCCESS(list);
    }

    /**
     * 修改排序
     */
    @PutMapping("/update/sort")
    public ResponseResult updateSort(@RequestBody List<DeptEntity> list) {
        // The whole body goes to the service as one batch. A request that reorders three
        // departments sends all three entities and gets a single SUCCESS or FAIL for the batch.
        return deptService.updateBatchById(list) == true ? ResponseResult.SUCCESS() : ResponseResult.FAIL();
    }

    /**
     * 信息
     */
    @GetMapping("/info/{id}")
    public ResponseResult info(@PathVariable("id") Long id) {
        // An id with no match still answers SUCCESS, with whatever the service returns as the
        // data.
        DeptEntity dept = deptService.getById(id);
        return ResponseResult.SUCCESS(dept);
    }

    /**
     * 修改
     */
    @PutMapping("/update")
    public ResponseResult update(@RequestBody DeptEntity dept) {
        boolean result = deptService.updateDept(dept);
        return result == true ? ResponseResult.SUCCESS() : ResponseResult.FAIL();
    }

    /**
     * 删除
     */
    @DeleteMapping("/delete")
    public ResponseResult delete(@RequestBody Long[] ids) {

        // The ids array is passed as it is. An empty array also reaches the service, and the
        // service's boolean decides the response.
        boolean result = deptService.deleteByIds(ids);
        return result == true ? ResponseResult.SUCCESS() : ResponseResult.FAIL();
    }

    @GetMapping("/trees")
    public ResponseResult trees(@RequestParam(value = "account", required = false) String account) {
        // The account parameter is optional. Without it the service receives null and decides what
        // a null account means.
        return ResponseResult.SUCCESS(deptService.listDepartmentAndEmployeeTree(account));
    }

    @GetMapping("/empTrees")
    public ResponseResult empTrees(@RequestParam(value = "account", required = false) String account) {
        // Same optional account handling as trees, but the service builds a different structure.
        return ResponseResult.SUCCESS(deptService.listEmployeeTrees(account));
    }

    @GetMapping("/children")
    public ResponseResult children(Long id) {
        // The id has no annotation, so Spring treats this simple-type argument as an optional
        // request parameter. A request without id passes null to the service.
        return ResponseResult.SUCCESS(deptService.getDepartmentAndEmployee(id));
    }

    /**
     * 根据部门id查询出其员工
     * @param deptId
     * @return
     */
    @GetMapping("/listEmployeeByDeptId")
    public ResponseResult listEmployeeByDeptId(@RequestParam("deptId") Long deptId) {
        // The deptId parameter is required, so a request without it is rejected before the service
        // is called.
        return ResponseResult.SUCCESS(deptService.listEmployeeByDeptId(deptId));
    }

    /**
     * 部门下拉框
     * @return
     */
    @GetMapping("/listDepartment")
    public ResponseResult listDepartment() {
        return ResponseResult.SUCCESS(deptService.listDepartment());
    }

    /**
     * 根据部门id查该部门员工
     * @param id
     * @return
     */
    @GetMapping("/listEmployeeById")
    public ResponseResult listEmployeeById(@RequestParam("id") Long id) {
        return ResponseResult.SUCCESS(deptService.listEmployeeById(id));
    }
}
