/*
 * Declares account operations on UserEntity: login, mobile and SMS-code verification, password
 * reset and change, WeChat id binding and phone lookup, on top of inherited CRUD.
 */
package com.selnovio.financial.hrauth.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selnovio.framework.domain.hrms.UserEntity;
import com.selnovio.framework.domain.hrms.request.BindOpenIdRequest;
import com.selnovio.framework.domain.hrms.request.LoginRequest;
import com.selnovio.framework.domain.hrms.request.ResetPwdRequest;
import com.selnovio.framework.domain.hrms.request.UpdatePwdRequest;
import com.selnovio.framework.domain.hrms.request.UserLoginRequest;
import com.selnovio.framework.model.response.ResponseResult;

public interface UserLoginService extends IService<UserEntity> {

    Boolean getBackPwd(ResetPwdRequest user);

    /**
     * The implementation returns the same request object unchanged once its checks pass.
     */
    UserLoginRequest verifyMobile(UserLoginRequest user);

    ResponseResult login(LoginRequest loginRequest);

    Boolean updatePwd(UpdatePwdRequest user);

    boolean bindPhoneAndOpenId(BindOpenIdRequest bindOpenIdRequest);

    /**
     * The implementation returns the raw count of accounts with this phone, 0 when there are none.
     */
    int isPhoneExist(String mobile);
}
