/*
 * Exercises the position endpoints, inserting departments directly and creating positions over
 * HTTP with the tag sent as the token header. The first save is made before any Redis token entry
 * exists. The tag is then stored as user 7's token, so later saves are checked for createUser 7.
 * Cleanup removes the token, the tagged departments and the role named by the tag, while positions
 * and their department links are removed by the test's own delete call.
 */
package com.selnovio.financial.hrms.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.selnovio.financial.hrms.dao.*;
import com.selnovio.framework.domain.hrms.*;
import com.selnovio.framework.util.RedisUtil;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import java.util.Arrays;

import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.http.MediaType.APPLICATION_JSON;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

@SpringBootTest
@AutoConfigureMockMvc
@ActiveProfiles("test")
class PositionControllerTest {

    @Autowired private MockMvc mvc;
    @Autowired private DeptDao deptDao;
    @Autowired private PositionDao positionDao;
    @Autowired private DeptPositionDao deptPositionDao;
    @Autowired private EmployeePositionDao employeePositionDao;
    @Autowired private RoleDao roleDao;

    /**
     * One value serves as the name prefix for departments and positions, the role name and the
     * token.
     */
    private final String tag = "pos" + System.nanoTime();

    @AfterEach
    void cleanUp() {
        RedisUtil.del("dq:token:" + tag);
        // The prefix match removes both departments, tag1 and tag2.
        deptDao.delete(new QueryWrapper<DeptEntity>().likeRight("name", tag));
        roleDao.delete(new QueryWrapper<RoleEntity>().eq("name", tag));
    }

    /**
     * Parent 0 and level 1 make each a top-level department; insert fills in the generated id that
     * is returned.
     */
    private Long dept(String name) {
        DeptEntity dept = new DeptEntity();
        dept.setName(name);
        dept.setParentId(0L);
        dept.setLevel(1);
        deptDao.insert(dept);
        return dept.getId();
    }

    /**
     * Every request made through here carries the tag as its token, so whether it is authenticated
     * depends only on whether the Redis key for the tag is set.
     */
    private ResultActions send(MockHttpServletRequestBuilder request, String json) throws Exception {
        return mvc.perform(request.header("token", tag).contentType(APPLICATION_JSON).content(json));
    }

    private String position(String name, Long... deptIds) {
        // Arrays.toString renders the ids as "[1, 2]", which is also a valid JSON array.
        return "{\"name\":\"" + name + "\",\"deptIds\":" + Arrays.toString(deptIds) + "}";
    }

    @Test
    void saveListInfoUpdateDelete() throws Exception {
        Long d1 = dept(tag + "1");
        Long d2 = dept(tag + "2");
        // No token entry exists yet, so this save is expected to be refused with 10010.
        send(post("/hrms/position/save"), position(tag, d1, d2)).andExpect(jsonPath("$.code").value(10010));
        RedisUtil.setEx("dq:token:" + tag, "7", 600);
        // With the token now set, an empty name is refused with 10011 instead of being saved.
        send(post("/hrms/position/save"), position("", d1)).andExpect(jsonPath("$.code").value(10011));
        send(post("/hrms/position/save"), position(tag, d1, d2)).andExpect(jsonPath("$.success").value(true));
        Long id = positionDao.selectOne(new QueryWrapper<PositionEntity>().eq("name", tag)).getId();
        // The body carries no creator, so createUser must come from the user id stored under the
        // token.
        assertEquals(7L, positionDao.selectById(id).getCreateUser());
        // 同一部门下岗位名称唯一
        send(post("/hrms/position/save"), position(tag, d2)).andExpect(jsonPath("$.code").value(22005));

        // Filtering by the tag matches only this position, and deptNames joins its department
        // names with a comma, here in the order tag1, tag2.
        mvc.perform(get("/hrms/position/list").param("page", "1").param("size", "5").param("queryMsg", tag))
                .andExpect(jsonPath("$.data.totalCount").value(1))
                .andExpect(jsonPath("$.data.list[0].deptNames").value(tag + "1," + tag + "2"));
        mvc.perform(get("/hrms/position/info?id=" + id))
                .andExpect(jsonPath("$.data.deptList[*].name").value(containsInAnyOrder(tag + "1", tag + "2")));
        // Both department ids point at the same position, which is expected to appear once.
        send(post("/hrms/position/listPositionIdAndName"), "[" + d1 + "," + d2 + "]")
                .andExpect(jsonPath("$.data.length()").value(1))
                .andExpect(jsonPath("$.data[0].name").value(tag));

        // 修改时同部门名称唯一, 排除自身id
        String update = "{\"id\":" + id + ",\"name\":\"" + tag + "\",\"deptIds\":[" + d2 + "]}";
        // Reusing its own id with an unchanged name passes the uniqueness check, and the
        // department list is replaced, leaving only tag2.
        send(put("/hrms/position/update"), update).andExpect(jsonPath("$.success").value(true));
        mvc.perform(get("/hrms/position/info?id=" + id))
                .andExpect(jsonPath("$.data.deptList[*].name").value(containsInAnyOrder(tag + "2")));
        // A second position in d2 gives the name clash a target: the same payload with other's id
        // tries to rename it to the tag inside d2.
        send(post("/hrms/position/save"), position(tag + "y", d2)).andExpect(jsonPath("$.success").value(true));
        Long other = positionDao.selectOne(new QueryWrapper<PositionEntity>().eq("name", tag + "y")).getId();
        send(put("/hrms/position/update"), update.replace(id + ",", other + ",")).andExpect(jsonPath("$.code").value(22005));

        // 岗位下有员工时不可删除
        EmployeePositionEntity holder = new EmployeePositionEntity();
        // A link holding only the position id is enough to block the whole two-id batch with
        // 55003; once it is removed, the same batch succeeds.
        holder.setPositionId(id);
        employeePositionDao.insert(holder);
        String ids = "[" + id + "," + other + "]";
        send(delete("/hrms/position/delete"), ids).andExpect(jsonPath("$.code").value(55003));
        employeePositionDao.deleteById(holder.getId());
        send(delete("/hrms/position/delete"), ids).andExpect(jsonPath("$.success").value(true));
        // Delete must remove both position rows and every department link pointing at them.
        assertEquals(0, positionDao.selectCount(new QueryWrapper<PositionEntity>().in("id", id, other)));
        assertEquals(0, deptPositionDao.selectCount(new QueryWrapper<DeptPositionEntity>().in("position_id", id, other)));
    }

    @Test
    void listRoleIdAndName() throws Exception {
        RoleEntity role = new RoleEntity();
        role.setName(tag);
        roleDao.insert(role);
        // Other roles may exist, so the role is picked out by its generated id.
        mvc.perform(get("/hrms/position/listRoleIdAndName"))
                .andExpect(jsonPath("$.data[?(@.id==" + role.getId() + ")].name").value(tag));
    }
}
