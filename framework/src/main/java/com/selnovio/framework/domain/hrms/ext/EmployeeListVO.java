package com.selnovio.framework.domain.hrms.ext;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.metadata.BaseRowModel;
import lombok.Data;

import java.io.Serializable;

/**
 * A row of the employee list page and of the employee export sheet. Fields without
 * ExcelProperty (the ids) are left out of the sheet.
 */
@Data
public class EmployeeListVO extends BaseRowModel implements Serializable {

    /**
     * 员工id
     */
    private Long id;

    /**
     * 用户id
     */
    private Long userId;

    /**
     * 工号
     */
    @ExcelProperty(value = "工号", index = 0)
    private String jobNumber;

    /**
     * 员工姓名
     */
    @ExcelProperty(value = "姓名", index = 1)
    private String name;

    /**
     * 登录账号
     */
    @ExcelProperty(value = "账号", index = 2)
    private String account;

    /**
     * 手机号
     */
    @ExcelProperty(value = "手机号", index = 3)
    private String phone;

    /**
     * 公司邮箱
     */
    @ExcelProperty(value = "公司邮箱", index = 4)
    private String companyMail;

    /**
     * 部门名称
     */
    @ExcelProperty(value = "部门", index = 5)
    private String departmentNameList;

    /**
     * 职位名称
     */
    @ExcelProperty(value = "职位", index = 6)
    private String positionNameList;

    /**
     * 角色名称
     */
    @ExcelProperty(value = "角色", index = 7)
    private String roleNameList;

    /**
     * 状态(hrms_user.status)
     */
    @ExcelProperty(value = "状态", index = 8)
    private Integer status;

}
