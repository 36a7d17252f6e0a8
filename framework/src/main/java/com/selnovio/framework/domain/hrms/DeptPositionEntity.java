/*
 * One row links a department to a position, many-to-many. MyBatis-Plus takes id from the
 * database's auto-increment on insert, and Lombok's @Data supplies the accessors and equality over
 * all three fields.
 */
package com.selnovio.framework.domain.hrms;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

import java.io.Serializable;

/**
 * Maps to table hrms_dept_position (部门岗位关联).
 */
@Data
@TableName("hrms_dept_position")
public class DeptPositionEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * id
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 部门id
     */
    private Long deptId;

    /**
     * 岗位id
     */
    private Long positionId;

}
