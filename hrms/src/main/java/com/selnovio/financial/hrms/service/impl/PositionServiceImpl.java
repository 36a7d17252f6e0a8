/*
 * Manages job positions and their links to departments. Creating or updating a position validates
 * the request and rejects a name already used in any of the chosen departments. It then writes the
 * position row, followed by one DeptPositionEntity per department through getDeptPositionList; an
 * update first deletes the old links. The creating user is looked up in Redis under a key built
 * from the request's token header, using the servlet request bound to the current thread. Deletion
 * refuses positions that employees still hold, and the lookup methods return paged lists, a
 * position with its departments, deduplicated positions for a set of departments, and role id/name
 * pairs.
 */
package com.selnovio.financial.hrms.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selnovio.financial.hrms.dao.DeptDao;
import com.selnovio.financial.hrms.dao.DeptPositionDao;
import com.selnovio.financial.hrms.dao.EmployeePositionDao;
import com.selnovio.financial.hrms.dao.PositionDao;
import com.selnovio.financial.hrms.dao.RoleDao;
import com.selnovio.financial.hrms.service.PositionService;
import com.selnovio.framework.domain.hrms.DeptEntity;
import com.selnovio.framework.domain.hrms.DeptPositionEntity;
import com.selnovio.framework.domain.hrms.EmployeePositionEntity;
import com.selnovio.framework.domain.hrms.PositionEntity;
import com.selnovio.framework.domain.hrms.ext.PositionVO;
import com.selnovio.framework.domain.hrms.ext.RoleVO;
import com.selnovio.framework.domain.hrms.request.PositionRequest;
import com.selnovio.framework.domain.hrms.response.HrmsCode;
import com.selnovio.framework.domain.hrms.response.PositionResponse;
import com.selnovio.framework.exception.ExceptionCast;
import com.selnovio.framework.model.response.CommonCode;
import com.selnovio.framework.util.RedisUtil;
import com.selnovio.framework.utils.PageUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Service("positionService")
public class PositionServiceImpl extends ServiceImpl<PositionDao, PositionEntity> implements PositionService {
    @Autowired
    DeptPositionDao deptPositionDao;

    @Autowired
    DeptDao deptDao;

    @Autowired
    EmployeePositionDao employeePositionDao;


    @Autowired
    private RoleDao roleDao;



    @Override
    public PageUtils queryPage(Integer page, Integer limit, String name) {
        // Paging values of zero or less fall back to defaults: page 0 with limit -5 becomes page 1
        // with 10 rows. The name is passed to pageByCondition as given.
        if(page <= 0){
            page = 1;
        }
        if (limit <= 0){
            limit = 10;
        }
        return new PageUtils(getBaseMapper().pageByCondition(new Page<>(page, limit), name));
    }

    @Override
    @Transactional
    public boolean savePosition(PositionRequest position) {
        //获取请求的token
        HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
        String token = request.getHeader("token");

        // The user id is stored as text under "dq:token:" plus the token. Any userId sent in the
        // request is overwritten, either with the Redis value or with null when the key is absent,
        // so saving requires a live token.
        String userId = RedisUtil.get("dq:token:" + token);
        if(userId != null){
            position.setUserId(Long.parseLong(userId));
        }else if(position != null){
            position.setUserId(null);
        }

        //检验
        if (position == null|| position.getUserId() == null){
            ExceptionCast.cast(CommonCode.USER_LOGIN_NULL);
        }
        if (position.getDeptIds() == null ||position.getDeptIds().length == 0 || position.getName() == null || position.getName().length() == 0 ) {
            ExceptionCast.cast(CommonCode.POSITION_DEPT_NOT_NULL);
        }

        //岗位部门不能重复
        List<Long> deptIdList = Arrays.asList(position.getDeptIds());

        deptIdList.forEach(deptId -> {
            // Each chosen department is checked on its own, so a name taken in just one of them
            // rejects the whole request before anything is inserted.
            int count = this.baseMapper.getCountByNameAndDeptId(deptId,position.getName());
            if (count > 0){
                ExceptionCast.cast(HrmsCode.DEPT_POSITION_EXSIT);
            }
        });



        //新增岗位
        PositionEntity positionEntity = new PositionEntity();
        BeanUtils.copyProperties(position,positionEntity);
        //设置创建人
        positionEntity.setCreateUser(position.getUserId());

        positionEntity.setCreateTime(new Date());
        positionEntity.setMotifyTime(new Date());

        // The link rows below use the id that save puts on positionEntity, so they have to be
        // built after the insert.
        boolean savePosition = save(positionEntity);

        List<DeptPositionEntity> deptPositionList = getDeptPositionList(deptIdList, positionEntity.getId());
        // Success needs both the position insert and at least one inserted link row;
        // @Transactional makes the two writes commit together.
        int insertDeptPosition = deptPositionDao.saveBatch(deptPositionList);

        //新增 部门岗位关联表
        return savePosition && insertDeptPosition > 0;
    }

