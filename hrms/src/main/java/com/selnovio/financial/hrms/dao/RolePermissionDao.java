/*
 * MyBatis mapper for role-permission links, adding a lookup of link rows by a list of role ids
 * bound as ids.
 */
package com.selnovio.financial.hrms.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selnovio.framework.domain.hrms.RolePermissionEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface RolePermissionDao extends BaseMapper<RolePermissionEntity> {

    List<RolePermissionEntity> queryPermissionsByRoleIds(@Param("ids") List<Long> ids);
}
