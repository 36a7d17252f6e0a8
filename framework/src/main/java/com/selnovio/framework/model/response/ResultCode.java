package com.selnovio.framework.model.response;

/**
 * 操作结果码：是否成功、代码、提示信息
 */
public interface ResultCode {

    //操作是否成功
    boolean success();

    //操作代码
    int code();

    //提示信息
    String message();
}
