/*
 * Exposes the customer-management HTTP endpoints under crms/customer and hands each one to
 * CustomerService. Boolean service results become either SUCCESS or a specific failure code. The
 * delete handler decides its answer from the first message in the list the service returns.
 * Detail, import and company lookup pass the service's ResponseResult through unchanged. The
 * export and template endpoints give the raw servlet response to the service. Save and update
 * bodies go through @Valid before the service is called.
 */
package com.selnovio.financial.crms.controller;

import com.selnovio.financial.crms.CustomerControllerApi;
import com.selnovio.financial.crms.model.request.CompanyCustomerRequest;
import com.selnovio.financial.crms.service.CustomerService;
import com.selnovio.framework.domain.crms.CustomerEntity;
import com.selnovio.framework.domain.crms.ext.CustomerPersonalTOI;
import com.selnovio.framework.domain.crms.ext.CustomerPersonalTOU;
import com.selnovio.framework.domain.crms.request.CustomerRequest;
import com.selnovio.framework.domain.crms.request.DgApplyAmountInfoRequest;
import com.selnovio.framework.model.response.CommonCode;
import com.selnovio.framework.model.response.ResponseResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Objects;

import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * @description: 客户提供的全部相关的接口
 **/
@RestController
@Api(tags = "记录客户基本信息")
@RequestMapping("crms/customer")
public class CustomerController implements CustomerControllerApi {

  /**
   * The single collaborator, injected by field; no handler touches a DAO directly.
   */
  @Autowired private CustomerService customerService;

  /**
   * @Description 根据查询条件分页显示客户信息列表
   * @return 客户信息列表
   * @Param [page, size, customerRequest]
   */
  @GetMapping("/queryList")
  public ResponseResult queryList(
      @RequestParam(value = "page", required = false) Integer page,
      @RequestParam(value = "size", required = false) Integer size,
      CustomerRequest customerRequest) {
    // Both page and size are optional and may arrive as null; they are passed on unchanged, so the
    // service must handle null. Without @RequestBody, customerRequest is filled from the query
    // parameters.
    return ResponseResult.SUCCESS(customerService.queryList(page, size, customerRequest));
  }

  /**
   * @Description 查询指定客户详情
   * @return 客户详情
   * @Param [id]
   */
  @GetMapping("/queryDetails")
  public ResponseResult queryDetails(@RequestParam("id") Long id) {

    // Status and message come entirely from the service; nothing is wrapped here.
    return customerService.queryCustomerById(id);
  }

  /**
   * @Description 批量删除客户
   * @return 删除成功/失败部分客户信息
   * @Param [ids]
   */
  @DeleteMapping("/deleteCustomer")
  public ResponseResult deleteCustomer(@RequestBody Long[] ids) {
    // The service answers with either null or a list of messages, and only its first entry is
    // compared below.
    List<String> list = customerService.updateCustomerById(ids);
    // A null list is reported as an invalid parameter rather than as a failed delete.
    if (list == null) {
      return new ResponseResult(CommonCode.INVALID_PARAM);
    } else if (Objects.equals(list.get(0), "删除成功!")) {
      // If the first message is the success text, the rest of the list is dropped and a plain
      // success with no data is returned.
      return ResponseResult.SUCCESS();
    } else if (Objects.equals(list.get(0), "删除失败!")) {
      // If the first message is the failure text, DELETE_FAIL is returned and the list is
      // discarded.
      return new ResponseResult(CommonCode.DELETE_FAIL);
    }
    // Any other first entry falls through here, and the whole list is returned as data under a
    // success status.
    return ResponseResult.SUCCESS_DATA(list);
  }

  /**
   * @Description 新增个人类型客户
   * @return 新增客户是否成功
   * @Param [customerPersonalTOI]
   */
  @PostMapping("/savePersonal")
  public ResponseResult savePersonal(@RequestBody @Valid CustomerPersonalTOI customerPersonalTOI) {
    // @Valid rejects a malformed body before this line runs. A false result maps to SAVE_FAIL.
    boolean result = customerService.saveCustomerPersonal(customerPersonalTOI);
    return result ? ResponseResult.SUCCESS() : new ResponseResult(CommonCode.SAVE_FAIL);
  }

