/*
 * MyBatis mapper for permissions, adding lookups by lists of role ids and of permission ids to
 * BaseMapper's CRUD.
 */
package com.selnovio.financial.hrms.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selnovio.framework.domain.hrms.PermissionEntity;
import com.selnovio.framework.domain.hrms.response.RolePermissionResponse;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 权限管理
 */
@Mapper
public interface PermissionDao extends BaseMapper<PermissionEntity> {

    /**
     * Both lookups bind their list as ids for the statement to expand.
     */
    List<RolePermissionResponse> listPermissionByRoleIds(@Param("ids") List<Long> ids);

    List<PermissionEntity> queryPermissionsByIds(@Param("ids") List<Long> ids);

}
