package com.selnovio.framework.domain.hrms.request;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * A forgotten password's reset, by phone.
 */
@Data
public class ResetPwdRequest implements Serializable {

    /**
     * 手机号
     */
    @ApiModelProperty("手机号")
    private String phoneAccount;

    /**
     * 新密码
     */
    @ApiModelProperty("新密码")
    private String newPwd;

    /**
     * 确认密码
     */
    @ApiModelProperty("确认密码")
    private String confirmPwd;

}
