/*
 * Tests the user self-service endpoints: profile info, WeChat unbinding, SMS codes, profile and
 * phone updates, phone binding, password change and avatar upload. Before each test a user with a
 * random id and an employee linked to it are inserted, and a random token is mapped to the user id
 * in Redis; afterwards all three are removed. The SMS domain property points at a local HTTP
 * server started before the context is built, and verification codes are read back from Redis
 * under the bare phone number. Expired codes are simulated by writing a key with a one-millisecond
 * lifetime and waiting past it.
 */
package com.selnovio.financial.hrms.controller;

import com.selnovio.financial.hrms.dao.EmployeeDao;
import com.selnovio.financial.hrms.dao.UserDao;
import com.selnovio.framework.domain.hrms.EmployeeEntity;
import com.selnovio.framework.domain.hrms.UserEntity;
import com.selnovio.framework.util.Md5Util;
import com.selnovio.stubs.StubServer;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

@SpringBootTest
@AutoConfigureMockMvc
@ActiveProfiles("test")
class UserControllerTest {

    /**
     * Static because the property hook runs before any test instance exists; one server serves
     * every test in the class and is stopped once after all of them.
     */
    private static HttpServer stub;

    @DynamicPropertySource
    static void sms(DynamicPropertyRegistry registry) throws IOException {
        stub = StubServer.start(0);
        // The registered supplier builds the host and port from the address the server actually
        // bound.
        registry.add("sms.domain", () -> "127.0.0.1:" + stub.getAddress().getPort());
    }

    @AfterAll
    static void stopStub() {
        stub.stop(0);
    }

    @Autowired
    private MockMvc mockMvc;
    @Autowired
    private UserDao userDao;
    @Autowired
    private EmployeeDao employeeDao;
    @Autowired
    private StringRedisTemplate redis;

    private final String token = "test-" + UUID.randomUUID();
    private UserEntity user;
    private EmployeeEntity employee;

    @BeforeEach
    void signIn() {
        user = new UserEntity();
        // Ids come from a high random range, and the account and WeChat id are derived from the
        // id, so each run inserts fresh values.
        user.setId(ThreadLocalRandom.current().nextLong(500_000_000L, 600_000_000L));
        user.setAccount("Acct" + user.getId());
        // The password is stored as the MD5 of the plain text followed by the user id; the
        // password test expects the same scheme after a change.
        user.setPassword(Md5Util.md5("Old123" + user.getId()));
        user.setWechatId("wx-" + user.getId());
        userDao.insert(user);
        employee = new EmployeeEntity();
        employee.setUserId(user.getId());
        employee.setName("张三");
        employeeDao.insert(employee);
        // No expiry is set on the token, so cleanUp must delete it.
        redis.opsForValue().set("dq:token:" + token, String.valueOf(user.getId()));
    }

    @AfterEach
    void cleanUp() {
        redis.delete("dq:token:" + token);
        employeeDao.deleteById(employee.getId());
        userDao.deleteById(user.getId());
    }

    private ResultActions call(MockHttpServletRequestBuilder request) throws Exception {
        return mockMvc.perform(request.header("token", token));
    }

    private static String phone() {
        // nextInt's upper bound is exclusive, so the suffix always has eight digits and the result
        // has eleven, for example 155 followed by 12345678.
        return "155" + ThreadLocalRandom.current().nextInt(10_000_000, 100_000_000);
    }

    /** 发送验证码，返回 Redis 中保存的验证码 */
    private String sendCode(String phone) throws Exception {
        call(get("/hrms/user/code").param("phone", phone)).andExpect(jsonPath("$.success").value(true));
        // The code is stored under the phone string itself as the key.
        String code = redis.opsForValue().get(phone);
        assertTrue(code.matches("\\d{6}"));
        long ttl = redis.getExpire(phone, TimeUnit.SECONDS);
        // A remaining lifetime between 291 and 300 seconds shows a 300-second expiry, with a few
        // seconds allowed for the call.
        assertTrue(ttl > 290 && ttl <= 300);
        return code;
    }

