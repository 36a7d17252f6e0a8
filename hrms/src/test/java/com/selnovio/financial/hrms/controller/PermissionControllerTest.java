/*
 * Exercises the permission endpoints through MockMvc against the full Spring context under the
 * test profile, creating rows over HTTP and reading their ids back through PermissionDao. Every
 * permission name starts with a per-instance tag, so the prefix delete after each test removes all
 * rows that test created, including renamed ones. One test walks save, tree ordering, sort update,
 * edit, lookup and delete. The other inserts role links directly and seeds Redis token and role
 * entries before asking for the caller's permission tree.
 */
package com.selnovio.financial.hrms.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.selnovio.financial.hrms.dao.PermissionDao;
import com.selnovio.financial.hrms.dao.RolePermissionDao;
import com.selnovio.framework.domain.hrms.PermissionEntity;
import com.selnovio.framework.domain.hrms.RolePermissionEntity;
import com.selnovio.framework.util.RedisUtil;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.web.servlet.MockMvc;

import java.util.concurrent.ThreadLocalRandom;

import static org.hamcrest.Matchers.contains;
import static org.springframework.http.MediaType.APPLICATION_JSON;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

@SpringBootTest
@AutoConfigureMockMvc
@ActiveProfiles("test")
class PermissionControllerTest {

    @Autowired private MockMvc mvc;
    @Autowired private PermissionDao permissionDao;
    @Autowired private RolePermissionDao rolePermissionDao;

    /**
     * The nanoTime suffix keeps names unique across runs, so the name lookup in save finds a
     * single row and cleanUp touches nothing from other tests.
     */
    private final String tag = "perm" + System.nanoTime();

    @AfterEach
    void cleanUp() {
        // likeRight is a prefix match, so the root, its "a", "b", "i", "o" children and the
        // renamed "z" row all go; rows the test already deleted simply match nothing.
        permissionDao.delete(new QueryWrapper<PermissionEntity>().likeRight("name", tag));
    }

    /**
     * The test does not read an id from the response, so after asserting success the helper looks
     * the row up by name; selectOne relies on that name being unique. A null sort is concatenated
     * as the JSON literal null.
     */
    private Long save(String name, long parentId, Integer sort) throws Exception {
        mvc.perform(post("/hrms/permission/save").contentType(APPLICATION_JSON)
                        .content("{\"name\":\"" + name + "\",\"parentId\":" + parentId + ",\"sort\":" + sort + "}"))
                .andExpect(jsonPath("$.success").value(true));
        return permissionDao.selectOne(new QueryWrapper<PermissionEntity>().eq("name", name)).getId();
    }

    @Test
    void saveTreeSortInfoUpdateListDelete() throws Exception {
        Long menu = save(tag, 0, null);
        Long b = save(tag + "b", menu, 2);
        Long a = save(tag + "a", menu, 1);
        // The filter picks the root whose id is menu and collects its children's names in response
        // order, so contains checks order, not just membership.
        String children = "$.data[?(@.id==" + menu + ")].children[*].name";
        // a was saved after b but with sort 1 against 2, so expecting a first shows children are
        // ordered by sort rather than by insertion.
        mvc.perform(get("/hrms/permission/tree")).andExpect(jsonPath(children).value(contains(tag + "a", tag + "b")));
        // Setting a to 3 and b to 1 must flip the order on the next tree read.
        mvc.perform(put("/hrms/permission/update/sort").contentType(APPLICATION_JSON)
                        .content("[{\"id\":" + a + ",\"sort\":3},{\"id\":" + b + ",\"sort\":1}]"))
                .andExpect(jsonPath("$.success").value(true));
        mvc.perform(get("/hrms/permission/tree")).andExpect(jsonPath(children).value(contains(tag + "b", tag + "a")));

        mvc.perform(put("/hrms/permission/update").contentType(APPLICATION_JSON)
                .content("{\"id\":" + a + ",\"name\":\"" + tag + "z\"}")).andExpect(jsonPath("$.success").value(true));
        mvc.perform(get("/hrms/permission/info?id=" + a)).andExpect(jsonPath("$.data.name").value(tag + "z"));
        mvc.perform(get("/hrms/permission/queryPermissionList"))
                .andExpect(jsonPath("$.data[?(@.id==" + b + ")].parentId").value(menu.intValue()));
        mvc.perform(delete("/hrms/permission/delete").contentType(APPLICATION_JSON).content("[" + a + "," + b + "]"))
                .andExpect(jsonPath("$.success").value(true));
        // After deletion, data is expected to be absent or null.
        mvc.perform(get("/hrms/permission/info?id=" + a)).andExpect(jsonPath("$.data").doesNotExist());
    }

    /**
     * Links are written straight through the DAO, not an endpoint, and carry no tag, so the
     * finally block below removes them by role id.
     */
    private void grant(long roleId, Long permissionId) {
        RolePermissionEntity link = new RolePermissionEntity();
        link.setRoleId(roleId);
        link.setPermissionId(permissionId);
        rolePermissionDao.insert(link);
    }

    @Test
    void rolePermissionsAndTheTreeOfTheUsersRoles() throws Exception {
        Long menu = save(tag, 0, null);
        Long item = save(tag + "i", menu, null);
        save(tag + "o", 0, null);
        // Random ids in a high range avoid matching existing roles; role2 is role1 + 1 so both can
        // be removed with one in clause.
        long role1 = ThreadLocalRandom.current().nextLong(1_000_000_000L, 9_000_000_000L);
        long role2 = role1 + 1;
        grant(role1, menu);
        grant(role2, item);
        grant(role2, menu);
        try {
            // Expects role2's links in insertion order: item, then menu.
            mvc.perform(get("/hrms/permission/queryRolePermissionList?id=" + role2))
                    .andExpect(jsonPath("$.data[*].permissionId").value(contains(item.intValue(), menu.intValue())));

            // role1's number is reused only as a unique user id. The token entry maps the tag
            // token to that user, and the userRole entry lists both roles comma-separated for
            // getPermission to read.
            String userId = String.valueOf(role1);
            RedisUtil.setEx("dq:token:" + tag, userId, 600);
            RedisUtil.setEx("dq:userRole:" + userId, role1 + "," + role2, 600);
            // The two roles together cover menu and item but not the root saved with suffix o, so
            // the tree has one root, menu, with item as its only child, and menu appears once
            // although both roles grant it.
            mvc.perform(get("/hrms/permission/getPermission").header("token", tag))
                    .andExpect(jsonPath("$.data.length()").value(1))
                    .andExpect(jsonPath("$.data[0].id").value(menu.intValue()))
                    .andExpect(jsonPath("$.data[0].children[*].id").value(contains(item.intValue())));
        } finally {
            // Runs even when an assertion fails, because cleanUp matches only tagged permission
            // names and would miss these links and Redis keys.
            rolePermissionDao.delete(new QueryWrapper<RolePermissionEntity>().in("role_id", role1, role2));
            RedisUtil.del("dq:token:" + tag);
            RedisUtil.del("dq:userRole:" + role1);
        }
    }
}