    @Override
    @Transactional
    public boolean updatePosition(PositionRequest positionRequest) {
        //检验
        if(positionRequest == null|| positionRequest.getId() == null ){
            ExceptionCast.cast(CommonCode.INVALID_PARAM);
        }
        if (positionRequest.getDeptIds() == null ||positionRequest.getDeptIds().length == 0 || positionRequest.getName() == null || positionRequest.getName().length() == 0) {
            ExceptionCast.cast(CommonCode.POSITION_DEPT_NOT_NULL);
        }


        //同一部门岗位不允许重复
        List<Long> deptIdList = Arrays.asList(positionRequest.getDeptIds());

        deptIdList.forEach(deptId -> {
            // The count leaves out the position's own id, so keeping the current name in the same
            // departments passes.
            int count = this.baseMapper.getCountByNameAndDeptIdAndId(deptId,positionRequest.getName(),positionRequest.getId());
            if (count > 0){
                ExceptionCast.cast(HrmsCode.DEPT_POSITION_EXSIT);
            }
        });

        //修改岗位
        PositionEntity positionEntity = new PositionEntity();
        // The id copied from the request selects the row that updateById changes.
        BeanUtils.copyProperties(positionRequest,positionEntity);
        positionEntity.setMotifyTime(new Date());
        boolean updateById = updateById(positionEntity);

        //删除部门岗位关联表
        deptPositionDao.deleteByPositionId(positionRequest.getId());
        // Links are replaced rather than merged: every row for this position was deleted just
        // above, and a fresh row is inserted for each requested department.
        List<DeptPositionEntity> deptPositionList = getDeptPositionList(deptIdList, positionEntity.getId());
        int insertDeptPosition = deptPositionDao.saveBatch(deptPositionList);

        //修改 部门岗位关联表
        return updateById && insertDeptPosition > 0;
    }

    @Override
    public PositionResponse getPositionById(Long id) {
        List<DeptEntity> dept = deptDao.getByPositionId(id);
        PositionResponse positionResponse = new PositionResponse();
        // Spring's BeanUtils rejects a null source, so an id with no matching position fails here
        // instead of returning an empty response.
        BeanUtils.copyProperties(getById(id),positionResponse);
        positionResponse.setDeptList(dept);
        return positionResponse;
    }

    @Override
    @Transactional
    public void removePositionByIds(List<Long> idList) {
        //岗位下有员工的话就不允许删除
        idList.forEach(id -> {
            // Every id is checked before removeByIds, so a position still assigned to an employee
            // stops the batch before any row is deleted.
            Integer count = employeePositionDao.selectCount(new QueryWrapper<EmployeePositionEntity>().eq("position_id", id));
            if (count > 0){
                ExceptionCast.cast(HrmsCode.EMP_POSITION_EXSIT);
            }
        });

        removeByIds(idList);

        idList.forEach(id -> {
            // Link rows are deleted one position at a time, after the position rows themselves
            // have been removed.
            deptPositionDao.deleteByPositionId(id);
            //没有考虑部分失败问题
        });

    }

    @Override
    public List<PositionVO> listPositionIdAndName(List<Long> deptIds) {
        if(deptIds == null || deptIds.size() == 0){
            ExceptionCast.cast(CommonCode.INVALID_PARAM);
        }
        List<PositionVO> positionList = getBaseMapper().listPositionIdAndNameByDeptId(deptIds);
        // When no rows match, the method returns null rather than an empty list.
        if (positionList == null || positionList.size() == 0){
            return null;
        }
        //去除重复岗位

        HashMap<Long, PositionVO> map = new HashMap<>();

        // Keying by id keeps a position linked to several of the given departments only once, and
        // the last row for an id wins: rows 7, 7, 9 become 7 and 9. The rebuilt list follows
        // HashMap order, not the order of the query.
        for (PositionVO position : positionList) {

            map.put(position.getId(),position);
        }
        positionList.clear();

        for (Long key : map.keySet()) {
            positionList.add(map.get(key));
        }
        return positionList;
    }

    @Override
    public List<RoleVO> listRoleIdAndName() {
        return roleDao.listRoleIdAndName();
    }


    private List<DeptPositionEntity> getDeptPositionList(List<Long> deptIdList, Long positionId) {
        // Builds one link row for each department, all pointing to positionId.
        return deptIdList.stream().map(deptId -> {
            DeptPositionEntity deptPositionEntity = new DeptPositionEntity();
            deptPositionEntity.setDeptId(deptId);
            deptPositionEntity.setPositionId(positionId);
            return deptPositionEntity;
        }).collect(Collectors.toList());
    }
}
