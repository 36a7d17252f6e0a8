package com.selnovio.financial.hrauth.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.selnovio.framework.domain.hrms.LoginLog;
import com.selnovio.framework.domain.hrms.LoginLogEntity;
import com.selnovio.framework.domain.hrms.request.UserLoginLogRequest;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 登录日志记录
 */
@Mapper
public interface LoginLogMapper extends BaseMapper<LoginLog> {

    /**
     * 分页获取用户登录信息
     *page分页参数，loginLog查询条件
     * @return
     */
    IPage<LoginLogEntity> pageByCondition(Page page , @Param("loginLog") UserLoginLogRequest loginLog);
}
