package com.selnovio.framework.domain.crms.response;

import com.selnovio.framework.model.response.ResultCode;
import lombok.Getter;
import lombok.ToString;

/**
 * Result codes for the customer module. Every constant reports success false, and its message is
 * the text shown to the user.
 */
@ToString
@Getter
public enum CrmsCode implements ResultCode {

	/**
	 * 上传文件为空
	 */
	NOT_NULL(false, 11001, "上传文件不能为空,请选择文件!"),

	/**
	 * 导出失败
	 */
	CUSTOMER_EXPORT_EXSIT(false, 11002, "导出Excel失败,请稍后再试!"),

	/**
	 * 导出模板失败
	 */
	CUSTOMER_EXPORTTEMPLATE_EXSIT(false, 11003, "导出Excel模板失败,请稍后再试!");

	//操作是否成功
	private boolean success;
	//操作代码
	private int code;
	//提示信息
	private String message;

	@Override
	public boolean success() {
		return success;
	}
	@Override
	public int code() {
		return code;
	}
	@Override
	public String message() {
		return message;
	}

	private CrmsCode(boolean success, int code, String message){
		this.success = success;
		this.code = code;
		this.message = message;
	}

}
