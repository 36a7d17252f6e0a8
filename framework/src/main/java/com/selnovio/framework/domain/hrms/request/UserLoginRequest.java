package com.selnovio.framework.domain.hrms.request;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * A phone and the SMS code sent to it.
 */
@Data
public class UserLoginRequest implements Serializable {

    /**
     * 手机号
     */
    @ApiModelProperty("手机号")
    private String phoneAccount;

    /**
     * 短信验证码
     */
    @ApiModelProperty("短信验证码")
    private String verifyCode;

}
