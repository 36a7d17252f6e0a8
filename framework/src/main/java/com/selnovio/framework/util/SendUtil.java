/*
 * Sends a six-digit code by SMS and, only on success, stores it in Redis keyed by the bare mobile
 * number for PromptSuccess.OVERDUE_TIME seconds; validCode later compares a submitted code with
 * it.
 */
package com.selnovio.framework.util;

import com.selnovio.framework.model.response.PromptSuccess;

import java.security.SecureRandom;

/**
 * 短信验证码：发送并存入 Redis（键为手机号），校验
 */
public class SendUtil {

    //短信模板
    private static final String TEMPLATE_CODE = "SMS_204155294";

    /**
     * 发送六位验证码，成功时存入 Redis
     */
    public static boolean sendMs(String mobile) {
        // nextInt(900000) yields 0 to 899999, so codes span 100000 to 999999.
        String code = String.valueOf(100000 + new SecureRandom().nextInt(900000));
        Boolean result = SendSMS.sendCode(mobile, TEMPLATE_CODE, code);
        if (result) {
            RedisUtil.setEx(mobile, code, PromptSuccess.OVERDUE_TIME);
        }
        return result;
    }

    /**
     * 验证码是否与发送给该手机号的一致
     */
    public static Boolean validCode(String phone, String code) {
        // Expired or never-sent codes read as null, so the check fails; null arguments give false.
        return phone != null && code != null && code.equals(RedisUtil.get(phone));
    }
}
