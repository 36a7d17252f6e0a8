/*
 * One row of the customer list. The manager and department values are text, and the test expects
 * "张经理" and "财务部,风控部" here.
 */
package com.selnovio.framework.domain.crms.ext;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 客户列表行（客户经理为姓名）
 */
@Data
public class CustomerTO implements Serializable {

    @ApiModelProperty("id")
    private Long id;

    @ApiModelProperty("客户编号")
    private String code;

    @ApiModelProperty("客户类型 0、个人，1、企业")
    private Integer type;

    @ApiModelProperty("客户经理姓名")
    private String manager;

    /**
     * Comma-joined department names, taken as-is from the employee lookup.
     */
    @ApiModelProperty("客户经理所属部门名称")
    private String departments;

    @ApiModelProperty("客户名称")
    private String name;

    @ApiModelProperty("联系地址")
    private String addr;

    @ApiModelProperty("联系电话")
    private String phone;

    @ApiModelProperty("创建时间")
    private Date createTime;
}
