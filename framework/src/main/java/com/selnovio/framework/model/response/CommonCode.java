/*
 * Fixed set of ResultCode values, each pairing a success flag, a numeric code and a user-facing
 * message that ResponseResult copies into replies. Only SUCCESS is marked successful; FAIL uses
 * 11111 while the others run from 10003 to 10011, so no two constants here share a code.
 */
package com.selnovio.framework.model.response;

import lombok.ToString;

/**
 * 通用结果码
 */
@ToString
public enum CommonCode implements ResultCode {

    SUCCESS(true, 10000, "操作成功！"),
    FAIL(false, 11111, "操作失败！"),
    INVALID_PARAM(false, 10003, "非法参数！"),
    INEXISTENCE(false, 10004, "数据不存在！"),
    SAVE_FAIL(false, 10005, "保存失败！"),
    UPDATE_FAIL(false, 10006, "修改失败！"),
    DELETE_FAIL(false, 10007, "删除失败！"),
    DISABLE_FAIL(false, 10008, "禁用失败！"),
    RESET_FAIL(false, 10009, "重置密码失败！"),
    USER_LOGIN_NULL(false, 10010, "用户未登录！"),
    POSITION_DEPT_NOT_NULL(false, 10011, "职位名称和所属部门不能为空！");

    //操作是否成功
    private final boolean success;
    //操作代码
    private final int code;
    //提示信息
    private final String message;

    CommonCode(boolean success, int code, String message) {
        this.success = success;
        this.code = code;
        this.message = message;
    }

    @Override
    public boolean success() {
        return success;
    }

    @Override
    public int code() {
        return code;
    }

    @Override
    public String message() {
        return message;
    }
}
