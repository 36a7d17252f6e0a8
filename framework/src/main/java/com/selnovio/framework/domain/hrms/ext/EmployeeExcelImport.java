package com.selnovio.framework.domain.hrms.ext;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.metadata.BaseRowModel;
import lombok.Data;

import java.io.Serializable;

/**
 * Row model read from the employee import sheet, with the same columns as EmployeeTemplate. The
 * three name lists hold names joined by "&"; each name must match an existing department, position
 * or role.
 */
@Data
public class EmployeeExcelImport extends BaseRowModel implements Serializable {

    /**
     * 员工姓名
     */
    @ExcelProperty(value = "姓名", index = 0)
    private String name;

    /**
     * 登录账号
     */
    @ExcelProperty(value = "账号", index = 1)
    private String account;

    /**
     * 工号
     */
    @ExcelProperty(value = "工号", index = 2)
    private String jobNumber;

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
    @ExcelProperty(value = "部门(多个部门用&隔开)", index = 5)
    private String departmentNameList;

    /**
     * 职位名称
     */
    @ExcelProperty(value = "职位(多个职位用&隔开)", index = 6)
    private String positionNameList;

    /**
     * 角色名称
     */
    @ExcelProperty(value = "角色(多个角色用&隔开)", index = 7)
    private String roleNameList;

}
