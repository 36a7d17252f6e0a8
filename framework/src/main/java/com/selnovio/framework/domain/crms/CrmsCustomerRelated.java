/*
 * Maps one row of crms_customer_related, which links a customer id to one related id. A company
 * saved with related ids 11 and 12 therefore has two rows. The id is assigned by database
 * auto-increment.
 */
package com.selnovio.framework.domain.crms;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 企业客户关联信息
 */
@Data
@TableName("crms_customer_related")
public class CrmsCustomerRelated implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * id
     */
    @ApiModelProperty("id")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 客户id
     */
    @ApiModelProperty("客户id")
    private Integer customerId;

    /**
     * 关联id
     */
    @ApiModelProperty("关联id")
    private Integer relatedId;
}
