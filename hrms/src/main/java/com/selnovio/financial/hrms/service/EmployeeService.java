package com.selnovio.financial.hrms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selnovio.framework.domain.crms.request.EmployeeDisableRequest;
import com.selnovio.framework.domain.guarantee.po.DgGuaranteePO;
import com.selnovio.framework.domain.guarantee.response.EmployeeMessageResponse;
import com.selnovio.framework.domain.hrms.EmployeeEntity;
import com.selnovio.framework.domain.hrms.UserEntity;
import com.selnovio.framework.domain.hrms.ext.EmployeeInfoVO;
import com.selnovio.framework.domain.hrms.ext.EmployeeTO;
import com.selnovio.framework.domain.hrms.ext.EmployeeVO;
import com.selnovio.framework.domain.hrms.request.EmployeeRequest;
import com.selnovio.framework.domain.hrms.response.RolePermissionResponse;
import com.selnovio.framework.utils.PageUtils;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.multipart.MultipartFile;

/**
 * 员工管理
 */
public interface EmployeeService extends IService<EmployeeEntity> {

    List<EmployeeTO> getEmployeeAndDeptById(List<Long> ids);

    EmployeeEntity getEmployeeById(Long id);

    List<EmployeeVO> listEmployeeName();

    /**
     *员工分页查询
     * @param pageNum
     * @param pageSize
     * @param employeeRequest
     * @return
     */
    PageUtils queryPage(Integer pageNum, Integer pageSize, EmployeeRequest employeeRequest);

    /**
     * 删除员工（批量）
     * @param ids
     * @return
     */
    Boolean delete(List<Long> ids);

    /**
     * 启用员工
     * @param id
     * @return
     */
    Boolean start(Long id);

    /**
     * 禁用员工
     * @return
     */
    Boolean stop(EmployeeDisableRequest employeeDisableRequest);

    /**
     * 禁用信息
     * @param employeeId
     * @return
     */
    UserEntity forbidInfo(Long employeeId);

    /**
     * 禁用检测
     */
    void disableDetection();

    /**
     * 重置
     * @param id
     * @return
     */
    Boolean reset(Long id);

    /**
     * 员工详情
     * @param id
     * @return
     */
    EmployeeInfoVO info(Long id);

    /**
     * 获取权限树
     * @param ids
     * @return
     */
    List<RolePermissionResponse> permissionTreeList(List<Long> ids);

    /**
     * 修改
     * @param employee
     * @return
     */
    Boolean update(EmployeeInfoVO employee);

    /**
     * 新增员工
     * @param info
     * @return
     */
    Boolean save(EmployeeInfoVO info);

    /**
     * 导出
     * @param response
     * @return
     */
    Boolean excelExport(HttpServletResponse response);

    /**
     * 导入模板
     * @param response
     * @return
     */
    Boolean excelTemplate(HttpServletResponse response);

    /**
     * 导入
     * @param file
     * @return
     */
    Boolean excelImport(MultipartFile file);



    /**
     * Returns the plain entity, not the EmployeeAndUserVO that EmployeeDao.getEmployeeByUserId
     * returns.
     */
    EmployeeEntity getEmployeeByUserId(Long userId);

    /**
     * Ids are Integer here, matching EmployeeDao.getAccountAndDeptNameById.
     */
    List<EmployeeMessageResponse>  getAccountAndDeptNameById(List<Integer> ids);

    boolean insertUserRole(Long userId,Long roleId);

    boolean insertUsrRole(List<DgGuaranteePO> dgGuaranteePO);

    Boolean saveUserRole(Long userId,Long roleId);

    /**
     * Ids arrive as Integer, while EmployeeDao.listEmpNameByUserId takes Long values, so they need
     * converting.
     */
    List<EmployeeVO> listEmpNameByUserId(List<Integer> userIds);

    int selectUserRole(Long userId,Long roleId);

    /**
     * Takes an Integer user id and returns that user's department ids as a single String.
     */
    String getDeptIds(Integer userId);

}
