/*
 * Declares position management over IService<PositionEntity>: paged search, save and update from a
 * PositionRequest, lookup by id, batch removal, and id-and-name lists of positions and roles.
 */
package com.selnovio.financial.hrms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selnovio.framework.domain.hrms.PositionEntity;
import com.selnovio.framework.domain.hrms.ext.PositionVO;
import com.selnovio.framework.domain.hrms.ext.RoleVO;
import com.selnovio.framework.domain.hrms.request.PositionRequest;
import com.selnovio.framework.domain.hrms.response.PositionResponse;
import com.selnovio.framework.utils.PageUtils;

import java.util.List;

/**
 * 岗位管理
 */
public interface PositionService extends IService<PositionEntity> {

    /**
     * Takes page number, page size and a name filter, and returns the page wrapped in PageUtils.
     */
    PageUtils queryPage(Integer pageNum, Integer pageSize, String name);

    /**
     * Save and update both report success as a primitive boolean, so they never return null.
     */
    boolean savePosition(PositionRequest positionRequest);

    boolean updatePosition(PositionRequest positionRequest);

    /**
     * Returns a PositionResponse rather than the stored PositionEntity.
     */
    PositionResponse getPositionById(Long id);

    /**
     * Returns nothing, so callers get no count or success flag back.
     */
    void removePositionByIds(List<Long> ids);

    /**
     * 根据部门id查询岗位id和name
     * @param deptIds
     * @return
     */
    List<PositionVO> listPositionIdAndName(List<Long> deptIds);

    /**
     * 查询角色id和name
     * @return
     */
    List<RoleVO> listRoleIdAndName();

}
