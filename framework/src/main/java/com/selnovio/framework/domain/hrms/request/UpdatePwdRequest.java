package com.selnovio.framework.domain.hrms.request;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * A password change: the current password and the new one twice.
 */
@Data
public class UpdatePwdRequest implements Serializable {

    /**
     * 手机号
     */
    @ApiModelProperty("手机号")
    private String phoneAccount;

    /**
     * 当前密码
     */
    @ApiModelProperty("当前密码")
    private String password;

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
