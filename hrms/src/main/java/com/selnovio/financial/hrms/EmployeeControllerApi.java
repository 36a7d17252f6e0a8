/*
 * Declares the employee REST contract as Swagger-annotated method signatures covering lookups,
 * paged search, enabling and disabling, password reset, create and update, Excel transfer, and
 * role assignment. Every method except getDepartmentIds returns the ResponseResult wrapper.
 * getDepartmentIds returns a bare String, which its note describes as comma-separated department
 * ids, so callers split it themselves. Routes and parameter binding come from the implementing
 * class.
 */
package com.selnovio.financial.hrms;

import com.selnovio.framework.domain.crms.request.EmployeeDisableRequest;
import com.selnovio.framework.domain.hrms.ext.EmployeeInfoVO;
import com.selnovio.framework.domain.hrms.ext.EmployeeListVO;
import com.selnovio.framework.domain.hrms.request.EmployeeRequest;
import com.selnovio.framework.domain.hrms.response.RolePermissionResponse;
import com.selnovio.framework.model.response.ResponseResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.multipart.MultipartFile;

@Api(value = "员工管理相关操作",tags = {"提供员工信息增删改查等相关方法"})
public interface EmployeeControllerApi {
    @ApiOperation(value = "根据id查询员工的基本信息和部门信息",notes = "根据id查询员工的基本信息和部门信息")
    ResponseResult getEmployeeAndDeptById(Long[] ids);

    @ApiOperation(value = "根据id查询员工姓名",notes = "根据id查询员工姓名")
    ResponseResult getEmployeeById(Long id);

    @ApiOperation(value = "分页加条件查询员工信息",notes = "分页加条件查询员工信息",response = EmployeeListVO.class)
    ResponseResult list(Integer pageNum, Integer pageSize, EmployeeRequest request);

    @ApiOperation(value = "根据id删除员工信息",notes = "根据id删除员工信息")
    ResponseResult delete(List<Long> ids);

    @ApiOperation(value = "启用",notes = "启用")
    ResponseResult start(Long id);

    // Disabling takes a request object rather than a bare id. forbidInfo then reads the stored
    // disable details back by employee id.
    @ApiOperation(value = "禁用",notes = "禁用")
    ResponseResult stop(EmployeeDisableRequest request);

    @ApiOperation(value = "禁用详情",notes = "禁用详情")
    ResponseResult forbidInfo(Long id);

    @ApiOperation(value = "重置密码",notes = "重置密码")
    ResponseResult reset(Long id);

    @ApiOperation(value = "详细信息",notes = "相信信息",response = EmployeeInfoVO.class)
    ResponseResult info(Long id);

    @ApiOperation(value = "角色对应的权限",notes = "角色对应的权限", response = RolePermissionResponse.class)
    ResponseResult tree(List<Long> ids);

    @ApiOperation(value = "更新", notes = "更新")
    ResponseResult update(EmployeeInfoVO employee);

    @ApiOperation(value = "新增", notes = "新增")
    ResponseResult save(EmployeeInfoVO employee);

    // The export and template methods receive the HttpServletResponse, so an implementation can
    // write the file directly to the response stream while also returning a ResponseResult.
    @ApiOperation(value = "导出", notes = "导出")
    ResponseResult excelExport(HttpServletResponse response);

    @ApiOperation(value = "导出模板", notes = "导出模板")
    ResponseResult excelTemplate(HttpServletResponse response);

    @ApiOperation(value = "导入", notes = "导入")
    ResponseResult excelImport(MultipartFile file);

    @ApiOperation(value = "查询所有员工id和姓名",notes = "查询所有员工id和姓名")
    ResponseResult listEmployeeName();

    @ApiOperation(value = "给用户赋予一个角色",notes = "给用户赋予一个角色")
    ResponseResult saveUserRole(Long userId, Long roleId);

    // The keys here and in getDepartmentIds are user ids typed Integer, unlike the Long employee
    // ids taken by the other lookups.
    @ApiOperation(value = "根据用户id获取对应的员工名称", notes = "根据用户id获取对应的员工名称")
    ResponseResult listEmpNameByUserId(Integer[] userIds);

    @ApiOperation(value = "根据用户id获取所在部门id",notes = "根据用户id获取所在部门id，逗号分隔")
    String getDepartmentIds(Integer userId);

}
