/*
 * Authenticates users and manages their credentials. Login looks up the user, checks the password
 * when the request type needs it, issues a JWT, keeps one token row per user, caches the token,
 * user entity and joined role ids through JwtUtils, counts the login in the login log and fetches
 * the avatar from the HR service. Stored passwords are the MD5 of the plain password with the user
 * id appended, so reset, change and login must hash the same way. Mobile verification and WeChat
 * binding both check an SMS code through SendUtil and an account count by phone.
 */
package com.selnovio.financial.hrauth.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selnovio.financial.hrauth.config.WeChatConfig;
import com.selnovio.financial.hrauth.dao.AuthEmployeeRoleDao;
import com.selnovio.financial.hrauth.dao.UserLoginDao;
import com.selnovio.financial.hrauth.feign.HrmsFeignService;
import com.selnovio.financial.hrauth.service.LoginLogService;
import com.selnovio.financial.hrauth.service.TokenService;
import com.selnovio.financial.hrauth.service.UserLoginService;
import com.selnovio.framework.domain.hrms.EmployeeEntity;
import com.selnovio.framework.domain.hrms.EmployeeRoleEntity;
import com.selnovio.framework.domain.hrms.LoginLog;
import com.selnovio.framework.domain.hrms.Token;
import com.selnovio.framework.domain.hrms.UserEntity;
import com.selnovio.framework.domain.hrms.request.BindOpenIdRequest;
import com.selnovio.framework.domain.hrms.request.LoginRequest;
import com.selnovio.framework.domain.hrms.request.ResetPwdRequest;
import com.selnovio.framework.domain.hrms.request.UpdatePwdRequest;
import com.selnovio.framework.domain.hrms.request.UserLoginRequest;
import com.selnovio.framework.domain.hrms.response.HrmsCode;
import com.selnovio.framework.domain.hrms.response.LoginResponse;
import com.selnovio.framework.exception.ExceptionCast;
import com.selnovio.framework.model.response.ResponseResult;
import com.selnovio.framework.util.JwtUtils;
import com.selnovio.framework.util.Md5Util;
import com.selnovio.framework.util.SendUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("userLoginService")
public class UserLoginServiceImpl extends ServiceImpl<UserLoginDao, UserEntity> implements UserLoginService {

    /**
     * Has the same mapper type as the inherited baseMapper; methods here call both.
     */
    @Resource
    private UserLoginDao userLoginDao;
    @Autowired
    private TokenService tokenService;
    @Autowired
    private LoginLogService loginLogService;
    @Resource
    private WeChatConfig weChatConfig;
    @Autowired
    private HrmsFeignService hrmsFeignService;
    @Resource
    private AuthEmployeeRoleDao authEmployeeRoleDao;

    @Override
    public UserLoginRequest verifyMobile(UserLoginRequest user) {
        // The phone is checked for an account before the SMS code is validated.
        int count = userLoginDao.selectCount(user.getPhoneAccount());
        if(count == 0){
            ExceptionCast.cast(HrmsCode.PHNOE_ACCOUNT_NOT_EXIST);
        }
        Boolean isCodeTrue = SendUtil.validCode(user.getPhoneAccount(), user.getVerifyCode());
        if (!isCodeTrue){
            ExceptionCast.cast(HrmsCode.VERIFY_CODE_ILLEGAL);
        }
        // Returns the request object itself; nothing is added to it.
        return user;
    }

    @Override
    public Boolean getBackPwd(ResetPwdRequest user) {
        // Confirmation and new password are compared first; a null confirmPwd throws
        // NullPointerException here.
        if(!user.getConfirmPwd().equals(user.getNewPwd())){
            ExceptionCast.cast(HrmsCode.TWICE_PWD_DIFFERENT);
        }
        UserEntity userEntity = baseMapper.selectByPhoneAccount(user.getPhoneAccount());
        if (userEntity == null) {
            //手机号不存在
            ExceptionCast.cast(HrmsCode.PHNOE_ACCOUNT_NOT_EXIST);
        }

        // A new password equal to the account name is rejected.
        if(user.getNewPwd().equals(userEntity.getAccount())){
            //输入的新密码和账号相同
            ExceptionCast.cast(HrmsCode.NEW_PASSWORD_DIFFERENT);
        }
        // Salts by appending the user id: password abc for user 42 is stored as MD5 of abc42, the
        // form login and updatePwd compare against.
        String newMD5 = Md5Util.md5(user.getNewPwd() + userEntity.getId());
        int i = userLoginDao.updatePasswordByPhoneAccount(user.getPhoneAccount(), newMD5);

        // True when the update touched at least one row.
        return i > 0;
    }

