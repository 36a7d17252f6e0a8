/*
 * Declares the position REST contract as Swagger-annotated signatures. Create and update take a
 * PositionRequest, and list is paged with a single keyword filter. Two lookups return id and name
 * pairs, one for positions and one for roles, which suits picker lists.
 */
package com.selnovio.financial.hrms;

import com.selnovio.framework.domain.hrms.ext.PositionVO;
import com.selnovio.framework.domain.hrms.request.PositionRequest;
import com.selnovio.framework.domain.hrms.response.PositionResponse;
import com.selnovio.framework.model.response.ResponseResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

@Api(value = "职位信息管理相关操作",tags = {"提供职位信息增删改查等相关方法"})
public interface PositionControllerApi {
    @ApiOperation(value = "新增一条职位信息",notes = "新增一条职位信息")
    public ResponseResult save(PositionRequest position);

    // pageNum and pageSize are boxed Integers, so either may arrive as null. The implementation
    // decides the defaults.
    @ApiOperation(value = "分页加条件查询职位信息",notes = "分页加条件查询职位信息",response = PositionVO.class)
    public ResponseResult list(Integer pageNum, Integer pageSize, String keyword);

    @ApiOperation(value = "修改职位信息",notes = "修改职位信息")
    public ResponseResult update(PositionRequest request);

    @ApiOperation(value = "根据职位id查询职位信息详情",notes = "根据职位id查询职位信息详情",response = PositionResponse.class)
    public ResponseResult info(Long id);

    @ApiOperation(value = "删除职位信息",notes = "删除职位信息")
    public ResponseResult delete(Long[] ids);

    // Narrows the position id-and-name lookup to the supplied ids.
    @ApiOperation(value = "所有的职位id和名称",notes = "所有的职位id和名称")
    ResponseResult listPositionIdAndName(List<Long> ids);

    @ApiOperation(value = "所有的角色id和名称",notes = "所有的角色id和名称")
    ResponseResult listRoleIdAndName();


}
