/*
 * Holds a single manager name, read as text.
 */
package com.selnovio.framework.domain.crms.ext;

import lombok.Data;

import java.io.Serializable;

/**
 * 导入行中的客户经理姓名
 */
@Data
public class ManagerName implements Serializable {

    private String manager;
}
