package com.selnovio.financial.hrms.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selnovio.framework.domain.hrms.EmployeeDeptEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 部门员工
 */
@Mapper
public interface EmployeeDeptDao extends BaseMapper<EmployeeDeptEntity> {

}
