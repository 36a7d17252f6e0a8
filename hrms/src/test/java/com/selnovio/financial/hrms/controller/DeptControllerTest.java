/*
 * Integration tests for the department endpoints, run through MockMvc against the test profile's
 * database, with real DAOs for setup and checks. Each test instance gets a nanoTime-based tag.
 * Every department name, employee name and account a test creates starts with that tag, so cleanUp
 * can remove them by prefix after each test. Helpers post department JSON and read the new row
 * back by name and parent to get its id. A separate helper inserts a user, an employee and a
 * department link directly through the DAOs.
 */
package com.selnovio.financial.hrms.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.selnovio.financial.hrms.dao.*;
import com.selnovio.framework.domain.hrms.*;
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
import java.util.concurrent.ThreadLocalRandom;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.http.MediaType.APPLICATION_JSON;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

@SpringBootTest
@AutoConfigureMockMvc
@ActiveProfiles("test")
class DeptControllerTest {

    @Autowired private MockMvc mvc;
    @Autowired private DeptDao deptDao;
    @Autowired private UserDao userDao;
    @Autowired private EmployeeDao employeeDao;
    @Autowired private EmployeeDeptDao employeeDeptDao;

    /**
     * JUnit 5 creates a new instance for each test method, so each test gets its own tag.
     */
    private final String tag = "dept" + System.nanoTime();

    @AfterEach
    void cleanUp() {
        // likeRight matches name LIKE 'tag%', which covers both the bare tag and suffixed names
        // such as tag plus "a".
        deptDao.delete(new QueryWrapper<DeptEntity>().likeRight("name", tag));
        employeeDao.delete(new QueryWrapper<EmployeeEntity>().likeRight("name", tag));
        userDao.delete(new QueryWrapper<UserEntity>().likeRight("account", tag));
    }

    private ResultActions send(MockHttpServletRequestBuilder request, String json) throws Exception {
        return mvc.perform(request.contentType(APPLICATION_JSON).content(json));
    }

    private ResultActions saveDept(String name, Long parentId) throws Exception {
        // The JSON is built by concatenation: a null parentId becomes the literal null, and names
        // must not contain quote characters.
        return send(post("/hrms/dept/save"), "{\"name\":\"" + name + "\",\"parentId\":" + parentId + "}");
    }

    private Long save(String name, Long parentId) throws Exception {
        saveDept(name, parentId).andExpect(jsonPath("$.success").value(true));
        // A top-level department saved with a null parent is looked up with parent_id 0. selectOne
        // expects exactly one match, so names must be unique per parent.
        return deptDao.selectOne(new QueryWrapper<DeptEntity>().eq("name", name)
                .eq("parent_id", parentId == null ? 0L : parentId)).getId();
    }

    @Test
    void saveTreeSortInfoUpdateDelete() throws Exception {
        Long top = save(tag, null);
        Long a = save(tag + "a", top);
        Long b = save(tag + "b", top);
        // The first child is stored without a sort value, while the second gets 1.
        assertNull(deptDao.selectById(a).getSort());
        assertEquals(1, deptDao.selectById(b).getSort());
        // 同级不可重名, 不同上级可以
        saveDept(tag + "a", top).andExpect(jsonPath("$.code").value(22001));
        // An empty name gets the same code 22001 as a repeated sibling name. The same name under a
        // different parent, b, is then accepted.
        saveDept("", top).andExpect(jsonPath("$.code").value(22001));
        save(tag + "a", b);

        // The filter selects the child names of the top department. contains demands this exact
        // order, so the tree must list a before b.
        String children = "$.data[?(@.id==" + top + ")].children[*].name";
        mvc.perform(get("/hrms/dept/tree")).andExpect(jsonPath(children).value(contains(tag + "a", tag + "b")));
        // Setting a to 5 and b to 0 reverses the order, which shows children are listed in
        // ascending sort.
        send(put("/hrms/dept/update/sort"), "[{\"id\":" + a + ",\"sort\":5},{\"id\":" + b + ",\"sort\":0}]")
                .andExpect(jsonPath("$.success").value(true));
        mvc.perform(get("/hrms/dept/tree")).andExpect(jsonPath(children).value(contains(tag + "b", tag + "a")));
        mvc.perform(get("/hrms/dept/info/" + a)).andExpect(jsonPath("$.data.sort").value(5));

        // 修改时名称在全部部门中唯一
        send(put("/hrms/dept/update"), "{\"id\":" + a + ",\"name\":\"" + tag + "\"}").andExpect(jsonPath("$.code").value(22001));
        // Renaming a to the top department's name was refused with 22001 even though the two are
        // on different levels, so updates check names across all departments. A fresh name is
        // accepted.
        send(put("/hrms/dept/update"), "{\"id\":" + a + ",\"name\":\"" + tag + "x\"}").andExpect(jsonPath("$.success").value(true));
        mvc.perform(get("/hrms/dept/info/" + a)).andExpect(jsonPath("$.data.name").value(tag + "x"));

        // Deletes top and a in one call; b and its child are left for cleanUp.
        send(delete("/hrms/dept/delete"), "[" + top + "," + a + "]")
                .andExpect(jsonPath("$.success").value(true));
        mvc.perform(get("/hrms/dept/info/" + top)).andExpect(jsonPath("$.data").doesNotExist());
    }

