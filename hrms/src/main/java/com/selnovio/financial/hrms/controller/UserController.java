/*
 * Handles the current user's own account under hrms/user: profile read and update, file upload,
 * verification code, password change, phone binding and cancellation. No handler takes a user id,
 * so UserService decides which account is acted on. Boolean results become SUCCESS, UPDATE_FAIL or
 * FAIL. The upload returns the service's string as data.
 */
package com.selnovio.financial.hrms.controller;

import com.selnovio.financial.hrms.UserControllerApi;
import com.selnovio.financial.hrms.service.UserService;
import com.selnovio.framework.domain.hrms.ext.EmployeeAndUserVO;
import com.selnovio.framework.model.response.CommonCode;
import com.selnovio.framework.model.response.ResponseResult;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("hrms/user")
public class UserController implements UserControllerApi {
    private static final Logger log = LoggerFactory.getLogger(UserController.class);
    @Autowired
    private UserService userService;

    @GetMapping("/info")
    public ResponseResult info() {
        // No identifier is passed in, so the service alone decides which record comes back.
        EmployeeAndUserVO info = userService.info();
        return ResponseResult.SUCCESS(info);
    }

    @PostMapping("/update")
    public ResponseResult update(@Valid @RequestBody EmployeeAndUserVO employeeAndUserVO) {
        // @Valid rejects a body that breaks its constraints before the service is called.
        Boolean result = userService.update(employeeAndUserVO);
        return result ? ResponseResult.SUCCESS() : new ResponseResult(CommonCode.UPDATE_FAIL);
    }

    @PostMapping("/uploadFile")
    public ResponseResult uploadFile(@RequestParam("file") MultipartFile file) {
        // Whatever string the service returns is wrapped as SUCCESS data without checks.
        String result = userService.uploadFile(file);
        return ResponseResult.SUCCESS(result);
    }

    @GetMapping("/code")
    public ResponseResult code(@RequestParam("phone") String phone){
        // The phone parameter is required. A false result becomes a plain FAIL.
        Boolean result = userService.getVerificationCode(phone);
        return result ? ResponseResult.SUCCESS() : ResponseResult.FAIL();
    }

    @PostMapping("/updatePassword")
    public ResponseResult updatePassword(@RequestParam("primaryPassword") String  primaryPassword,
                                         @RequestParam("newPassword") String newPassword,
                                         @RequestParam("affirmNewPassword") String affirmNewPassword){
        // All three parameters are required and are passed in the order they are declared. Any
        // comparison between them happens in the service, not here.
        Boolean result = userService.updatePassword(primaryPassword,newPassword,affirmNewPassword);
        return result ? ResponseResult.SUCCESS() : new ResponseResult(CommonCode.UPDATE_FAIL);
    }

    @GetMapping("/binding")
    public ResponseResult binding(String phone, String code){
        // Neither phone nor code is annotated, so both are optional request parameters and arrive
        // as null when absent.
        Boolean result = userService.bindingPhoneAccount(phone,code);
        return result ? ResponseResult.SUCCESS() : ResponseResult.FAIL();
    }

    @GetMapping("/cancel")
    public ResponseResult cancel(){
        // This takes no arguments, so the service determines which account is cancelled.
        Boolean result = userService.cancel();
        return result ? ResponseResult.SUCCESS() : ResponseResult.FAIL();
    }
}
