/*
 * Integration tests for the employee endpoints, driven through MockMvc while JdbcTemplate seeds
 * and inspects the tables directly. Before each test, setUp inserts two departments, a position, a
 * role and a two-level permission tree granted to that role. All of these are named with a
 * per-instance suffix, so lookups by name or job number don't clash with earlier rows. Saved
 * employees get account ac plus their job number and are found again by job number; their
 * hrms_user row is reached through hrms_employee.user_id. Error responses are checked by their
 * numeric code.
 */
package com.selnovio.financial.hrms.controller;

import com.alibaba.excel.EasyExcelFactory;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.metadata.Sheet;
import com.alibaba.excel.support.ExcelTypeEnum;
import com.selnovio.financial.hrms.service.EmployeeService;
import com.selnovio.framework.domain.hrms.ext.EmployeeExcelImport;
import com.selnovio.framework.domain.hrms.ext.EmployeeListVO;
import com.selnovio.framework.model.response.PromptSuccess;
import com.selnovio.framework.util.Md5Util;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

@SpringBootTest
@AutoConfigureMockMvc
@ActiveProfiles("test")
class EmployeeControllerTest {

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private EmployeeService employeeService;

    /** 本次运行唯一的后缀 */
    private final String u = Long.toString(System.nanoTime(), 36);

    /**
     * Generated ids of the rows created in setUp, which body() and the assertions read.
     */
    private long dept1, dept2, position, role, permission;

    @BeforeEach
    void setUp() {
        dept1 = insert("INSERT INTO hrms_dept (name, parent_id) VALUES (?, 0)", "部一" + u);
        dept2 = insert("INSERT INTO hrms_dept (name, parent_id) VALUES (?, 0)", "部二" + u);
        position = insert("INSERT INTO hrms_position (name) VALUES (?)", "岗" + u);
        role = insert("INSERT INTO hrms_role (name) VALUES (?)", "角" + u);
        permission = insert("INSERT INTO hrms_permission (name, parent_id, sort) VALUES (?, 0, 1)", "权" + u);
        // The child's parent_id is the generated id of the permission just inserted, concatenated
        // into the SQL. A single two-row insert then grants both permissions to the role.
        long child = insert("INSERT INTO hrms_permission (name, parent_id, sort) VALUES (?, " + permission + ", 1)", "子" + u);
        jdbc.update("INSERT INTO hrms_role_permission (role_id, permission_id) VALUES (?, ?), (?, ?)", role, permission, role, child);
    }

    /**
     * Binds the name as the only parameter and returns the generated key. getKey expects a single
     * numeric key column.
     */
    private long insert(String sql, String name) {
        GeneratedKeyHolder keys = new GeneratedKeyHolder();
        jdbc.update(c -> {
            PreparedStatement ps = c.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            ps.setString(1, name);
            return ps;
        }, keys);
        return keys.getKey().longValue();
    }

    /**
     * Every body uses phone 139, one mail address, one department, and the setUp position and
     * role. Callers vary the name, account, job number and department.
     */
    private String body(String name, String account, String jobNumber, long dept) {
        return "{\"name\":\"" + name + "\",\"account\":\"" + account + "\",\"jobNumber\":\"" + jobNumber
                + "\",\"phone\":\"139\",\"companyMail\":\"m@x.cn\",\"departmentIds\":[" + dept
                + "],\"positionIds\":[" + position + "],\"roleIds\":[" + role + "]}";
    }

    private ResultActions perform(MockHttpServletRequestBuilder request) throws Exception {
        return mockMvc.perform(request);
    }

    private ResultActions postJson(String url, String json) throws Exception {
        return perform(post(url).contentType(MediaType.APPLICATION_JSON).content(json));
    }

    /** 保存员工并返回其id */
    private long save(String name, String job) throws Exception {
        // The save response must report success before the id is read back by job number, so job
        // numbers must be unique.
        postJson("/hrms/employee/save", body(name, "ac" + job, job, dept1)).andExpect(jsonPath("$.success").value(true));
        return jdbc.queryForObject("SELECT id FROM hrms_employee WHERE job_number = ?", Long.class, job);
    }

