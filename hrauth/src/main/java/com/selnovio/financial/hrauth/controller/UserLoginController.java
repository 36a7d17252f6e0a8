/*
 * REST endpoints under /hrms/auth/userlogin for mobile verification, password reset and change,
 * login, SMS codes, phone lookup and WeChat sign-in. Most handlers pass the request body to
 * UserLoginService and turn its boolean into SUCCESS or FAIL. WeChat sign-in takes two steps:
 * loginUrl builds a QR code URL from WeChatConfig, and WeChat later calls wechatUserCallback with
 * a code. When state is "STATE", the callback saves the user through UserService and redirects the
 * browser to the portal with the login data. Any other state is handed to UserService as a binding
 * request for a user who is already logged in.
 */
package com.selnovio.financial.hrauth.controller;

import com.selnovio.financial.hrauth.UserLoginControllerApi;
import com.selnovio.financial.hrauth.config.WeChatConfig;
import com.selnovio.financial.hrauth.feign.HrmsFeignService;
import com.selnovio.financial.hrauth.service.UserLoginService;
import com.selnovio.financial.hrauth.service.UserService;
import com.selnovio.framework.domain.hrms.UserEntity;
import com.selnovio.framework.domain.hrms.request.BindOpenIdRequest;
import com.selnovio.framework.domain.hrms.request.LoginRequest;
import com.selnovio.framework.domain.hrms.request.ResetPwdRequest;
import com.selnovio.framework.domain.hrms.request.UpdatePwdRequest;
import com.selnovio.framework.domain.hrms.request.UserLoginRequest;
import com.selnovio.framework.model.response.ResponseResult;
import com.selnovio.framework.util.SendUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/hrms/auth/userlogin")
@Api(tags = "登录")
public class UserLoginController implements UserLoginControllerApi {
    /**
     * Only wechatUserCallback writes to this logger.
     */
    private static final Logger log = LoggerFactory.getLogger(UserLoginController.class);

    /**
     * Handles verification, password reset and change, login, phone binding and the
     * phone-existence count.
     */
    @Autowired
    private UserLoginService userLoginService;

    /**
     * Supplies the open-platform appid, the redirect URL and the QR code URL template that
     * loginUrl uses.
     */
    @Autowired
    private WeChatConfig weChatConfig;

    /**
     * Used only by the WeChat callback, to save a WeChat user or to bind WeChat to a logged-in
     * account.
     */
    @Autowired
    private UserService userService;

    @Autowired
    private HrmsFeignService hrmsFeignService;

    @PostMapping(value = "/loginSuccess")
    public String loginSuccess(){
        return "success";
    }

    /**
     * A GET probe that returns the text Hello without calling any service.
     */
    @GetMapping(value = "/test")
    public String test(){
        return "Hello";
    }

    @PostMapping("/verifyMobile")
    @ApiOperation("验证手机号及验证码")
    public ResponseResult verifyMobile(@RequestBody @Valid UserLoginRequest user) {
        // @Valid makes Spring reject a body that breaks its constraints before the service is
        // called; the service's result object is echoed back inside SUCCESS.
        UserLoginRequest result = userLoginService.verifyMobile(user);
        return ResponseResult.SUCCESS(result);
    }

    @PostMapping("/getBackPwd")
    @ApiOperation("重置密码")
    public ResponseResult getBackPwd(@RequestBody @Valid ResetPwdRequest user){
        // SUCCESS and FAIL carry no data here, so the client gets no reason when a reset fails.
        boolean result = userLoginService.getBackPwd(user);
        return result?ResponseResult.SUCCESS():ResponseResult.FAIL();
    }

    @PostMapping("/login")
    @ApiOperation("用户登录")
    public ResponseResult login(@RequestBody LoginRequest loginRequest){
        // The service's ResponseResult is returned unchanged, and unlike the other request bodies,
        // LoginRequest is not @Valid-checked.
        return userLoginService.login(loginRequest);
    }

    @PostMapping("/updatePwd")
    @ApiOperation("修改平台超管员密码")
    public ResponseResult updatePwd(@RequestBody @Valid UpdatePwdRequest user) {
        boolean result = userLoginService.updatePwd(user);
        return result ? ResponseResult.SUCCESS() : ResponseResult.FAIL();
    }

