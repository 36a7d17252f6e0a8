/*
 * Wraps a ResultCode in a CustomException and throws it, so cast never returns normally.
 */
package com.selnovio.framework.exception;

import com.selnovio.framework.model.response.ResultCode;

/**
 * 抛出业务异常
 */
public class ExceptionCast {

    public static void cast(ResultCode resultCode) {
        throw new CustomException(resultCode);
    }
}