    private long userId(long employeeId) {
        return jdbc.queryForObject("SELECT user_id FROM hrms_employee WHERE id = ?", Long.class, employeeId);
    }

    private Map<String, Object> user(long employeeId) {
        return jdbc.queryForMap("SELECT * FROM hrms_user WHERE id = ?", userId(employeeId));
    }

    @Test
    void saveThenInfoThenUpdate() throws Exception {
        long id = save("甲" + u, "j1" + u);
        // A new user's password is the MD5 of the default password followed by the user id. This
        // is the same plain-text-plus-id scheme the user service checks when a password is
        // changed.
        assertThat(user(id).get("password")).isEqualTo(Md5Util.md5("Aa1234" + userId(id)));
        // info returns the selected ids plus the role's permission tree, with the top permission's
        // child nested under children.
        perform(get("/hrms/employee/info").param("id", "" + id))
                .andExpect(jsonPath("$.data.account").value("acj1" + u))
                .andExpect(jsonPath("$.data.departmentIds[0]").value(dept1))
                .andExpect(jsonPath("$.data.positionIds[0]").value(position))
                .andExpect(jsonPath("$.data.roles[0].name").value("角" + u))
                .andExpect(jsonPath("$.data.permissions[0].permissionId").value(permission))
                .andExpect(jsonPath("$.data.permissions[0].children[0].name").value("子" + u));
        // tree takes a JSON array of role ids and returns the same parent-and-child permission
        // tree.
        postJson("/hrms/employee/tree", "[" + role + "]")
                .andExpect(jsonPath("$.data[0].children[0].name").value("子" + u));

        // The update body is save's body with the id inserted after its only opening brace.
        // Departments are replaced rather than added, so dept1 is gone and only dept2 remains.
        postJson("/hrms/employee/update", body("乙" + u, "new" + u, "j1" + u, dept2).replace("{", "{\"id\":" + id + ","))
                .andExpect(jsonPath("$.success").value(true));
        perform(get("/hrms/employee/info").param("id", "" + id))
                .andExpect(jsonPath("$.data.name").value("乙" + u))
                .andExpect(jsonPath("$.data.account").value("new" + u))
                .andExpect(jsonPath("$.data.departmentIds.length()").value(1))
                .andExpect(jsonPath("$.data.departmentIds[0]").value(dept2));

        long other = save("丙" + u, "j2" + u);
        // A second employee taking the first one's new account is refused with 44015. Keeping its
        // own account but taking job number j1 is refused with 44014.
        postJson("/hrms/employee/update", body("丙" + u, "new" + u, "j2" + u, dept1).replace("{", "{\"id\":" + other + ","))
                .andExpect(jsonPath("$.code").value(44015));
        postJson("/hrms/employee/update", body("丙" + u, "acj2" + u, "j1" + u, dept1).replace("{", "{\"id\":" + other + ","))
                .andExpect(jsonPath("$.code").value(44014));
    }

    @Test
    void saveRefusesMissingOrTakenValuesAndSuffixesTakenNames() throws Exception {
        save("重" + u, "r1" + u);
        // An empty departmentIds list gives 22006, and an empty or absent jobNumber gives 44013.
        // An existing job number gives 44014, and an existing account gives 44015. Every other
        // field is fresh, so each request hits only one rule.
        postJson("/hrms/employee/save", body("x", "a" + u, "r9" + u, dept1).replace("[" + dept1 + "]", "[]"))
                .andExpect(jsonPath("$.code").value(22006));
        postJson("/hrms/employee/save", body("x", "a" + u, "", dept1)).andExpect(jsonPath("$.code").value(44013));
        postJson("/hrms/employee/save", body("x", "a" + u, "", dept1).replace("\"jobNumber\":\"\",", ""))
                .andExpect(jsonPath("$.code").value(44013));
        postJson("/hrms/employee/save", body("x", "a" + u, "r1" + u, dept1)).andExpect(jsonPath("$.code").value(44014));
        postJson("/hrms/employee/save", body("x", "acr1" + u, "r9" + u, dept1)).andExpect(jsonPath("$.code").value(44015));

        // A repeated name is stored with a letter suffix: the second employee named 重 plus the
        // suffix becomes that name plus A, and the third gets B.
        long second = save("重" + u, "r2" + u);
        long third = save("重" + u, "r3" + u);
        assertThat(jdbc.queryForObject("SELECT name FROM hrms_employee WHERE id = ?", String.class, second)).isEqualTo("重" + u + "A");
        assertThat(jdbc.queryForObject("SELECT name FROM hrms_employee WHERE id = ?", String.class, third)).isEqualTo("重" + u + "B");
        // 仅剩最后一个后缀可用时取用它
        jdbc.update("INSERT INTO hrms_employee (name) VALUES (?)", "满" + u);
        // The bare name and every letter but the last are already in hrms_employee. The next save
        // therefore takes the last letter of PromptSuccess.LETTERS, which the assertion expects to
        // be Z.
        for (int i = 0; i < PromptSuccess.LETTERS.length - 1; i++) {
            jdbc.update("INSERT INTO hrms_employee (name) VALUES (?)", "满" + u + PromptSuccess.LETTERS[i]);
        }
        long last = save("满" + u, "r4" + u);
        assertThat(jdbc.queryForObject("SELECT name FROM hrms_employee WHERE id = ?", String.class, last)).isEqualTo("满" + u + "Z");
    }

