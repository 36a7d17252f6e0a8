package com.selnovio.framework.domain.guarantee.po;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * A user-role pair sent by the guarantee service; the employee service inserts each one as a row
 * of hrms_employee_role.
 */
@Data
public class DgGuaranteePO implements Serializable {

    /**
     * 用户id
     */
    @ApiModelProperty("用户id")
    private Long userId;

    /**
     * 角色id
     */
    @ApiModelProperty("角色id")
    private Long roleId;

}
