/*
 * Declares the customer-management operations that CustomerController implements: paged listing,
 * detail lookup, batch delete, creating and updating personal customers, and Excel import, export
 * and template download. The Swagger annotations only supply documentation text. List, detail,
 * delete, save, update and import return a ResponseResult. The two export methods return nothing
 * and are handed the servlet response instead. The controller adds company-customer and lookup
 * endpoints beyond this contract.
 */
package com.selnovio.financial.crms;

import com.selnovio.framework.domain.crms.ext.CustomerPersonalTOI;
import com.selnovio.framework.domain.crms.ext.CustomerPersonalTOU;
import com.selnovio.framework.domain.crms.ext.CustomerTO;
import com.selnovio.framework.domain.crms.request.CustomerRequest;
import com.selnovio.framework.model.response.ResponseResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.multipart.MultipartFile;

@Api(value = "客户资源管理",tags = "提供客户信息增删改查等相关方法")
public interface CustomerControllerApi {

    /**
     * The response class only tells Swagger the element type; the method itself still returns a
     * ResponseResult wrapper.
     */
    @ApiOperation(value = "客户信息列表展示",notes = "客户信息列表展示",response = CustomerTO.class)
    public ResponseResult queryList(Integer  page, Integer size, CustomerRequest customerRequest);

    @ApiOperation(value = "客户的详细信息",notes = "客户的详细信息")
    public ResponseResult queryDetails(Long id);


    @ApiOperation(value = "删除所选客户",notes = "删除所选客户")
    public ResponseResult deleteCustomer(Long[] ids);

    @ApiOperation(value = "新增个人类型客户信息",notes = "新增个人类型客户信息")
    public ResponseResult savePersonal(CustomerPersonalTOI customerPersonalTOI);

    @ApiOperation(value = "更新个人类型客户信息",notes = "更新个人类型客户信息")
    public ResponseResult updatePersonal(CustomerPersonalTOU customerPersonalTOU);

    @ApiOperation(value = "导入excel数据",notes = "导入excel数据")
    public ResponseResult excelImportCustomer(MultipartFile file);

    /**
     * Void because any output has to go through the passed servlet response rather than a return
     * value.
     */
    @ApiOperation(value = "导出数据到excel",notes = "导出数据到excel")
    public void excelExportCustomer(HttpServletResponse response);

    @ApiOperation(value = "导出excel模板",notes = "导出excel模板")
    public void excelTemplate(HttpServletResponse response);
}
