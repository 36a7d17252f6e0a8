package com.selnovio.financial.hrauth.service;

import com.selnovio.framework.domain.hrms.UserEntity;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

/**
 * 微信登录及绑定
 */
public interface UserService {

    /**
     * 微信授权码登录：已绑定的用户登录并返回（带令牌），未绑定时跳转到绑定手机号页面并返回null
     */
    UserEntity saveWeChatUser(String code, HttpServletResponse response) throws IOException;

    /**
     * 已登录用户（令牌）绑定微信号，完成后跳转回门户
     */
    void weChatBinding(String code, HttpServletResponse response, String token) throws IOException;
}
