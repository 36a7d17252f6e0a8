/*
 * Exposes job-position operations under hrms/position, delegating each call to PositionService.
 * Save and update map the service's boolean to SUCCESS or FAIL. Delete answers SUCCESS unless an
 * exception escapes. Reads and the paged list wrap the service's result as data. Two lookups feed
 * selection lists: positions filtered by department ids, and role ids with names.
 */
package com.selnovio.financial.hrms.controller;

import com.selnovio.financial.hrms.PositionControllerApi;
import com.selnovio.financial.hrms.service.PositionService;
import com.selnovio.framework.domain.hrms.request.PositionRequest;
import com.selnovio.framework.domain.hrms.response.PositionResponse;
import com.selnovio.framework.model.response.ResponseResult;
import com.selnovio.framework.utils.PageUtils;

import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 岗位表
 *
 */
@RestController
@RequestMapping("hrms/position")
public class PositionController implements PositionControllerApi {
    /**
     * Injected by Spring. This is the only dependency, and every handler delegates to it.
     */
    @Autowired
    private PositionService positionService;

    /**
     * 岗位新增
     *
     * @param positionRequest
     * @return
     */
    @PostMapping("/save")
    public ResponseResult save(@RequestBody PositionRequest positionRequest) {
        boolean result = positionService.savePosition(positionRequest);
        // A false result from the service becomes a plain FAIL with no reason attached.
        return result == true ? ResponseResult.SUCCESS() : ResponseResult.FAIL();
    }

    /**
     * 岗位列表
     */
    @GetMapping("/list")
    public ResponseResult list(@RequestParam("page") Integer page, @RequestParam("size") Integer size, @RequestParam(value = "queryMsg", required = false) String queryMsg) {
        // The page and size parameters are required. queryMsg is optional and reaches the service
        // as null when absent.
        PageUtils data = positionService.queryPage(page, size, queryMsg);
        return ResponseResult.SUCCESS(data);
    }

    /**
     * 修改岗位
     */
    @PutMapping("/update")
    public ResponseResult update(@RequestBody PositionRequest positionRequest) {
        // Same mapping as save: only a true result answers SUCCESS.
        boolean result = positionService.updatePosition(positionRequest);
        return result == true ? ResponseResult.SUCCESS() : ResponseResult.FAIL();
    }

    /**
     * 查询指定岗位信息
     *
     * @param id
     * @return
     */
    @GetMapping("/info")
    public ResponseResult info(@RequestParam("id") Long id) {
        // The service's PositionResponse is returned as it is, so an unknown id still answers
        // SUCCESS.
        PositionResponse position = positionService.getPositionById(id);
        return ResponseResult.SUCCESS(position);
    }

    /**
     * 删除岗位
     *
     * @param ids
     * @return
     */
    @DeleteMapping("/delete")
    public ResponseResult delete(@RequestBody Long[] ids) {
        // The service's outcome is not checked, so the response is SUCCESS unless the removal
        // throws.
        positionService.removePositionByIds(Arrays.asList(ids));
        return ResponseResult.SUCCESS();
    }

    /**
     * 根据部门id查该部门下的岗位
     * @param deptIds
     * @return
     */
    @PostMapping("/listPositionIdAndName")
    public ResponseResult listPositionIdAndName(@RequestBody List<Long> deptIds) {
        // The department ids come as a JSON body array such as [2, 5], which is why this lookup
        // uses POST.
        return ResponseResult.SUCCESS(positionService.listPositionIdAndName(deptIds));
    }

    @GetMapping("/listRoleIdAndName")
    public ResponseResult listRoleIdAndName() {
        // This takes no parameters, and the service's full list is returned as data.
        return ResponseResult.SUCCESS(positionService.listRoleIdAndName());
    }
}
