/*
 * Exposes employee administration under hrms/employee. This covers paging, details, create and
 * update, file import and export, enabling and disabling, password reset, and user-role links,
 * each forwarded to EmployeeService in one call. Boolean results map to SUCCESS or to a failure:
 * either a CommonCode specific to the action (update, save, delete, disable, reset) or plain FAIL.
 * Lookup results are wrapped as SUCCESS data. getDepartmentIds is the only handler that returns a
 * bare String instead of a ResponseResult, as declared in the API interface it overrides.
 */
package com.selnovio.financial.hrms.controller;

import com.selnovio.financial.hrms.EmployeeControllerApi;
import com.selnovio.financial.hrms.service.EmployeeService;
import com.selnovio.framework.domain.crms.request.EmployeeDisableRequest;
import com.selnovio.framework.domain.guarantee.po.DgGuaranteePO;
import com.selnovio.framework.domain.hrms.UserEntity;
import com.selnovio.framework.domain.hrms.ext.EmployeeInfoVO;
import com.selnovio.framework.domain.hrms.ext.EmployeeTO;
import com.selnovio.framework.domain.hrms.request.EmployeeRequest;
import com.selnovio.framework.domain.hrms.response.RolePermissionResponse;
import com.selnovio.framework.model.response.CommonCode;
import com.selnovio.framework.model.response.ResponseResult;
import com.selnovio.framework.utils.PageUtils;

import java.util.Arrays;
import java.util.List;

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

@RestController
@RequestMapping("hrms/employee")
public class EmployeeController implements EmployeeControllerApi {

    @Autowired
    private EmployeeService employeeService;

    @GetMapping("/list")
    public ResponseResult list(@RequestParam("page") Integer page, @RequestParam("size") Integer size, EmployeeRequest employeeRequest) {
        // The page and size query parameters are required. The remaining query parameters are
        // bound by name onto EmployeeRequest fields, so filters that are left out keep their
        // default values.
        PageUtils data = employeeService.queryPage(page, size, employeeRequest);
        return ResponseResult.SUCCESS(data);
    }

    @GetMapping("/info")
    public ResponseResult info(@RequestParam("id") Long id) {
        EmployeeInfoVO data = employeeService.info(id);
        return ResponseResult.SUCCESS(data);
    }

    @PostMapping("/tree")
    public ResponseResult tree(@RequestBody List<Long> ids) {
        List<RolePermissionResponse> result = employeeService.permissionTreeList(ids);
        return ResponseResult.SUCCESS(result);
    }

    @PostMapping("/update")
    public ResponseResult update(@Valid @RequestBody EmployeeInfoVO employeeInfoVO) {
        // The result is a Boolean object. A null from the service would throw NullPointerException
        // when unboxed in the condition below, instead of producing UPDATE_FAIL. The same holds
        // for save, stop and reset.
        Boolean result = employeeService.update(employeeInfoVO);
        return result ? ResponseResult.SUCCESS() : new ResponseResult(CommonCode.UPDATE_FAIL);
    }

    @PostMapping("/save")
    public ResponseResult save(@Valid @RequestBody EmployeeInfoVO employeeInfoVO) {
        Boolean result = employeeService.save(employeeInfoVO);
        return result ? ResponseResult.SUCCESS() : new ResponseResult(CommonCode.SAVE_FAIL);
    }

    @GetMapping("/excelExport")
    public ResponseResult excelExport(HttpServletResponse response) {
        // The service receives the raw servlet response so it can write the export straight to the
        // client. The ResponseResult returned here reflects only the service's Boolean.
        Boolean result = employeeService.excelExport(response);
        return result == true ? ResponseResult.SUCCESS() : ResponseResult.FAIL();
    }

    @GetMapping("/excelTemplate")
    public ResponseResult excelTemplate(HttpServletResponse response) {
        // Same pattern as excelExport: the service writes to the servlet response, and this
        // handler maps its Boolean.
        Boolean result = employeeService.excelTemplate(response);
        return result == true ? ResponseResult.SUCCESS() : ResponseResult.FAIL();
    }

    @PostMapping("/excelImport")
    public ResponseResult excelImport(MultipartFile file) {
        // The file argument has no annotation, so Spring binds it by parameter name from the
        // multipart request.
        Boolean result = employeeService.excelImport(file);
        return result == true ? ResponseResult.SUCCESS() : ResponseResult.FAIL();
    }

    @DeleteMapping("/delete")
    public ResponseResult delete(@RequestBody List<Long> ids) {
        // A false result is reported as DELETE_FAIL rather than the generic FAIL.
        Boolean result = employeeService.delete(ids);
        return result == true ? ResponseResult.SUCCESS() : new ResponseResult(CommonCode.DELETE_FAIL);
    }

    @GetMapping("/start")
    public ResponseResult start(@RequestParam("id") Long id) {
        Boolean result = employeeService.start(id);
        return result == true ? ResponseResult.SUCCESS() : ResponseResult.FAIL();
    }

