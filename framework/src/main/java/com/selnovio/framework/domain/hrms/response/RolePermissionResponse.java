package com.selnovio.framework.domain.hrms.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * A permission granted to a role, as a node of the permission tree.
 */
@Data
public class RolePermissionResponse implements Serializable {

    /**
     * 角色id
     */
    @ApiModelProperty("角色id")
    private Long roleId;

    /**
     * 权限id
     */
    @ApiModelProperty("权限id")
    private Long permissionId;

    /**
     * 权限名称
     */
    @ApiModelProperty("权限名称")
    private String name;

    /**
     * 上级权限id
     */
    @ApiModelProperty("上级权限id")
    private Long parentId;

    /**
     * 排序
     */
    @ApiModelProperty("排序")
    private Integer sort;

    /**
     * 子权限
     */
    @ApiModelProperty("子权限")
    private List<RolePermissionResponse> children;

}
