package com.selnovio.framework.domain.crms.request;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Disables an employee's user for a period. The three disable fields are copied onto UserEntity
 * by name.
 */
@Data
public class EmployeeDisableRequest implements Serializable {

    /**
     * 员工id
     */
    @ApiModelProperty("员工id")
    private Long employeeId;

    /**
     * 禁用开始时间
     */
    @JsonFormat(pattern="yyyy-MM-dd", timezone="GMT+8")
    @ApiModelProperty("禁用开始时间")
    private Date disableStartTime;

    /**
     * 禁用结束时间
     */
    @JsonFormat(pattern="yyyy-MM-dd", timezone="GMT+8")
    @ApiModelProperty("禁用结束时间")
    private Date disableEndTime;

    /**
     * 禁用原因
     */
    @ApiModelProperty("禁用原因")
    private String disableCause;

}
