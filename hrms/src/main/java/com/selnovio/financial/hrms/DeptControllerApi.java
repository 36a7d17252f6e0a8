/*
 * Declares the department REST contract as a plain interface whose only executable content is
 * Swagger metadata. @Api groups the operations and each @ApiOperation supplies the summary and
 * notes shown in generated API docs. Every method returns the shared ResponseResult wrapper, so
 * callers unwrap saves, trees, reorders and deletes the same way. No HTTP mappings or parameter
 * bindings appear here, so routes and binding come from the implementing class.
 */
package com.selnovio.financial.hrms;

import com.selnovio.framework.domain.crms.ext.CustomerCompanyVO;
import com.selnovio.framework.domain.hrms.DeptEntity;
import com.selnovio.framework.domain.hrms.ext.EmployeeVO;
import com.selnovio.framework.domain.hrms.request.DeptAddRequest;
import com.selnovio.framework.model.response.ResponseResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

@Api(value = "部门管理相关操作",tags = {"提供部门信息增删改查等相关方法"})
public interface DeptControllerApi {
    @ApiOperation(value = "新增一条部门信息",notes = "新增一条部门信息")
    public ResponseResult save(DeptAddRequest dept);

    @ApiOperation(value = "部门信息树形结构展示",notes = "部门信息树形结构展示")
    public ResponseResult tree();

    // Per its annotation this applies a drag-and-drop reorder as one batch, so the caller sends
    // the affected DeptEntity records together in a single list.
    @ApiOperation(value = "拖拉拽重新排序，批量修改部门信息",notes = "拖拉拽重新排序，批量修改部门信息")
    public ResponseResult updateSort(List<DeptEntity> deptList);

    @ApiOperation(value = "根据id查询部门详细信息",notes = "根据id查询部门详细信息")
    public ResponseResult info(Long id);

    @ApiOperation(value = "根据id修改部门信息",notes = "根据id修改部门信息",response = CustomerCompanyVO.class)
    public ResponseResult update(DeptEntity dept);

    @ApiOperation(value = "根据id数组批量删除部门信息",notes = "根据id数组批量删除部门信息")
    public ResponseResult delete(Long[] ids);

    // trees and empTrees share a signature. By their annotations, trees excludes cases where the
    // guarantee specialist and ABC roles would be the same user, and empTrees applies no such
    // restriction.
    @ApiOperation(value = "查询所有部门及部门下的员工信息(加条件限制,即担保专员、ABC角不能为同一用户)",notes = "查询所有部门及部门下的员工信息")
    public ResponseResult trees(String keyword);

    @ApiOperation(value = "查询所有部门及部门下的员工信息(不加条件限制)",notes = "查询所有部门及部门下的员工信息")
    public ResponseResult empTrees(String keyword);

    @ApiOperation(value = "查询该部门下所有子部门及部门下的的员工",notes = "查询该部门下所有子部门及部门下的的员工")
    public ResponseResult children(Long id);

    @ApiOperation(value = "获取所有部门id和名称(用户团队效率的部门筛选)",notes = "获取所有部门id和名称(用户团队效率的部门筛选)")
    public ResponseResult listDepartment();

    @ApiOperation(value = "根据部门id查询该部门下所有员工",notes = "根据部门id查询该部门下所有员工",response = EmployeeVO.class)
    public ResponseResult listEmployeeByDeptId(Long deptId);

}
