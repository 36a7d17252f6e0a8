/*
 * Drives the login controller end to end through MockMvc against the database and Redis of the
 * test profile, while a local StubServer on a random port takes the SMS and WeChat API requests.
 * Users are seeded with plain JDBC, and every account and phone number carries the run suffix so
 * rows left by earlier runs do not collide. The HRMS Feign client is a Mockito bean answering
 * every employee lookup with one head image, which the login replies are then expected to echo.
 */
package com.selnovio.financial.hrauth.controller;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jayway.jsonpath.JsonPath;
import com.selnovio.financial.hrauth.feign.HrmsFeignService;
import com.selnovio.framework.domain.hrms.EmployeeEntity;
import com.selnovio.framework.model.response.ResponseResult;
import com.selnovio.framework.util.Md5Util;
import com.selnovio.stubs.StubServer;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URLEncoder;
import java.time.Duration;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.BDDMockito.given;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

/**
 * ActiveProfiles loads the test profile's configuration alongside the stub addresses registered
 * below.
 */
@SpringBootTest
@AutoConfigureMockMvc
@ActiveProfiles("test")
class UserLoginControllerTest {

    private static final String URL = "/hrms/auth/userlogin";
    private static HttpServer stubs;

    @Autowired
    private MockMvc mockMvc;
    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private StringRedisTemplate redis;
    @MockBean
    private HrmsFeignService hrmsFeignService;

    /**
     * Last eight nanoTime digits, zero-padded: 123456789012 % 100000000 = 56789012, so a phone
     * such as "131" + run has eleven digits.
     */
    private final String run = String.format("%08d", System.nanoTime() % 100000000);

    @DynamicPropertySource
    static void stubs(DynamicPropertyRegistry registry) throws IOException {
        // Port 0 lets the system pick a free port; sms.domain gets host and port only, since
        // SendSMS sets the protocol separately, while wxopen.api gets a full http base.
        stubs = StubServer.start(0);
        registry.add("sms.domain", () -> "127.0.0.1:" + stubs.getAddress().getPort());
        registry.add("wxopen.api", () -> "http://127.0.0.1:" + stubs.getAddress().getPort());
    }

    @AfterAll
    static void stopStubs() {
        stubs.stop(0);
    }

    @BeforeEach
    void hrms() {
        EmployeeEntity employee = new EmployeeEntity();
        employee.setHeadPortaritUrl("http://img.example/head.png");
        // any() matches every user id, so every login in these tests sees this head image.
        given(hrmsFeignService.getEmployeeByUserId(any())).willReturn(ResponseResult.SUCCESS(employee));
    }

    /** a user with password Aa1234, an employee name and role 7 */
    private long user(String account, String phone, int status) {
        jdbc.update("insert into hrms_user(account, phone_account, status) values (?, ?, ?)", account, phone, status);
        long id = jdbc.queryForObject("select id from hrms_user where account = ?", Long.class, account);
        jdbc.update("update hrms_user set password = ? where id = ?", Md5Util.md5("Aa1234" + id), id);
        jdbc.update("insert into hrms_employee(user_id, name) values (?, ?)", id, "name-" + account);
        // Role 7 is what the login test later finds in the dq:userRole key.
        jdbc.update("insert into hrms_employee_role(user_id, role_id) values (?, 7)", id);
        return id;
    }

    private ResultActions post(String path, String json) throws Exception {
        return mockMvc.perform(MockMvcRequestBuilders.post(URL + path)
                .contentType(MediaType.APPLICATION_JSON).content(json));
    }

    /**
     * Signs in with an account and password (type 1), fails the test unless success is true, and
     * returns data.token from the reply.
     */
    private String login(String account, String password, int tenDayEffective) throws Exception {
        String reply = post("/login", "{\"type\":1,\"account\":\"" + account + "\",\"password\":\"" + password
                + "\",\"tenDayEffective\":" + tenDayEffective + "}")
                .andExpect(jsonPath("$.success").value(true)).andReturn().getResponse().getContentAsString();
        return JsonPath.read(reply, "$.data.token");
    }

