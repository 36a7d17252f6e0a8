package com.selnovio.financial.hrms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selnovio.framework.domain.hrms.RoleEntity;
import com.selnovio.framework.utils.PageUtils;

import java.util.Map;

/**
 * 角色管理
 */
public interface RoleService extends IService<RoleEntity> {

    /**
     * 角色列表分页查询
     *
     * @param params
     * @return
     */
    PageUtils queryPage(Map<String, Object> params);
}
