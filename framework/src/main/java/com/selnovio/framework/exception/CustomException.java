/*
 * Runtime exception that carries a ResultCode, uses its message as the exception text and keeps
 * the code for ExceptionCatch to turn into a reply.
 */
package com.selnovio.framework.exception;

import com.selnovio.framework.model.response.ResultCode;
import lombok.Getter;

/**
 * 携带结果码的业务异常
 */
@Getter
public class CustomException extends RuntimeException {

    private final ResultCode resultCode;

    public CustomException(ResultCode resultCode) {
        super(resultCode.message());
        this.resultCode = resultCode;
    }
}