    @Test
    void loginKeepsTheTokenTenDaysOrOne() throws Exception {
        long id = user("a" + run, "131" + run, 1);
        // tenDayEffective 1 is the long login; account in the reply carries the employee name, not
        // the login account.
        post("/login", "{\"type\":1,\"account\":\"a" + run + "\",\"password\":\"Aa1234\",\"tenDayEffective\":1}")
                .andExpect(jsonPath("$.data.account").value("name-a" + run))
                .andExpect(jsonPath("$.data.headPortaritUrl").value("http://img.example/head.png"));
        // The token is read from hrms_token and must map back to the user id in Redis.
        String token = jdbc.queryForObject("select token from hrms_token where user_id = ?", String.class, id);
        assertEquals(String.valueOf(id), redis.opsForValue().get("dq:token:" + token));
        assertEquals("7", redis.opsForValue().get("dq:userRole:" + id));
        // More than 9 * 86400 = 777600 seconds left shows the ten-day lifetime.
        assertTrue(redis.getExpire("dq:token:" + token) > 9 * 86400);

        // tenDayEffective 2 gives at most 86400 seconds, one day.
        String oneDay = login("a" + run, "Aa1234", 2);
        long ttl = redis.getExpire("dq:token:" + oneDay);
        assertTrue(ttl > 0 && ttl <= 86400);
        // queryForObject needs exactly one row, so the second login replaced the stored token
        // rather than adding a row; login_num counts both logins.
        assertEquals(oneDay, jdbc.queryForObject("select token from hrms_token where user_id = ?", String.class, id));
        assertEquals(2, jdbc.queryForObject("select login_num from hrms_login_log where user_id = ?", Integer.class, id));
        assertTrue(jdbc.queryForObject("select lasttime is not null from hrms_user where id = ?", Boolean.class, id));
    }

    @Test
    void loginRefusesAWrongPasswordAnUnknownOrDisabledUser() throws Exception {
        user("b" + run, "132" + run, 1);
        // Status 2 is PromptSuccess.STOP_STATUS; the disabled user gets the same message as an
        // unknown account.
        user("c" + run, "133" + run, 2);
        post("/login", "{\"type\":1,\"account\":\"b" + run + "\",\"password\":\"wrong\",\"tenDayEffective\":2}")
                .andExpect(jsonPath("$.success").value(false)).andExpect(jsonPath("$.message").value("密码错误！"));
        post("/login", "{\"type\":1,\"account\":\"nobody" + run + "\",\"password\":\"Aa1234\",\"tenDayEffective\":2}")
                .andExpect(jsonPath("$.message").value("用户不存在或已禁用！"));
        post("/login", "{\"type\":1,\"account\":\"c" + run + "\",\"password\":\"Aa1234\",\"tenDayEffective\":2}")
                .andExpect(jsonPath("$.success").value(false)).andExpect(jsonPath("$.message").value("用户不存在或已禁用！"));
    }

    @Test
    void smsCodeVerifiesTheMobileAndResetsThePassword() throws Exception {
        String phone = "134" + run;
        long id = user("d" + run, phone, 1);
        // The code sent through the stub lands in Redis keyed by the bare phone number, as
        // SendUtil stores it.
        mockMvc.perform(get(URL + "/sendCode").param("mobile", phone)).andExpect(jsonPath("$.data").value("短信发送成功"));
        String code = redis.opsForValue().get(phone);
        assertTrue(code.matches("\\d{6}"));
        // A wrong code answers 33005; the right one passes.
        post("/verifyMobile", "{\"phoneAccount\":\"" + phone + "\",\"verifyCode\":\"000000x\"}").andExpect(jsonPath("$.code").value(33005));
        post("/verifyMobile", "{\"phoneAccount\":\"" + phone + "\",\"verifyCode\":\"" + code + "\"}").andExpect(jsonPath("$.success").value(true));
        mockMvc.perform(get(URL + "/isPhoneExist").param("mobile", phone)).andExpect(jsonPath("$.success").value(true));
        // An unregistered number answers 55002.
        mockMvc.perform(get(URL + "/isPhoneExist").param("mobile", "135" + run)).andExpect(jsonPath("$.code").value(55002));

        // Mismatched new and confirm passwords answer 33008; after the matching retry the stored
        // hash is the new text with the id appended.
        post("/getBackPwd", "{\"phoneAccount\":\"" + phone + "\",\"newPwd\":\"Bb1234\",\"confirmPwd\":\"Bb12345\"}").andExpect(jsonPath("$.code").value(33008));
        post("/getBackPwd", "{\"phoneAccount\":\"" + phone + "\",\"newPwd\":\"Bb1234\",\"confirmPwd\":\"Bb1234\"}").andExpect(jsonPath("$.success").value(true));
        assertEquals(Md5Util.md5("Bb1234" + id), jdbc.queryForObject("select password from hrms_user where id = ?", String.class, id));
    }

