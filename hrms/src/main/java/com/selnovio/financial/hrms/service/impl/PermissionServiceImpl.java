/*
 * Serves permissions as trees. listWithTree nests every permission under parent id 0, while
 * getPermission gathers only the permissions granted to a comma-separated set of roles and nests
 * those. Both trees are built by recursive helpers that pick children by parentId and order
 * siblings by sort, counting null as 0. Role-to-permission links come from RolePermissionDao, and
 * the permission rows come from PermissionDao.
 */
package com.selnovio.financial.hrms.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selnovio.financial.hrms.dao.PermissionDao;
import com.selnovio.financial.hrms.dao.RolePermissionDao;
import com.selnovio.financial.hrms.service.PermissionService;
import com.selnovio.framework.domain.hrms.PermissionEntity;
import com.selnovio.framework.domain.hrms.RolePermissionEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.beanutils.ConvertUtils;
import org.springframework.stereotype.Service;

@Service("permissionService")
public class PermissionServiceImpl extends ServiceImpl<PermissionDao, PermissionEntity> implements PermissionService {

    @Resource
    PermissionDao permissionMapper;
    @Resource
    RolePermissionDao rolePermissionDao;
    /**
     * The service's own bean, reached through Spring injection.
     */
    @Resource
    PermissionService permissionService;
    @Override
    public List<PermissionEntity> listWithTree() {
        //查出所有的权限分类
        List<PermissionEntity> permissionList = list();
        //组装成父子的树形结构
        //1. 找到所有的一级权限
        return getPermissionTreeList(permissionList,0L);
    }

    /**
     * 递归查找所有菜单的子菜单
     * @param allList
     * @param parentId
     * @return
     */
    private List<PermissionEntity> getPermissionTreeList(List<PermissionEntity> allList, Long parentId){
        return allList.stream().
                filter(sysPermission -> parentId.equals(sysPermission.getParentId())).
                peek(item -> item.setChildren(getPermissionTreeList(allList, item.getId()))).
                sorted(Comparator.comparingInt(menu -> (menu.getSort() == null ? 0 : menu.getSort()))).collect(Collectors.toList());
    }

    @Override
    public List<PermissionEntity> queryPermissionList() {
        // A null wrapper applies no condition, so every permission row is returned as a flat list.
        return permissionMapper.selectList(null);
    }

    @Override
    public List<RolePermissionEntity> queryRolePermissionList(Long roleId) {
        return rolePermissionDao.selectList(new QueryWrapper<RolePermissionEntity>().eq("role_id", roleId));
    }

    @Override
    public List getPermission(String roleIdstr) {
        // For "1,3", the split gives "1" and "3", and ConvertUtils turns them into the Long values
        // 1 and 3. Permission ids from every matching role row are then collected, so a permission
        // shared by two roles appears twice in the id list.
        String[] roleIds = roleIdstr.split(",");
        Long[]roleIdList = (Long[])ConvertUtils.convert(roleIds,Long.class);
        List<RolePermissionEntity> rolePermissionList = rolePermissionDao.queryPermissionsByRoleIds(Arrays.asList(roleIdList));
        List<Long> permissionList = new ArrayList<>();

        for (RolePermissionEntity rolePermission : rolePermissionList) {

            permissionList.add(rolePermission.getPermissionId());
        }
        Long[] permissionIds = permissionList.toArray(new Long[permissionList.size()]);
        List<PermissionEntity> permissionEntityList = permissionMapper.queryPermissionsByIds(Arrays.asList(permissionIds));
        // Only granted permissions form the tree: a granted child whose parent was not granted has
        // no path from 0 and is left out.
        return getGrantedPermissionTree(permissionEntityList, 0L);
    }

    private List<PermissionEntity> getGrantedPermissionTree(List<PermissionEntity> list, Long parentId) {
        // Works like getPermissionTreeList, but only over the granted subset, and sets each
        // entity's children in place.
        return list.stream().filter(permission -> parentId.equals(permission.getParentId())).
                peek(permission -> {
                    //递归遍历子权限
                    permission.setChildren(getGrantedPermissionTree(list, permission.getId()));
                    permissionService.getById(permission.getId());
                }).
                sorted(Comparator.comparingInt(menu -> (menu.getSort() == null ? 0 : menu.getSort()))).collect(Collectors.toList());
    }
}
