/*
 * Manages employee records and the login user row tied to each of them, together with their links
 * to departments, positions and roles. Creation through save or excelImport follows one order:
 * check the input, enforce a unique job number and account, add a suffix to a duplicate name,
 * insert the user, set its default password, insert the employee and then insert the link rows.
 * Disabling works through a time window stored on the user row: stop sets the first status, and
 * the scheduled disableDetection later moves each windowed user to stopped, upcoming or
 * re-enabled. info and permissionTreeList both build a permission tree with the same recursive
 * private builder.
 */
package com.selnovio.financial.hrms.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selnovio.financial.hrms.dao.DeptDao;
import com.selnovio.financial.hrms.dao.EmployeeDao;
import com.selnovio.financial.hrms.dao.EmployeeDeptDao;
import com.selnovio.financial.hrms.dao.PermissionDao;
import com.selnovio.financial.hrms.dao.PositionDao;
import com.selnovio.financial.hrms.dao.RoleDao;
import com.selnovio.financial.hrms.service.EmployeeService;
import com.selnovio.framework.domain.crms.request.EmployeeDisableRequest;
import com.selnovio.framework.domain.crms.response.CrmsCode;
import com.selnovio.framework.domain.guarantee.po.DgGuaranteePO;
import com.selnovio.framework.domain.guarantee.response.EmployeeMessageResponse;
import com.selnovio.framework.domain.hrms.DepartmentVO;
import com.selnovio.framework.domain.hrms.EmployeeDeptEntity;
import com.selnovio.framework.domain.hrms.EmployeeEntity;
import com.selnovio.framework.domain.hrms.RoleEntity;
import com.selnovio.framework.domain.hrms.UserEntity;
import com.selnovio.framework.domain.hrms.ext.EmployeeExcelImport;
import com.selnovio.framework.domain.hrms.ext.EmployeeInfoVO;
import com.selnovio.framework.domain.hrms.ext.EmployeeListVO;
import com.selnovio.framework.domain.hrms.ext.EmployeeRepetition;
import com.selnovio.framework.domain.hrms.ext.EmployeeTO;
import com.selnovio.framework.domain.hrms.ext.EmployeeTemplate;
import com.selnovio.framework.domain.hrms.ext.EmployeeVO;
import com.selnovio.framework.domain.hrms.ext.PositionVO;
import com.selnovio.framework.domain.hrms.ext.RoleVO;
import com.selnovio.framework.domain.hrms.request.EmployeeRequest;
import com.selnovio.framework.domain.hrms.response.HrmsCode;
import com.selnovio.framework.domain.hrms.response.RolePermissionResponse;
import com.selnovio.framework.exception.ExceptionCast;
import com.selnovio.framework.model.response.CommonCode;
import com.selnovio.framework.model.response.PromptSuccess;
import com.selnovio.framework.util.Md5Util;
import com.selnovio.framework.utils.PageUtils;
import com.selnovio.framework.utils.excel.ExcelUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

/**
 * Extends the MyBatis-Plus ServiceImpl, so baseMapper is the EmployeeDao and handles nearly all
 * reads and writes here. The other DAOs are injected for permission lookups, for name-to-id tables
 * during Excel import, and for the employee-department link table.
 */
@Service("employeeService")
public class EmployeeServiceImpl extends ServiceImpl<EmployeeDao, EmployeeEntity> implements EmployeeService {

    private static final Logger log = LoggerFactory.getLogger(EmployeeServiceImpl.class);

    /**
     * Used only by info and permissionTreeList, which load the permission rows for a set of role
     * ids.
     */
    @Autowired
    private PermissionDao permissionDao;

    /**
     * Supplies the full list of department ids and names, which excelImport loads once and matches
     * against the names in each imported row.
     */
    @Autowired
    private DeptDao deptDao;

    /**
     * Queried directly with a QueryWrapper in getDeptIds to read one employee's department links.
     */
    @Autowired
    private EmployeeDeptDao employeeDeptDao;

    @Autowired
    private PositionDao positionDao;

    @Autowired
    private RoleDao roleDao;

