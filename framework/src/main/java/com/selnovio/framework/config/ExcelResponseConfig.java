/*
 * Adds a message converter at the end of Spring MVC's list that takes ResponseResult for the xlsx
 * media type and writes nothing. Because it is appended with add, the default converters come
 * first and JSON replies keep their usual converter. The converter refuses to read request bodies,
 * so it serves only responses.
 */
package com.selnovio.framework.config;

import com.selnovio.framework.model.response.ResponseResult;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.HttpInputMessage;
import org.springframework.http.HttpOutputMessage;
import org.springframework.http.MediaType;
import org.springframework.http.converter.AbstractHttpMessageConverter;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

import java.util.List;

/**
 * Excel 下载：文件已写入响应，控制器随后返回的 ResponseResult 不再写出(排在最后，不影响 JSON 回复)
 */
@Configuration
public class ExcelResponseConfig implements WebMvcConfigurer {

    @Override
    public void extendMessageConverters(List<HttpMessageConverter<?>> converters) {
        converters.add(new AbstractHttpMessageConverter<ResponseResult>(
                MediaType.valueOf("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")) {
            @Override
            protected boolean supports(Class<?> clazz) {
                // Claims ResponseResult and any subclass of it.
                return ResponseResult.class.isAssignableFrom(clazz);
            }

            @Override
            protected ResponseResult readInternal(Class<? extends ResponseResult> clazz, HttpInputMessage inputMessage) {
                // Throws on every read attempt, so this converter can never turn a request body
                // into a ResponseResult.
                throw new HttpMessageNotReadableException("不可读取", inputMessage);
            }

            // Left empty on purpose: the response body stays exactly as the controller wrote it.
            @Override
            protected void writeInternal(ResponseResult result, HttpOutputMessage outputMessage) {
            }
        });
    }
}
