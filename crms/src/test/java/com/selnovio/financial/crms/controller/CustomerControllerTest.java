/*
 * Exercises the customer endpoints end to end with MockMvc against the database of the "test"
 * profile, with the HR Feign client replaced by a mock. Before each test the four customer tables
 * are emptied and the mock is stubbed so that every manager lookup resolves to employee 7, named
 * "张经理". Request bodies go out as JSON, and assertions read rows back through JdbcTemplate by
 * customer name. The tests cover code numbering, validation, details and updates, related rows,
 * paging, date filters, deletion, and Excel import, export and template.
 */
package com.selnovio.financial.crms.controller;

import com.alibaba.excel.EasyExcelFactory;
import com.alibaba.excel.metadata.Sheet;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.selnovio.financial.crms.feign.HrmsFeignService;
import com.selnovio.framework.domain.crms.ext.CompanyTemplate;
import com.selnovio.framework.domain.crms.ext.CustomerCompanyVO;
import com.selnovio.framework.domain.crms.ext.CustomerPersonalVO;
import com.selnovio.framework.domain.crms.ext.PersonalTemplate;
import com.selnovio.framework.domain.hrms.EmployeeEntity;
import com.selnovio.framework.domain.hrms.ext.EmployeeTO;
import com.selnovio.framework.domain.hrms.ext.EmployeeVO;
import com.selnovio.framework.model.response.ResponseResult;
import com.selnovio.framework.utils.excel.ExcelWriterFactory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.containsString;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.when;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.*;

@SpringBootTest
@AutoConfigureMockMvc
@ActiveProfiles("test")
class CustomerControllerTest {

    /**
     * Base path shared by every request. Helpers append the endpoint name to it.
     */
    private static final String URL = "/crms/customer";

    @Autowired
    private MockMvc mockMvc;
    @Autowired
    private JdbcTemplate jdbc;
    /**
     * Replaces the HR client bean in the Spring context, so the controller reaches only the stubs
     * set in cleanAndStubHrms.
     */
    @MockBean
    private HrmsFeignService hrmsFeignService;

    /**
     * A plain ObjectMapper, used only to serialize request bodies, not the application's
     * configured one.
     */
    private final ObjectMapper json = new ObjectMapper();

    @BeforeEach
    void cleanAndStubHrms() {
        // Rows are deleted, not truncated, so auto-increment ids keep growing across tests. For
        // that reason tests look up ids by name instead of assuming values. Emptying crms_customer
        // is what lets each test expect the first code of a type to be 0002.
        for (String table : List.of("crms_customer", "crms_personal_customer", "crms_company_customer", "crms_customer_related")) {
            jdbc.update("DELETE FROM " + table);
        }
        EmployeeTO to = new EmployeeTO();
        to.setId(7L);
        to.setEmpName("张经理");
        to.setDeptNames("财务部,风控部");
        // any() matches every argument, so each manager lookup returns this one employee. The list
        // test expects its departments text, "财务部,风控部", verbatim.
        when(hrmsFeignService.getEmployeeAndDeptById(any())).thenReturn(ResponseResult.SUCCESS(List.of(to)));
        EmployeeVO vo = new EmployeeVO();
        vo.setId(7L);
        vo.setName("张经理");
        // The name list holds one employee, "张经理" with id 7. The import test expects that name to
        // become manager 7 and the unknown name "无此人" to be rejected.
        when(hrmsFeignService.listEmployeeName()).thenReturn(ResponseResult.SUCCESS(List.of(vo)));
        EmployeeEntity employee = new EmployeeEntity();
        employee.setName("张经理");
        // Returns the same name for any id. The export test expects "张经理" in the manager column.
        when(hrmsFeignService.getEmployeeById(any())).thenReturn(ResponseResult.SUCCESS(employee));
    }

    /**
     * Posts the body as JSON and returns the ResultActions. Setup calls ignore the result and
     * assertion calls chain expectations onto it.
     */
    private ResultActions send(String path, Object body) throws Exception {
        return mockMvc.perform(post(URL + path).contentType(MediaType.APPLICATION_JSON).content(json.writeValueAsString(body)));
    }

    private Map<String, Object> personal(String name) {
        // Map.of is immutable, so the pairs are copied into a HashMap. Tests can then put extra
        // keys or override ones such as phone, name or id.
        Map<String, Object> body = new HashMap<>(Map.of("type", 0, "manager", 7, "name", name, "addr", "大庆路1号",
                "phone", "13800007001", "gender", 1, "idNumber", "230600199001010011"));
        body.put("homeAddr", "大庆");
        return body;
    }

