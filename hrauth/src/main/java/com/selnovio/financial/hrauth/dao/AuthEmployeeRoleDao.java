package com.selnovio.financial.hrauth.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selnovio.framework.domain.hrms.EmployeeRoleEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 用户角色关联
 */
@Mapper
public interface AuthEmployeeRoleDao extends BaseMapper<EmployeeRoleEntity> {

}
