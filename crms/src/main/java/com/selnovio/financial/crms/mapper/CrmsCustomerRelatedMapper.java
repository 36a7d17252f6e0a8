package com.selnovio.financial.crms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selnovio.framework.domain.crms.CrmsCustomerRelated;

import org.apache.ibatis.annotations.Mapper;

/**
 * @description: 企业客户关联信息Mapper
 **/
@Mapper
public interface CrmsCustomerRelatedMapper extends BaseMapper<CrmsCustomerRelated> {
}
