package com.selnovio.framework.domain.hrms.request;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * Filters of the employee list. A non-null id pages the employees of that department only.
 */
@Data
public class EmployeeRequest implements Serializable {

    /**
     * 部门id
     */
    @ApiModelProperty("部门id")
    private Long id;

    /**
     * 员工姓名
     */
    @ApiModelProperty("员工姓名")
    private String name;

}
