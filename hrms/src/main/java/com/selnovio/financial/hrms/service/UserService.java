package com.selnovio.financial.hrms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selnovio.framework.domain.hrms.UserEntity;
import com.selnovio.framework.domain.hrms.ext.EmployeeAndUserVO;

import org.springframework.web.multipart.MultipartFile;

/**
 * info, update and cancel take no user id, so the implementation decides which user they act on.
 */
public interface UserService extends IService<UserEntity> {

    EmployeeAndUserVO info();

    Boolean update(EmployeeAndUserVO info);

    String uploadFile(MultipartFile file);

    /**
     * 修改密码
     * @param oldPassword
     * @param newPassword
     * @param confirmPassword
     * @return
     */
    Boolean updatePassword(String oldPassword,String newPassword,String confirmPassword);

    /**
     * 获取手机验证码
     * @param phoneAccount
     * @return
     */
    Boolean getVerificationCode(String phoneAccount);

    /**
     * 绑定手机账号
     * @param phoneAccount
     * @param code
     * @return
     */
    Boolean bindingPhoneAccount(String phoneAccount,String code);

    /**
     * 手机注销
     * @return
     */
    Boolean cancel();

}
