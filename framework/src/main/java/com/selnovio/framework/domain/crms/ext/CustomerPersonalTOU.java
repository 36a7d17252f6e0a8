/*
 * Request body for updating a personal customer. It has the same constraints as the create body,
 * plus a required id and code. The update test resends the existing code, DQCZ-0002, alongside the
 * id.
 */
package com.selnovio.framework.domain.crms.ext;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;

import lombok.Data;

/**
 * 个人信息tou
 */
@Data
public class CustomerPersonalTOU implements Serializable {

    @NotNull(message = "id不能为空")
    @ApiModelProperty(value = "id")
    private Long id;

    /**
     * Only null is rejected. Nothing here checks that the code matches the stored row.
     */
    @NotNull(message = "客户编号不能为空")
    @ApiModelProperty(value = "客户编号")
    private String code;

    @Min(value = 0, message = "客户类型格式有误")
    @Max(value = 1, message = "客户类型格式有误")
    @NotNull(message = "客户类型不能为空")
    @ApiModelProperty(value = "客户类型")
    private Integer type;

    @NotNull(message = "客户经理人不能为空")
    @ApiModelProperty(value = "客户经理人id")
    private Long manager;

    @NotNull(message = "客户名称不能为空")
    @ApiModelProperty(value = "客户名称")
    private String name;

    @NotNull(message = "联系地址不能为空")
    @ApiModelProperty(value = "联系地址")
    private String addr;

    @NotNull(message = "联系电话不能为空")
    @Pattern(regexp = "^[0-9]*$",message = "联系电话格式错误")
    @ApiModelProperty(value = "联系电话")
    private String phone;

    @ApiModelProperty(value = "性别 1、男，0、女")
    private Integer gender;

    @ApiModelProperty(value = "身份证号")
    private String idNumber;

    @ApiModelProperty(value = "户口所在地")
    private String hukouAddr;

    @ApiModelProperty(value = "家庭住址")
    private String homeAddr;
}
