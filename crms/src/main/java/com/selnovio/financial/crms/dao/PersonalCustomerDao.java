package com.selnovio.financial.crms.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selnovio.framework.domain.crms.PersonalCustomerEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * @description: 个人客户资源Dao
 **/
@Mapper
public interface PersonalCustomerDao extends BaseMapper<PersonalCustomerEntity> {

    /**
     * @description: 根据客户id查询个人客户信息
     * @param id
     * @return PersonalCustomerEntity
     */
    PersonalCustomerEntity queryPersonalCustomerById(Long id);

    /**
     * @description: 保存个人客户信息
     * @param personalCustomer
     * @return boolean
     */
    boolean savePersonalCustomer(PersonalCustomerEntity personalCustomer);

    /**
     * @description: 更新个人客户信息
     * @param personalCustomer
     * @return boolean
     */
    boolean updatePersonalCustomer(PersonalCustomerEntity personalCustomer);
}
