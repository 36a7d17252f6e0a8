package com.selnovio.framework.domain.hrms.request;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * Binds a WeChat id to the user of a phone, proven by the SMS code.
 */
@Data
public class BindOpenIdRequest implements Serializable {

    /**
     * 手机号
     */
    @ApiModelProperty("手机号")
    private String phoneAccount;

    /**
     * 短信验证码
     */
    @ApiModelProperty("短信验证码")
    private String code;

    /**
     * 微信id
     */
    @ApiModelProperty("微信id")
    private String wechatId;

}
