/*
 * Reply envelope for controller answers: success flag, code and message either come from a
 * ResultCode or are given directly, and data carries an optional payload. The static factories are
 * the usual way in: the SUCCESS variants use CommonCode.SUCCESS, FAIL() uses CommonCode.FAIL, and
 * the FAIL overloads with a message keep success false while letting the caller replace the text
 * or the code.
 */
package com.selnovio.framework.model.response;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 统一响应结果
 */
@Data
@NoArgsConstructor
public class ResponseResult<T> {

    //操作是否成功
    private boolean success;
    //操作代码
    private int code;
    //提示信息
    private String message;
    //返回数据
    private T data;

    public ResponseResult(ResultCode resultCode) {
        this.success = resultCode.success();
        this.code = resultCode.code();
        this.message = resultCode.message();
    }

    public ResponseResult(ResultCode resultCode, T data) {
        this(resultCode);
        this.data = data;
    }

    public ResponseResult(boolean success, int code, String message) {
        this.success = success;
        this.code = code;
        this.message = message;
    }

    public static ResponseResult SUCCESS() {
        return new ResponseResult(CommonCode.SUCCESS);
    }

    public static <T> ResponseResult<T> SUCCESS(T data) {
        return new ResponseResult<>(CommonCode.SUCCESS, data);
    }

    public static <T> ResponseResult<T> SUCCESS_DATA(T data) {
        return SUCCESS(data);
    }

    public static ResponseResult FAIL() {
        return new ResponseResult(CommonCode.FAIL);
    }

    /**
     * Keeps FAIL's code 11111 but swaps in the given text, such as an exception message passed on
     * by ExceptionCatch.
     */
    public static ResponseResult FAIL(String message) {
        return new ResponseResult(false, CommonCode.FAIL.code(), message);
    }

    public static ResponseResult FAIL(int code, String message) {
        return new ResponseResult(false, code, message);
    }
}
