package com.selnovio.framework.domain.hrms.request;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * A new department. Level and sort are computed by the service; a null parentId means top level.
 */
@Data
public class DeptAddRequest implements Serializable {

    /**
     * 部门名称
     */
    @ApiModelProperty("部门名称")
    private String name;

    /**
     * 上级部门id
     */
    @ApiModelProperty("上级部门id,顶级部门不传")
    private Long parentId;

}