    /**
     * 普通员工分页(客户经理)
     * 全体员工分页(员工管理)
     *
     * @param page
     * @param size
     * @param employeeRequest
     * @return
     */
    @Override
    public PageUtils queryPage(Integer page, Integer size, EmployeeRequest employeeRequest) {
        // Both values fall back to their defaults together, so a single null also discards the
        // other value: page=3 with size=null becomes page 1 with size 10.
        if (page == null || size == null) {
            page = 1;
            size = 10;
        }
        IPage<EmployeeListVO> iPage;
        // A request without an id takes the general listing, and a request with an id takes the
        // department-scoped listing.
        if (employeeRequest.getId() == null) {
            iPage = baseMapper.pageList(new Page<>(page, size), employeeRequest);
        } else {
            iPage = baseMapper.pageListByDept(new Page<>(page, size), employeeRequest);
        }
        return new PageUtils(iPage);
    }

    @Override
    @Transactional
    public Boolean delete(List<Long> ids) {
        if (ids == null || ids.size() == 0) {
            ExceptionCast.cast(CommonCode.INVALID_PARAM);
        }
        // The incoming ids are employee ids, and they are mapped to their user ids first, because
        // the delete works on user ids.
        List<Long> userIds = baseMapper.queryIds(ids);
        if (userIds == null || userIds.size() == 0) {
            ExceptionCast.cast(HrmsCode.EMPLOYEE_IS_NULL);
        }
        return baseMapper.deleteByIds(userIds);
    }

    @Override
    @Transactional
    public Boolean start(Long id) {
        if (id == null) {
            ExceptionCast.cast(CommonCode.INVALID_PARAM);
        }
        // The status lives on the user row, so the employee id is resolved to its user id before
        // the update.
        Long userId = baseMapper.getUserId(id);
        UserEntity user = new UserEntity();
        user.setId(userId);
        user.setStatus(PromptSuccess.START_STATUS);
        return baseMapper.startOrStop(user);
    }

    @Override
    @Transactional
    public Boolean stop(EmployeeDisableRequest employeeDisableRequest) {
        UserEntity user = new UserEntity();
        BeanUtils.copyProperties(employeeDisableRequest, user);
        // The request is copied into a UserEntity first, so the window fields are read from the
        // copy while the employee id is read from the request itself.
        if (employeeDisableRequest.getEmployeeId() == null || user.getDisableStartTime() == null || user.getDisableEndTime() == null || user.getDisableCause() == null) {
            ExceptionCast.cast(CommonCode.INVALID_PARAM);
        }
        // The window must have positive length, so an equal start and end is rejected as well as a
        // reversed pair.
        if (user.getDisableStartTime().getTime() >= user.getDisableEndTime().getTime()) {
            ExceptionCast.cast(HrmsCode.EMPLOYEE_DISABLE_TIME_ERROR);
        }
        Long userId = baseMapper.getUserId(employeeDisableRequest.getEmployeeId());
        // Now inside the window means the user is stopped right away, and a start in the future
        // means the user is marked as upcoming. Either way the window is saved with the status, so
        // disableDetection can move the user on later. A window that has already ended matches
        // neither branch and returns false without writing anything.
        if (user.getDisableStartTime().getTime() <= new Date().getTime() && new Date().getTime() <= user.getDisableEndTime().getTime()) {
            user.setId(userId);
            user.setStatus(PromptSuccess.STOP_STATUS);
            return baseMapper.startOrStop(user);
        } else if (user.getDisableStartTime().getTime() > new Date().getTime()) {
            user.setId(userId);
            user.setStatus(PromptSuccess.UPCOMING_STOP_STATUS);
            return baseMapper.startOrStop(user);
        }
        return false;
    }

    @Override
    public UserEntity forbidInfo(Long id) {
        if (id == null) {
            ExceptionCast.cast(CommonCode.INVALID_PARAM);
        }
        Long userId = baseMapper.getUserId(id);
        return baseMapper.forbidInfo(userId);
    }

