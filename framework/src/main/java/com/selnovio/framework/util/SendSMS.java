/*
 * Sends one verification text through the Alibaba Cloud SMS API and reports whether the provider
 * accepted it. Spring builds the bean from sms.* properties and the constructor copies them into
 * static fields, so the static sendCode works only after that; protocol and region fall back to
 * HTTPS and cn-hangzhou when unset.
 */
package com.selnovio.framework.util;

import com.aliyuncs.CommonRequest;
import com.aliyuncs.CommonResponse;
import com.aliyuncs.DefaultAcsClient;
import com.aliyuncs.IAcsClient;
import com.aliyuncs.http.MethodType;
import com.aliyuncs.http.ProtocolType;
import com.aliyuncs.profile.DefaultProfile;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 阿里云短信发送，域名、协议、密钥和签名取自配置
 */
@Component
public class SendSMS {

    private static final Logger LOGGER = LoggerFactory.getLogger(SendSMS.class);

    private static String domain;
    private static String protocol;
    private static String regionId;
    private static String accessKeyId;
    private static String accessSecret;
    private static String signName;

    public SendSMS(@Value("${sms.domain}") String domain, @Value("${sms.protocol:HTTPS}") String protocol,
                   @Value("${sms.region-id:cn-hangzhou}") String regionId, @Value("${sms.access-key-id}") String accessKeyId,
                   @Value("${sms.access-secret}") String accessSecret, @Value("${sms.sign-name}") String signName) {
        SendSMS.domain = domain;
        SendSMS.protocol = protocol;
        SendSMS.regionId = regionId;
        SendSMS.accessKeyId = accessKeyId;
        SendSMS.accessSecret = accessSecret;
        SendSMS.signName = signName;
    }

    /**
     * 发送验证码短信，回执 Code 为 OK 时返回 true
     */
    public static Boolean sendCode(String phone, String templateCode, String code) {
        // A new client is built on every call from the stored region and credentials.
        IAcsClient client = new DefaultAcsClient(DefaultProfile.getProfile(regionId, accessKeyId, accessSecret));
        CommonRequest request = new CommonRequest();
        request.setSysMethod(MethodType.POST);
        // valueOf needs an enum constant name such as HTTPS or HTTP; any other value throws here,
        // before the try block, so it is not turned into false.
        request.setSysProtocol(ProtocolType.valueOf(protocol));
        request.setSysDomain(domain);
        request.setSysVersion("2017-05-25");
        request.setSysAction("SendSms");
        request.putQueryParameter("RegionId", regionId);
        request.putQueryParameter("PhoneNumbers", phone);
        request.putQueryParameter("SignName", signName);
        request.putQueryParameter("TemplateCode", templateCode);
        // The code is spliced into the template JSON as text, so 123456 yields {"code":"123456"}.
        request.putQueryParameter("TemplateParam", "{\"code\":\"" + code + "\"}");
        try {
            CommonResponse response = client.getCommonResponse(request);
            // A reply without a Code field reads as an empty string and returns false; any client
            // or parsing exception is logged and also returns false.
            return "OK".equals(new ObjectMapper().readTree(response.getData()).path("Code").asText());
        } catch (Exception e) {
            LOGGER.error("send sms fail", e);
            return false;
        }
    }
}