    @PostMapping("/stop")
    public ResponseResult stop(@Valid @RequestBody EmployeeDisableRequest employeeDisableRequest) {
        // The disable request is validated before the call. A false result is reported as
        // DISABLE_FAIL.
        Boolean result = employeeService.stop(employeeDisableRequest);
        return result ? ResponseResult.SUCCESS() : new ResponseResult(CommonCode.DISABLE_FAIL);
    }

    @GetMapping("/forbidInfo")
    public ResponseResult forbidInfo(@RequestParam("id") Long id) {
        // The service's UserEntity is returned unchanged, so a null is still reported as SUCCESS.
        UserEntity user = employeeService.forbidInfo(id);
        return ResponseResult.SUCCESS(user);
    }

    @GetMapping("/reset")
    public ResponseResult reset(@RequestParam("id") Long id) {
        Boolean result = employeeService.reset(id);
        return result ? ResponseResult.SUCCESS() : new ResponseResult(CommonCode.RESET_FAIL);
    }

    /**
     * 根据员工id查询员工
     * @param ids
     * @return
     */
    @GetMapping("/getEmployeeAndDeptById")
    public ResponseResult getEmployeeAndDeptById(@RequestParam("ids") Long[] ids) {
        // Spring converts either repeated ids parameters or one comma-separated value into the
        // array, so ids=3,7 becomes [3, 7]. Arrays.asList then wraps the array as a fixed-size
        // list.
        List<EmployeeTO> employeeTO = employeeService.getEmployeeAndDeptById(Arrays.asList(ids));
        return ResponseResult.SUCCESS(employeeTO);
    }

    @GetMapping("/getEmployeeById")
    public ResponseResult getEmployeeById(@RequestParam("id") Long id) {
        return ResponseResult.SUCCESS(employeeService.getEmployeeById(id));
    }

    /**
     * 员工id和姓名下拉框
     *
     * @return
     */
    @GetMapping("/listEmployeeName")
    public ResponseResult listEmployeeName() {
        return ResponseResult.SUCCESS(employeeService.listEmployeeName());
    }

    /**
     * 根据用户id查员工信息-》根据用户id查员工
     * @param
     * @return
     */
    @GetMapping("/getEmployeeByUserId")
    public ResponseResult getEmployeeByUserId(@RequestParam("userId") Long userId) {
        return ResponseResult.SUCCESS(employeeService.getEmployeeByUserId(userId));
    }
    /**
     * 根据用户id查询邮箱，手机号，所在部门
     *
     * @param list
     * @return
     */
    @PostMapping("/getAccountAndDeptNameById")
    public ResponseResult getAccountAndDeptNameById(@RequestBody List<Integer> list) {
        // These ids arrive as Integer values in a JSON body such as [1, 2], not as Long query
        // parameters.
        return ResponseResult.SUCCESS(employeeService.getAccountAndDeptNameById(list));
    }

    @GetMapping("/listEmpNameByUserId")
    public ResponseResult listEmpNameByUserId(@RequestParam("userIds") Integer[] userIds) {
        // The same array conversion applies as in getEmployeeAndDeptById, here producing a list of
        // Integer user ids.
        return ResponseResult.SUCCESS(employeeService.listEmpNameByUserId(Arrays.asList(userIds)));
    }
    /**
     * 处理员工时，保存员工角色
     */

    @GetMapping("/insertUserRole")
    public ResponseResult insertUserRole(@RequestParam("userId")Long userId,@RequestParam("roleId")Long roleId){
        // Whatever the service returns is wrapped as SUCCESS data. A failure therefore shows only
        // in that payload or as an exception.
        return ResponseResult.SUCCESS(employeeService.insertUserRole(userId,roleId));
    }
    //根据员工会员表来分配权限
    @PostMapping("/insertUsrRole")
    public ResponseResult insertUsrRole(@RequestBody List<DgGuaranteePO> list){
        // The whole list of DgGuaranteePO records is handed to the service in one call.
        return ResponseResult.SUCCESS(employeeService.insertUsrRole(list));
    }
    //保存用户岗位
    @GetMapping("/saveUserRole")
    public ResponseResult saveUserRole(@RequestParam("userId") Long userId,@RequestParam("roleId") Long roleId) {
        return  ResponseResult.SUCCESS(employeeService.saveUserRole(userId, roleId));
    }

    @GetMapping("/selectUserRole")
    public ResponseResult  selectUserRole(@RequestParam("userId") Long userId, @RequestParam("roleId") Long roleId){
        // The int from the service is returned as data without interpretation.
        int result=employeeService.selectUserRole(userId,roleId);
        return  ResponseResult.SUCCESS(result);
    }
    @Override
    @GetMapping("/getDepartmentIds")
    public String getDepartmentIds(Integer userId) {
        // The userId has no annotation, so it is an optional request parameter and may reach the
        // service as null. The service's String is returned directly, without a ResponseResult
        // wrapper.
        return employeeService.getDeptIds(userId);
    }

}
