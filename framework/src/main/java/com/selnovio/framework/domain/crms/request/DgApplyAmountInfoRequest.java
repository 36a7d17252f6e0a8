/*
 * Company lookup key. The test sends either customerCode alone or customerName alone.
 */
package com.selnovio.framework.domain.crms.request;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 按客户编号或客户名称查询企业信息
 */
@Data
public class DgApplyAmountInfoRequest implements Serializable {

    @ApiModelProperty("客户编号")
    private String customerCode;

    @ApiModelProperty("客户名称")
    private String customerName;
}
