/*
 * Declares MyBatis queries over PositionEntity on top of BaseMapper's generic CRUD: counts by
 * department and name, a paged search, and id-and-name lists, either whole or filtered by
 * department ids.
 */
package com.selnovio.financial.hrms.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.selnovio.framework.domain.hrms.PositionEntity;
import com.selnovio.framework.domain.hrms.ext.PositionVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 岗位管理
 */
@Mapper
public interface PositionDao extends BaseMapper<PositionEntity> {

    /**
     * Returns a count rather than a row, so callers compare it with zero.
     */
    Integer getCountByNameAndDeptId(@Param("deptId") Long deptId, @Param("name") String name);

    /**
     * Same count as above with an extra argument bound as "id".
     */
    Integer getCountByNameAndDeptIdAndId(@Param("deptId") Long deptId, @Param("name") String name, @Param("id") Long id);

    /**
     * MyBatis-Plus pages through the Page argument; the single text filter is read as queryMsg.
     */
    IPage<PositionVO> pageByCondition(Page page, @Param("queryMsg") String queryMsg);

    List<PositionVO> listPositionIdAndName();

    /**
     * Filters by a list bound as deptIds, unlike listPositionIdAndName, which takes no filter.
     */
    List<PositionVO> listPositionIdAndNameByDeptId(@Param("deptIds") List<Long> deptIds);

}
