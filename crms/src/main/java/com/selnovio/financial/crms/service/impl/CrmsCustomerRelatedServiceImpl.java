/*
 * Saves a company customer's related-id rows through MyBatis-Plus's generic ServiceImpl, with
 * CrmsCustomerRelatedMapper as the underlying mapper.
 */
package com.selnovio.financial.crms.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selnovio.financial.crms.mapper.CrmsCustomerRelatedMapper;
import com.selnovio.financial.crms.service.ICrmsCustomerRelatedService;
import com.selnovio.framework.domain.crms.CrmsCustomerRelated;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 企业客户关联信息
 */
@Service
public class CrmsCustomerRelatedServiceImpl extends ServiceImpl<CrmsCustomerRelatedMapper, CrmsCustomerRelated> implements ICrmsCustomerRelatedService {

    @Override
    public boolean insertCustomerRelated(List<CrmsCustomerRelated> list) {
        // Delegates to the inherited saveBatch and returns its success flag unchanged.
        return saveBatch(list);
    }
}
