/*
 * Declares the permission REST contract as Swagger-annotated signatures for create, tree view,
 * reorder, read, update and batch delete. Each method returns ResponseResult, and routes come from
 * the implementing class.
 */
package com.selnovio.financial.hrms;

import com.selnovio.framework.domain.hrms.PermissionEntity;
import com.selnovio.framework.model.response.ResponseResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

@Api(value = "权限管理相关操作",tags = {"提供权限信息增删改查等相关方法"})
public interface PermissionControllerApi {
    @ApiOperation(value = "新增一条权限信息",notes = "新增一条权限信息")
    public ResponseResult save(PermissionEntity permission);

    @ApiOperation(value = "权限信息树形结构展示",notes = "权限信息树形结构展示")
    public ResponseResult tree();

    // The whole reordered set arrives in one call as an array of PermissionEntity, while the
    // department contract takes a List for the same kind of operation.
    @ApiOperation(value = "拖拉拽重新排序，批量修改权限信息",notes = "拖拉拽重新排序，批量修改权限信息")
    public ResponseResult updateSort(PermissionEntity[] permissions);

    @ApiOperation(value = "根据id查询权限详细信息",notes = "根据id查询权限详细信息")
    public ResponseResult info(Long id);

    @ApiOperation(value = "根据id修改权限信息",notes = "根据id修改权限信息")
    public ResponseResult update(PermissionEntity permission);

    @ApiOperation(value = "根据id数组批量删除权限信息",notes = "根据id数组批量删除权限信息")
    public ResponseResult delete(Long[] ids);
}
