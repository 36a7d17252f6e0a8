/*
 * MyBatis mapper for roles, adding a listing of roles as RoleVO beside BaseMapper's CRUD on
 * RoleEntity.
 */
package com.selnovio.financial.hrms.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selnovio.framework.domain.hrms.RoleEntity;
import com.selnovio.framework.domain.hrms.ext.RoleVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 角色管理
 */
@Mapper
public interface RoleDao extends BaseMapper<RoleEntity> {
    List<RoleVO> listRoleIdAndName();
}
