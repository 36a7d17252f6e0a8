/*
 * MyBatis mapper for department-position links, adding a bulk insert and a delete by position to
 * BaseMapper's CRUD.
 */
package com.selnovio.financial.hrms.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selnovio.framework.domain.hrms.DeptPositionEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface DeptPositionDao extends BaseMapper<DeptPositionEntity> {

    /**
     * The list is bound as list for the statement to iterate.
     */
    int saveBatch(@Param("list") List<DeptPositionEntity> list);

    int deleteByPositionId(@Param("positionId") Long positionId);

}
