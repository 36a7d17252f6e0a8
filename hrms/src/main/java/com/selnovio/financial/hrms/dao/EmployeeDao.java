/*
 * MyBatis mapper centered on employees that also covers UserEntity records and the department,
 * position and role ids tied to an employee. BaseMapper supplies generic CRUD on EmployeeEntity,
 * and each added method maps to a mapper statement that sees its arguments under their @Param
 * names. Reads cover details, paged and export lists, status and duplicate counts, while writes
 * cover employees, accounts, passwords and link rows.
 */
package com.selnovio.financial.hrms.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.selnovio.framework.domain.guarantee.po.DgGuaranteePO;
import com.selnovio.framework.domain.guarantee.response.EmployeeMessageResponse;
import com.selnovio.framework.domain.hrms.EmployeeEntity;
import com.selnovio.framework.domain.hrms.UserEntity;
import com.selnovio.framework.domain.hrms.ext.EmployeeAndUserVO;
import com.selnovio.framework.domain.hrms.ext.EmployeeInfoVO;
import com.selnovio.framework.domain.hrms.ext.EmployeeListVO;
import com.selnovio.framework.domain.hrms.ext.EmployeeRepetition;
import com.selnovio.framework.domain.hrms.ext.EmployeeTO;
import com.selnovio.framework.domain.hrms.ext.EmployeeVO;
import com.selnovio.framework.domain.hrms.ext.UserDeptVO;
import com.selnovio.framework.domain.hrms.request.EmployeeRequest;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface EmployeeDao extends BaseMapper<EmployeeEntity> {

    List<EmployeeTO> getEmployeeAndDeptById(@Param("ids") List<Long> ids);//根据员工id返回跟其他实体类的属性

    EmployeeEntity getEmployeeById(Long id);//获取员工信息

    List<EmployeeVO> listEmployeeByDeptId(Long deptId);

    List<UserDeptVO>  employeeListByDeptId(@Param("id") Long id,@Param("account") String account);

    List<EmployeeVO> listEmployeeByDeptIdAndEmpId(@Param("id") Long id,@Param("name") String name,@Param("empIds") List<Long> empIds);

    List<EmployeeVO> listEmployeeName();

    /**
     * With MyBatis-Plus pagination registered, the Page argument supplies limit and offset and
     * receives the total, and the same page comes back filled; filter fields are reached as
     * properties of employee.
     */
    IPage<EmployeeVO> pageByCondition(Page page, @Param("employee") EmployeeEntity employee);

    /**
     * 查询员工信息
     * @param page
     * @param employee
     * @return
     */
    IPage<EmployeeListVO> pageList(Page page, @Param("employee") EmployeeRequest employee);

    /**
     * No page or filter arguments, so every row the statement selects comes back in one list.
     */
    List<EmployeeListVO> excelList();

    /**
     * 查询员工信息(按部门)
     * @param page
     * @param employee
     * @return
     */
    IPage<EmployeeListVO> pageListByDept(Page page, @Param("employee") EmployeeRequest employee);

    /**
     * 根据Id查询出需要的Id
     * @param ids
     * @return
     */
    List<Long> queryIds(@Param("ids") List<Long> ids);

    /**
     * 删除多个员工
     * @param ids
     * @return
     */
    Boolean deleteByIds(@Param("ids") List<Long> ids);

    /**
     * 查询该员工状态
     * @param id
     * @return
     */
    Integer getStatus(Long id);

    /**
     * 启用禁用员工
     * @param user
     * @return
     */
    Boolean startOrStop(UserEntity user);

    /**
     * 禁用信息
     * @param userId
     * @return
     */
    UserEntity forbidInfo(Long userId);

    /**
     * 禁用检测
     * @return
     */
    List<UserEntity> listDisableTime();

    /**
     * 根据员工Id获取用户id
     * @param id
     * @return
     */
    Long getUserId(Long id);

    /**
     * 修改密码
     * @param id
     * @param password
     * @return
     */
    Boolean updatePassword(@Param("id") Long id,@Param("password") String password);

    /**
     * 员工信息
     * @param id
     * @return
     */
    EmployeeInfoVO getInfo(Long id);

    /**
     * 修改员工信息
     * @param employee
     * @return
     */
    Boolean updateEmployee(EmployeeEntity employee);

    Boolean updateUser(@Param("id") Long id,@Param("account") String account,@Param("modifyTime") Date modifyTime);

    /**
     * If these are mapped as insert, update or delete statements, MyBatis turns the affected row
     * count into the Boolean, true only when it is above zero; zero rows gives false, not an
     * error.
     */
    Boolean deleteDepartment(Long id);

    Boolean deletePosition(Long id);

    Boolean deleteRole(Long id);

    Boolean insertDepartment(@Param("id") Long id,@Param("deptIds") List<Long> deptIds);

    Boolean insertPosition(@Param("id") Long id,@Param("positionIds") List<Long> positionIds);

    Boolean insertRole(@Param("id") Long id,@Param("roleIds") List<Long> roleIds);

    Boolean insertUser(UserEntity userEntity);

    Boolean insertEmployee(EmployeeEntity employeeEntity);

    /**
     *根据用户id获取员工信息
     * @param userId
     * @return
     */
    EmployeeAndUserVO getEmployeeByUserId(Long userId);

    Boolean updateEmployeeAndUser(EmployeeEntity employeeEntity);

    EmployeeEntity getEmployeeEntityByUserId(Long userId);

    /**
     * Each of these three counts takes one unnamed String, which a single-parameter statement may
     * bind under any name.
     */
    Integer employeeNameCount(String name);

    Integer userAccountCount(String account);

    Integer employeeJobNumberCount(String jobNumber);

    EmployeeRepetition getEmployeeRepetitionByEmpId(Long empId);


    /**
     * Takes Integer ids while the other id lists here are Long, so callers holding Long ids must
     * convert them.
     */
    List<EmployeeMessageResponse> getAccountAndDeptNameById(@Param("ids") List<Integer> ids);

    boolean insertUserRole(Long userId,Long roleId);

    /**
     * The DgGuaranteePO list is bound as list for the statement to iterate.
     */
    boolean insertUsrRole(@Param("list")List<DgGuaranteePO> dgGuaranteePO);

    Boolean saveUserRole(@Param("userId") Long userId,@Param("roleId") Long roleId);

    List<EmployeeVO> listEmpNameByUserId(@Param("userIds") List<Long> userIds);

    List<UserDeptVO> getListEmployeeTrees(@Param("id") Long id,@Param("account") String account);

    Integer countUserIdAndRoleId(@Param("userId") Long userId,@Param("roleId") Long roleId);

    /**
     * Primitive int return: if the statement yields no value, MyBatis throws a BindingException
     * instead of returning null.
     */
    int selectUserRole(@Param("userId") Long userId,@Param("roleId") Long roleId);
}
