package com.selnovio.framework.domain.guarantee.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * Contact details and department of a user, as sent to the guarantee service.
 */
@Data
public class EmployeeMessageResponse implements Serializable {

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
     * 公司邮箱
     */
    @ApiModelProperty("公司邮箱")
    private String companyMail;

    /**
     * 手机号
     */
    @ApiModelProperty("手机号")
    private String phone;

    /**
     * 所在部门名称
     */
    @ApiModelProperty("所在部门名称")
    private String deptName;

}
