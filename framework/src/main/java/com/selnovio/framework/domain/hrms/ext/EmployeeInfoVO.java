package com.selnovio.framework.domain.hrms.ext;

import com.selnovio.framework.domain.hrms.RoleEntity;
import com.selnovio.framework.domain.hrms.response.RolePermissionResponse;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * An employee's details with its department, position and role ids; used both to show and to
 * save an employee.
 */
@Data
public class EmployeeInfoVO implements Serializable {

    /**
     * 员工id
     */
    @ApiModelProperty("员工id")
    private Long id;

    /**
     * 员工姓名
     */
    @ApiModelProperty("员工姓名")
    private String name;

    /**
     * 登录账号
     */
    @ApiModelProperty("登录账号")
    private String account;

    /**
     * 工号
     */
    @ApiModelProperty("工号")
    private String jobNumber;

    /**
     * 手机号
     */
    @ApiModelProperty("手机号")
    private String phone;

    /**
     * 公司邮箱
     */
    @ApiModelProperty("公司邮箱")
    private String companyMail;

    /**
     * 部门id
     */
    @ApiModelProperty("部门id")
    private List<Long> departmentIds;

    /**
     * 岗位id
     */
    @ApiModelProperty("岗位id")
    private List<Long> positionIds;

    /**
     * 角色id
     */
    @ApiModelProperty("角色id")
    private List<Long> roleIds;

    /**
     * 角色
     */
    @ApiModelProperty("角色")
    private List<RoleEntity> roles;

    /**
     * 权限树
     */
    @ApiModelProperty("权限树")
    private List<RolePermissionResponse> permissions;

}
