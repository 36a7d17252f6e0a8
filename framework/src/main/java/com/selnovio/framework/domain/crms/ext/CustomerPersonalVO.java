/*
 * One exported personal-customer row for EasyExcel. The index values fix the column order, from 0
 * to 8. The test reads sheet 1 of the export back into this class.
 */
package com.selnovio.framework.domain.crms.ext;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.metadata.BaseRowModel;
import lombok.Data;

import java.io.Serializable;

/**
 * 个人客户导出行（客户经理为员工姓名）
 */
@Data
public class CustomerPersonalVO extends BaseRowModel implements Serializable {
    /**
     * Column 0 carries the customer code, so every column after it sits one place to the right of
     * the same column in PersonalTemplate.
     */
    @ExcelProperty(value = "编号", index = 0)
    private String code;
    /**
     * A name, not an id. The test expects "张经理".
     */
    @ExcelProperty(value = "客户经理", index = 1)
    private String manager;
    @ExcelProperty(value = "姓名", index = 2)
    private String name;
    @ExcelProperty(value = "地址", index = 3)
    private String addr;
    @ExcelProperty(value = "电话", index = 4)
    private String phone;
    @ExcelProperty(value = "性别 1、男，0、女", index = 5)
    private Integer gender;
    @ExcelProperty(value = "身份证号", index = 6)
    private String idNumber;
    @ExcelProperty(value = "户口所在地", index = 7)
    private String hukouAddr;
    @ExcelProperty(value = "家庭住址", index = 8)
    private String homeAddr;
}
