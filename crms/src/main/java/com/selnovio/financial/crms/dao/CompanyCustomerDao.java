package com.selnovio.financial.crms.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selnovio.framework.domain.crms.CompanyCustomerEntity;
import com.selnovio.framework.domain.crms.request.DgApplyAmountInfoRequest;
import com.selnovio.framework.domain.crms.response.CompanyCustomerResponse;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * @description: 企业和事业客户资源Dao 层
 **/
@Mapper
public interface CompanyCustomerDao extends BaseMapper<CompanyCustomerEntity> {

    /**
     * @description: 根据客户信息id 去查询对某企业的信息
     * @param id
     * @return CompanyCustomerEntity
     */
    CompanyCustomerEntity queryCompanyCustomerById(Long id);

    /**
    * @description: 保存企业信息
    * @param companyCustomer
    * @return boolean
    */
    boolean saveCompanyCustomer(CompanyCustomerEntity companyCustomer);

    /**
    * @description: 更新企业信息
    * @param companyCustomer
    * @return boolean
    */
    boolean updateCompanyCustomer(CompanyCustomerEntity companyCustomer);

    /**
    * @description: 根据企业名称/企业编号查询企业信息
    * @param applyAmountInfo
    * @return CompanyCustomerResponse
    */
    CompanyCustomerResponse queryCompanyInfo(@Param("applyAmountInfo") DgApplyAmountInfoRequest applyAmountInfo);

}
