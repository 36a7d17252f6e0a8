package com.selnovio.financial.hrms.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selnovio.framework.domain.hrms.EmployeePositionEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 岗位员工
 */
@Mapper
public interface EmployeePositionDao extends BaseMapper<EmployeePositionEntity> {

}
