package com.selnovio.financial.hrauth.config;

import lombok.Data;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

/**
 * 微信开放平台登录配置，取自 wxopen.* 配置
 */
@Data
@Configuration
public class WeChatConfig {

    /**
     * 应用id
     */
    @Value("${wxopen.appid}")
    private String openAppid;

    /**
     * 应用密钥
     */
    @Value("${wxopen.appsecret}")
    private String openAppsecret;

    /**
     * 授权回调地址
     */
    @Value("${wxopen.redirect-url}")
    private String openRedirectUrl;

    /**
     * 扫码登录地址：appid、回调地址、state
     */
    @Value("${wxopen.qrcode-url}")
    private String OPEN_QRCODE_URL;

    /**
     * 获取access_token地址：appid、secret、code
     */
    @Value("${wxopen.access-token-url}")
    private String OPEN_ACCESS_TOKEN_URL;

    /**
     * 获取用户信息地址：access_token、openid
     */
    @Value("${wxopen.user-info-url}")
    private String OPEN_USER_INFO_URL;

}
