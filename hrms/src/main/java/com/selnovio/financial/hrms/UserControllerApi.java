/*
 * Declares the Swagger-documented operations for the signed-in user's own profile: reading and
 * editing profile data, uploading an avatar image, requesting an SMS verification code, changing
 * the password, binding a phone number and unbinding WeChat. Every operation answers with a
 * ResponseResult. The code and binding operations work as a pair: a code sent to a phone is later
 * presented with that same phone when binding.
 */
package com.selnovio.financial.hrms;

import com.selnovio.framework.domain.hrms.ext.EmployeeAndUserVO;
import com.selnovio.framework.model.response.ResponseResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.web.multipart.MultipartFile;

@Api(value = "个人中心相关操作",tags = {"提供当前登录用户信息查询、修改、绑定等相关方法"})
public interface UserControllerApi {
    @ApiOperation(value = "查询当前登录用户信息",notes = "查询当前登录用户信息",response = EmployeeAndUserVO.class)
    public ResponseResult info();

    @ApiOperation(value = "修改当前登录用户信息",notes = "修改当前登录用户信息")
    public ResponseResult update(EmployeeAndUserVO employeeAndUserVO);

    @ApiOperation(value = "上传头像图片",notes = "上传头像图片")
    public ResponseResult uploadFile(MultipartFile file);

    @ApiOperation(value = "发送短信验证码",notes = "发送短信验证码")
    public ResponseResult code(String phone);

    @ApiOperation(value = "修改密码",notes = "修改密码")
    public ResponseResult updatePassword(String primaryPassword, String newPassword, String affirmNewPassword);

    @ApiOperation(value = "绑定手机号",notes = "绑定手机号")
    public ResponseResult binding(String phone, String code);

    @ApiOperation(value = "解绑微信",notes = "解绑微信")
    public ResponseResult cancel();
}
