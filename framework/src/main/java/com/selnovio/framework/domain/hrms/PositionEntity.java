/*
 * Holds one position row for MyBatis-Plus with a database-generated id. It has no department
 * field, so changing a position's departments means changing its link rows separately, not this
 * entity.
 */
package com.selnovio.framework.domain.hrms;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Maps to table hrms_position. Its departments are linked through hrms_dept_position.
 */
@Data
@TableName("hrms_position")
public class PositionEntity implements Serializable {

    /**
     * Explicit, so serialized copies survive compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 岗位id
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 岗位名称
     */
    private String name;

    /**
     * 创建人(用户id)
     */
    private Long createUser;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 修改时间
     */
    private Date motifyTime;

}
