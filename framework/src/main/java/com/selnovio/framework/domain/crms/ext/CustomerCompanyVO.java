/*
 * Row model for a customer-company spreadsheet, read and written through the EasyExcel library
 * that the base class and annotations come from. Each field maps to one column, fixed by its
 * index, and carries its header text. Lombok's @Data generates the getters and setters the library
 * uses to fill and read a row.
 */
package com.selnovio.framework.domain.crms.ext;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.metadata.BaseRowModel;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

@Data
public class CustomerCompanyVO extends BaseRowModel implements Serializable {
    /**
     * Indices run without gaps from 0 to 23, one per field, so changing or reusing one changes
     * which column fills which field.
     */
    @ExcelProperty(value = "编号", index = 0)
    private String code;
    @ExcelProperty(value = "客户经理", index = 1)
    private String manager;
    @ExcelProperty(value = "姓名", index = 2)
    private String name;
    @ExcelProperty(value = "地址", index = 3)
    private String addr;
    @ExcelProperty(value = "电话", index = 4)
    private String phone;
    @ExcelProperty(value = "注册资金", index = 5)
    private String registeredCapital;
    @ExcelProperty(value = "所属行业", index = 6)
    private String industry;
    /**
     * Held as an Integer, so the cell must convert to a whole number.
     */
    @ExcelProperty(value = "成立年限", index = 7)
    private Integer years;
    @ExcelProperty(value = "所在区域", index = 8)
    private String region; // 所在区域
    @ExcelProperty(value = "股东名称", index = 9)
    private String shareholder; // 股东名称
    @ExcelProperty(value = "关联企业", index = 10)
    private String affiliatedCompany; // 关联企业
    /**
     * Held as text, unlike years, so the cell's content is kept as written.
     */
    @ExcelProperty(value = "员工个数", index = 11)
    private String empNum; // 员工个数
    @ExcelProperty(value = "联系人", index = 12)
    private String linkman; // 联系人
    @ExcelProperty(value = "业务来源", index = 13)
    private String businessSource; // 业务来源
    @ExcelProperty(value = "经营范围", index = 14)
    private String businessScope; // 经营范围
    @ExcelProperty(value = "经营地址", index = 15)
    private String businessAddr; // 经营地址
    /**
     * Held as a Date, so the cell must be a date or text the library can convert to one.
     */
    @ExcelProperty(value = "注册时间", index = 16)
    private Date registerTime; // 注册时间
    @ExcelProperty(value = "注册地址", index = 17)
    private String registerAddr; // 注册地址
    //法人-身份证号 法人-户口所在地 法人-联系电话 法人-家庭住址 法人-性别 法人-姓名
    @ExcelProperty(value = "法人-身份证号", index = 18)
    private String legalIdNumber; // 法人-身份证号
    @ExcelProperty(value = "法人-户口所在地", index = 19)
    private String legalHukouAddr; // 法人-户口所在地
    @ExcelProperty(value = "法人-联系电话", index = 20)
    private String legalPhone; // 法人-联系电话
    @ExcelProperty(value = "法人-家庭住址", index = 21)
    private String legalHomeAddr; // 法人-家庭住址
    @ExcelProperty(value = "法人-性别 1、男，0、女", index = 22)
    private Integer legalGender; // 法人-性别 1、男，0、女
    @ExcelProperty(value = "法人-姓名", index = 23)
    private String legalName; // 法人-姓名
}
