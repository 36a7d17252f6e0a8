/*
 * Serves permission records under hrms/permission: tree and single reads, plain create, update,
 * batch sort and delete, and lookups of permissions for a role or for the caller. Write handlers
 * ignore the service's return value and report SUCCESS unless an exception escapes. getPermission
 * identifies the caller without parameters. It reads the token header, resolves it to a user id
 * and then to role ids through two Redis lookups, and hands the role id string to the service.
 * Three query handlers carry @Transactional, so a call through the Spring proxy runs the service
 * call inside one transaction.
 */
package com.selnovio.financial.hrms.controller;

import com.selnovio.financial.hrms.PermissionControllerApi;
import com.selnovio.financial.hrms.service.PermissionService;
import com.selnovio.framework.domain.hrms.PermissionEntity;
import com.selnovio.framework.domain.hrms.RolePermissionEntity;
import com.selnovio.framework.model.response.ResponseResult;
import com.selnovio.framework.util.RedisUtil;

import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@RestController
@RequestMapping("hrms/permission")
public class PermissionController implements PermissionControllerApi {
    @Autowired
    private PermissionService permissionService;

    @Override
    @GetMapping("/tree")
    public ResponseResult tree() {
        List<PermissionEntity> list = permissionService.listWithTree();
        return ResponseResult.SUCCESS(list);
    }

    @Override
    @GetMapping("/info")
    public ResponseResult info(@RequestParam("id") Long id) {
        PermissionEntity permission = permissionService.getById(id);
        return ResponseResult.SUCCESS(permission);
    }

    @Override
    @PostMapping("/save")
    public ResponseResult save(@RequestBody PermissionEntity permission) {
        // The service's return value is not checked, so the response is SUCCESS unless the save
        // throws.
        permissionService.save(permission);
        return ResponseResult.SUCCESS();
    }

    @Override
    @PutMapping("/update/sort")
    public ResponseResult updateSort(@RequestBody PermissionEntity[] permissions) {
        // Arrays.asList wraps the array, and all entities are updated by id in a single batch
        // call. The response does not depend on the service's result.
        permissionService.updateBatchById(Arrays.asList(permissions));
        return ResponseResult.SUCCESS();
    }

    @Override
    @PutMapping("/update")
    public ResponseResult update(@RequestBody PermissionEntity permission) {
        // As with save, only an exception can turn this response into anything other than SUCCESS.
        permissionService.updateById(permission);
        return ResponseResult.SUCCESS();
    }

    @Override
    @DeleteMapping("/delete")
    public ResponseResult delete(@RequestBody Long[] ids) {
        // Every id in the body is removed in one call. An empty array still answers SUCCESS.
        permissionService.removeByIds(Arrays.asList(ids));
        return ResponseResult.SUCCESS();
    }

    @Transactional
    @GetMapping("/queryPermissionList")
    public ResponseResult queryPermissionList() {
        // The transaction spans just this one service call.
        List<PermissionEntity> permissionList = permissionService.queryPermissionList();
        return ResponseResult.SUCCESS(permissionList);
    }

    /**
     * 查角色对应所拥有的权限菜单列表
     *
     * @param id
     * @return
     */
    @Transactional
    @GetMapping("/queryRolePermissionList")
    public ResponseResult queryRolePermissionList(@RequestParam("id") Long id) {
        // The id is a required query parameter, and the service's list is returned as it is.
        List<RolePermissionEntity> permissionEntityList = permissionService.queryRolePermissionList(id);
        return ResponseResult.SUCCESS(permissionEntityList);
    }

    /**
     * 根据token获取用户权限菜单
     *
     * @return
     */
    @Transactional
    @GetMapping("/getPermission")
    public ResponseResult getPermission() {
        // This works only on a servlet request thread, where RequestContextHolder has bound the
        // current request's attributes.
        ServletRequestAttributes servletRequestAttributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        //获取当前request
        HttpServletRequest request = servletRequestAttributes.getRequest();
        // A missing token header gives null. String concatenation on the next line then turns that
        // into the literal text "null" inside the lookup key.
        String token = request.getHeader("token");
        // The user id is stored as a string under a key built from a fixed prefix plus the token.
        String userId = RedisUtil.get("dq:token:" + token);
        // The second lookup chains from the first: its key is built from the user id. The role ids
        // come back as one string, and the service interprets its format.
        String roleIds = RedisUtil.get("dq:userRole:" + userId);
        // The raw List type passes the service's result through without any element typing here.
        List list = permissionService.getPermission(roleIds);
        return ResponseResult.SUCCESS(list);
    }


}
