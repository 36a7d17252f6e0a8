package com.selnovio.financial.crms.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.selnovio.framework.domain.crms.CustomerEntity;
import com.selnovio.framework.domain.crms.request.CustomerRequest;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * @description: 客户资源基本信息Dao
 **/
@Mapper
public interface CustomerDao extends BaseMapper<CustomerEntity> {

  /**
   * @Description 根据条件查询用户信息
   * @return 用户信息的分页
   * @Param [page, customerRequest]
   */
  IPage<CustomerEntity> queryList(Page page, @Param("cr") CustomerRequest customerRequest);

  /**
   * @Description 根据id查询客户信息
   * @return 客户信息
   * @Param [id]
   */
  CustomerEntity queryCustomerById(Long id);

  /**
   * @Description 根据id更新客户状态为删除
   * @return 是否更新成功
   * @Param [ids]
   */
  boolean updateCustomerById(@Param("ids") List<Long> ids);

  /**
   * @Description 根据id查询删除失败的客户
   * @return 删除失败的客户的名字集合
   * @Param [ids]
   */
  List<String> queryCustomerNameById(@Param("ids") List<Long> ids);

  /**
   * @Description 新增客户
   * @return 是否新增成功
   * @Param [customerEntity]
   */
  boolean saveCustomer(CustomerEntity customerEntity);

  /**
   * @Description 更新客户
   * @return 是否更新成功
   * @Param [customerEntity]
   */
  boolean updateCustomer(CustomerEntity customerEntity);

  /**
   * @Description 获取所有客户id
   */
  List<Long> listCustomerId();

  /**
  * @Description 获取企业名称代码
  * @Param [type]
  */
  List<CustomerEntity> queryCompanyCodeAndName(int type);


    /**
    * @Description 根据类型获取编号
    * @Param [type]
    */
    String getCodeByType(Integer type);
}
