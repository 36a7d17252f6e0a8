package com.selnovio.framework.domain.hrms.request;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * A position to add or update, with the departments it belongs to. userId is set by the service
 * from the caller's token.
 */
@Data
public class PositionRequest implements Serializable {

    /**
     * 岗位id
     */
    @ApiModelProperty("岗位id,新增时不传")
    private Long id;

    /**
     * 岗位名称
     */
    @ApiModelProperty("岗位名称")
    private String name;

    /**
     * 所属部门id
     */
    @ApiModelProperty("所属部门id")
    private Long[] deptIds;

    /**
     * 当前用户id
     */
    @ApiModelProperty(value = "当前用户id", hidden = true)
    private Long userId;

}
