package com.selnovio.framework.domain.hrms.ext;

import lombok.Data;

import java.io.Serializable;

/**
 * The stored values of an employee that must stay unique: job number, account and name.
 */
@Data
public class EmployeeRepetition implements Serializable {

    /**
     * 员工姓名
     */
    private String name;

    /**
     * 登录账号
     */
    private String account;

    /**
     * 工号
     */
    private String jobNumber;

}
