package com.selnovio.framework.domain.hrms.response;

import com.selnovio.framework.domain.hrms.DeptEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A position's details with the departments it belongs to.
 */
@Data
public class PositionResponse implements Serializable {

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
     * 创建时间
     */
    @ApiModelProperty("创建时间")
    private Date createTime;

    /**
     * 所属部门
     */
    @ApiModelProperty("所属部门")
    private List<DeptEntity> deptList;

}
