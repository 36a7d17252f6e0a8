/*
 * Service contract for departments on top of IService's generic CRUD; it adds request-based
 * creation and bulk deletion, department hierarchies, and trees or lists joining departments with
 * their employees, some filtered by an account string.
 */
package com.selnovio.financial.hrms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selnovio.framework.domain.hrms.DepartmentVO;
import com.selnovio.framework.domain.hrms.DeptEntity;
import com.selnovio.framework.domain.hrms.ext.EmployeeVO;
import com.selnovio.framework.domain.hrms.request.DeptAddRequest;

import java.util.List;
import java.util.Map;

/**
 * 部门管理
 */
public interface DeptService extends IService<DeptEntity> {

    boolean saveDept(DeptAddRequest deptAddRequest);

    List<DeptEntity> listWithTree();

    boolean updateDept(DeptEntity dept);

    /**
     * Ids arrive as an array, unlike the collection taken by IService's own batch removal.
     */
    boolean deleteByIds(Long[] ids);

    /**
     * 部门-员工树
     * @param account
     * @return
     */
    List<DepartmentVO> listDepartmentAndEmployeeTree(String account);

    /**
     * 部门员工
     * @param id
     * @return
     */
     DepartmentVO getDepartmentAndEmployee(Long id);

    /**
     * 查询员工信息根据员工Id
     * @param id
     * @return
     */
    List<EmployeeVO> listEmployeeById(Long id);

    /**
     * 查询部门人员根据部门id
     * @param deptId
     * @return
     */
    List<EmployeeVO> listEmployeeByDeptId(Long deptId);

    List<DepartmentVO> listEmployeeTrees(String account);

    /**
     * 查询部门表的id和Name
     * @return
     */
     List<Map<Long, String>> listDepartment();

}