    /**
     * 登录
     */
    @Override
    @Transactional
    public ResponseResult login(LoginRequest loginRequest) {
        //去数据库查找用户信息
        UserEntity userEntity = baseMapper.login(loginRequest);
        // Looked up only for an existing user; it becomes the account field of the response.
        String name = null;
        if (userEntity != null){
            //获取用户姓名
            name = baseMapper.getNameByUserId(userEntity.getId());
            //删除缓存的用户信息
            JwtUtils.removeUserEntityByUserId(userEntity.getId());
        }
         // The role query runs even when no user was found, then comparing user_id with null,
         // which in SQL matches no row; its result is used only after the checks below pass.
         List<Map<String,Object>> roleList = authEmployeeRoleDao.selectMaps(new QueryWrapper<EmployeeRoleEntity>()
                 .eq("user_id", userEntity == null ? null : userEntity.getId()));
         List<String> list = new ArrayList<>();
         for (Map<String, Object> map : roleList){
             // A row whose role_id is null throws NullPointerException on toString.
             list.add(map.get("role_id").toString());
         }
         // Role ids joined by commas: roles 3 and 7 give "3,7", no roles give an empty string.
         String roleIds =  StringUtils.join(list, ",");

        if (userEntity != null){
            //删除缓存中的roleId
            JwtUtils.removeRoleIdByUserId(userEntity.getId());
        }

        // Type 1 is password login: the submitted password is hashed with the user id appended and
        // compared with the stored hash. Any other type logs in without a password once the user
        // exists.
        if (loginRequest.getType() == 1 ) {
            if (userEntity == null) {
                throw new UsernameNotFoundException("用户不存在或已禁用！");
            }
            String newPassword = Md5Util.md5(loginRequest.getPassword() + userEntity.getId());
            if (!newPassword.equals(userEntity.getPassword())) {
                throw new UsernameNotFoundException("密码错误！");
            }
        }else {
            //无密码登录
            if (userEntity == null) {
                throw new UsernameNotFoundException("用户不存在或已禁用！");
            }

        }
        // Lifetime in seconds, 86400 by default and 864000 when tenDayEffective is 1; the same
        // value goes to the JWT and to all three cache entries.
        long times = 60 * 60 * 24;
        //判断是否10天免登录
        if (loginRequest.getTenDayEffective() == 1){
            times = 60 * 60 * 24 * 10;
        }
        //创建jwt
        String token = JwtUtils.createJWT(userEntity.getId() + "", userEntity.getAccount(), "token", times);
        // Keeps one token row per user: an existing row is overwritten with the new token and
        // time, otherwise a row is inserted.
        Token userToken = tokenService.getOne(new QueryWrapper<Token>().eq("user_id", userEntity.getId()));
        if (userToken != null) {
            userToken.setToken(token);
            userToken.setCreateTime(new Date());
            tokenService.updateById(userToken);
        } else {
            userToken = new Token();
            userToken.setUserId(userEntity.getId());
            userToken.setToken(token);
            userToken.setCreateTime(new Date());
            tokenService.save(userToken);
        }
        //将token存储到redis中
        JwtUtils.putTokenToRedis(userEntity.getId(), token, times);
        //将用户实体类存储到redis中
        JwtUtils.putUserEntityToRedis(userEntity.getId(), userEntity, times);
        JwtUtils.putRoleIdToRedis(userEntity.getId(), roleIds, times);
        // One login-log row per user counts logins: the first login creates it with count 1, later
        // ones add 1 and refresh newestTime, so count 4 becomes 5.
        LoginLog loginLog = loginLogService.getOne(new QueryWrapper<LoginLog>().eq("user_id", userEntity.getId()));
        if (loginLog == null) {
            loginLog = new LoginLog();
            loginLog.setUserId(userEntity.getId());
            loginLog.setLoginNum(1);
            loginLog.setCreateTime(new Date());
            loginLog.setNewestTime(new Date());
            //日志记录插入数据库
            loginLogService.save(loginLog);
        } else {
            loginLog.setLoginNum(loginLog.getLoginNum() + 1);
            loginLog.setNewestTime(new Date());
            loginLogService.updateById(loginLog);
        }
        // Stamps the login time on the user row.
        baseMapper.updateUserLogin(userEntity.getId(),new Date());

        // Fetches the employee profile from the HR service for the avatar URL, narrowing the user
        // id to int for the call. Under @Transactional an unchecked exception from here rolls back
        // the token and login-log writes, but the cache entries already written stay.
        EmployeeEntity employeeEntity = hrmsFeignService.getEmployeeByUserId(userEntity.getId().intValue()).getData();
        String headImg = null;
        if (employeeEntity != null){
            headImg = employeeEntity.getHeadPortaritUrl();
        }
        System.out.println("headImg================"+headImg);

        // The account field carries the user's name, not the login account; the avatar URL is set
        // only when one was found.
        LoginResponse loginResponse = new LoginResponse();
        loginResponse.setAccount(name);
        loginResponse.setToken(token);
        if (headImg != null){
            loginResponse.setHeadPortaritUrl(headImg);
        }
        return ResponseResult.SUCCESS(loginResponse);
    }

