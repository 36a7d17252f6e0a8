/*
 * Maps crms_personal_customer, which holds the fields only a personal customer has. Each row
 * points at its base crms_customer row through customerId. Name, phone, address and manager stay
 * on the base row. The id is assigned by database auto-increment.
 */
package com.selnovio.framework.domain.crms;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 个人客户信息
 */
@Data
@TableName("crms_personal_customer")
public class PersonalCustomerEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * id
     */
    @ApiModelProperty("id")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 客户基本信息表id
     */
    @ApiModelProperty("客户基本信息表id")
    private Long customerId;

    /**
     * 性别 1、男，0、女
     */
    @ApiModelProperty("性别 1、男，0、女")
    private Integer gender;

    /**
     * 身份证号
     */
    @ApiModelProperty("身份证号")
    private String idNumber;

    /**
     * 户口所在地
     */
    @ApiModelProperty("户口所在地")
    private String hukouAddr;

    /**
     * 家庭住址
     */
    @ApiModelProperty("家庭住址")
    private String homeAddr;
}
