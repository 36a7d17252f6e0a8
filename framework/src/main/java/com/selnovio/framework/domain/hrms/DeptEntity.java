/*
 * Holds one department row for MyBatis-Plus. The database assigns id on insert (IdType.AUTO).
 * Because children has exist = false, it is left out of every generated SQL statement, so a
 * department tree can be built in memory from flat rows by parentId.
 */
package com.selnovio.framework.domain.hrms;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Maps to table hrms_dept. Top-level departments have parentId 0.
 */
@Data
@TableName("hrms_dept")
public class DeptEntity implements Serializable {

    /**
     * Fixed, so serialized copies can still be read after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 部门id
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 部门名称
     */
    private String name;

    /**
     * 上级部门id
     */
    private Long parentId;

    /**
     * 部门层级
     */
    private Integer level;

    /**
     * 排序
     */
    private Integer sort;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 修改时间
     */
    private Date motifyTime;

    /**
     * 子部门
     */
    @TableField(exist = false)
    private List<DeptEntity> children;

}
