/*
 * Declares the login endpoints: mobile and code verification, password reset, login and
 * administrator password change. Each takes its own request object and returns a ResponseResult,
 * and the Swagger annotations describe each operation in the generated API docs.
 */
package com.selnovio.financial.hrauth;

import com.selnovio.framework.domain.hrms.request.LoginRequest;
import com.selnovio.framework.domain.hrms.request.ResetPwdRequest;
import com.selnovio.framework.domain.hrms.request.UpdatePwdRequest;
import com.selnovio.framework.domain.hrms.request.UserLoginRequest;
import com.selnovio.framework.model.response.ResponseResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

@Api(value = "登录相关操作",tags = "提供登录相关操作")

public interface UserLoginControllerApi {
    @ApiOperation(value = "验证手机号及验证码", notes = "验证手机号及验证码")
    public ResponseResult verifyMobile(UserLoginRequest user);

    @ApiOperation("重置密码")
    public ResponseResult getBackPwd(ResetPwdRequest user);

    /**
     * Returns the ResponseResult wrapper rather than a user object, so callers read the outcome
     * from it.
     */
    @ApiOperation("登录")
    public ResponseResult login(LoginRequest user);

    @ApiOperation("修改超管员密码")
    public ResponseResult updatePwd(UpdatePwdRequest user);

}
