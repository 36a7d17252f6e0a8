/*
 * Lists operation kinds, each carrying a string value equal to its constant name, plus a label
 * lookup that takes a BusinessType rather than an OperationType.
 */
package com.selnovio.financial.hrauth.enums;

/**
 * 操作类型
 * 
 */
public enum OperationType {

	UNKNOWN("UNKNOWN"), 
	DELETE("DELETE"),
	SELECT("SELECT"),
	UPDATE("UPDATE"),
	INSERT("INSERT");

	private String value;

	public String getValue() {
		return value;
	}

	/**
	 * Enum constants are single shared instances, so a new value is seen by every user of that
	 * constant.
	 */
	public void setValue(String value) {
		this.value = value;
	}

	private OperationType(String value) {
		this.value = value;
	}
	
	/**
	 * Same mapping as BusinessType.getMsg except that EXPORT and IMPORT fall to the default branch
	 * and yield null.
	 */
	public static String getMsg(BusinessType businessType) {
		String msg = null;
		switch(businessType){
		    case DELETE:
                msg="删除";
                break;
            case INSERT:
                msg="新增";
                break;
            case UPDATE:
                msg="修改";
                break;
            case SELECT:
                msg="查询";
                break;
            case OTHER:
                msg="其它";
                break;
            default:
                break;
		}
		
		return msg;
	}

}
