/*
 * Defines one spreadsheet row of company customer data for EasyExcel. Each field is bound by
 * @ExcelProperty to a fixed column index from 0 to 19 and to its header text, and Lombok's @Data
 * supplies the accessors the library uses to fill or read a row.
 */
package com.selnovio.framework.domain.crms.ext;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.metadata.BaseRowModel;
import lombok.Data;

import java.io.Serializable;

@Data
public class CompanyTemplate extends BaseRowModel implements Serializable {

    /**
     * Column 0's header asks for the name of an existing employee of the company, so the manager
     * is given by name.
     */
    @ExcelProperty(value = "客户经理(请填写本公司存在的员工姓名)", index = 0)
    private String manager;

    @ExcelProperty(value = "姓名", index = 1)
    private String name;

    @ExcelProperty(value = "地址", index = 2)
    private String addr;

    @ExcelProperty(value = "电话", index = 3)
    private String phone;

    @ExcelProperty(value = "注册资金", index = 4)
    private String registeredCapital;

    @ExcelProperty(value = "所属行业", index = 5)
    private String industry;

    /**
     * Unlike most columns, this is bound to Integer, so the cell is expected to hold a whole
     * number.
     */
    @ExcelProperty(value = "成立年限", index = 6)
    private Integer years;

    @ExcelProperty(value = "所在区域", index = 7)
    private String region;

    @ExcelProperty(value = "股东名称", index = 8)
    private String shareholder;

    @ExcelProperty(value = "关联企业", index = 9)
    private String affiliatedCompany;

    @ExcelProperty(value = "员工个数", index = 10)
    private String empNum;

    @ExcelProperty(value = "联系人", index = 11)
    private String linkman;

    @ExcelProperty(value = "业务来源", index = 12)
    private String businessSource;

    @ExcelProperty(value = "经营范围", index = 13)
    private String businessScope;

    @ExcelProperty(value = "法人-姓名", index = 14)
    private String legalName;

    /**
     * Stored as a code, as its header says: 1 for male and 0 for female.
     */
    @ExcelProperty(value = "法人-性别 1、男，0、女", index = 15)
    private Integer legalGender;

    @ExcelProperty(value = "法人-身份证号", index = 16)
    private String legalIdNumber;

    @ExcelProperty(value = "法人-户口所在地", index = 17)
    private String legalHukouAddr;

    @ExcelProperty(value = "法人-联系电话", index = 18)
    private String legalPhone;

    @ExcelProperty(value = "法人-家庭住址", index = 19)
    private String legalHomeAddr;
}
