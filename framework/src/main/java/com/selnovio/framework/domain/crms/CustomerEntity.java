/*
 * Maps crms_customer, the base row that every customer has, whether personal or company. The type
 * field tells the two apart. Personal extras live in crms_personal_customer, linked by customerId.
 * The tests read codes such as DQCZ-0002 for personal rows and DQCQ-0002 for company rows from
 * this table, and they read createTime for the list date filters.
 */
package com.selnovio.framework.domain.crms;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 客户资源基本信息（个人与企业客户共用）
 */
@Data
@TableName("crms_customer")
public class CustomerEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * id
     */
    @ApiModelProperty("id")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 客户编号
     */
    @ApiModelProperty("客户编号")
    private String code;

    /**
     * 客户类型 0、个人，1、企业
     */
    @ApiModelProperty("客户类型 0、个人，1、企业")
    private Integer type;

    /**
     * 客户经理（员工id）
     */
    @ApiModelProperty("客户经理id")
    private Long manager;

    /**
     * 客户名称
     */
    @ApiModelProperty("客户名称")
    private String name;

    /**
     * 联系地址
     */
    @ApiModelProperty("联系地址")
    private String addr;

    /**
     * 联系电话
     */
    @ApiModelProperty("联系电话")
    private String phone;

    /**
     * 创建时间
     */
    @ApiModelProperty("创建时间")
    private Date createTime;

    /**
     * 修改时间
     */
    @ApiModelProperty("修改时间")
    private Date motifyTime;

    /**
     * 是否删除 0、未删除，1、已删除
     */
    @ApiModelProperty("是否删除 0、未删除，1、已删除")
    private Integer delOrNot;
}