    @Override
    @Transactional
    @Scheduled(cron = "${hrms.disable-detection-cron:0 0 0 * * ?}", zone = "GMT+8")
    public void disableDetection() {
        List<UserEntity> users = baseMapper.listDisableTime();
        if (users.size() == 0) {
            return;
        }
        for (UserEntity user : users) {
            // The user's status is worked out again on each run from the stored window. Take a
            // window from the 1st to the 5th: a run on the 3rd gives the stop status, a run on the
            // 1st before the start gives the upcoming status, and a run on the 6th gives the start
            // status.
            if (user.getDisableStartTime().getTime() <= new Date().getTime() && new Date().getTime() <= user.getDisableEndTime().getTime()) {
                user.setStatus(PromptSuccess.STOP_STATUS);
                baseMapper.startOrStop(user);
            } else if (new Date().getTime() < user.getDisableStartTime().getTime()) {
                user.setStatus(PromptSuccess.UPCOMING_STOP_STATUS);
                baseMapper.startOrStop(user);
            } else if (new Date().getTime() > user.getDisableEndTime().getTime()) {
                // Once the window has passed, the user is re-enabled and the three window fields
                // are cleared, so the user drops out of later runs if listDisableTime only returns
                // users that still have a window.
                user.setStatus(PromptSuccess.START_STATUS);
                user.setDisableStartTime(null);
                user.setDisableEndTime(null);
                user.setDisableCause(null);
                baseMapper.startOrStop(user);
            }
        }
    }

    @Override
    public Boolean reset(Long id) {
        if (id == null) {
            ExceptionCast.cast(CommonCode.INVALID_PARAM);
        }
        // The user id is resolved and checked before hashing, because it is part of the hashed
        // text.
        Long userId = baseMapper.getUserId(id);
        if (userId == null) {
            ExceptionCast.cast(HrmsCode.EMPLOYEE_IS_NULL);
        }
        // The default password is the fixed prefix followed by the user id, hashed with MD5, so
        // the hash differs for each user: user 42 gets the hash of the prefix with "42" appended.
        // save and excelImport use the same formula.
        String password = Md5Util.md5("Aa1234" + userId);
        return baseMapper.updatePassword(userId, password);
    }

    @Override
    public EmployeeInfoVO info(Long id) {
        if (id == null) {
            ExceptionCast.cast(CommonCode.INVALID_PARAM);
        }
        EmployeeInfoVO info = baseMapper.getInfo(id);
        if (info == null) {
            ExceptionCast.cast(HrmsCode.EMPLOYEE_IS_NULL);
        }
        /**
         * 查询权限的树形
         */
        if (info.getRoles() != null && info.getRoles().size() != 0) {
            // The ids of all the employee's roles are collected, so the permissions for every role
            // are loaded in one query.
            List<Long> roleIds = new ArrayList<>();
            for (RoleEntity role : info.getRoles()) {
                roleIds.add(role.getId());
            }
            List<RolePermissionResponse> list = permissionDao.listPermissionByRoleIds(roleIds);
            if (list.size() != 0) {
                // A permission granted by more than one role comes back once per role. Keying the
                // rows by permission id keeps one row for each id, and the last row seen wins. The
                // list is then refilled from the map.
                Map<Long, RolePermissionResponse> map = new HashMap<>();
                for (RolePermissionResponse rolePermissionResponse : list) {
                    map.put(rolePermissionResponse.getPermissionId(), rolePermissionResponse);
                }
                list.clear();
                for (Long key : map.keySet()) {
                    list.add(map.get(key));
                }
                // The tree is built from the roots, which are rows whose parent id is 0. If no
                // root is found, info is returned without permissions.
                List<RolePermissionResponse> permissionTreeList = getRolePermissionTreeList(list, 0L);
                if (permissionTreeList == null || permissionTreeList.size() == 0) {
                    return info;
                }
                info.setPermissions(permissionTreeList);
            }
        }
        return info;
    }

    /**
     * 根据员工角色id查询权限树
     *
     * @param ids
     * @return
     */
    @Override
    public List<RolePermissionResponse> permissionTreeList(List<Long> ids) {
        if (ids == null || ids.size() == 0) {
            ExceptionCast.cast(CommonCode.INVALID_PARAM);
        }
        /**
         * 查询权限的树形
         */
        List<RolePermissionResponse> list = permissionDao.listPermissionByRoleIds(ids);
        if (list.size() != 0) {
            Map<Long, RolePermissionResponse> map = new HashMap<>();
            for (RolePermissionResponse rolePermissionResponse : list) {
                map.put(rolePermissionResponse.getPermissionId(), rolePermissionResponse);
            }
            list.clear();
            for (Long key : map.keySet()) {
                list.add(map.get(key));
            }
            return getRolePermissionTreeList(list, 0L);
        }
        return null;
    }

