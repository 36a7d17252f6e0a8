/*
 * MyBatis mapper for user accounts: single-field reads and updates of password, phone account and
 * WeChat id by user id, plus a lookup of the linked employee id.
 */
package com.selnovio.financial.hrms.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selnovio.framework.domain.hrms.UserEntity;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserDao extends BaseMapper<UserEntity> {

    String getPasswordById(Long id); //获取密码

    Boolean updatePassword(@Param("id") Long id,@Param("password")String password); //修改密码

    String getPhoneAccount(Long id); //获取用户绑定账号

    String getAccountById(Long id); //用户获取账号

    /**
     * 更新手机账号
     * @param id
     * @param phoneAccount
     * @return
     */
    Boolean updatePhoneAccount(@Param("id") Long id,@Param("phoneAccount") String phoneAccount);

    /**
     * 更新微信号
     * @param id
     * @param weChatId
     * @return
     */
    Boolean updateWeChat(@Param("id") Long id,@Param("weChatId") String weChatId);


    /**
     * Returns null when the statement finds no row, so unbox only after checking.
     */
    Long getEmployeeIdByUserId(Long id);

}
