package com.selnovio.framework.domain.hrms;

import com.selnovio.framework.domain.hrms.ext.EmployeeVO;
import com.selnovio.framework.domain.hrms.ext.UserDeptVO;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * A department node of the department-employee trees.
 */
@Data
public class DepartmentVO implements Serializable {

    /**
     * 部门id
     */
    @ApiModelProperty("部门id")
    private Long id;

    /**
     * 部门名称
     */
    @ApiModelProperty("部门名称")
    private String name;

    /**
     * 上级部门id
     */
    @ApiModelProperty("上级部门id")
    private Long parentId;

    /**
     * 排序
     */
    @ApiModelProperty("排序")
    private Integer sort;

    /**
     * 子部门
     */
    @ApiModelProperty("子部门")
    private List<DepartmentVO> children;

    /**
     * 部门下的员工(树形)
     */
    @ApiModelProperty("部门下的员工")
    private List<UserDeptVO> userDept;

    /**
     * 部门下的直属员工
     */
    @ApiModelProperty("部门下的直属员工")
    private List<EmployeeVO> employee;

}
