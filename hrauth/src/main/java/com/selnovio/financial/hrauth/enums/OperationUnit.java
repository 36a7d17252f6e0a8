/*
 * Names the units an operation can act on, such as users, roles, devices, withdrawals and coins,
 * each paired with a string value.
 */
package com.selnovio.financial.hrauth.enums;

/**
 * 操作单元
 * 
 */
public enum OperationUnit {
	UNKNOWN("unknown"),//操作未知
	USER("user"),//用户
	LOG("log"),//用户操作日志
	PERMISSION("permission"),//权限
	ROLE("role"),//角色
	DEVICE("device"),//设备
	WITHDRAW("withdraw"),//提币
	ATRUSER("atrUser"),//资产用户
	ASSERT("ASSERT"),//资产
    COIN("coin"), //  货币
    NOTICE("notice"), // 消息、公告
	DATASTATISTIC("datastatistic"),
	BlockGroup("blockGroup"),
	C2C("c2c"),
	USERROLE("userRole"),
	;

	private String value;

	public String getValue() {
		return value;
	}

	/**
	 * Changes the value on the shared constant for every user of it.
	 */
	public void setValue(String value) {
		this.value = value;
	}
	
	private OperationUnit(String value) {
		this.value = value;
	}

}
