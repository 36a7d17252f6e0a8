/*
 * A serializable holder for a company customer's details, with Lombok's @Data generating getters,
 * setters, equals, hashCode and toString. When a Bean Validation validator checks it, the
 * annotations reject missing required fields and malformed numeric strings, and the Swagger
 * annotations describe each field for API docs.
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
 * 企业信息toi
 */
@Data
public class CustomerCompanyTOI implements Serializable {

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

    /**
     * Only digits pass, so "12 34", "+12" or "12-34" fail, and no length is enforced.
     */
    @NotNull(message = "联系电话不能为空")
    @Pattern(regexp = "^[0-9]*$", message = "联系电话格式错误")
    @ApiModelProperty(value = "联系电话")
    private String phone;

    /**
     * Accepts digits with an optional dot and at most two decimals, so "100", "100.5" and "100."
     * pass, while ".5" and "1,000" fail.
     */
    @Pattern(regexp = "^[0-9]+\\.{0,1}[0-9]{0,2}$", message = "注册资金格式有误")
    @NotNull(message = "注册资金不能为空")
    @ApiModelProperty(value = "注册资金")
    private String registeredCapital;

    @NotNull(message = "所属行业不能为空")
    @ApiModelProperty(value = "所属行业")
    private String industry;

    /**
     * No range is set, so negative or zero years pass.
     */
    @NotNull(message = "成立年限不能为空")
    @ApiModelProperty(value = "成立年限")
    private Integer years;

    @NotNull(message = "所在区域不能为空")
    @ApiModelProperty(value = "所在区域")
    private String region;

    @NotNull(message = "股东名称不能为空")
    @ApiModelProperty(value = "股东名称")
    private String shareholder;

    @NotNull(message = "关联企业不能为空")
    @ApiModelProperty(value = "关联企业")
    private String affiliatedCompany;

    /**
     * As with phone, "" passes validation.
     */
    @Pattern(regexp = "^[0-9]*$", message = "员工个数格式错误")
    @NotNull(message = "员工个数不能为空")
    @ApiModelProperty(value = "员工个数")
    private String empNum;

    @NotNull(message = "联系人不能为空")
    @ApiModelProperty(value = "联系人")
    private String linkman;

    @NotNull(message = "业务来源不能为空")
    @ApiModelProperty(value = "业务来源")
    private String businessSource;

    /**
     * From here on no field carries a constraint, so null, empty or any text is accepted.
     */
    @ApiModelProperty(value = "经营范围")
    private String businessScope;

    @ApiModelProperty(value = "法人-姓名")
    private String legalName;

    /**
     * The 1/0 meaning is only documented; any integer, including 2, passes validation.
     */
    @ApiModelProperty(value = "法人-性别 1、男，0、女")
    private Integer legalGender;

    /**
     * Neither the ID number nor the legal phone below is format-checked, unlike the contact phone.
     */
    @ApiModelProperty(value = "法人-身份证号")
    private String legalIdNumber;

    @ApiModelProperty(value = "法人-户口所在地")
    private String legalHukouAddr;

    @ApiModelProperty(value = "法人-联系电话")
    private String legalPhone;

    @ApiModelProperty(value = "法人-家庭住址")
    private String legalHomeAddr;
}
