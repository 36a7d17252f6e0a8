/*
 * Holds one permission row for MyBatis-Plus. Because children has exist = false, SQL skips it, and
 * it is filled in memory to nest permissions under their parentId. sort is there to order
 * siblings.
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
 * Maps to table hrms_permission. Top-level menus have parentId 0.
 */
@Data
@TableName("hrms_permission")
public class PermissionEntity implements Serializable {

    /**
     * Explicit, so serialized entities stay readable across compatible class changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 权限id
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 权限名称
     */
    private String name;

    /**
     * 上级权限id
     */
    private Long parentId;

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
     * 子权限
     */
    @TableField(exist = false)
    private List<PermissionEntity> children;

}
