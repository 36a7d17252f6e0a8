/*
 * One row of the personal import template. It matches the export row except that there is no code
 * and the manager name sits at column 0.
 */
package com.selnovio.framework.domain.crms.ext;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.metadata.BaseRowModel;
import lombok.Data;

import java.io.Serializable;

/**
 * 个人客户导入模板行
 */
@Data
public class PersonalTemplate extends BaseRowModel implements Serializable {

    /**
     * 客户经理姓名（非id）
     */
    @ExcelProperty(value = "客户经理(请填写本公司存在的员工姓名)", index = 0)
    private String manager;

    /**
     * Columns run from index 1 onward, one place to the left of the same columns in
     * CustomerPersonalVO.
     */
    @ExcelProperty(value = "姓名", index = 1)
    private String name;

    @ExcelProperty(value = "地址", index = 2)
    private String addr;

    @ExcelProperty(value = "电话", index = 3)
    private String phone;

    /**
     * An Integer column, so a cell must hold 1 or 0. The import test writes 0.
     */
    @ExcelProperty(value = "性别 1、男，0、女", index = 4)
    private Integer gender;

    @ExcelProperty(value = "身份证号", index = 5)
    private String idNumber;

    @ExcelProperty(value = "户口所在地", index = 6)
    private String hukouAddr;

    @ExcelProperty(value = "家庭住址", index = 7)
    private String homeAddr;
}