    @Override
    @Transactional
    public Boolean update(EmployeeInfoVO employeeInfoVO) {
        if (employeeInfoVO.getId() == null) ExceptionCast.cast(CommonCode.INVALID_PARAM);
        /**
         * 是否有部门信息
         */
        if (employeeInfoVO.getDepartmentIds() == null || employeeInfoVO.getDepartmentIds().size() == 0) {
            ExceptionCast.cast(HrmsCode.DEPT_NOT_NULL);
        }
        /**
         * 是否有职位信息
         */
        if (employeeInfoVO.getPositionIds() == null || employeeInfoVO.getPositionIds().size() == 0) {
            ExceptionCast.cast(HrmsCode.POSITION_NOT_NULL);
        }
        /**
         * 是否有员工角色有效性
         */
        if (employeeInfoVO.getRoleIds() == null || employeeInfoVO.getRoleIds().size() == 0) {
            ExceptionCast.cast(HrmsCode.ROLE_NOT_NULL);
        }
        // The user id is needed before any writes, because the role links and the account are
        // stored against the user and not the employee.
        Long userId = baseMapper.getUserId(employeeInfoVO.getId());
        if (userId == null) ExceptionCast.cast(HrmsCode.EMPLOYEE_USER_IS_NULL);
        if (StringUtils.isAnyEmpty(employeeInfoVO.getName(), employeeInfoVO.getAccount(), employeeInfoVO.getCompanyMail(), employeeInfoVO.getJobNumber(), employeeInfoVO.getPhone())) {
            ExceptionCast.cast(HrmsCode.EMPLOYEE_INFO_NOT_NULL);
        }
        /**
         * 是否唯一性判断
         */
        EmployeeRepetition employeeRepetition = baseMapper.getEmployeeRepetitionByEmpId(employeeInfoVO.getId());
        if (employeeRepetition != null && !Objects.equals(employeeInfoVO.getJobNumber(), employeeRepetition.getJobNumber())) {
            Integer numberCount = baseMapper.employeeJobNumberCount(employeeInfoVO.getJobNumber());
            if (numberCount > 0) {
                ExceptionCast.cast(HrmsCode.EMPLOYEE_JOB_NUMBER_EXIST);
            }
        }
        if (employeeRepetition != null && !Objects.equals(employeeInfoVO.getAccount(), employeeRepetition.getAccount())) {
            Integer accountCount = baseMapper.userAccountCount(employeeInfoVO.getAccount());
            if (accountCount > 0) {
                ExceptionCast.cast(HrmsCode.EMPLOYEE_USER_ACCOUNT_EXIST);
            }
        }
        // A changed name that already exists gets a suffix from PromptSuccess.LETTERS. Each pass
        // tests the current candidate and, if it is taken, builds the next one from the original
        // name. If the last index is reached while the candidate is taken,
        // EMPLOYEE_REPETITION_EXCEED is raised. The loop runs at most LETTERS.length times, so it
        // tests the base name plus the suffixes up to the second-to-last letter.
        if (employeeRepetition != null && !Objects.equals(employeeInfoVO.getName(), employeeRepetition.getName())) {
            String name = employeeInfoVO.getName();
            for (int i = 0; i < PromptSuccess.LETTERS.length; i++) {
                Integer nameCount = baseMapper.employeeNameCount(name);
                if (nameCount > 0) {
                    name = employeeInfoVO.getName() + PromptSuccess.LETTERS[i];
                    if (i == PromptSuccess.LETTERS.length - 1) {
                        ExceptionCast.cast(HrmsCode.EMPLOYEE_REPETITION_EXCEED);
                    }
                } else {
                    employeeInfoVO.setName(name);
                    break;
                }
            }
        }
        /**
         * 以上校验后进行信息更改
         */

        String account = employeeInfoVO.getAccount();
        // Properties are copied by name from the VO into a new entity, so only fields that share a
        // name with the VO are written by updateEmployee.
        EmployeeEntity employee = new EmployeeEntity();
        BeanUtils.copyProperties(employeeInfoVO, employee);
        Boolean result1 = baseMapper.updateEmployee(employee);
        Boolean result2 = baseMapper.updateUser(userId, account, new Date());
        // The links are replaced in full: every department, position and role link is deleted,
        // then the lists sent by the caller are inserted. Departments and positions are keyed by
        // employee id, while roles are keyed by user id.
        baseMapper.deleteDepartment(employeeInfoVO.getId());
        baseMapper.deletePosition(employeeInfoVO.getId());
        baseMapper.deleteRole(userId);
        Boolean result3 = baseMapper.insertDepartment(employeeInfoVO.getId(), employeeInfoVO.getDepartmentIds());
        Boolean result4 = baseMapper.insertPosition(employeeInfoVO.getId(), employeeInfoVO.getPositionIds());
        Boolean result5 = baseMapper.insertRole(userId, employeeInfoVO.getRoleIds());
        // The result is true only if the two updates and all three link inserts report success.
        // The three deletes are not part of the result.
        return result1 && result2 && result3 && result4 && result5;
    }

