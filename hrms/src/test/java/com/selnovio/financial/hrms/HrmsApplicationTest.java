/*
 * Smoke test that boots the full Spring context under the test profile with MockMvc and checks
 * that one real endpoint answers.
 */
package com.selnovio.financial.hrms;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.web.servlet.MockMvc;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

@SpringBootTest
@AutoConfigureMockMvc
@ActiveProfiles("test")
class HrmsApplicationTest {

    @Autowired
    private MockMvc mockMvc;

    @Test
    void startsAndAnswersTheDepartmentTree() throws Exception {
        // Any tree is accepted: only success true and an array-valued data field are asserted.
        mockMvc.perform(get("/hrms/dept/tree"))
                .andExpect(jsonPath("$.success").value(true))
                .andExpect(jsonPath("$.data").isArray());
    }
}
