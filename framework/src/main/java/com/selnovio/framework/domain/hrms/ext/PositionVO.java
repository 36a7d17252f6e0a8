package com.selnovio.framework.domain.hrms.ext;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * A position row of the position list and drop-downs.
 */
@Data
public class PositionVO implements Serializable {

    /**
     * 岗位id
     */
    @ApiModelProperty("岗位id")
    private Long id;

    /**
     * 岗位名称
     */
    @ApiModelProperty("岗位名称")
    private String name;

    /**
     * 所属部门名称(多个以逗号分隔)
     */
    @ApiModelProperty("所属部门名称")
    private String deptNames;

    /**
     * 创建时间
     */
    @ApiModelProperty("创建时间")
    private Date createTime;

}
