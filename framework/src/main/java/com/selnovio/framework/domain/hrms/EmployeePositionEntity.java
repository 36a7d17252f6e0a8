/*
 * One row links an employee to a position and carries a database-generated id. Under @Data, two
 * objects are equal only when id, employeeId and positionId all match.
 */
package com.selnovio.framework.domain.hrms;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

import java.io.Serializable;

/**
 * Maps to table hrms_employee_position (员工岗位关联).
 */
@Data
@TableName("hrms_employee_position")
public class EmployeePositionEntity implements Serializable {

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
     * 岗位id
     */
    private Long positionId;

}
