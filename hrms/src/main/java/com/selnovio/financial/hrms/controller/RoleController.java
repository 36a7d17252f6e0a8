/*
 * Provides role create, read, update and delete under hrms/role by forwarding each request to
 * RoleService and wrapping the result. Listing passes every query parameter through as a map.
 * Save, update and delete report SUCCESS regardless of what the service returns. Unlike the
 * sibling controllers, this class implements no API interface.
 */
package com.selnovio.financial.hrms.controller;

import com.selnovio.financial.hrms.service.RoleService;
import com.selnovio.framework.domain.hrms.RoleEntity;
import com.selnovio.framework.model.response.ResponseResult;

import java.util.Arrays;
import java.util.Map;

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
 * 角色表
 *
 */
@RestController
@RequestMapping("hrms/role")
public class RoleController {
    @Autowired
    private RoleService roleService;

    /**
     * 列表
     */
    @GetMapping("/list")
    public ResponseResult list(@RequestParam Map<String, Object> params) {
        // @RequestParam on a Map collects every query parameter, so ?page=2&name=x reaches the
        // service as {page=2, name=x} with string values.
        return ResponseResult.SUCCESS(roleService.queryPage(params));
    }


    /**
     * 信息
     */
    @GetMapping("/info/{id}")
    public ResponseResult info(@PathVariable("id") Long id) {
        // The id comes from the URL path, and a null from the service is still reported as
        // SUCCESS.
        RoleEntity role = roleService.getById(id);
        return ResponseResult.SUCCESS(role);
    }

    /**
     * 保存
     */
    @PostMapping("/save")
    public ResponseResult save(@RequestBody RoleEntity role) {
        // The result of the save is not inspected, so only an exception prevents SUCCESS.
        roleService.save(role);
        return ResponseResult.SUCCESS();
    }

    /**
     * 修改
     */
    @PutMapping("/update")
    public ResponseResult update(@RequestBody RoleEntity role) {
        roleService.updateById(role);
        return ResponseResult.SUCCESS();
    }

    /**
     * 删除
     */
    @DeleteMapping("/delete")
    public ResponseResult delete(@RequestBody Long[] ids) {
        // Arrays.asList wraps the body array, and an empty array still answers SUCCESS.
        roleService.removeByIds(Arrays.asList(ids));
        return ResponseResult.SUCCESS();
    }

}