  /**
   * @Description 新增企业类型客户
   * @return 新增是否成功
   * @Param [companyCustomerRequest]
   */
  @PostMapping("/saveCompany")
  public ResponseResult saveCompany(
      @RequestBody @Valid CompanyCustomerRequest companyCustomerRequest) {
    // The same request type serves both save and update for company customers. Here a false result
    // maps to SAVE_FAIL.
    boolean result = customerService.insertCompany(companyCustomerRequest);
    return result ? ResponseResult.SUCCESS() : new ResponseResult(CommonCode.SAVE_FAIL);
  }

  /**
   * @Description 更新个人类型客户
   * @return 更新是否成功
   * @Param [customerPersonalTOU]
   */
  @PostMapping("/updatePersonal")
  public ResponseResult updatePersonal(
      @RequestBody @Valid CustomerPersonalTOU customerPersonalTOU) {
    // A false result maps to UPDATE_FAIL, not SAVE_FAIL.
    boolean result = customerService.updateCustomerPersonal(customerPersonalTOU);
    return result ? ResponseResult.SUCCESS() : new ResponseResult(CommonCode.UPDATE_FAIL);
  }

  /**
   * @Description 更新企业类型客户
   * @return 更新是否成功
   * @Param [companyCustomerRequest]
   */
  @PostMapping("/updateCompany")
  public ResponseResult updateCompany(
      @RequestBody @Valid CompanyCustomerRequest companyCustomerRequest) {
    // Delegates to updateCompanyNew. A false result maps to UPDATE_FAIL.
    boolean result = customerService.updateCompanyNew(companyCustomerRequest);
    return result ? ResponseResult.SUCCESS() : new ResponseResult(CommonCode.UPDATE_FAIL);
  }

  /**
   * @Description 导出客户数据为Excel
   * @Param [response]
   */
  @GetMapping("/excelExport")
  public void excelExportCustomer(HttpServletResponse response) {
    // The controller adds no headers or body; whatever the client receives is produced inside the
    // service.
    customerService.excelExportCustomer(response);
  }

  /**
   * @Description 导出模板
   * @Param [response]
   */
  @GetMapping("/excelTemplate")
  public void excelTemplate(HttpServletResponse response) {
    // Same pass-through as the export: the response object goes to the service untouched.
    customerService.excelTemplate(response);
  }

  /**
   * @Description 批量导入客户数据
   * @return 提示消息
   * @Param [file]
   */
  @PostMapping("/excelImport")
  public ResponseResult excelImportCustomer(MultipartFile file) {
    // With no annotation, the multipart part is bound by the parameter name "file". The service's
    // ResponseResult carries the message back to the client.
    return customerService.excelImportCustomer(file);
  }

  /**
   * @description: 根据客户编号/客户名称获取企业信息
   * @param applyAmountInfo
   * @return ResponseResult
   */
  @ApiOperation("根据客户编号/客户名称获取企业信息")
  @PostMapping("/queryCustomerInfoById")
  public ResponseResult queryCustomerInfoById(@RequestBody DgApplyAmountInfoRequest applyAmountInfo){
    // The lookup criteria arrive as a JSON body, and the service's result is returned unchanged.
    return customerService.queryCustomerInfoById(applyAmountInfo);
  }



    /**
    * @Description 获取企业客户名称代码
    * @Param [type]
    */
    @GetMapping("/queryCompanyCodeAndName")
    public ResponseResult queryCompanyCodeAndName(int type){
        // type is a primitive int bound from the query string, so a missing value cannot become
        // null and the request fails before reaching the service. The list is wrapped in SUCCESS.
        return ResponseResult.SUCCESS(customerService.queryCompanyCodeAndName(type));
    }

}
