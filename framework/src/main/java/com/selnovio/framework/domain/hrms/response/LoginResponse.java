package com.selnovio.framework.domain.hrms.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * A login's answer: the employee's name, the token and the head image.
 */
@Data
public class LoginResponse implements Serializable {

    /**
     * 员工姓名
     */
    @ApiModelProperty("员工姓名")
    private String account;

    /**
     * 令牌
     */
    @ApiModelProperty("令牌")
    private String token;

    /**
     * 用户头像图片地址
     */
    @ApiModelProperty("用户头像图片地址")
    private String headPortaritUrl;

}