    @Override
    @Transactional
    public Boolean save(EmployeeInfoVO employeeInfoVO) {

        /**
         * 是否有部门信息
         */
        if (employeeInfoVO.getDepartmentIds() == null || employeeInfoVO.getDepartmentIds().size() == 0) {
            ExceptionCast.cast(HrmsCode.DEPT_NOT_NULL);
        }
        /**
         * 是否有职位信息
         */
        if (employeeInfoVO.getPositionIds() == null || employeeInfoVO.getPositionIds().size() == 0) {
            ExceptionCast.cast(HrmsCode.POSITION_NOT_NULL);
        }
        /**
         * 是否有员工角色有效性
         */
        if (employeeInfoVO.getRoleIds() == null || employeeInfoVO.getRoleIds().size() == 0) {
            ExceptionCast.cast(HrmsCode.ROLE_NOT_NULL);
        }
        if (StringUtils.isAnyEmpty(employeeInfoVO.getName(), employeeInfoVO.getAccount(), employeeInfoVO.getCompanyMail(), employeeInfoVO.getJobNumber(), employeeInfoVO.getPhone())) {
            ExceptionCast.cast(HrmsCode.EMPLOYEE_INFO_NOT_NULL);
        }

        /**
         * 是否唯一性判断
         */
        Integer numberCount = baseMapper.employeeJobNumberCount(employeeInfoVO.getJobNumber());
        if (numberCount > 0) {
            ExceptionCast.cast(HrmsCode.EMPLOYEE_JOB_NUMBER_EXIST);
        }
        Integer accountCount = baseMapper.userAccountCount(employeeInfoVO.getAccount());
        if (accountCount > 0) {
            ExceptionCast.cast(HrmsCode.EMPLOYEE_USER_ACCOUNT_EXIST);
        }
        String name = employeeInfoVO.getName();
        // This loop runs one more time than LETTERS has entries. Pass i tests the current
        // candidate; if it is taken, the candidate becomes the original name plus LETTERS[i]. Say
        // the base name and the name plus LETTERS[0] are both taken: the name plus LETTERS[1] is
        // then stored. If every candidate is taken, the last pass reaches i == LETTERS.length and
        // raises EMPLOYEE_REPETITION_EXCEED.
        for (int i = 0; i <= PromptSuccess.LETTERS.length; i++) {
            Integer nameCount = baseMapper.employeeNameCount(name);
            if (nameCount > 0) {
                if (i == PromptSuccess.LETTERS.length) {
                    ExceptionCast.cast(HrmsCode.EMPLOYEE_REPETITION_EXCEED);
                }
                name = employeeInfoVO.getName() + PromptSuccess.LETTERS[i];
            } else {
                employeeInfoVO.setName(name);
                break;
            }
        }

        /**
         * 以上校验后进行信息更改
         * 从数据库获取信息(先插入数据库在查询出人员信息去做关联)
         */
        UserEntity user = new UserEntity();
        user.setAccount(employeeInfoVO.getAccount());
        user.setCreateTime(new Date());
        user.setMotifyTime(new Date());
        // The user is inserted first, because both the password hash and the employee's userId
        // need the id that this insert writes into user.
        Boolean result1 = baseMapper.insertUser(user);
        EmployeeEntity employee = new EmployeeEntity();
        if (result1) {
            // 默认密码并更新数据
            Boolean result6 = baseMapper.updatePassword(user.getId(), Md5Util.md5("Aa1234" + user.getId()));
            // The user id is set before copyProperties, so it is only kept if the VO has no userId
            // property to copy over it.
            employee.setUserId(user.getId());
            BeanUtils.copyProperties(employeeInfoVO, employee);
            Boolean result2 = baseMapper.insertEmployee(employee);
            if (result2 && result6) {
                // Department and position links use the employee id filled in by insertEmployee,
                // while role links use the user id.
                Boolean result3 = baseMapper.insertDepartment(employee.getId(), employeeInfoVO.getDepartmentIds());
                Boolean result4 = baseMapper.insertPosition(employee.getId(), employeeInfoVO.getPositionIds());
                Boolean result5 = baseMapper.insertRole(user.getId(), employeeInfoVO.getRoleIds());
                return result3 && result4 && result5;
            }
        }
        return false;
    }

