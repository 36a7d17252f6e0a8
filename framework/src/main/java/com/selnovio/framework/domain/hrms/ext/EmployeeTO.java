package com.selnovio.framework.domain.hrms.ext;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * An employee with the names of the departments it belongs to, as sent to the customer service.
 */
@Data
public class EmployeeTO implements Serializable {

    /**
     * 员工id
     */
    @ApiModelProperty("员工id")
    private Long id;

    /**
     * 员工姓名
     */
    @ApiModelProperty("员工姓名")
    private String empName;

    /**
     * 所属部门名称(多个以逗号分隔)
     */
    @ApiModelProperty("所属部门名称")
    private String deptNames;

}
