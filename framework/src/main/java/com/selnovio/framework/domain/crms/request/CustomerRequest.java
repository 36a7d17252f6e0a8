package com.selnovio.framework.domain.crms.request;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 客户列表筛选条件
 */
@Data
public class CustomerRequest implements Serializable {

    /**
     * 创建时间：近3、6、9、12个月
     */
    @ApiModelProperty("创建时间(近3、6、9、12个月)")
    private Integer createTime;

    /**
     * 开始时间 yyyy-MM-dd HH:mm:ss
     */
    @ApiModelProperty("开始时间")
    private String startTime;

    /**
     * 结束时间 yyyy-MM-dd HH:mm:ss
     */
    @ApiModelProperty("结束时间")
    private String endTime;
}