    /**
     * The varargs become relatedId, an empty list when none are given. For example, company("企业乙",
     * 11, 12) yields relatedId [11, 12] and isExistRelated 1.
     */
    private Map<String, Object> company(String name, Object... related) {
        Map<String, Object> body = new HashMap<>(Map.of("manager", 7, "name", name, "addr", "开发区2号",
                "phone", "04595550001", "registeredCapital", "500.5", "legalName", "李法人", "legalGender", 1));
        body.put("isExistRelated", related.length > 0 ? 1 : 0);
        body.put("relatedId", List.of(related));
        return body;
    }

    private long idOf(String name) {
        // queryForObject throws unless exactly one row matches, so customer names must be unique
        // within a test.
        return jdbc.queryForObject("SELECT id FROM crms_customer WHERE name = ?", Long.class, name);
    }

    private String codeOf(String name) {
        return jdbc.queryForObject("SELECT code FROM crms_customer WHERE name = ?", String.class, name);
    }

    @Test
    void savesPersonalAndCompanyWithTheirCodes() throws Exception {
        send("/savePersonal", personal("个人甲")).andExpect(jsonPath("$.success").value(true));
        send("/saveCompany", company("企业甲")).andExpect(jsonPath("$.success").value(true));
        // 种子编号 0001 加一：每种类型的第一个编号为 0002
        assertThat(codeOf("个人甲")).isEqualTo("DQCZ-0002");
        assertThat(codeOf("企业甲")).isEqualTo("DQCQ-0002");
        // Inserts a raw personal row with a higher code. Counting personal rows would give
        // DQCZ-0003, but the expected DQCZ-0042 shows the next code follows 0041.
        jdbc.update("INSERT INTO crms_customer (code, type, name) VALUES ('DQCZ-0041', 0, '个人旧')");
        send("/savePersonal", personal("个人乙")).andExpect(jsonPath("$.success").value(true));
        assertThat(codeOf("个人乙")).isEqualTo("DQCZ-0042");
    }

    @Test
    void refusesAPersonalBodyThatBreaksItsConstraints() throws Exception {
        Map<String, Object> body = personal("个人坏");
        // Letters fail the digits-only pattern on the personal request's phone. The expected
        // message is the one declared on that constraint.
        body.put("phone", "1380000abc");
        send("/savePersonal", body)
                .andExpect(jsonPath("$.success").value(false))
                .andExpect(jsonPath("$.message", containsString("联系电话格式错误")));
        // A count of zero shows that a rejected body leaves no base row behind.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM crms_customer", Integer.class)).isZero();
    }

    @Test
    void showsAndUpdatesAPersonalCustomer() throws Exception {
        send("/savePersonal", personal("个人丙"));
        long id = idOf("个人丙");
        mockMvc.perform(get(URL + "/queryDetails").param("id", String.valueOf(id)))
                .andExpect(jsonPath("$.data.code").value("DQCZ-0002"))
                .andExpect(jsonPath("$.data.idNumber").value("230600199001010011"));
        Map<String, Object> body = personal("个人丙改");
        // The update request declares id and code as NotNull, so both are sent. The code is resent
        // unchanged as DQCZ-0002.
        body.putAll(Map.of("id", id, "code", "DQCZ-0002", "homeAddr", "哈尔滨"));
        send("/updatePersonal", body).andExpect(jsonPath("$.success").value(true));
        mockMvc.perform(get(URL + "/queryDetails").param("id", String.valueOf(id)))
                .andExpect(jsonPath("$.data.name").value("个人丙改"))
                .andExpect(jsonPath("$.data.homeAddr").value("哈尔滨"));
        // An id with no row is expected to return response code 10004, not data.
        mockMvc.perform(get(URL + "/queryDetails").param("id", "987654321"))
                .andExpect(jsonPath("$.code").value(10004));
    }

