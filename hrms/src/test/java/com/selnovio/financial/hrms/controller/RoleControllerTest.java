/*
 * Runs one role through save, paged list, update, info and delete over MockMvc, finding the new
 * row's id through RoleDao by its nanoTime-based name. There is no separate cleanup hook, so the
 * row is removed only by the test's own delete call at the end.
 */
package com.selnovio.financial.hrms.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.selnovio.financial.hrms.dao.RoleDao;
import com.selnovio.framework.domain.hrms.RoleEntity;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.web.servlet.MockMvc;

import static org.springframework.http.MediaType.APPLICATION_JSON;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

@SpringBootTest
@AutoConfigureMockMvc
@ActiveProfiles("test")
class RoleControllerTest {

    @Autowired private MockMvc mvc;
    @Autowired private RoleDao roleDao;

    @Test
    void saveListInfoUpdateDelete() throws Exception {
        String name = "role" + System.nanoTime();
        mvc.perform(post("/hrms/role/save").contentType(APPLICATION_JSON).content("{\"name\":\"" + name + "\"}"))
                .andExpect(jsonPath("$.success").value(true));
        Long id = roleDao.selectOne(new QueryWrapper<RoleEntity>().eq("name", name)).getId();

        // Page 1 with size 1 checks that the paging values are echoed back and the list is capped
        // at one row; the role just saved guarantees at least one row exists.
        mvc.perform(get("/hrms/role/list").param("page", "1").param("size", "1"))
                .andExpect(jsonPath("$.data.currPage").value(1))
                .andExpect(jsonPath("$.data.pageSize").value(1))
                .andExpect(jsonPath("$.data.list.length()").value(1));

        mvc.perform(put("/hrms/role/update").contentType(APPLICATION_JSON)
                .content("{\"id\":" + id + ",\"name\":\"" + name + "x\"}")).andExpect(jsonPath("$.success").value(true));
        // Info takes the id as a path segment here, not as a query parameter.
        mvc.perform(get("/hrms/role/info/" + id)).andExpect(jsonPath("$.data.name").value(name + "x"));
        mvc.perform(delete("/hrms/role/delete").contentType(APPLICATION_JSON).content("[" + id + "]"))
                .andExpect(jsonPath("$.success").value(true));
        // Once deleted, the same lookup is expected to return no data, either absent or null.
        mvc.perform(get("/hrms/role/info/" + id)).andExpect(jsonPath("$.data").doesNotExist());
    }
}
