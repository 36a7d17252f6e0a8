/*
 * One row links an employee to a department, so an employee can sit in several departments. The
 * database generates id on insert, and the equals from @Data compares id, employeeId and deptId
 * together.
 */
package com.selnovio.framework.domain.hrms;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

import java.io.Serializable;

/**
 * Maps to table hrms_employee_dept (员工部门关联).
 */
@Data
@TableName("hrms_employee_dept")
public class EmployeeDeptEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * id
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 员工id
     */
    private Long employeeId;

    /**
     * 部门id
     */
    private Long deptId;

}
