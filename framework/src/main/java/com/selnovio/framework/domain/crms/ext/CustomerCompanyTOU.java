/*
 * Holds a company customer's profile as a serializable bean whose fields each carry Bean
 * Validation rules, with Lombok @Data generating accessors, equals, hashCode and toString.
 */
package com.selnovio.framework.domain.crms.ext;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;

import lombok.Data;

@Data
public class CustomerCompanyTOU implements Serializable {
    @NotNull(message = "id不能为空")
    @ApiModelProperty(value = "id")
    @TableId(value = "id", type = IdType.INPUT)
    private Long id;

    @NotNull(message = "客户编号不能为空")
    @ApiModelProperty(value = "客户编号")
    private String code;

    /**
     * Together these bounds accept only the values 0 and 1.
     */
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

    /**
     * Accepts digits, an optional dot, then at most two digits: "100.50" and "100." pass, while
     * "100.505" and ".5" fail.
     */
    @NotNull(message = "注册资金不能为空")
    @Pattern(regexp = "^[0-9]+\\.{0,1}[0-9]{0,2}$",message = "注册资金格式有误")
    @ApiModelProperty(value = "注册资金")
    private String registeredCapital;

    @NotNull(message = "所属行业不能为空")
    @ApiModelProperty(value = "所属行业")
    private String industry;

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
     * The employee count is kept as text, and the regex limits it to digits, so "120" passes and
     * "12a" fails.
     */
    @NotNull(message = "员工个数不能为空")
    @Pattern(regexp = "^[0-9]*$",message = "员工个数格式错误")
    @ApiModelProperty(value = "员工个数")
    private String empNum;

    @NotNull(message = "联系人不能为空")
    @ApiModelProperty(value = "联系人")
    private String linkman;

    @NotNull(message = "业务来源不能为空")
    @ApiModelProperty(value = "业务来源")
    private String businessSource;
}
