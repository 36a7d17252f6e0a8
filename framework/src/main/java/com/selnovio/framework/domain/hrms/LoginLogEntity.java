package com.selnovio.framework.domain.hrms;

import lombok.Data;

import java.io.Serializable;

/**
 * 登录日志分页结果 (only what LoginLogMapper needs to compile)
 */
@Data
public class LoginLogEntity implements Serializable {

    private static final long serialVersionUID = 1L;

}