    @Test
    void savesAndUpdatesACompanyWithItsRelatedRows() throws Exception {
        send("/savePersonal", personal("个人丁"));
        // Two related ids give two rows in crms_customer_related, each keyed by this customer's
        // crms_customer id.
        send("/saveCompany", company("企业乙", 11, 12)).andExpect(jsonPath("$.success").value(true));
        long customerId = idOf("企业乙");
        String related = "SELECT related_id FROM crms_customer_related WHERE customer_id = ? ORDER BY related_id";
        assertThat(jdbc.queryForList(related, Integer.class, customerId)).containsExactly(11, 12);

        Map<String, Object> body = company("企业乙改", 13);
        body.put("id", customerId);
        send("/updateCompany", body).andExpect(jsonPath("$.success").value(true));
        // After updating with [13], only 13 remains, so the update replaces the whole related set
        // rather than adding to it.
        assertThat(jdbc.queryForList(related, Integer.class, customerId)).containsExactly(13);
        mockMvc.perform(get(URL + "/queryDetails").param("id", String.valueOf(customerId)))
                .andExpect(jsonPath("$.data.name").value("企业乙改"))
                .andExpect(jsonPath("$.data.registeredCapital").value("500.5"))
                .andExpect(jsonPath("$.data.isExistRelated").value(1));

        // The lookup accepts either the code or the name. Its customerId is expected to equal the
        // crms_customer id.
        send("/queryCustomerInfoById", Map.of("customerCode", codeOf("企业乙改")))
                .andExpect(jsonPath("$.data.customerId").value(customerId))
                .andExpect(jsonPath("$.data.legalName").value("李法人"));
        send("/queryCustomerInfoById", Map.of("customerName", "企业乙改"))
                .andExpect(jsonPath("$.data.code").value("DQCQ-0002"));
        // With type=1, only the company row is listed. The personal customer 个人丁 saved earlier is
        // excluded, so the length is 1.
        mockMvc.perform(get(URL + "/queryCompanyCodeAndName").param("type", "1"))
                .andExpect(jsonPath("$.data.length()").value(1))
                .andExpect(jsonPath("$.data[0].name").value("企业乙改"));
    }