    @Test
    void atMostFiveLevels() throws Exception {
        // Builds a chain of five nested departments, each the parent of the next. The fifth
        // records level 5, and a sixth level is refused with 22003.
        Long parent = null;
        for (int level = 1; level <= 5; level++) {
            parent = save(tag + level, parent);
        }
        assertEquals(5, deptDao.selectById(parent).getLevel());
        saveDept(tag + 6, parent).andExpect(jsonPath("$.code").value(22003));
    }

    private Long employee(String name, Long deptId) {
        UserEntity user = new UserEntity();
        // The insert sets the user id explicitly, so it is drawn at random between 1,000,000 and
        // 99,999,999. The account is the tag-prefixed name plus acc, so cleanUp removes it.
        user.setId(ThreadLocalRandom.current().nextLong(1_000_000L, 100_000_000L));
        user.setAccount(name + "acc");
        userDao.insert(user);
        EmployeeEntity employee = new EmployeeEntity();
        employee.setUserId(user.getId());
        employee.setName(name);
        // After insert the DAO fills in the employee's generated id, which both the department
        // link and the return value use.
        employeeDao.insert(employee);
        EmployeeDeptEntity link = new EmployeeDeptEntity();
        link.setEmployeeId(employee.getId());
        link.setDeptId(deptId);
        employeeDeptDao.insert(link);
        return employee.getId();
    }

    @Test
    void employeesInTreesAndDeleteRefusedWhileEmployeesRemain() throws Exception {
        Long top = save(tag, null);
        Long sub = save(tag + "s", top);
        String zhang = tag + "张", li = tag + "李";
        Long zhangId = employee(zhang, sub);
        employee(li, sub);

        // Selects the names of the employees of the top department's first child, which is sub.
        String staff = "$.data[?(@.id==" + top + ")].children[0].userDept[*].name";
        // trees lists every employee; given an account, it leaves that user out, so passing
        // zhang's account leaves only li.
        mvc.perform(get("/hrms/dept/trees")).andExpect(jsonPath(staff).value(containsInAnyOrder(zhang, li)));
        // trees 排除所给账号的用户; empTrees 把参数当姓名或账号的关键字
        mvc.perform(get("/hrms/dept/trees?account=" + zhang + "acc")).andExpect(jsonPath(staff).value(contains(li)));
        // empTrees treats the parameter as a keyword: the partial account ending in ac finds only
        // zhang, and 李 finds li by name.
        mvc.perform(get("/hrms/dept/empTrees?account=" + zhang + "ac")).andExpect(jsonPath(staff).value(contains(zhang)));
        mvc.perform(get("/hrms/dept/empTrees").param("account", "李")).andExpect(jsonPath(staff).value(contains(li)));

        // Without an id, children returns the top-level departments. With an id, it returns that
        // department's direct children and its own employees, so top has none and sub has both.
        mvc.perform(get("/hrms/dept/children")).andExpect(jsonPath("$.data.children[?(@.id==" + top + ")].name").value(tag));
        mvc.perform(get("/hrms/dept/children?id=" + top))
                .andExpect(jsonPath("$.data.children[*].name").value(contains(tag + "s")))
                .andExpect(jsonPath("$.data.employee").isEmpty());
        mvc.perform(get("/hrms/dept/children?id=" + sub))
                .andExpect(jsonPath("$.data.employee[*].name").value(containsInAnyOrder(zhang, li)));
        mvc.perform(get("/hrms/dept/listEmployeeByDeptId?deptId=" + sub))
                .andExpect(jsonPath("$.data[*].name").value(containsInAnyOrder(zhang, li)));
        // listEmployeeById returns the employee together with the name of the department it
        // belongs to.
        mvc.perform(get("/hrms/dept/listEmployeeById?id=" + zhangId))
                .andExpect(jsonPath("$.data[0].name").value(zhang))
                .andExpect(jsonPath("$.data[0].deptName").value(tag + "s"));
        mvc.perform(get("/hrms/dept/listDepartment")).andExpect(jsonPath("$.data[?(@.id==" + sub + ")].name").value(tag + "s"));

        String ids = "[" + top + "," + sub + "]";
        // While sub still has employees, the delete is refused with 22004 for the whole batch and
        // both rows remain. Once the links are removed, the same call succeeds.
        send(delete("/hrms/dept/delete"), ids).andExpect(jsonPath("$.code").value(22004));
        assertEquals(2, deptDao.selectBatchIds(Arrays.asList(top, sub)).size());
        employeeDeptDao.delete(new QueryWrapper<EmployeeDeptEntity>().eq("dept_id", sub));
        send(delete("/hrms/dept/delete"), ids).andExpect(jsonPath("$.success").value(true));
    }
}