    /** 已过期的验证码：Redis 中的键已失效 */
    private void expiredCode(String phone, String code) throws Exception {
        // With a 1 ms lifetime and a 20 ms sleep the key is gone before the endpoint reads it, so
        // an expired code looks the same as one never sent.
        redis.opsForValue().set(phone, code, 1, TimeUnit.MILLISECONDS);
        Thread.sleep(20);
    }

    private ResultActions update(String body) throws Exception {
        return call(post("/hrms/user/update").contentType(MediaType.APPLICATION_JSON).content(body));
    }

    @Test
    void infoShowsTheUserAndCancelUnbindsWeChat() throws Exception {
        // data.id is the employee's id, not the user's. wechatId is the string "0" while a WeChat
        // id is stored and "1" after cancel clears the column.
        call(get("/hrms/user/info"))
                .andExpect(jsonPath("$.data.id").value(employee.getId()))
                .andExpect(jsonPath("$.data.name").value("张三"))
                .andExpect(jsonPath("$.data.account").value(user.getAccount()))
                .andExpect(jsonPath("$.data.wechatId").value("0"));
        call(get("/hrms/user/cancel")).andExpect(jsonPath("$.success").value(true));
        assertNull(userDao.selectById(user.getId()).getWechatId());
        call(get("/hrms/user/info")).andExpect(jsonPath("$.data.wechatId").value("1"));
    }

    @Test
    void codeRefusesAMissingOrBadPhone() throws Exception {
        // An empty phone gets 88006, and a non-numeric phone is refused without any code being
        // stored under it.
        call(get("/hrms/user/code").param("phone", "")).andExpect(jsonPath("$.code").value(88006));
        call(get("/hrms/user/code").param("phone", "12ab")).andExpect(jsonPath("$.success").value(false));
        assertNull(redis.opsForValue().get("12ab"));
    }

    @Test
    void updateSavesDataBindsAndThenChangesThePhone() throws Exception {
        String first = phone();
        String second = phone();
        // The user starts with no phone account, so this single update saves the name and mail and
        // binds the first phone with a fresh code.
        update("{\"name\":\"李四\",\"companyMail\":\"li@example.com\",\"primaryPhone\":\"" + first
                + "\",\"primaryCode\":\"" + sendCode(first) + "\"}").andExpect(jsonPath("$.success").value(true));
        assertEquals("李四", employeeDao.selectById(employee.getId()).getName());
        assertEquals(first, userDao.selectById(user.getId()).getPhoneAccount());

        // With a fresh code for the current phone and one for the new phone, the phone account
        // switches to second; the name is omitted and stays unchanged.
        update("{\"primaryPhone\":\"" + first + "\",\"primaryCode\":\"" + sendCode(first) + "\",\"newPhone\":\""
                + second + "\",\"newCode\":\"" + sendCode(second) + "\"}").andExpect(jsonPath("$.success").value(true));
        assertEquals(second, userDao.selectById(user.getId()).getPhoneAccount());
        assertEquals("李四", employeeDao.selectById(employee.getId()).getName());
    }

    @Test
    void updateRefusesWrongOrExpiredCodes() throws Exception {
        String first = phone();
        String second = phone();
        // While no phone is bound, a wrong or expired primary code gets 88009 and nothing is
        // saved.
        update("{\"primaryPhone\":\"" + first + "\",\"primaryCode\":\"000000\"}").andExpect(jsonPath("$.code").value(88009));
        expiredCode(first, "123456");
        update("{\"primaryPhone\":\"" + first + "\",\"primaryCode\":\"123456\"}").andExpect(jsonPath("$.code").value(88009));
        assertNull(userDao.selectById(user.getId()).getPhoneAccount());

        // Once a phone is bound, a change checks the primary code first, giving 88007 when it is
        // wrong or expired. Only with a valid primary code is the new code checked, giving 88008,
        // and the bound phone stays first throughout.
        user.setPhoneAccount(first);
        userDao.updateById(user);
        String change = "{\"primaryPhone\":\"" + first + "\",\"primaryCode\":\"%s\",\"newPhone\":\"" + second
                + "\",\"newCode\":\"%s\"}";
        update(String.format(change, "000000", "000000")).andExpect(jsonPath("$.code").value(88007));
        expiredCode(first, "123456");
        update(String.format(change, "123456", "000000")).andExpect(jsonPath("$.code").value(88007));
        update(String.format(change, sendCode(first), "000000")).andExpect(jsonPath("$.code").value(88008));
        expiredCode(second, "654321");
        update(String.format(change, sendCode(first), "654321")).andExpect(jsonPath("$.code").value(88008));
        assertEquals(first, userDao.selectById(user.getId()).getPhoneAccount());
    }

