package com.selnovio.framework.domain.hrms.ext;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * Role id and name, for drop-downs.
 */
@Data
public class RoleVO implements Serializable {

    /**
     * 角色id
     */
    @ApiModelProperty("角色id")
    private Long id;

    /**
     * 角色名称
     */
    @ApiModelProperty("角色名称")
    private String name;

}
