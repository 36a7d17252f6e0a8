/*
 * Implements the login-log page query by normalising the page arguments and passing them to the
 * mapper's conditional paging query, then wrapping the result for the response.
 */
package com.selnovio.financial.hrauth.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selnovio.financial.hrauth.dao.LoginLogMapper;
import com.selnovio.financial.hrauth.service.LoginLogService;
import com.selnovio.framework.domain.hrms.LoginLog;
import com.selnovio.framework.domain.hrms.LoginLogEntity;
import com.selnovio.framework.domain.hrms.request.UserLoginLogRequest;
import com.selnovio.framework.utils.PageUtils;

import org.springframework.stereotype.Service;

@Service
public class LoginLogServiceImpl extends ServiceImpl<LoginLogMapper, LoginLog> implements LoginLogService {

    @Override
    public PageUtils queryPage(Integer page, Integer limit, UserLoginLogRequest userLoginLogRequest) {
        // Non-positive values fall back to defaults: page 0 and limit -5 become page 1 with 10
        // rows; a null page or limit throws NullPointerException on unboxing.
        if (page <= 0) {
            page = 1;
        }
        if (limit <= 0) {
            limit = 10;
        }
        //查询用户日志
        IPage<LoginLogEntity> loginLogVo =
                baseMapper.pageByCondition(new Page<>(page,limit),userLoginLogRequest);

        return new PageUtils(loginLogVo);
    }
}