    @Test
    void listPagesAndFiltersByDepartment() throws Exception {
        save("列" + u, "l1" + u);
        // The dept2 employee is posted without checking the response; the list assertions below
        // show whether it was saved.
        postJson("/hrms/employee/save", body("列二" + u, "acl2" + u, "l2" + u, dept2));
        // The name filter 列 matches both employees' names.
        perform(get("/hrms/employee/list").param("page", "1").param("size", "10").param("name", "列"))
                .andExpect(jsonPath("$.data.list[*].jobNumber", hasItem("l1" + u)))
                .andExpect(jsonPath("$.data.list[*].jobNumber", hasItem("l2" + u)));
        // The id parameter filters by department: only the dept2 employee is counted, and its
        // department and role names come back as plain strings.
        perform(get("/hrms/employee/list").param("page", "1").param("size", "10").param("id", "" + dept2))
                .andExpect(jsonPath("$.data.totalCount").value(1))
                .andExpect(jsonPath("$.data.list[0].departmentNameList").value("部二" + u))
                .andExpect(jsonPath("$.data.list[0].roleNameList").value("角" + u));
    }

    @Test
    void stopThenForbidInfoThenStartAndReset() throws Exception {
        long id = save("停" + u, "s1" + u);
        // Dates are taken in GMT+8 and sent as yyyy-MM-dd through LocalDate.toString.
        LocalDate today = LocalDate.now(ZoneId.of("GMT+8"));
        String stop = "{\"employeeId\":" + id + ",\"disableStartTime\":\"%s\",\"disableEndTime\":\"%s\",\"disableCause\":\"休假\"}";
        // A window from yesterday to two days ahead covers today, so the user is disabled at once
        // with status 2. forbidInfo then returns the cause and the end date.
        postJson("/hrms/employee/stop", String.format(stop, today.minusDays(1), today.plusDays(2)))
                .andExpect(jsonPath("$.success").value(true));
        perform(get("/hrms/employee/forbidInfo").param("id", "" + id))
                .andExpect(jsonPath("$.data.status").value(2))
                .andExpect(jsonPath("$.data.disableCause").value("休假"))
                .andExpect(jsonPath("$.data.disableEndTime").value(today.plusDays(2).toString()));
        // start sets the status back to 1 and clears the disable start time.
        perform(get("/hrms/employee/start").param("id", "" + id)).andExpect(jsonPath("$.success").value(true));
        assertThat(user(id)).containsEntry("status", 1).containsEntry("disable_start_time", null);

        // A window starting in two days only schedules the stop, giving status 3. A window that
        // starts and ends on the same later day is then refused with 44011.
        postJson("/hrms/employee/stop", String.format(stop, today.plusDays(2), today.plusDays(4)))
                .andExpect(jsonPath("$.success").value(true));
        assertThat(user(id).get("status")).isEqualTo(3);
        postJson("/hrms/employee/stop", String.format(stop, today.plusDays(4), today.plusDays(4)))
                .andExpect(jsonPath("$.code").value(44011));

        // reset puts back the default password hash after the stored one has been overwritten.
        jdbc.update("UPDATE hrms_user SET password = 'x' WHERE id = ?", userId(id));
        perform(get("/hrms/employee/reset").param("id", "" + id)).andExpect(jsonPath("$.success").value(true));
        assertThat(user(id).get("password")).isEqualTo(Md5Util.md5("Aa1234" + userId(id)));
    }