    @Test
    void updatePwdRefusesAWrongOrUnchangedPassword() throws Exception {
        String phone = "136" + run;
        long id = user("e" + run, phone, 1);
        // A wrong current password answers 33009, a new password equal to the old one 33010, and
        // the third call stores the Cc1234 hash.
        post("/updatePwd", "{\"phoneAccount\":\"" + phone + "\",\"password\":\"wrong\",\"newPwd\":\"Cc1234\",\"confirmPwd\":\"Cc1234\"}")
                .andExpect(jsonPath("$.code").value(33009));
        post("/updatePwd", "{\"phoneAccount\":\"" + phone + "\",\"password\":\"Aa1234\",\"newPwd\":\"Aa1234\",\"confirmPwd\":\"Aa1234\"}")
                .andExpect(jsonPath("$.code").value(33010));
        post("/updatePwd", "{\"phoneAccount\":\"" + phone + "\",\"password\":\"Aa1234\",\"newPwd\":\"Cc1234\",\"confirmPwd\":\"Cc1234\"}")
                .andExpect(jsonPath("$.success").value(true));
        assertEquals(Md5Util.md5("Cc1234" + id), jdbc.queryForObject("select password from hrms_user where id = ?", String.class, id));
    }

    @Test
    void weChatSignInBindsThePhoneThenSignsIn() throws Exception {
        // The QR login URL carries the stub appid, the callback address encoded with GBK and
        // accessPage as state.
        mockMvc.perform(get(URL + "/wxLoginUrl").param("accessPage", "home"))
                .andExpect(jsonPath("$.data").value("https://open.weixin.qq.com/connect/qrconnect?appid=stub-appid&redirect_uri="
                        + URLEncoder.encode("http://127.0.0.1:8082/hrms/auth/userlogin/user/callback", "GBK")
                        + "&response_type=code&scope=snsapi_login&state=home#wechat_redirect"));
        String phone = "137" + run;
        user("f" + run, phone, 1);
        String openid = "openid-f" + run;
        // With state STATE the callback takes the sign-in path; the test expects the stub to
        // answer code X with openid openid-X, and since no user holds it yet, the reply redirects
        // to phone binding.
        mockMvc.perform(get(URL + "/user/callback").param("code", "f" + run).param("state", "STATE"))
                .andExpect(redirectedUrl("http://www.portal.example/dq/index.html#/bindPhone?openid=" + openid));

        // The code is put straight into Redis under the phone number, skipping SMS, with a
        // five-minute lifetime.
        redis.opsForValue().set(phone, "246810", Duration.ofMinutes(5));
        String bind = "{\"phoneAccount\":\"" + phone + "\",\"wechatId\":\"" + openid + "\",\"code\":\"";
        post("/bindPhoneAndOpenId", bind + "111111\"}").andExpect(jsonPath("$.code").value(33005));
        // The binding reply's data is a login request of type 2 that is posted back unchanged to
        // /login.
        String reply = post("/bindPhoneAndOpenId", bind + "246810\"}").andExpect(jsonPath("$.data.type").value(2))
                .andReturn().getResponse().getContentAsString();
        post("/login", new ObjectMapper().readTree(reply).get("data").toString())
                .andExpect(jsonPath("$.data.account").value("name-f" + run));

        // Now bound, the same callback signs in and redirects to the dashboard with the login
        // account, not the employee name, and the mocked head image encoded as UTF-8.
        String redirect = mockMvc.perform(get(URL + "/user/callback").param("code", "f" + run).param("state", "STATE"))
                .andReturn().getResponse().getRedirectedUrl();
        assertTrue(redirect.startsWith("http://www.portal.example/dq/index.html#/Dashboard?token="));
        assertTrue(redirect.endsWith("&account=f" + run + "&headerImg=" + URLEncoder.encode("http://img.example/head.png", "UTF-8")));
    }

    @Test
    void weChatBindingIsRefusedWhenTheOpenidIsTaken() throws Exception {
        long taken = user("g" + run, "138" + run, 1);
        jdbc.update("update hrms_user set wechat_id = ? where id = ?", "openid-g" + run, taken);
        long id = user("h" + run, "139" + run, 1);
        // The login token is passed as state, which sends the callback down the binding path for
        // user h.
        String token = login("h" + run, "Aa1234", 2);
        mockMvc.perform(get(URL + "/user/callback").param("code", "g" + run).param("state", token))
                .andExpect(redirectedUrl("http://www.portal.example/dq/index.html#/PersonalCenter?binding=false"));
        assertNull(jdbc.queryForObject("select wechat_id from hrms_user where id = ?", String.class, id));
        // openid-h is free, so binding succeeds and is stored on h.
        mockMvc.perform(get(URL + "/user/callback").param("code", "h" + run).param("state", token))
                .andExpect(redirectedUrl("http://www.portal.example/dq/index.html#/PersonalCenter?binding=true"));
        assertEquals("openid-h" + run, jdbc.queryForObject("select wechat_id from hrms_user where id = ?", String.class, id));
    }

    @Test
    void fixedAnswers() throws Exception {
        // An empty body to loginSuccess answers success, and /test answers Hello.
        post("/loginSuccess", "").andExpect(content().string("success"));
        mockMvc.perform(get(URL + "/test")).andExpect(content().string("Hello"));
    }
}
