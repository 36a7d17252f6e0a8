package com.selnovio.financial.hrauth.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.selnovio.framework.domain.hrms.SystemLog;

import org.apache.ibatis.annotations.Mapper;

/**
 * 系统日志记录
 */
@Mapper
public interface SystemLogMapper extends BaseMapper<SystemLog> {

    /**
     * 分页获取系统日志信息
     *
     * @return
     */
    IPage<SystemLog> pageByCondition(Page page);
}
