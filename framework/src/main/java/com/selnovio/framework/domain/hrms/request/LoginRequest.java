package com.selnovio.framework.domain.hrms.request;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * A login: type 1 by account and password; type 2 without password by the WeChat id (and phone)
 * that bindPhoneAndOpenId hands back.
 */
@Data
public class LoginRequest implements Serializable {

    /**
     * 登录类型
     */
    @ApiModelProperty("登录类型:1账号密码,2微信")
    private Integer type;

    /**
     * 登录账号
     */
    @ApiModelProperty("登录账号")
    private String account;

    /**
     * 密码
     */
    @ApiModelProperty("密码")
    private String password;

    /**
     * 微信id
     */
    @ApiModelProperty("微信id")
    private String wechatId;

    /**
     * 手机号
     */
    @ApiModelProperty("手机号")
    private String phone;

    /**
     * 是否10天免登录
     */
    @ApiModelProperty("是否10天免登录:1是")
    private Integer tenDayEffective;

}
