package com.selnovio.framework.domain.hrms.ext;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * Employee id and name, for lists and drop-downs.
 */
@Data
public class EmployeeVO implements Serializable {

    /**
     * 员工id
     */
    @ApiModelProperty("员工id")
    private Long id;

    /**
     * 用户id
     */
    @ApiModelProperty("用户id")
    private Long userId;

    /**
     * 员工姓名
     */
    @ApiModelProperty("员工姓名")
    private String name;

    /**
     * 部门id(员工及其部门信息查询时返回)
     */
    @ApiModelProperty("部门id")
    private Long deptId;

    /**
     * 部门名称(员工及其部门信息查询时返回)
     */
    @ApiModelProperty("部门名称")
    private String deptName;

}