    @Test
    void disableCheckStopsMarksAndFrees() throws Exception {
        // Three users get disable windows relative to now, with day equal to 86,400,000 ms: one
        // spanning now, one wholly ahead and one wholly past.
        long now = save("检一" + u, "d1" + u), later = save("检二" + u, "d2" + u), past = save("检三" + u, "d3" + u);
        long day = 86_400_000L, t = System.currentTimeMillis();
        String sql = "UPDATE hrms_user SET status = 1, disable_start_time = ?, disable_end_time = ?, disable_cause = 'c' WHERE id = ?";
        jdbc.update(sql, new Timestamp(t - day), new Timestamp(t + day), userId(now));
        jdbc.update(sql, new Timestamp(t + day), new Timestamp(t + 2 * day), userId(later));
        jdbc.update(sql, new Timestamp(t - 2 * day), new Timestamp(t - day), userId(past));
        // disableDetection is called directly, without a request. A running window gives status 2
        // and a future window keeps 3. A finished window returns the user to 1 with the end time
        // and cause cleared.
        employeeService.disableDetection();
        assertThat(user(now).get("status")).isEqualTo(2);
        assertThat(user(later).get("status")).isEqualTo(3);
        assertThat(user(past)).containsEntry("status", 1).containsEntry("disable_end_time", null).containsEntry("disable_cause", null);
    }

    @Test
    void lookupsAnswerAndDeletedEmployeesDropOut() throws Exception {
        long id = save("查" + u, "q1" + u);
        long userId = userId(id);
        // getEmployeeAndDeptById joins in the department names, here only dept1's name.
        perform(get("/hrms/employee/getEmployeeAndDeptById").param("ids", "" + id))
                .andExpect(jsonPath("$.data[0].empName").value("查" + u))
                .andExpect(jsonPath("$.data[0].deptNames").value("部一" + u));
        perform(get("/hrms/employee/getEmployeeById").param("id", "" + id)).andExpect(jsonPath("$.data.userId").value(userId));
        perform(get("/hrms/employee/getEmployeeByUserId").param("userId", "" + userId)).andExpect(jsonPath("$.data.id").value(id));
        perform(get("/hrms/employee/listEmployeeName")).andExpect(jsonPath("$.data[*].name", hasItem("查" + u)));
        postJson("/hrms/employee/getAccountAndDeptNameById", "[" + userId + "]")
                .andExpect(jsonPath("$.data[0].account").value("acq1" + u))
                .andExpect(jsonPath("$.data[0].deptName").value("部一" + u));
        perform(get("/hrms/employee/listEmpNameByUserId").param("userIds", "" + userId)).andExpect(jsonPath("$.data[0].id").value(id));
        // getDepartmentIds answers with the bare id as the whole response body, not inside a
        // success and data wrapper.
        perform(get("/hrms/employee/getDepartmentIds").param("userId", "" + userId)).andExpect(content().string("" + dept1));

        // After deletion the employee drops out of every lookup, info reports 44001, and deleting
        // again also gives 44001.
        perform(delete("/hrms/employee/delete").contentType(MediaType.APPLICATION_JSON).content("[" + id + "]"))
                .andExpect(jsonPath("$.success").value(true));
        perform(get("/hrms/employee/getEmployeeById").param("id", "" + id)).andExpect(jsonPath("$.data").doesNotExist());
        perform(get("/hrms/employee/getEmployeeAndDeptById").param("ids", "" + id)).andExpect(jsonPath("$.data.length()").value(0));
        perform(get("/hrms/employee/listEmployeeName")).andExpect(jsonPath("$.data[*].name", not(hasItem("查" + u))));
        perform(get("/hrms/employee/info").param("id", "" + id)).andExpect(jsonPath("$.code").value(44001));
        perform(delete("/hrms/employee/delete").contentType(MediaType.APPLICATION_JSON).content("[" + id + "]"))
                .andExpect(jsonPath("$.code").value(44001));
    }

