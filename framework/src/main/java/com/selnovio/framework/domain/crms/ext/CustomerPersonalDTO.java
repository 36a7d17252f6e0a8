/*
 * Flat detail view joining a personal customer's base fields and personal fields, with no id
 * field.
 */
package com.selnovio.framework.domain.crms.ext;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 个人客户详细信息
 */
@Data
public class CustomerPersonalDTO implements Serializable {
    @ApiModelProperty("客户编号")
    private String code;

    @ApiModelProperty("客户类型")
    private Integer type;

    /**
     * An employee id here, whereas CustomerTO and CustomerPersonalVO carry the manager's name.
     */
    @ApiModelProperty("客户经理")
    private Long manager;

    @ApiModelProperty("客户名称")
    private String name;

    @ApiModelProperty("联系地址")
    private String addr;

    @ApiModelProperty("联系电话")
    private String phone;

    @ApiModelProperty("性别 1、男，0、女")
    private Integer gender;

    @ApiModelProperty("身份证号")
    private String idNumber;

    @ApiModelProperty("户口所在地")
    private String hukouAddr;

    @ApiModelProperty("家庭住址")
    private String homeAddr;
}
