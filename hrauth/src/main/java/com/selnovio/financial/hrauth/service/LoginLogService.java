/*
 * Contract for login-log records: generic MyBatis-Plus CRUD inherited through IService, plus one
 * filtered paged query.
 */
package com.selnovio.financial.hrauth.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selnovio.framework.domain.hrms.LoginLog;
import com.selnovio.framework.domain.hrms.request.UserLoginLogRequest;
import com.selnovio.framework.utils.PageUtils;

public interface LoginLogService  extends IService<LoginLog> {

    /**
     * Returns one page of rows matching the request filters, wrapped in PageUtils.
     */
    PageUtils queryPage(Integer page, Integer limit, UserLoginLogRequest userLoginLogRequest);
}
