/*
 * Builds signed JWTs and records login state in Redis under three key prefixes: dq:token:<token>
 * holds the user id, dq:userRole:<id> the role ids and dq:userEntity:<id> the user as JSON. Each
 * put takes its own time-to-live in seconds, so callers decide how long a login lasts; the remove
 * methods clear the role and user entries but not the token entry.
 */
package com.selnovio.framework.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.selnovio.framework.domain.hrms.UserEntity;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.security.SecureRandom;
import java.util.Date;

/**
 * JWT 令牌，以及登录后存入 Redis 的令牌、角色和用户信息（有效期均为秒）
 */
public class JwtUtils {

    //签名密钥：每次启动随机生成，令牌只凭 Redis 查找
    private static final byte[] KEY = new byte[32];

    static {
        new SecureRandom().nextBytes(KEY);
    }

    /**
     * 生成令牌
     */
    public static String createJWT(String id, String subject, String issuer, long seconds) {
        Date now = new Date();
        // The expiry converts seconds to milliseconds: 86400 seconds adds 86,400,000 ms to the
        // issue time.
        return Jwts.builder().setId(id).setSubject(subject).setIssuer(issuer).setIssuedAt(now)
                .setExpiration(new Date(now.getTime() + seconds * 1000))
                .signWith(SignatureAlgorithm.HS256, KEY).compact();
    }

    //令牌 -> 用户id
    public static void putTokenToRedis(Long userId, String token, long seconds) {
        RedisUtil.setEx("dq:token:" + token, String.valueOf(userId), seconds);
    }

    //用户id -> 角色id（逗号分隔）
    public static void putRoleIdToRedis(Long userId, String roleIds, long seconds) {
        RedisUtil.setEx("dq:userRole:" + userId, roleIds, seconds);
    }

    //用户id -> 用户信息（JSON）
    public static void putUserEntityToRedis(Long userId, UserEntity userEntity, long seconds) {
        try {
            RedisUtil.setEx("dq:userEntity:" + userId, new ObjectMapper().writeValueAsString(userEntity), seconds);
        } catch (JsonProcessingException e) {
            // Serialization failures surface as an unchecked exception, so callers need no throws
            // clause.
            throw new IllegalStateException(e);
        }
    }

    public static void removeRoleIdByUserId(Long userId) {
        RedisUtil.del("dq:userRole:" + userId);
    }

    public static void removeUserEntityByUserId(Long userId) {
        RedisUtil.del("dq:userEntity:" + userId);
    }
}
