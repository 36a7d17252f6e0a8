/*
 * Turns exceptions escaping controllers into ResponseResult bodies, so callers get a result code
 * instead of an error page, and logs unexpected ones with their stack trace.
 */
package com.selnovio.framework.exception;

import com.selnovio.framework.model.response.ResponseResult;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 统一异常捕获：把异常转为响应结果
 */
@ControllerAdvice
public class ExceptionCatch {

    private static final Logger LOGGER = LoggerFactory.getLogger(ExceptionCatch.class);

    @ExceptionHandler(CustomException.class)
    @ResponseBody
    public ResponseResult customException(CustomException e) {
        return new ResponseResult(e.getResultCode());
    }

    /**
     * Spring picks the closest matching handler, so a CustomException never lands here; the reply
     * keeps FAIL's code 11111 but carries the exception's own message.
     */
    @ExceptionHandler(Exception.class)
    @ResponseBody
    public ResponseResult exception(Exception e) {
        LOGGER.error("catch exception", e);
        return ResponseResult.FAIL(e.getMessage());
    }
}
