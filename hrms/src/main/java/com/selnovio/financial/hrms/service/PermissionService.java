/*
 * Service contract for permissions over IService's CRUD, adding tree and flat listings and
 * role-based lookups. Role ids for getPermission come as one String and the result is a raw List,
 * so callers cast its elements.
 */
package com.selnovio.financial.hrms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selnovio.framework.domain.hrms.PermissionEntity;
import com.selnovio.framework.domain.hrms.RolePermissionEntity;

import java.util.List;

/**
 * 权限管理
 */
public interface PermissionService extends IService<PermissionEntity> {

    List<PermissionEntity> listWithTree();
    List<PermissionEntity> queryPermissionList();

    /**
     * 根据角色id查询 角色权限表实体类
     * @param roleId
     * @return
     */
   List<RolePermissionEntity> queryRolePermissionList(Long roleId);

    /**
     * 获取角色的权限
     * @param roleIds
     * @return
     */
    List getPermission(String roleIds);

}