    @Test
    void bindingChecksTheCode() throws Exception {
        String phone = phone();
        // A wrong or expired code gets 88012. The correct code binds the phone and removes its
        // Redis key, so the code cannot be reused.
        call(get("/hrms/user/binding").param("phone", phone).param("code", "000000"))
                .andExpect(jsonPath("$.code").value(88012));
        expiredCode(phone, "123456");
        call(get("/hrms/user/binding").param("phone", phone).param("code", "123456"))
                .andExpect(jsonPath("$.code").value(88012));
        call(get("/hrms/user/binding").param("phone", phone).param("code", sendCode(phone)))
                .andExpect(jsonPath("$.success").value(true));
        assertEquals(phone, userDao.selectById(user.getId()).getPhoneAccount());
        assertNull(redis.opsForValue().get(phone));
    }

    @Test
    void updatePasswordChecksAndSaves() throws Exception {
        String account = user.getAccount();
        // Each row is old, new and confirmation password plus the expected code. They cover an
        // empty old password, mismatched confirmation, a wrong old password, an all-lowercase and
        // a three-character new password (both 88004), and a new password equal to the account.
        String[][] refused = {{"", "New123", "New123", "88001"}, {"Old123", "New123", "New124", "88003"},
                {"Bad123", "New123", "New123", "88002"}, {"Old123", "new123", "new123", "88004"},
                {"Old123", "Ne1", "Ne1", "88004"}, {"Old123", account, account, "88005"}};
        for (String[] r : refused) {
            call(post("/hrms/user/updatePassword").param("primaryPassword", r[0]).param("newPassword", r[1])
                    .param("affirmNewPassword", r[2])).andExpect(jsonPath("$.code").value(Integer.parseInt(r[3])));
        }
        call(post("/hrms/user/updatePassword").param("primaryPassword", "Old123").param("newPassword", "New123")
                .param("affirmNewPassword", "New123")).andExpect(jsonPath("$.success").value(true));
        // The stored hash must match the MD5 of the new password followed by the user id.
        assertEquals(Md5Util.md5("New123" + user.getId()), userDao.selectById(user.getId()).getPassword());
    }

    @Test
    void uploadFileStoresOnlyImages() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 2x2 PNG is sent under a .jpg name and a JPEG type, yet the stored name ends in
        // .png, so the extension is not taken from the upload name or declared type. The request
        // carries no token header.
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        // The regex keeps the text between "/headImg/" and the next quote in the raw JSON
        // response.
        String fileName = mockMvc.perform(multipart("/hrms/user/uploadFile")
                        .file(new MockMultipartFile("file", "head.jpg", "image/jpeg", png.toByteArray())))
                .andExpect(jsonPath("$.success").value(true))
                .andReturn().getResponse().getContentAsString().replaceAll(".*/headImg/([^\"]+)\".*", "$1");
        File stored = new File("/usr/local/nginx/html/admin/headImg/" + fileName);
        // delete returning true both confirms the file was written to that directory and removes
        // it.
        assertTrue(fileName.endsWith(".png") && stored.delete());

        // Plain text bytes labelled as PNG are refused with 88013.
        mockMvc.perform(multipart("/hrms/user/uploadFile")
                        .file(new MockMultipartFile("file", "head.png", "image/png", "not an image".getBytes())))
                .andExpect(jsonPath("$.code").value(88013));
    }
}
