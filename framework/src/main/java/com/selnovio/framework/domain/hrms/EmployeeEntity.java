package com.selnovio.framework.domain.hrms;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Maps to table hrms_employee. The login account, password and status live on hrms_user; userId
 * links the two.
 */
@Data
@TableName("hrms_employee")
public class EmployeeEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 员工id
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 用户id
     */
    private Long userId;

    /**
     * 员工姓名
     */
    private String name;

    /**
     * 工号
     */
    private String jobNumber;

    /**
     * 手机号
     */
    private String phone;

    /**
     * 公司邮箱
     */
    private String companyMail;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 修改时间
     */
    private Date motifyTime;

    /**
     * 用户头像图片地址 (stored on hrms_user; filled by the mapper's join)
     */
    @TableField(exist = false)
    private String headPortaritUrl;

}
