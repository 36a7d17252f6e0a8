package com.selnovio.financial.crms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selnovio.framework.domain.crms.CrmsCustomerRelated;

import java.util.List;

/**
 * 企业客户关联信息
 */
public interface ICrmsCustomerRelatedService extends IService<CrmsCustomerRelated> {

    /**
     * 批量保存关联信息
     * @param list
     * @return 是否保存成功
     */
    boolean insertCustomerRelated(List<CrmsCustomerRelated> list);
}