    @Override
    @Transactional
    public Boolean excelExport(HttpServletResponse response) {
        try {
//            获取所有的员工数据
            List<EmployeeListVO> list = baseMapper.excelList();
            // All employees are written as one sheet to the servlet response, with EmployeeListVO
            // as the column model. Any failure is reported with the same customer-export error
            // code that excelTemplate uses.
            ExcelUtil.writeExcelWithSheets(response, list, "员工信息一览表", "employee", new EmployeeListVO())
                    .finish();
        } catch (Exception e) {
            ExceptionCast.cast(CrmsCode.CUSTOMER_EXPORT_EXSIT);
            return false;
        }
        return true;
    }

    @Override
    @Transactional
    public Boolean excelTemplate(HttpServletResponse response) {
        try {
            // An empty list is written, so the download holds only the header row taken from the
            // EmployeeTemplate model.
            ExcelUtil.writeExcelWithSheets(response, new ArrayList(), "员工信息导入模板", "employee", new EmployeeTemplate())
                    .finish();
        } catch (Exception e) {
            ExceptionCast.cast(CrmsCode.CUSTOMER_EXPORT_EXSIT);
            return false;
        }
        return true;
    }

    @Override
    @Transactional
    public Boolean excelImport(MultipartFile file) {
        if (file == null || file.isEmpty()) {
            ExceptionCast.cast(CrmsCode.NOT_NULL);
        }
        // This one instance is reused for every row and overwritten each time by copyProperties.
        // The user and employee objects below are reused across rows in the same way.
        EmployeeExcelImport employeeExcelImport = new EmployeeExcelImport();

        UserEntity user = new UserEntity();
        EmployeeEntity employee = new EmployeeEntity();

        // The id-name tables for departments, positions and roles are loaded once before the loop,
        // so each row resolves its names in memory and not with a query per name.
        List<DepartmentVO> listDepartmentIdAndName = deptDao.listDepartmentIdAndName();
        List<PositionVO> listPositionIdAndName = positionDao.listPositionIdAndName();
        List<RoleVO> listRoleIdAndName = roleDao.listRoleIdAndName();

        // These sets are cleared at the start of each row's matching. Because they are sets, a
        // department matched twice counts once.
        Set<Long> deptIds = new HashSet<>();
        Set<Long> positionIds = new HashSet<>();
        Set<Long> roleIds = new HashSet<>();

        List<Object> employees = ExcelUtil.readExcel(file, employeeExcelImport, 1);
        if (employees.size() == 0) {
            ExceptionCast.cast(HrmsCode.EXCEL_DATA_IS_NULL);
        }
        for (Object e : employees) {
            BeanUtils.copyProperties(e, employeeExcelImport);
            if (employeeExcelImport.getName() == null || employeeExcelImport.getName().length() == 0) {
                ExceptionCast.cast(HrmsCode.EMPLOYEE_NAME_IS_NULL);
            }
            if (employeeExcelImport.getAccount() == null || employeeExcelImport.getAccount().length() == 0) {
                ExceptionCast.cast(HrmsCode.EMPLOYEE_ACCOUNT_IS_NULL);
            }
            if (employeeExcelImport.getJobNumber() == null || employeeExcelImport.getJobNumber().length() == 0) {
                ExceptionCast.cast(HrmsCode.EMPLOYEE_JOB_NUMBER_IS_NULL);
            }
            // Each row is checked against the database only, so two rows in the same file are
            // compared through what earlier rows have already inserted.
            Integer jobNumberCount = baseMapper.employeeJobNumberCount(employeeExcelImport.getJobNumber());
            if (jobNumberCount > 0) {
                ExceptionCast.cast(HrmsCode.EMPLOYEE_JOB_NUMBER_EXIST);
            }
            Integer accountCount = baseMapper.userAccountCount(employeeExcelImport.getAccount());
            if (accountCount > 0) {
                ExceptionCast.cast(HrmsCode.EMPLOYEE_USER_ACCOUNT_EXIST);
            }
            String name = employeeExcelImport.getName();
            for (int i = 0; i <= PromptSuccess.LETTERS.length; i++) {
                Integer nameCount = baseMapper.employeeNameCount(name);
                if (nameCount > 0) {
                    if (i == PromptSuccess.LETTERS.length) {
                        ExceptionCast.cast(HrmsCode.EMPLOYEE_REPETITION_EXCEED);
                    }
                    name = employeeExcelImport.getName() + PromptSuccess.LETTERS[i];
                } else {
                    employeeExcelImport.setName(name);
                    break;
                }
            }
            user.setAccount(employeeExcelImport.getAccount());
            user.setCreateTime(new Date());
            user.setMotifyTime(new Date());
            // The user and employee rows for this row are written before its department, position
            // and role names are checked. A bad name is therefore found only after those inserts
            // have run.
            baseMapper.insertUser(user);
            baseMapper.updatePassword(user.getId(), Md5Util.md5("Aa1234" + user.getId()));

            BeanUtils.copyProperties(e, employee);
            employee.setUserId(user.getId());
            employee.setName(employeeExcelImport.getName());
            baseMapper.insertEmployee(employee);

            // 执行添加并更新部门信息
            String[] departmentNames = StringUtils.defaultString(employeeExcelImport.getDepartmentNameList()).split("&");

            if (StringUtils.isEmpty(employeeExcelImport.getDepartmentNameList())) {
                ExceptionCast.cast(HrmsCode.EMPLOYEE_DEPARTMENT_IS_NULL);
            }
            deptIds.clear();
            for (DepartmentVO department : listDepartmentIdAndName) {
                for (String s : departmentNames) {
                    if (Objects.equals(department.getName(), s)) {
                        deptIds.add(department.getId());
                    }
                }
            }
            // Every name in the cell must match exactly one department by exact, case-sensitive
            // equality. "Sales&Finance" with no department named Finance gives one id for two
            // names and is rejected. "Sales&Sales" also gives one id for two names, so repeated
            // names are rejected too.
            if (deptIds.size() != departmentNames.length) {
                ExceptionCast.cast(HrmsCode.EMPLOYEE_DEPARTMENT_NAME_IS_NOT);
            }
            baseMapper.insertDepartment(employee.getId(), new ArrayList<>(deptIds));

            // 执行添加并更新职位信息
            String[] positionNames = StringUtils.defaultString(employeeExcelImport.getPositionNameList()).split("&");
            if (StringUtils.isEmpty(employeeExcelImport.getPositionNameList())) {
                ExceptionCast.cast(HrmsCode.EMPLOYEE_POSITION_IS_NULL);
            }
            positionIds.clear();
            for (PositionVO position : listPositionIdAndName) {
                for (String s : positionNames) {
                    if (Objects.equals(position.getName(), s)) {
                        positionIds.add(position.getId());
                    }
                }
            }
            if (positionIds.size() != positionNames.length) {
                ExceptionCast.cast(HrmsCode.EMPLOYEE_POSITION_NAME_IS_NOT);
            }
            baseMapper.insertPosition(employee.getId(), new ArrayList<>(positionIds));

            // 执行添加并更新角色信息
            String[] roleNames = StringUtils.defaultString(employeeExcelImport.getRoleNameList()).split("&");
            if (StringUtils.isEmpty(employeeExcelImport.getRoleNameList())) {
                ExceptionCast.cast(HrmsCode.EMPLOYEE_ROLE_IS_NULL);
            }
            roleIds.clear();
            for (RoleVO role : listRoleIdAndName) {
                for (String s : roleNames) {
                    if (Objects.equals(role.getName(), s)) {
                        roleIds.add(role.getId());
                    }
                }
            }
            if (roleIds.size() != roleNames.length) {
                ExceptionCast.cast(HrmsCode.EMPLOYEE_ROLE_NAME_IS_NOT);
            }
            baseMapper.insertRole(user.getId(), new ArrayList<>(roleIds));
        }
        return true;
    }

