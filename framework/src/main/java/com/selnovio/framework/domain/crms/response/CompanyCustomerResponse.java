/*
 * Read model for one company customer, combining the base customer row, the company fields and the
 * legal-person fields. The test reads it from /queryDetails and from /queryCustomerInfoById. It
 * returns only the isExistRelated flag; the related ids themselves are read from
 * crms_customer_related. The customer id comes back as customerId, not id.
 */
package com.selnovio.framework.domain.crms.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 企业客户信息（客户基本信息与企业信息）
 */
@Data
public class CompanyCustomerResponse implements Serializable {

    /**
     * The crms_customer id. The test expects it to equal the id it looked up by name.
     */
    @ApiModelProperty("客户id")
    private Long customerId;

    @ApiModelProperty("客户编号")
    private String code;

    @ApiModelProperty("客户类型")
    private Integer type;

    @ApiModelProperty("客户经理id")
    private Long manager;

    @ApiModelProperty("客户名称")
    private String name;

    @ApiModelProperty("联系地址")
    private String addr;

    @ApiModelProperty("联系电话")
    private String phone;

    /**
     * Returned as stored text, so "500.5" round-trips unchanged.
     */
    @ApiModelProperty("注册资金")
    private String registeredCapital;

    @ApiModelProperty("社会统一代码")
    private String socialUnifiedCode;

    @ApiModelProperty("所属行业")
    private String industry;

    @ApiModelProperty("成立年限")
    private Integer years;

    @ApiModelProperty("所在区域")
    private String region;

    @ApiModelProperty("股东名称")
    private String shareholder;

    @ApiModelProperty("关联企业")
    private String affiliatedCompany;

    @ApiModelProperty("员工人数")
    private String empNum;

    @ApiModelProperty("联系人")
    private String linkman;

    @ApiModelProperty("联系人的联系电话")
    private String linkPhone;

    @ApiModelProperty("业务来源")
    private String businessSource;

    @ApiModelProperty("经营范围")
    private String businessScope;

    @ApiModelProperty("经营地址")
    private String businessAddr;

    @ApiModelProperty("注册时间")
    private Date registerTime;

    @ApiModelProperty("注册地址")
    private String registerAddr;

    @ApiModelProperty("法人-姓名")
    private String legalName;

    @ApiModelProperty("法人-性别 1、男，0、女")
    private Integer legalGender;

    @ApiModelProperty("法人-身份证号")
    private String legalIdNumber;

    @ApiModelProperty("法人-户口所在地")
    private String legalHukouAddr;

    @ApiModelProperty("法人-联系电话")
    private String legalPhone;

    @ApiModelProperty("法人-家庭住址")
    private String legalHomeAddr;

    /**
     * The test expects 1 after an update that kept one related id.
     */
    @ApiModelProperty("是否存在关联人 0->否；1->是")
    private Integer isExistRelated;
}
