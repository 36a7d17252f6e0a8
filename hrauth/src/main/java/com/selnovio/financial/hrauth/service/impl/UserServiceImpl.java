/*
 * Handles the two WeChat web-login callbacks. Both first trade the authorization code for an
 * access token and openid through the configured URL templates, filled with String.format in the
 * order each template expects and with every value URL-encoded. Sign-in looks the openid up among
 * users: unbound openids are redirected to the phone-binding page, bound ones are logged in
 * through UserLoginService without a password. Binding resolves the caller's user id from the
 * Redis token key that JwtUtils writes and attaches the openid unless any user already holds it.
 */
package com.selnovio.financial.hrauth.service.impl;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.selnovio.financial.hrauth.config.WeChatConfig;
import com.selnovio.financial.hrauth.dao.UserLoginDao;
import com.selnovio.financial.hrauth.service.UserLoginService;
import com.selnovio.financial.hrauth.service.UserService;
import com.selnovio.framework.domain.hrms.UserEntity;
import com.selnovio.framework.domain.hrms.request.LoginRequest;
import com.selnovio.framework.domain.hrms.response.LoginResponse;
import com.selnovio.framework.exception.ExceptionCast;
import com.selnovio.framework.model.response.CommonCode;
import com.selnovio.framework.util.RedisUtil;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

/**
 * 微信登录及绑定
 */
@Service("userService")
public class UserServiceImpl implements UserService {

    //门户页面
    private static final String PORTAL_URL = "http://www.portal.example/dq/index.html#/";

    @Resource
    private WeChatConfig weChatConfig;
    @Resource
    private UserLoginDao userLoginDao;
    @Autowired
    private UserLoginService userLoginService;

    @Override
    public UserEntity saveWeChatUser(String code, HttpServletResponse response) throws IOException {
        Map<String, Object> accessToken = accessToken(code);
        String openid = (String) accessToken.get("openid");
        //获取微信用户信息（头像）
        Map<String, Object> userInfo = getJson(String.format(weChatConfig.getOPEN_USER_INFO_URL(),
                encode(accessToken.get("access_token")), encode(openid)));
        UserEntity user = userLoginDao.findByOpenid(openid);
        if (user == null) {
            //未绑定：跳转到绑定手机号页面
            response.sendRedirect(PORTAL_URL + "bindPhone?openid=" + encode(openid));
            // Null means the response already carries the redirect and nobody was logged in.
            return null;
        }
        //已绑定：无密码登录
        LoginRequest loginRequest = new LoginRequest();
        // Type 2 with the openid as wechatId asks login for the WeChat path, and tenDayEffective 2
        // gives the shorter token lifetime the tests measure as at most one day.
        loginRequest.setType(2);
        loginRequest.setTenDayEffective(2);
        loginRequest.setWechatId(openid);
        LoginResponse loginResponse = (LoginResponse) userLoginService.login(loginRequest).getData();
        // The head image prefers the one from login, falls back to WeChat's headimgurl and ends as
        // an empty string if both are missing.
        String headImg = loginResponse.getHeadPortaritUrl() != null ? loginResponse.getHeadPortaritUrl() : (String) userInfo.get("headimgurl");
        user.setToken(loginResponse.getToken());
        user.setHeadPortaritUrl(headImg == null ? "" : headImg);
        return user;
    }

    @Override
    public void weChatBinding(String code, HttpServletResponse response, String token) throws IOException {
        String userId = RedisUtil.get("dq:token:" + token);
        if (userId == null) {
            // cast always throws, so a missing token stops here before any WeChat call.
            ExceptionCast.cast(CommonCode.USER_LOGIN_NULL);
        }
        String openid = (String) accessToken(code).get("openid");
        //微信号未被其他用户绑定时绑定
        boolean result = userLoginDao.countWeChatId(openid) == 0 && userLoginDao.updateWeChat(Long.parseLong(userId), openid);
        response.sendRedirect(PORTAL_URL + "PersonalCenter?binding=" + result);
    }

    /**
     * 用授权码换取access_token和openid
     */
    private Map<String, Object> accessToken(String code) {
        Map<String, Object> accessToken = getJson(String.format(weChatConfig.getOPEN_ACCESS_TOKEN_URL(),
                encode(weChatConfig.getOpenAppid()), encode(weChatConfig.getOpenAppsecret()), encode(code)));
        // A reply without openid is treated as a bad code and ends in INVALID_PARAM.
        if (accessToken.get("openid") == null) {
            ExceptionCast.cast(CommonCode.INVALID_PARAM);
        }
        return accessToken;
    }

    private static Map<String, Object> getJson(String url) {
        try {
            return new ObjectMapper().readValue(new RestTemplate().getForObject(URI.create(url), String.class), Map.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(Object value) {
        // String.valueOf turns null into the text null rather than failing.
        return URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8);
    }
}
