package com.selnovio.financial.hrms.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selnovio.framework.domain.hrms.EmployeeRoleEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 角色员工
 */
@Mapper
public interface EmployeeRoleDao extends BaseMapper<EmployeeRoleEntity> {

}
