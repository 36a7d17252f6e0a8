/*
 * Defines the failure results the HR module reports through the ResultCode interface. Each
 * constant pairs a success flag, false in every case here, with a numeric code and a Chinese
 * message for the user. Codes are grouped by prefix: 22 departments, 44 employees, 55 positions,
 * 66 roles, 77 Excel data, 88 the personal center, 33 password recovery and change, and 51 A/B
 * assignment. No two constants share a code, but declaration order does not follow code order, so
 * callers should rely on code() rather than ordinal().
 */
package com.selnovio.framework.domain.hrms.response;

import com.selnovio.framework.model.response.ResultCode;
import lombok.Getter;
import lombok.ToString;

@ToString
@Getter
public enum HrmsCode implements ResultCode {

	/**
	 * 部门名称为空或已存在
	 */
	DEPT_NAME_ILLEGAL(false, 22001, "部门名称为空或已存在！"),

	/**
	 * 部门id不存在
	 */
	DEPT_ID_NOT_EXSIT(false, 22002, "部门id不存在！"),

	/**
	 * 部门层级大于5级
	 */
	DEPT_LEVEL_ILLEGAL(false, 22003, "部门层级不可超出5级！"),

	/**
	 * Returned when a department that still has employees is being deleted; the delete has to wait
	 * until they are removed.
	 */
	DEPT_EMP_EXSIT(false, 22004, "请将部门下所有员工移除后再执行删除操作！"),

	/**
	 * Returned when the department already has a position with the same name.
	 */
	DEPT_POSITION_EXSIT(false, 22005, "该部门下已存在该职位！"),
	
	/**
	 * A department is required but none was given.
	 */
	DEPT_NOT_NULL(false, 22006, "部门不能为空!"),
	
	
	
	/**
	 * 员工不存在
	 */
	EMPLOYEE_IS_NULL(false, 44001, "当前员工已不存在!"),
	
	/**
	 * 员工姓名为空
	 */
	EMPLOYEE_NAME_IS_NULL(false, 44002, "请完善员工姓名!"),
	
	/**
	 * 员工账号为空
	 */
	EMPLOYEE_ACCOUNT_IS_NULL(false, 44003, "请完善员工账号!"),
	
	/**
	 * 员工工号为空
	 */
	EMPLOYEE_JOB_NUMBER_IS_NULL(false, 44004, "请完善员工工号!"),
	
	/**
	 * 员工部门为空
	 */
	EMPLOYEE_DEPARTMENT_IS_NULL(false, 44005, "请完善员工部门!"),
	
	/**
	 * 员工职位为空
	 */
	EMPLOYEE_POSITION_IS_NULL(false, 44006, "请完善员工职位!"),
	
	/**
	 * 员工角色为空
	 */
	EMPLOYEE_ROLE_IS_NULL(false, 44007, "请完善员工角色!"),
	
	/**
	 * 部门名称重复或不存在
	 */
	EMPLOYEE_DEPARTMENT_NAME_IS_NOT(false, 44008, "部门名称重复或不存在,请输入正常的部门名称!"),
	
	/**
	 * 职位名称重复或不存在
	 */
	EMPLOYEE_POSITION_NAME_IS_NOT(false, 44009, "职位名称重复或不存在,请输入正常的职位名称!"),
	
	/**
	 * 角色名称重复或不存在
	 */
	EMPLOYEE_ROLE_NAME_IS_NOT(false, 44010, "角色名称重复或不存在,请输入正常的角色名称!"),
	
	/**
	 * 禁用时间有误
	 */
	EMPLOYEE_DISABLE_TIME_ERROR(false, 44011, "禁用失败,当前禁用开始时间可能大于或等于结束时间!"),
	
	/**
	 * 员工的用户信息不存在
	 */
	EMPLOYEE_USER_IS_NULL(false, 44012, "当前员工的用户信息已不存在!"),
	
	/**
	 * 员工必填信息为空
	 */
	EMPLOYEE_INFO_NOT_NULL(false, 44013, "姓名、账号、手机号、公司邮箱、工号不能为空,请正确填写!"),
	
	/**
	 *工号已存在
	 */
	EMPLOYEE_JOB_NUMBER_EXIST(false, 44014, "员工工号已存在,请重新输入!"),
	
	/**
	 *员工账号已存在
	 */
	EMPLOYEE_USER_ACCOUNT_EXIST(false, 44015, "员工账号已存在,请重新输入!"),
	
	/**
	 *员工姓名重复过多
	 */
	EMPLOYEE_REPETITION_EXCEED(false, 44016, "员工姓名重复过多,请重新输入!"),
	
	
	
	
	/**
	 *职位为空
	 */
	POSITION_NOT_NULL(false, 55001, "职位不能为空!"),
	
	
	/**
	 *角色为空
	 */
	ROLE_NOT_NULL(false, 66001, "角色不能为空!"),
	
	
	/**
	 *Excel当前数据为空
	 */
	EXCEL_DATA_IS_NULL(false, 77001, "当前数据为空,请填写数据!"),
	
	
	/**
	 * 用户个人中心修改密码标识
	 */
	USER_PASSWORD_NOT_NULL(false, 88001, "原密码或者新密码不能为空!"),
	
	/**
	 * 用户个人中心修改密码标识
	 */
	USER_PASSWORD_MISTAKE(false, 88002, "原密码不正确,请重新输入!"),
	