    @Override
    public Boolean updatePwd(UpdatePwdRequest user) {
        // Same checks as getBackPwd, plus the old password must match and the new one must differ
        // from it.
        if(!user.getConfirmPwd().equals(user.getNewPwd())){
            //两次密码不相同
            ExceptionCast.cast(HrmsCode.TWICE_PWD_DIFFERENT);
        }
        UserEntity userEntity = baseMapper.selectByPhoneAccount(user.getPhoneAccount());
        if (userEntity == null) {
            //手机号不存在
            ExceptionCast.cast(HrmsCode.PHNOE_ACCOUNT_NOT_EXIST);
        }
        if(user.getNewPwd().equals(userEntity.getAccount())){
            //输入的新密码和账号相同
            ExceptionCast.cast(HrmsCode.NEW_PASSWORD_DIFFERENT);
        }
        //判断原密码是否正确
        String currentMD5 = Md5Util.md5(user.getPassword() + userEntity.getId());
        // Old password is verified by rehashing it with the user id appended and comparing with
        // the stored hash.
        if (!currentMD5.equals(userEntity.getPassword())) {
            ExceptionCast.cast(HrmsCode.PASSWORD_ERROR);
        }
        // Hashing the new password the same way and matching the stored hash means it equals the
        // current password.
        if(Md5Util.md5(user.getNewPwd() + userEntity.getId()).equals(userEntity.getPassword())){
            //新密码与原密码相同
            ExceptionCast.cast(HrmsCode.NEWPWD_PASSWORD_SAME);
        }
        String newMD5pwd = Md5Util.md5(user.getNewPwd() + userEntity.getId());
        // The update is keyed by phone, as in getBackPwd.
        int i = userLoginDao.updatePasswordByPhoneAccount(user.getPhoneAccount(), newMD5pwd);
        return i > 0;
    }

    @Override
    public boolean bindPhoneAndOpenId(BindOpenIdRequest bindOpenIdRequest) {
        //判断验证码是否正确
        Boolean isCodeTrue = SendUtil.validCode(bindOpenIdRequest.getPhoneAccount(), bindOpenIdRequest.getCode());
        // Unlike verifyMobile, the SMS code is checked before the phone lookup.
        if (!isCodeTrue){
            ExceptionCast.cast(HrmsCode.VERIFY_CODE_ILLEGAL);
        }
        //判断手机号是否存在
        int count = userLoginDao.selectCount(bindOpenIdRequest.getPhoneAccount());
        // The WeChat id is stored against the phone's account only on this branch, which is also
        // the only one that returns true.
        if (count > 0){
            //更新openId
            userLoginDao.updateOpenIdByPhoneAccount(bindOpenIdRequest.getPhoneAccount(),bindOpenIdRequest.getWechatId());
        }else {
            //手机号不存在无法绑定微信
            ExceptionCast.cast(HrmsCode.PHNOE_ACCOUNT_NOT_EXIST);
        }
        return count > 0;
    }

    /**
     * Returns the raw count rather than a yes or no, 0 when no account has this phone.
     */
    @Override
    public int isPhoneExist(String mobile) {
        //判断手机号是否存在
        return userLoginDao.selectCount(mobile);
    }
}
