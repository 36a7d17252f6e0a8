/*
 * Hashes the UTF-8 bytes of a string with MD5; a null argument throws NullPointerException.
 */
package com.selnovio.framework.util;

import org.springframework.util.DigestUtils;

import java.nio.charset.StandardCharsets;

/**
 * MD5 加密
 */
public class Md5Util {

    //返回 32 位小写十六进制摘要
    public static String md5(String text) {
        return DigestUtils.md5DigestAsHex(text.getBytes(StandardCharsets.UTF_8));
    }
}
