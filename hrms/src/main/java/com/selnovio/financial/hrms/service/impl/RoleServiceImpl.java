/*
 * Serves paged role listings through MyBatis-Plus. Request parameters choose the page, and the
 * framework's paging result is wrapped in PageUtils for the caller.
 */
package com.selnovio.financial.hrms.service.impl;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selnovio.financial.hrms.dao.RoleDao;
import com.selnovio.financial.hrms.service.RoleService;
import com.selnovio.framework.domain.hrms.RoleEntity;
import com.selnovio.framework.utils.PageUtils;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service("roleService")
public class RoleServiceImpl extends ServiceImpl<RoleDao, RoleEntity> implements RoleService {

    /**
     * 按请求参数 page、size 分页查询角色，缺省第 1 页、每页 10 条
     */
    @Override
    public PageUtils queryPage(Map<String, Object> params) {
        // String.valueOf lets the map hold either numbers or strings. Page 2 with size 20 reads
        // rows 21 to 40. A non-numeric value makes parseLong throw NumberFormatException.
        long page = Long.parseLong(String.valueOf(params.getOrDefault("page", "1")));
        long size = Long.parseLong(String.valueOf(params.getOrDefault("size", "10")));
        return new PageUtils(page(new Page<>(page, size)));
    }
}