    @Test
    void listsWithManagersAndKeepsThePageInBounds() throws Exception {
        for (String name : List.of("列表一", "列表二", "列表三")) {
            send("/savePersonal", personal(name));
        }
        // Three rows at size 2 make ceil(3/2) = 2 pages. Page 99 is expected back as page 2, which
        // holds the single remaining row.
        mockMvc.perform(get(URL + "/queryList").param("page", "99").param("size", "2"))
                .andExpect(jsonPath("$.data.currPage").value(2))
                .andExpect(jsonPath("$.data.totalPage").value(2))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].manager").value("张经理"))
                .andExpect(jsonPath("$.data.list[0].departments").value("财务部,风控部"));
        // Page 0 is expected to be treated as page 1, which holds two rows.
        mockMvc.perform(get(URL + "/queryList").param("page", "0").param("size", "2"))
                .andExpect(jsonPath("$.data.currPage").value(1))
                .andExpect(jsonPath("$.data.list.length()").value(2));
    }

    @Test
    void filtersByCreateTimeOrByAnExplicitRange() throws Exception {
        send("/savePersonal", personal("旧客户"));
        send("/savePersonal", personal("新客户"));
        // Backdates one row by five months using MySQL/MariaDB interval syntax. The 3-month window
        // then excludes it and the 6-month window includes it.
        jdbc.update("UPDATE crms_customer SET create_time = NOW() - INTERVAL 5 MONTH WHERE name = '旧客户'");
        mockMvc.perform(get(URL + "/queryList").param("createTime", "3"))
                .andExpect(jsonPath("$.data.totalCount").value(1))
                .andExpect(jsonPath("$.data.list[0].name").value("新客户"));
        mockMvc.perform(get(URL + "/queryList").param("createTime", "6"))
                .andExpect(jsonPath("$.data.totalCount").value(2));
        // 明确的起止时间优先于 createTime
        mockMvc.perform(get(URL + "/queryList").param("createTime", "3")
                        .param("startTime", LocalDate.now().minusMonths(7).toString())
                        .param("endTime", LocalDate.now().minusMonths(4).toString()))
                .andExpect(jsonPath("$.data.totalCount").value(1))
                .andExpect(jsonPath("$.data.list[0].name").value("旧客户"));
    }

    @Test
    void deletesCustomers() throws Exception {
        send("/savePersonal", personal("删除一"));
        send("/saveCompany", company("删除二"));
        List<Long> ids = List.of(idOf("删除一"), idOf("删除二"));
        // The ids travel as a JSON array in the DELETE body. Afterwards the deleted personal
        // customer's details return the same 10004 as an unknown id.
        mockMvc.perform(delete(URL + "/deleteCustomer").contentType(MediaType.APPLICATION_JSON).content(json.writeValueAsString(ids)))
                .andExpect(jsonPath("$.success").value(true));
        mockMvc.perform(get(URL + "/queryDetails").param("id", String.valueOf(ids.get(0))))
                .andExpect(jsonPath("$.code").value(10004));
        // An empty id list is expected to return response code 10003.
        mockMvc.perform(delete(URL + "/deleteCustomer").contentType(MediaType.APPLICATION_JSON).content("[]"))
                .andExpect(jsonPath("$.code").value(10003));
    }

    /**
     * Builds an in-memory xlsx with a personal sheet followed by a company sheet. Only the company
     * row's manager name and registered capital vary, so each import failure can be traced to one
     * of those two values.
     */
    private MockMultipartFile workbook(String manager, String capital) {
        PersonalTemplate personal = new PersonalTemplate();
        personal.setManager("张经理");
        personal.setName("导入个人");
        personal.setPhone("13800007002");
        personal.setGender(0);
        CompanyTemplate company = new CompanyTemplate();
        company.setManager(manager);
        company.setName("导入企业");
        company.setRegisteredCapital(capital);
        company.setYears(3);
        company.setIndustry("农业");
        company.setBusinessScope("种植");
        company.setLegalName("王法人");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new ExcelWriterFactory(out).write(List.of(personal), "个人类型", new PersonalTemplate())
                .write(List.of(company), "企业类型", new CompanyTemplate()).finish();
        return new MockMultipartFile("file", "customers.xlsx", null, out.toByteArray());
    }

    @Test
    void importsExportsAndWritesTheTemplate() throws Exception {
        // 失败的导入不留下之前已保存的行
        mockMvc.perform(multipart(URL + "/excelImport").file(workbook("无此人", "500")))
                .andExpect(jsonPath("$.success").value(false))
                .andExpect(jsonPath("$.message").value("导入数据失败,员工无此人不存在"));
        // The manager is valid here, but a 40-digit capital is expected to produce the generic
        // failure message instead of a named cause.
        mockMvc.perform(multipart(URL + "/excelImport").file(workbook("张经理", "9".repeat(40))))
                .andExpect(jsonPath("$.message").value("导入数据失败,请检查文件和数据格式或稍后再试"));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM crms_customer", Integer.class)).isZero();
        mockMvc.perform(multipart(URL + "/excelImport").file(workbook("张经理", "500")))
                .andExpect(jsonPath("$.success").value(true));
        // The manager name from the sheet is stored as the employee id, 7.
        assertThat(jdbc.queryForObject("SELECT manager FROM crms_customer WHERE name = '导入企业'", Long.class)).isEqualTo(7L);
        assertThat(codeOf("导入个人")).startsWith("DQCZ-");
        assertThat(jdbc.queryForMap("SELECT legal_name, business_scope FROM crms_company_customer c JOIN crms_customer u"
                + " ON c.customer_id = u.id WHERE u.name = '导入企业'")).containsValues("王法人", "种植");

        // The Content-Type check relies on the export setting the spreadsheet media type.
        // ExcelResponseConfig lets the ResponseResult returned afterwards leave these bytes as
        // they are.
        byte[] export = mockMvc.perform(get(URL + "/excelExport"))
                .andExpect(header().string("Content-Type", containsString("spreadsheetml")))
                .andReturn().getResponse().getContentAsByteArray();
        // The EasyExcel Sheet arguments are the sheet number, counted from 1, and the number of
        // header rows to skip. Sheet 1 holds personal rows and sheet 2 holds company rows.
        List<Object> personals = EasyExcelFactory.read(new ByteArrayInputStream(export), new Sheet(1, 1, CustomerPersonalVO.class));
        List<Object> companies = EasyExcelFactory.read(new ByteArrayInputStream(export), new Sheet(2, 1, CustomerCompanyVO.class));
        assertThat(((CustomerPersonalVO) personals.get(0)).getManager()).isEqualTo("张经理");
        assertThat(((CustomerCompanyVO) companies.get(0)).getIndustry()).isEqualTo("农业");

        byte[] template = mockMvc.perform(get(URL + "/excelTemplate")).andReturn().getResponse().getContentAsByteArray();
        // Skipping 0 header rows makes the first row read the header itself. Its text is then
        // checked for the manager heading and the last legal-person column.
        List<Object> head = EasyExcelFactory.read(new ByteArrayInputStream(template), new Sheet(2, 0));
        assertThat(head.get(0).toString()).contains("客户经理(请填写本公司存在的员工姓名)", "法人-家庭住址");
    }
}