    /**
     * Builds the tree recursively. It keeps the rows whose parent id equals parentId, fills in
     * each row's children by calling itself with that row's permission id, then sorts siblings by
     * sort, with a null sort treated as 0. Rows with a null parent id never match, since
     * parentId.equals(null) is false. Every call scans the whole list, so the work grows with rows
     * times tree nodes.
     */
    private List<RolePermissionResponse> getRolePermissionTreeList(List<RolePermissionResponse> list, Long parentId) {
        return list.stream().filter(item -> parentId.equals(item.getParentId()))
                .peek((item) -> item.setChildren(getRolePermissionTreeList(list, item.getPermissionId())))
                .sorted(Comparator.comparingInt(menu -> menu.getSort() == null ? 0 : menu.getSort()))
                .collect(Collectors.toList());
    }

    /**
     * 根据id获取员工信息
     *
     * @param id
     * @return
     */
    @Override
    public EmployeeEntity getEmployeeById(Long id) {
        // Passes the lookup straight to the mapper, with no check of the id.
        return baseMapper.getEmployeeById(id);
    }

    /**
     * 查询员工的id和姓名
     *
     * @return
     */
    @Override
    public List<EmployeeVO> listEmployeeName() {
        return baseMapper.listEmployeeName();
    }

    /*员工集合查询*/

