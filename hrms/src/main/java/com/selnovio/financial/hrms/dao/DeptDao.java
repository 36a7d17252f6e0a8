/*
 * MyBatis mapper for departments: BaseMapper gives generic CRUD on DeptEntity, and the added
 * statements read sort values, employee counts, departments by position or parent, and department
 * or employee listings.
 */
package com.selnovio.financial.hrms.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selnovio.framework.domain.hrms.DepartmentVO;
import com.selnovio.framework.domain.hrms.DeptEntity;
import com.selnovio.framework.domain.hrms.ext.EmployeeVO;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 部门管理
 */
@Mapper
public interface DeptDao extends BaseMapper<DeptEntity> {

    /**
     * Boxed Integer: when the statement yields no value it comes back null, so check before
     * unboxing.
     */
    Integer getMaxSort(@Param("parentId") Long parentId);

    Integer getEmpDeptCount(@Param("deptId") Long deptId);

    List<DeptEntity> getByPositionId(@Param("positionId") Long positionId);

    /**
     * 查询部门-员工树
     * @return
     */
    List<DepartmentVO> listDepartment();

    List<DepartmentVO> getDepartmentByParentId(Long parentId);

    /**
     * 查询部门id和name
     * @return
     */
    List<DepartmentVO> listDepartmentIdAndName();

    /**
     * 查询员工部门信息根据员工id
     * @param id
     * @return
     */
    List<EmployeeVO> listEmployeeById(Long id);

    /**
     * 查询员工根据部门id
     * @param deptId
     * @return
     */
    List<EmployeeVO> listEmployeeByDeptId(Long deptId);

    /**
     * Generics are erased, so nothing at runtime checks that each row map truly has Long keys and
     * String values.
     */
    List<Map<Long, String>> listDepartments();

}
