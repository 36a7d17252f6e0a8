package com.selnovio.framework.domain.hrms;

import lombok.Data;

import java.io.Serializable;

/**
 * 系统日志 (only what SystemLogMapper needs to compile)
 */
@Data
public class SystemLog implements Serializable {

    private static final long serialVersionUID = 1L;

}