	/**
	 * 用户个人中心修改密码标识
	 */
	USER_PASSWORD_NO_CONSISTENT(false, 88003, "确认密码和新密码不一致,请重新输入!"),
	
	/**
	 * 用户个人中心修改密码标识
	 */
	USER_PASSWORD_MATCHES(false, 88004, "新密码必须包含大写字母、小写字母、数字,且长度不小于6位!"),
	
	/**
	 * 用户个人中心修改密码标识
	 */
	USER_PASSWORD_IS_NO_ACCOUNT(false, 88005, "新密码不能和账户相同,请重新输入!"),
	
	/**
	 * 用户个人中心换绑手机号标识
	 */
	USER_PHONE_NOT_NULL(false, 88006, "手机号码不能为空,请输入手机号码!"),
	
	/**
	 * 用户个人中心换绑手机号标识
	 */
	USER_PRIMARY_CODE_MISTAKE(false, 88007, "更新失败,原手机号验证码错误!"),
	
	/**
	 * 用户个人中心换绑手机号标识
	 */
	USER_NEW_CODE_MISTAKE(false, 88008, "更新失败,新手机号验证码错误!"),
	
	/**
	 * 用户个人中心换绑手机号标识
	 */
	USER_PHONE_CODE_MISTAKE(false, 88009, "更新失败,手机验证码错误!"),
	
	/**
	 * 用户个人中心换绑手机号标识
	 */
	USER_PRIMARY_PHONE_MISTAKE(false, 88010, "原手机号码错误!"),
	
	/**
	 * 用户个人中心换绑手机号标识
	 */
	USER_PHONE_OR_CODE_NOT_NULL(false, 88011, "手机号码或验证码不能为空!"),
	
	/**
	 * 绑定失败标识
	 */
	USER_BINDING_FAIL(false, 88012, "绑定失败,手机验证码错误!"),
	
	/**
	 * 文件不存在
	 */
	USER_FILE_IS_NULL(false, 88015, "当前文件不存在,请正确选择文件!"),
	
	/**
	 * 文件格式不正确
	 */
	USER_FILE_TYPE_MISTAKE(false, 88013, "文件格式不正确,请重新选择图片文件!"),
	
	/**
	 * 图像上传失败
	 */
	USER_FILE_UPLOAD_FAIL(false, 88014, "上传图像失败,请稍后刷新再试!"),
	
	
	/**
	 * 找回密码标识
	 */
	PHNOE_ACCOUNT_NOT_EMPTY(false, 33001,"手机号码为空！"),

	/**
	 * Codes 33001 to 33006 cover password recovery by SMS. The phone, code and new password must
	 * be present, the new password must pass the format check, the code must match, and the phone
	 * number must exist.
	 */
	VERIFY_CODE_NOT_EMPTY(false, 33002,"短信验证码为空！"),

	NEW_PASSWORD_NOT_EMPTY(false, 33003,"新密码不能为空！"),

	NEW_PASSWORD_ILLEGAL(false, 33004,"新密码格式不正确！"),

	VERIFY_CODE_ILLEGAL(false, 33005,"验证码不匹配！"),

	PHNOE_ACCOUNT_NOT_EXIST(false, 33006,"手机号码不存在！"),

	/**
	 * 修改密码标识
	 */
	CONFIRM_PWD_NOT_EMPTY(false, 33007,"确认密码不能为空！"),

	/**
	 * Codes 33008 to 33011 belong to password change, and 33011 is declared before 33009 and
	 * 33010.
	 */
	TWICE_PWD_DIFFERENT(false, 33008,"两次输入密码不一致！"),

	NEW_PASSWORD_DIFFERENT(false, 33011,"输入的新密码不能与账号相同！"),

	PASSWORD_ERROR(false, 33009,"当前密码输入不正确！"),

	/**
	 * Rejects a new password that equals the current one.
	 */
	NEWPWD_PASSWORD_SAME(false, 33010,"新密码不能与当前密码一致！"),

	/**
	 * Role codes 66002 and 66003 sit here but belong with ROLE_NOT_NULL in the 66 group. A role
	 * cannot be deleted while users are linked to it, and role names must be unique.
	 */
	ROLE_EMP_EXIST(false, 66002,"该角色有用户关联，不能删除！"),

	ROLE_NAME_EXIST(false, 66003,"该角色名称已存在，请重新输入！"),

	/**
	 * Position code in the 55 group; no constant uses 55002.
	 */
	EMP_POSITION_EXSIT(false, 55003, "该职位下已关联员工！"),

	/**
	 * The 51 group: the A and B person must differ, and a user who is already assigned cannot be
	 * chosen again.
	 */
	EMP_SAME(false, 51001, "A,B角不能选同一个人！"),

	EMP_TO_BE_CHOOSE(false, 51002, "该用户已经被指派！");



	//操作是否成功
	private boolean success;
	//操作代码
	private int code;
	//提示信息
	private String message;
	/**
	 * Shared static field that stays null until assigned, and nothing in this enum sets it.
	 */
	public static HrmsCode hrmsCode;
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

	/**
	 * Runs once per constant when the enum class loads, and nothing in the enum writes these
	 * fields afterwards.
	 */
	private HrmsCode(boolean success, int code, String message){
		this.success = success;
		this.code = code;
		this.message = message;

	}


}
