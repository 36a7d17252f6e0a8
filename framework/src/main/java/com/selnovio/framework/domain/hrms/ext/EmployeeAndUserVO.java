package com.selnovio.framework.domain.hrms.ext;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * The signed-in user's personal centre: employee and user details, plus the phone numbers and
 * verification codes sent when binding or changing the phone account.
 */
@Data
public class EmployeeAndUserVO implements Serializable {

    /**
     * 员工id
     */
    @ApiModelProperty("员工id")
    private Long id;

    /**
     * 用户id
     */
    @ApiModelProperty("用户id")
    private Long userId;

    /**
     * 员工姓名
     */
    @ApiModelProperty("员工姓名")
    private String name;

    /**
     * 登录账号
     */
    @ApiModelProperty("登录账号")
    private String account;

    /**
     * 工号
     */
    @ApiModelProperty("工号")
    private String jobNumber;

    /**
     * 手机号
     */
    @ApiModelProperty("手机号")
    private String phone;

    /**
     * 公司邮箱
     */
    @ApiModelProperty("公司邮箱")
    private String companyMail;

    /**
     * 用户头像图片地址
     */
    @ApiModelProperty("用户头像图片地址")
    private String headPortaritUrl;

    /**
     * 绑定的手机号
     */
    @ApiModelProperty("绑定的手机号")
    private String phoneAccount;

    /**
     * 微信id; info() replaces it with "1" when unbound and "0" when bound
     */
    @ApiModelProperty("微信绑定标识 1->未绑定；0->已绑定")
    private String wechatId;

    /**
     * 原手机号
     */
    @ApiModelProperty("原手机号")
    private String primaryPhone;

    /**
     * 原手机号验证码
     */
    @ApiModelProperty("原手机号验证码")
    private String primaryCode;

    /**
     * 新手机号
     */
    @ApiModelProperty("新手机号")
    private String newPhone;

    /**
     * 新手机号验证码
     */
    @ApiModelProperty("新手机号验证码")
    private String newCode;

}
