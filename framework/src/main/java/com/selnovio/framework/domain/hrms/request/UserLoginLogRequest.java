package com.selnovio.framework.domain.hrms.request;

import lombok.Data;

import java.io.Serializable;

/**
 * 登录日志查询条件 (only what LoginLogMapper needs to compile)
 */
@Data
public class UserLoginLogRequest implements Serializable {

}