    @Override
    public List<EmployeeTO> getEmployeeAndDeptById(List<Long> ids) {
        // Passes the whole id list to the mapper in one query, with no empty-list check.
        return baseMapper.getEmployeeAndDeptById(ids);
    }


    @Override
    public EmployeeEntity getEmployeeByUserId(Long userId) {
        return baseMapper.getEmployeeEntityByUserId(userId);
    }

    @Override
    public List<EmployeeMessageResponse> getAccountAndDeptNameById(List<Integer> ids) {
        return baseMapper.getAccountAndDeptNameById(ids);
    }

    @Override
    public boolean insertUserRole(Long userId, Long roleId) {
        return baseMapper.insertUserRole(userId, roleId);
    }

    @Override
    public boolean insertUsrRole(List<DgGuaranteePO> list) {
        return baseMapper.insertUsrRole(list);
    }

    /**
     * 当user存在，role_id没报错不存在时，补充信息
     * 调用前请知晓用户是否存在
     *
     * @param userId
     * @param roleId
     * @return
     */
    @Override
    public Boolean saveUserRole(Long userId, Long roleId) {
        if (userId == null || roleId == null) {
            ExceptionCast.cast(CommonCode.INVALID_PARAM);
        }
        Integer count = baseMapper.countUserIdAndRoleId(userId, roleId);
        //当count=1时，正常操作
        if (count < 1) {
            return baseMapper.saveUserRole(userId, roleId);
        }
        return true;
    }

    @Override
    public List<EmployeeVO> listEmpNameByUserId(List<Integer> userIds) {
        List<Long> userIdList = new ArrayList<>();
        // The Integer ids are widened to Long, because the mapper query takes Long ids.
        for (Integer userId : userIds) {
            userIdList.add((long) userId);
        }
        return baseMapper.listEmpNameByUserId(userIdList);
    }

    @Override
    public int selectUserRole(Long userId, Long roleId) {
        return baseMapper.selectUserRole(userId, roleId);
    }

    @Override
    public String getDeptIds(Integer userId) {
        QueryWrapper<EmployeeEntity> wrapper = new QueryWrapper<>();
        // Only the id column is selected, and it is enough to find the employee's department
        // links.
        wrapper.eq("user_id",userId).select("id");
        EmployeeEntity employeeEntity = baseMapper.selectOne(wrapper);
        Long employeeId = employeeEntity.getId();
        QueryWrapper<EmployeeDeptEntity> employeeDeptEntityQueryWrapper = new QueryWrapper<>();
        employeeDeptEntityQueryWrapper.eq("employee_id",employeeId);
        List<EmployeeDeptEntity> deptList = employeeDeptDao.selectList(employeeDeptEntityQueryWrapper);
        StringBuilder stringBuilder = new StringBuilder();
        if(deptList != null && deptList.size() != 0){
            deptList.forEach(employeeDeptEntity -> {
                stringBuilder.append(employeeDeptEntity.getDeptId()).append(",");
            });
        }
        // Each department id is followed by a comma, and the last comma is removed: links to
        // departments 3 and 7 become "3,7,", which is trimmed to "3,7". An employee with no links
        // returns an empty string.
        String s = stringBuilder.toString();
        String ids = "";
        if(s.length() != 0){
            ids = s.substring(0, s.length() - 1);
        }
        return ids;
    }
}
