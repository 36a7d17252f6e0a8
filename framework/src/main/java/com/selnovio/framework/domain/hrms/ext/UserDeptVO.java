package com.selnovio.framework.domain.hrms.ext;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * An employee leaf under a department in the department-employee trees.
 */
@Data
public class UserDeptVO implements Serializable {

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

}
