/*
 * MyBatis-Plus mapper over UserEntity that adds lookups by mobile, login request, openid and user
 * id, plus updates to password, WeChat id and login time.
 */
package com.selnovio.financial.hrauth.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selnovio.framework.domain.hrms.UserEntity;
import com.selnovio.framework.domain.hrms.request.LoginRequest;

import java.util.Date;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserLoginDao extends BaseMapper<UserEntity> {

    public UserEntity getUser(String mobile);

    /**
     * This overloads BaseMapper's selectCount rather than overriding it, so the argument type
     * decides which method runs.
     */
    public int selectCount(String mobile);

    public int updatePasswordByPhoneAccount(@Param("phoneAccount") String phoneAccount, @Param("password") String password);

    UserEntity login(LoginRequest loginRequest);

    UserEntity selectByPhoneAccount(String mobile);

    /**
     * 根据openid查询
     * @param wechatId
     * @return
     */
    UserEntity findByOpenid(String wechatId);

    /**
     * 通过手机号更新openid
     * @param phoneAccount
     * @param openid
     * @return
     */
    int updateOpenIdByPhoneAccount(@Param("phoneAccount") String phoneAccount, @Param("wechatId") String openid);

    Boolean updateWeChat(@Param("id") Long id, @Param("weChatId") String weChatId);

    String getTokenByUserId(Long id);

    Boolean updateUserLogin(@Param("userId") Long userId, @Param("date") Date date);

    Integer countWeChatId(String weChatId);

    String getNameByUserId(Long userId);
}
