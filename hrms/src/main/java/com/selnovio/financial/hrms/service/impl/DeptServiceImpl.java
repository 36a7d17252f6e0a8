/*
 * Manages departments stored as a parent/child hierarchy in which parentId 0 marks a top-level
 * department. It validates and inserts new departments, computing their level and sort, and it
 * updates and deletes them. Each tree method loads the whole department list once, and a private
 * recursive helper picks the children of a given parent id, attaches their subtrees and sorts
 * siblings by sort. The department-and-employee trees also query employees for every node through
 * EmployeeDao, passing the account value unchanged to each level.
 */
package com.selnovio.financial.hrms.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selnovio.financial.hrms.dao.DeptDao;
import com.selnovio.financial.hrms.dao.EmployeeDao;
import com.selnovio.financial.hrms.service.DeptService;
import com.selnovio.framework.domain.hrms.DepartmentVO;
import com.selnovio.framework.domain.hrms.DeptEntity;
import com.selnovio.framework.domain.hrms.ext.EmployeeVO;
import com.selnovio.framework.domain.hrms.ext.UserDeptVO;
import com.selnovio.framework.domain.hrms.request.DeptAddRequest;
import com.selnovio.framework.domain.hrms.response.HrmsCode;
import com.selnovio.framework.exception.ExceptionCast;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("deptService")
public class DeptServiceImpl extends ServiceImpl<DeptDao, DeptEntity> implements DeptService {

    @Autowired
    private DeptDao deptDao;
    /**
     * Used by the methods that return employees alongside departments; plain department queries go
     * through baseMapper or deptDao.
     */
    @Autowired
    private EmployeeDao employeeDao;

    @Override
    public boolean saveDept(DeptAddRequest deptAddRequest) {
        //检验
        String deptName = deptAddRequest.getName();
        if (StringUtils.isEmpty(deptName)){
            ExceptionCast.cast(HrmsCode.DEPT_NAME_ILLEGAL);
        }
        //部门名称不允许重复
        if(deptAddRequest.getParentId() == null){
            // A missing parentId becomes 0, so the uniqueness query and the level rule below treat
            // the new department as top-level.
            deptAddRequest.setParentId(0L);
        }
        Long parentId = deptAddRequest.getParentId();
        // Names only have to be unique among siblings: "Sales" may exist under parent 3 and under
        // parent 7, but a second "Sales" under parent 3 is rejected.
        int countByName = count(new QueryWrapper<DeptEntity>().eq("name", deptName).eq("parent_id",parentId));
        if(countByName > 0){
            ExceptionCast.cast(HrmsCode.DEPT_NAME_ILLEGAL);
        }

        DeptEntity deptEntity = new DeptEntity();
        //基本字段属性拷贝
        BeanUtils.copyProperties(deptAddRequest,deptEntity);

        //是否为顶级部门
        if(parentId == 0){
            //计算level值
            deptEntity.setLevel(1);
        }else{
            DeptEntity parentDept = getById(parentId);
            if (parentDept == null){
                // cast is expected to end the method here, because the line below reads
                // parentDept.getLevel().
                ExceptionCast.cast(HrmsCode.DEPT_ID_NOT_EXSIT);
            }
            //计算level值 对于子部门，前端只需要传递 parentId
            int level = parentDept.getLevel() + 1;
            // Levels run from 1 to 5: a parent at level 5 gives level 6, which is rejected, so the
            // hierarchy is at most five deep.
            if(level > 5 || level < 1){
                ExceptionCast.cast(HrmsCode.DEPT_LEVEL_ILLEGAL);
            }
            deptEntity.setLevel(level);
        }

        //计算sort值
        Integer maxSort = baseMapper.getMaxSort(parentId);
        // A new department goes after its siblings: with sibling sorts 1, 2 and 3, getMaxSort
        // returns 3 and the new one gets 4. With no siblings, sort keeps whatever copyProperties
        // set, and the tree sorters treat null as 0.
        if(maxSort != null){
            //如果有兄弟部门，则将sort设为最大的sort+1
            deptEntity.setSort(maxSort+1);
        }
        deptEntity.setCreateTime(new Date());
        deptEntity.setMotifyTime(new Date());

        return save(deptEntity);
    }

    //以树形结构展示
    @Override
    public List<DeptEntity> listWithTree() {
        //查出所有的部门分类
        List<DeptEntity> entities = list();

        //组装成父子的树形结构

        //1. 找到所有的一级部门
        return getDeptTreeList(entities,0L);
    }

    //递归查找所有部门的子部门
    private List<DeptEntity> getDeptTreeList(List<DeptEntity> list,Long parentId){
        // Each call keeps the entries whose parentId equals the given id, fills in their children
        // recursively, then orders the siblings by sort. Entries are changed in place, and an
        // entry whose parent is not in the list never appears. Calling parentId.equals also
        // handles entities whose parentId is null.
        return list.stream().filter(sysDept -> parentId.equals(sysDept.getParentId())).peek(menu -> menu.setChildren(getDeptTreeList(list, menu.getId()))).
                sorted(Comparator.comparingInt(menu -> (menu.getSort() == null ? 0 : menu.getSort()))).collect(Collectors.toList());
    }

