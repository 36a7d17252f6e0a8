/*
 * Exposes string get, timed set and delete as static methods over a StringRedisTemplate that
 * Spring hands to the constructor. The static field is only filled once the bean is constructed,
 * so any call before that fails with a NullPointerException.
 */
package com.selnovio.framework.util;

import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

import java.util.concurrent.TimeUnit;

/**
 * Redis 静态工具，由 Spring 注入 StringRedisTemplate
 */
@Component
public class RedisUtil {

    private static StringRedisTemplate redisTemplate;

    public RedisUtil(StringRedisTemplate stringRedisTemplate) {
        RedisUtil.redisTemplate = stringRedisTemplate;
    }

    public static String get(String key) {
        return redisTemplate.opsForValue().get(key);
    }

    //写入并设置过期时间（秒）
    public static void setEx(String key, String value, long seconds) {
        redisTemplate.opsForValue().set(key, value, seconds, TimeUnit.SECONDS);
    }

    public static Boolean del(String key) {
        return redisTemplate.delete(key);
    }
}
