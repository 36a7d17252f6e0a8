package com.selnovio.financial.crms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selnovio.financial.crms.model.request.CompanyCustomerRequest;
import com.selnovio.framework.domain.crms.CustomerEntity;
import com.selnovio.framework.domain.crms.ext.CustomerPersonalTOI;
import com.selnovio.framework.domain.crms.ext.CustomerPersonalTOU;
import com.selnovio.framework.domain.crms.request.CustomerRequest;
import com.selnovio.framework.domain.crms.request.DgApplyAmountInfoRequest;
import com.selnovio.framework.model.response.ResponseResult;
import com.selnovio.framework.utils.PageUtils;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.multipart.MultipartFile;

/**
 * Customer operations on CustomerEntity. Extending IService also exposes the MyBatis-Plus generic
 * save, update, remove and list methods through this interface.
 */
public interface CustomerService extends IService<CustomerEntity> {

    /**
     * 分页查询信息列表(最新一条的)(去重)
     * @param pageNum
     * @param pageSize
     * @return
     */
    PageUtils queryList(Integer pageNum, Integer pageSize, CustomerRequest customerRequest);

    /**
     * 查询基本信息
     * @param id
     * @return
     */
    ResponseResult queryCustomerById(Long id);

    /**
     * 修改信用或白名单客户
     *  @param ids
     * @return
     */
    List<String> updateCustomerById(Long[] ids);

    /**
     * 新增个人客户信息
     * @param customer
     * @return
     */
    boolean saveCustomerPersonal(CustomerPersonalTOI customer);

    /**
     * 修改个人客户信息
     * @param customer
     * @return
     */
    boolean updateCustomerPersonal(CustomerPersonalTOU customer);

    /**
     * 导出所有企业数据
     * @param response
     */
    void excelExportCustomer(HttpServletResponse response);

    /**
     * 上传导入企业客户数据
     * @param file
     * @return
     */
    ResponseResult excelImportCustomer( MultipartFile file);

    /**
     * 生成批量导入的excel模板
     * @param response
     */
    void excelTemplate(HttpServletResponse response);

    /**
     * 智能主动授信申请第一步查询客户基本信息(获取经营信息、在营经营期限)
     */
    ResponseResult queryCustomerInfoById(DgApplyAmountInfoRequest dgApplyAmountInfoRequest);

    /**
     * Returns customers reduced to company code and name. What type selects is decided by the
     * implementation, so callers must pass the value it expects.
     */
    List<CustomerEntity> queryCompanyCodeAndName(int type);

    /**
     * 新增企业客户
     */
    boolean insertCompany(CompanyCustomerRequest companyCustomerRequest);

    /**
     * 修改企业客户
     */
    boolean updateCompanyNew(CompanyCustomerRequest companyCustomerRequest);
}
