/*
 * A MyBatis-Plus entity mapped to table crms_company_customer, holding one company customer's
 * registration, industry, contact and legal-representative details. customerId points to the
 * customer base-information record that this row extends. The id is filled in by the database's
 * auto-increment on insert. Lombok generates all accessors, so the class carries data only and has
 * no behavior.
 */
package com.selnovio.framework.domain.crms;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

@Data
@TableName("crms_company_customer")
public class CompanyCustomerEntity implements Serializable {

    /**
     * The fixed version 1 keeps old serialized forms readable after compatible field changes;
     * incompatible changes need a new value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id
     */
    @ApiModelProperty("id")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 注册资金
     */
    @ApiModelProperty("注册资金")
    private String registeredCapital;
    /**
     * 社会统一代码
     */
    @ApiModelProperty("社会统一代码")
    private String socialUnifiedCode;

    /**
     * 所属行业
     */
    @ApiModelProperty("所属行业")
    private String industry;
    /**
     * 成立年限
     */
    @ApiModelProperty("成立年限")
    private Integer years;
    /**
     * 所在区域
     */
    @ApiModelProperty("所在区域")
    private String region;

    /**
     * 股东名称
     */
    @ApiModelProperty("股东名称")
    private String shareholder;
    /**
     * 关联企业
     */
    @ApiModelProperty("关联企业")
    private String affiliatedCompany;

    /**
     * The employee count is kept as text, so ordering is by string: "9" sorts after "10".
     */
    @ApiModelProperty("员工人数")
    private String empNum;

    /**
     * The contact person is separate from the legal representative, so linkPhone and legalPhone
     * can hold different numbers.
     */
    @ApiModelProperty("联系人")
    private String linkman;

    /**
     * 联系人联系电话
     */
    @ApiModelProperty("联系人的联系电话")
    private String linkPhone;
    /**
     * 业务来源
     */
    @ApiModelProperty("业务来源")
    private String businessSource;

    /**
     * 经营范围
     */
    @ApiModelProperty("经营范围")
    private String businessScope;

    /**
     * 经营地址
     */
    @ApiModelProperty("经营地址")
    private String businessAddr;

    /**
     * 注册时间
     */
    @ApiModelProperty("注册时间")
    private Date registerTime;

    /**
     * 注册地址
     */
    @ApiModelProperty("注册地址")
    private String registerAddr;

    /**
     * 法人-身份证号
     */
    @ApiModelProperty("法人-身份证号")
    private String legalIdNumber;

    /**
     * 法人-户口所在地
     */
    @ApiModelProperty("法人-户口所在地")
    private String legalHukouAddr;

    /**
     * 法人-联系电话
     */
    @ApiModelProperty("法人-联系电话")
    private String legalPhone;

    /**
     * 法人-家庭住址
     */
    @ApiModelProperty("法人-家庭住址")
    private String legalHomeAddr;

    /**
     * 法人-性别
     * 1、男，0、女
     */
    @ApiModelProperty("法人-性别 1、男，0、女")
    private Integer legalGender;

    /**
     * 法人-姓名
     */
    @ApiModelProperty("法人-姓名")
    private String legalName;

    /**
     * 客户基本信息表id
     */
    @ApiModelProperty("客户基本信息表id")
    private Long customerId;

    /**
     * 是否存在关联人
     */
    @ApiModelProperty("是否存在关联人")
    private Integer isExistRelated;

}
