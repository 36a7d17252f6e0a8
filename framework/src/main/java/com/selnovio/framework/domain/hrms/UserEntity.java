/*
 * Maps one row of the hrms_user table to a Java object through MyBatis-Plus, with Lombok
 * generating accessors, equals, hashCode and toString over every field. The same object also
 * serves as a JSON and Swagger model: Jackson writes the two disable dates as yyyy-MM-dd in GMT+8,
 * and the other dates in its default form.
 */
package com.selnovio.framework.domain.hrms;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.io.Serializable;
import java.util.Date;

/**
 * IdType.INPUT means MyBatis-Plus does not generate the id on insert, so the caller must set id
 * before saving the entity.
 */
@TableName("hrms_user")
@Data
@ToString
@EqualsAndHashCode
public class UserEntity implements Serializable{

    /**
     * A fixed value, so Java serialization does not derive a version from the class shape.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 用户id
     */
    @TableId(value = "id", type = IdType.INPUT)
    private Long id;

    /**
     * 登录账号
     */
    private String account;

    /**
     * 绑定的手机号
     */
    private String phoneAccount;

    /**
     * 用户密码
     */
    private String password;

    /**
     * 登录次数
     */
    private Integer loginNum;

    /**
     * 最近登录时间
     */
    private Date lasttime;

    /**
     * 微信id
     */
    private String wechatId;

    /**
     * 状态
     */
    private Integer status;

    /**
     * 禁用开始时间
     */
    @JsonFormat(pattern="yyyy-MM-dd", timezone="GMT+8")
    @ApiModelProperty(value = "禁用开始时间")
    private Date disableStartTime;

    /**
     * 禁用结束时间
     */
    @JsonFormat(pattern="yyyy-MM-dd", timezone="GMT+8")
    @ApiModelProperty(value = "禁用结束时间")
    private Date disableEndTime;

    /**
     * 禁用原因
     */
    @ApiModelProperty(value = "禁用原因")
    private String disableCause;

    /**
     * 是否删除
     */
    private Integer delOrNot;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 修改时间
     */
    private Date motifyTime;

    /**
     * 用户令牌
     */
    private String token;

    /**
     * 用户头像图片地址
     */
    private String headPortaritUrl;

}