    @Override
    public boolean updateDept(DeptEntity deptEntity) {
        // 校验部门名称不能重复
        String deptName = deptEntity.getName();
        if (StringUtils.isEmpty(deptName)) {
            ExceptionCast.cast(HrmsCode.DEPT_NAME_ILLEGAL);
        }
        // Here the name check covers every department whatever its parent, and leaves out only the
        // record being updated, so keeping the current name passes.
        int count = count(new QueryWrapper<DeptEntity>().eq("name", deptName).notIn("id",deptEntity.getId()));
        if (count > 0) {
            ExceptionCast.cast(HrmsCode.DEPT_NAME_ILLEGAL);
        }
        return updateById(deptEntity);
    }

    @Override
    public boolean deleteByIds(Long[] deptIds) {
        //部门下有员工的话就不允许删除
        List<Long> list = Arrays.asList(deptIds);
        // The removal below runs only after every id has passed the employee check.
        list.forEach(id -> {
            if(getBaseMapper().getEmpDeptCount(id) > 0){
                //如果该部门下存在员工就不允许删除部门
                ExceptionCast.cast(HrmsCode.DEPT_EMP_EXSIT);
            }
        });
        return removeByIds(list);
    }


    @Override
    public List<DepartmentVO> listDepartmentAndEmployeeTree(String account) {
        List<DepartmentVO> entities = deptDao.listDepartment();
        return getListDepartmentAndEmployeeTree(entities, 0L, account);
    }

    private List<DepartmentVO> getListDepartmentAndEmployeeTree(List<DepartmentVO> list, Long parentId, String account) {
        // Has the same recursive shape as getDeptTreeList: children are attached first, then the
        // node's employees, filtered by account, are stored as userDept. Because employees are
        // queried for every department node, the cost grows with the size of the tree.
        return list.stream().filter(sysDept -> parentId.equals(sysDept.getParentId())).
                peek(menu -> {
                    //递归遍历子部门及员工
                    menu.setChildren(getListDepartmentAndEmployeeTree(list, menu.getId(), account));
                    //遍历所有部门员工
                    List<UserDeptVO> employeeListByDeptId = employeeDao.employeeListByDeptId(menu.getId(), account);
                    System.out.println("empList========================"+employeeListByDeptId);
                    menu.setUserDept(employeeDao.employeeListByDeptId(menu.getId(), account));
                }).
                sorted(Comparator.comparingInt(menu -> (menu.getSort() == null ? 0 : menu.getSort()))).collect(Collectors.toList());
    }

    @Override
    public DepartmentVO getDepartmentAndEmployee(Long deptId) {
        DepartmentVO departmentVO = new DepartmentVO();
        // Without a deptId, only the top-level departments are returned, with no employees. With a
        // deptId, the result holds that department's direct children and its employees, and
        // nothing deeper.
        if(deptId == null){
            List<DepartmentVO> departments = deptDao.getDepartmentByParentId(0L);
            departmentVO.setChildren(departments);
            return departmentVO;
        }
        List<DepartmentVO> departments = deptDao.getDepartmentByParentId(deptId);
        List<EmployeeVO> employeeS = employeeDao.listEmployeeByDeptId(deptId);
        departmentVO.setChildren(departments);
        departmentVO.setEmployee(employeeS);
        return departmentVO;
    }

    /**
     * 员工唯一表示查询某员工
     * @param id
     * @return
     */
    @Override
    public List<EmployeeVO> listEmployeeById(Long id) {
        return getBaseMapper().listEmployeeById(id);
    }

    /**
     * 部门查询下属员工列表
     * @param deptId
     * @return
     */
    @Override
    public List<EmployeeVO> listEmployeeByDeptId(Long deptId) {
        return getBaseMapper().listEmployeeByDeptId(deptId);
    }

    /**
     * 部门及下属员工的树形列表
     * @param account
     * @return
     */
    @Override
    public List<DepartmentVO> listEmployeeTrees( String account) {
        List<DepartmentVO> entities = deptDao.listDepartment();
        return getListEmployeeTrees(entities, 0L, account);
    }

    @Override
    public List<Map<Long, String>> listDepartment() {
        return getBaseMapper().listDepartments();
    }

    /**
     * Works like getListDepartmentAndEmployeeTree, but fills userDept from
     * employeeDao.getListEmployeeTrees. Here deptId is the parent id being matched, 0 for the top
     * level.
     */
    private List<DepartmentVO> getListEmployeeTrees(List<DepartmentVO> list, Long deptId, String account) {
        return list.stream().filter(dept -> deptId.equals(dept.getParentId())).
                peek(menu -> {
                    //递归遍历子部门及员工
                    menu.setChildren(getListEmployeeTrees(list, menu.getId(), account));
                    //遍历所有部门员工
                    employeeDao.getListEmployeeTrees(menu.getId(), account);
                    menu.setUserDept(employeeDao.getListEmployeeTrees(menu.getId(), account));
                }).
                sorted(Comparator.comparingInt(menu -> (menu.getSort() == null ? 0 : menu.getSort()))).collect(Collectors.toList());

    }
}