    @GetMapping(value = "wxLoginUrl")
    @ResponseBody
    public ResponseResult loginUrl(@RequestParam(value = "accessPage", required = true) String accessPage) throws UnsupportedEncodingException {
        // The redirect URL is percent-encoded with the GBK charset, so any non-ASCII characters in
        // it are encoded as GBK bytes.
        String redirectUrl = weChatConfig.getOpenRedirectUrl();
        //编码回调页面
        String callbackUrl = URLEncoder.encode(redirectUrl, "GBK");
        // The template is filled by position with appid, encoded callback and accessPage, so its
        // placeholders must appear in that order.
        String qrcodeUrl = String.format(weChatConfig.getOPEN_QRCODE_URL(), weChatConfig.getOpenAppid(), callbackUrl, accessPage);
        return ResponseResult.SUCCESS(qrcodeUrl);
    }

    // 微信授权回调接口
    @GetMapping(value = "/user/callback")
    public void wechatUserCallback(@RequestParam(value = "code", required = true) String code, String state, HttpServletResponse response) throws IOException {
        log.info("来了微信回调url=============================");
        // The literal "STATE" marks a new sign-in; any other value, including null, takes the
        // binding branch and is passed on as state.
        if ("STATE".equals(state)) {
            UserEntity user = userService.saveWeChatUser(code,response);
            // When saveWeChatUser returns null, no redirect is sent from here.
            if (user != null) {
                String token = user.getToken();
                String username = user.getAccount();
                String imgUrl = user.getHeadPortaritUrl();
                //用于解决当用户名包含中文时，跳转后无法解析
                String charset = "UTF-8";
                // Token, account and head portrait URL must be non-null, because URLEncoder.encode
                // and URLDecoder.decode throw NullPointerException on null.
                String account = URLEncoder.encode(username, charset);
                // Decoding before encoding keeps an already encoded URL from being encoded twice,
                // e.g. "a%20b" decodes to "a b" and is sent as "a+b".
                String headerImg = URLEncoder.encode(URLDecoder.decode(imgUrl,charset), charset);

                log.info("account==========="+account+"headerImg============="+headerImg);

                // The values follow the # in the URL, so the browser keeps them for the client
                // page and does not send them to the server on the redirect.
                response.sendRedirect("http://www.portal.example/dq/index.html#/Dashboard?token="+URLEncoder.encode(token, charset) + "&account=" + account+ "&headerImg=" + headerImg);
            }
        } else {
            // 已登录状态绑定微信号
            userService.weChatBinding(code, response, state);
        }
    }

    // 微信登录手机号认证及绑定微信号
    @PostMapping(value="/bindPhoneAndOpenId")
    public ResponseResult bindPhoneAndOpenId(@RequestBody @Valid BindOpenIdRequest bindOpenIdRequest){
        // The service result alone decides whether a LoginRequest with data is returned.
        boolean result = userLoginService.bindPhoneAndOpenId(bindOpenIdRequest);
        LoginRequest loginRequest = new LoginRequest();
        // On failure no login data is returned. On success the LoginRequest is prefilled with
        // wechatId, phone, type 2 and tenDayEffective 2.
        if (result){
            loginRequest.setWechatId(bindOpenIdRequest.getWechatId());
            loginRequest.setTenDayEffective(2);
            loginRequest.setType(2);
            loginRequest.setPhone(bindOpenIdRequest.getPhoneAccount());
        }
        return result?ResponseResult.SUCCESS(loginRequest):ResponseResult.FAIL();
    }

    // 发送短信验证码
    @GetMapping(value="/sendCode")
    public ResponseResult sendCode(@RequestParam("mobile") String mobile) {
        // Code 55001 marks an SMS send failure for the client.
        boolean result = SendUtil.sendMs(mobile);
        return result ? ResponseResult.SUCCESS("短信发送成功"):ResponseResult.FAIL(55001, "短信发送失败");
    }

    //判断手机号是否存在
    @GetMapping(value="/isPhoneExist")
    public ResponseResult isPhoneExist(@RequestParam("mobile") String mobile) {
        int isPhoneExist = userLoginService.isPhoneExist(mobile);
        // Any count above zero counts as existing; otherwise code 55002 is returned.
        return isPhoneExist > 0 ? ResponseResult.SUCCESS(): ResponseResult.FAIL(55002, "该手机号不存在");
    }
}