    @Test
    void userRolesAreAddedAndCounted() throws Exception {
        long userId = userId(save("角色" + u, "u1" + u));
        // Role ids 900 to 902 are not created by setUp; the test checks only the user-role rows
        // the endpoints write.
        perform(get("/hrms/employee/insertUserRole").param("userId", "" + userId).param("roleId", "900"))
                .andExpect(jsonPath("$.data").value(true));
        postJson("/hrms/employee/insertUsrRole", "[{\"userId\":" + userId + ",\"roleId\":901}]").andExpect(jsonPath("$.data").value(true));
        // saveUserRole is called twice with the same pair, yet selectUserRole below still counts
        // 1, so the repeat adds no second row.
        perform(get("/hrms/employee/saveUserRole").param("userId", "" + userId).param("roleId", "902"));
        perform(get("/hrms/employee/saveUserRole").param("userId", "" + userId).param("roleId", "902"));
        for (String r : new String[]{"900", "901", "902"}) {
            perform(get("/hrms/employee/selectUserRole").param("userId", "" + userId).param("roleId", r))
                    .andExpect(jsonPath("$.data").value(1));
        }
    }

    /**
     * Writes a one-row XLSX in memory with EasyExcel, using the EmployeeExcelImport columns in
     * sheet 1. Departments are given as one string, which the tests join with & and may pass as
     * null.
     */
    private MockMultipartFile sheet(String job, String departments) {
        EmployeeExcelImport row = new EmployeeExcelImport();
        row.setName("导" + u);
        row.setAccount("ac" + job);
        row.setJobNumber(job);
        row.setPhone("138");
        row.setCompanyMail("i@x.cn");
        row.setDepartmentNameList(departments);
        row.setPositionNameList("岗" + u);
        row.setRoleNameList("角" + u);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ExcelWriter writer = new ExcelWriter(out, ExcelTypeEnum.XLSX);
        writer.write(Collections.singletonList(row), new Sheet(1, 0, EmployeeExcelImport.class));
        writer.finish();
        return new MockMultipartFile("file", "e.xlsx", null, out.toByteArray());
    }

    @Test
    void excelImportThenExportAndTemplate() throws Exception {
        // An existing employee with the same name makes the imported row's name take suffix A.
        save("导" + u, "x0" + u);
        perform(multipart("/hrms/employee/excelImport").file(sheet("x1" + u, "部一" + u + "&部二" + u)))
                .andExpect(jsonPath("$.success").value(true));
        long id = jdbc.queryForObject("SELECT id FROM hrms_employee WHERE job_number = ?", Long.class, "x1" + u);
        perform(get("/hrms/employee/info").param("id", "" + id))
                .andExpect(jsonPath("$.data.name").value("导" + u + "A"))
                .andExpect(jsonPath("$.data.departmentIds.length()").value(2))
                .andExpect(jsonPath("$.data.roles[0].id").value(role));
        // One unknown department name fails the import with 44008, and no employee with that job
        // number is written. A missing department list gives 44005.
        perform(multipart("/hrms/employee/excelImport").file(sheet("x2" + u, "部一" + u + "&无此部门" + u)))
                .andExpect(jsonPath("$.code").value(44008));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM hrms_employee WHERE job_number = ?", Integer.class, "x2" + u)).isZero();
        perform(multipart("/hrms/employee/excelImport").file(sheet("x3" + u, null))).andExpect(jsonPath("$.code").value(44005));

        byte[] xlsx = perform(get("/hrms/employee/excelExport")).andReturn().getResponse().getContentAsByteArray();
        List<Object> rows = EasyExcelFactory.read(new ByteArrayInputStream(xlsx), new Sheet(1, 1, EmployeeListVO.class));
        assertThat(rows).anySatisfy(r -> assertThat(((EmployeeListVO) r).getJobNumber()).isEqualTo("x1" + u));
        byte[] template = perform(get("/hrms/employee/excelTemplate")).andReturn().getResponse().getContentAsByteArray();
        assertThat(EasyExcelFactory.read(new ByteArrayInputStream(template), new Sheet(1, 0))).hasSize(1);
    }
}
