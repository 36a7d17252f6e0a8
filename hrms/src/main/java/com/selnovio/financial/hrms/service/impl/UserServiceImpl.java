/*
 * Implements the signed-in user's self-service operations on top of the user mapper and the
 * employee DAO. Every public method except uploadFile and getVerificationCode first resolves the
 * caller through getUserId. That helper reads the request's token header and looks up the user id
 * that Redis holds under the token key. Phone verification is shared state: getVerificationCode
 * stores a six-digit code under the raw phone number. update and bindingPhoneAccount compare
 * against that entry and delete it once it matches, so each code is accepted once. Failures are
 * reported through ExceptionCast with HrmsCode values.
 */
package com.selnovio.financial.hrms.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selnovio.financial.hrms.dao.EmployeeDao;
import com.selnovio.financial.hrms.dao.UserDao;
import com.selnovio.financial.hrms.service.UserService;
import com.selnovio.framework.domain.hrms.EmployeeEntity;
import com.selnovio.framework.domain.hrms.UserEntity;
import com.selnovio.framework.domain.hrms.ext.EmployeeAndUserVO;
import com.selnovio.framework.domain.hrms.response.HrmsCode;
import com.selnovio.framework.exception.ExceptionCast;
import com.selnovio.framework.model.response.PromptSuccess;
import com.selnovio.framework.util.Md5Util;
import com.selnovio.framework.util.RedisUtil;
import com.selnovio.framework.util.SendSMS;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 用户表 服务实现类
 * </p>
 *
 */
@Service("userService")
public class UserServiceImpl extends ServiceImpl<UserDao, UserEntity> implements UserService {

	private static final Logger log = LoggerFactory.getLogger(UserServiceImpl.class);

	@Autowired
	private EmployeeDao employeeDao;

	/**
	 * 展示值班人员和用户的信息
	 * @return
	 */
	@Override
	public EmployeeAndUserVO info() {
		// The id comes from Redis as a string. Long.parseLong below throws NumberFormatException
		// when no entry exists for the token.
		String userId = getUserId();

		EmployeeAndUserVO employeeAndUser = employeeDao.getEmployeeByUserId(Long.parseLong(userId));
		// When there is no employee row for this user, null is passed back unchanged.
		if (employeeAndUser == null){
			return employeeAndUser;
		}

		// The stored WeChat id is replaced by a flag before returning, so the id itself is not
		// sent out. The flag is "1" when none is stored (null or empty) and "0" when one is.
		if (employeeAndUser.getWechatId() == null || employeeAndUser.getWechatId().length() == 0){
			employeeAndUser.setWechatId("1");
		}else {
			employeeAndUser.setWechatId("0");
		}

		return employeeAndUser;
	}

	/**
	 * 更新值班人员和用户的信息

	 * @return
	 */
	@Override
	@Transactional
	public Boolean update(EmployeeAndUserVO employeeAndUserVO) {
		EmployeeEntity employee = new EmployeeEntity();
		String userId = getUserId();

		// Employee id and user id are taken from the session, not from the request body. They are
		// set on the VO before copyProperties, so the copied EmployeeEntity targets the caller's
		// own rows whatever ids the client sent.
		Long employeeId = this.baseMapper.getEmployeeIdByUserId(Long.parseLong(userId));
		employeeAndUserVO.setId(employeeId);
		employeeAndUserVO.setUserId(Long.parseLong(userId));
		// Stays true when neither phone branch runs. If a phone update returns false, the final &&
		// short-circuits and the employee row is not updated.
		Boolean result = true;
		BeanUtils.copyProperties(employeeAndUserVO,employee);

		//===============================账号绑定===============================
		//获取账号
		String phoneAccount = this.baseMapper.getPhoneAccount(employee.getUserId());

		// First binding: runs only when the user has no phone account yet and a primary phone and
		// code are supplied. phoneAccount keeps its pre-call value, so the change branch below,
		// which needs a stored account, cannot also run in the same call.
		if ((phoneAccount == null || phoneAccount.length() == 0)
				&& employeeAndUserVO.getPrimaryPhone() != null
				&& employeeAndUserVO.getPrimaryPhone().length() != 0
				&& employeeAndUserVO.getPrimaryCode() != null
				&& employeeAndUserVO.getPrimaryCode().length() != 0){

			//获取验证码
			String code = RedisUtil.get(employeeAndUserVO.getPrimaryPhone());

			//检验验证码
			if (code == null || code.length() == 0
					|| !Objects.equals(employeeAndUserVO.getPrimaryCode(), code)){
				// A missing or expired Redis entry fails the same way as a wrong code.
				ExceptionCast.cast(HrmsCode.USER_PHONE_CODE_MISTAKE);
			}

			//从redis中删除验证码
			RedisUtil.del(employeeAndUserVO.getPrimaryPhone());

			//更新账号
			result = this.baseMapper.updatePhoneAccount(employee.getUserId(),employeeAndUserVO.getPrimaryPhone());
		}

		//=============================账号更换==============================
		if (employeeAndUserVO.getPrimaryPhone() != null
				&& employeeAndUserVO.getPrimaryPhone().length() != 0
				&& employeeAndUserVO.getPrimaryCode() != null
				&& employeeAndUserVO.getPrimaryCode().length() != 0
				&& employeeAndUserVO.getNewPhone() != null
				&& employeeAndUserVO.getNewPhone().length() != 0
				&& employeeAndUserVO.getNewCode() != null
				&& employeeAndUserVO.getNewCode().length() != 0
				&& phoneAccount != null
				&& phoneAccount.length() != 0){

			//检验用户之前绑定的手机号和验证的手机号
			if (!Objects.equals(phoneAccount,employeeAndUserVO.getPrimaryPhone())){
				// Account change: this block runs only when there is a stored account and the
				// primary and new phones and codes are all non-empty. The primary phone must equal
				// the stored account. Then the two codes are checked in order, and each Redis
				// entry is deleted right after it matches. As a result, the primary entry is
				// already gone by the time the new code is checked.
				ExceptionCast.cast(HrmsCode.USER_PRIMARY_PHONE_MISTAKE);
			}

			//获取原账号验证码
			String primaryCode = RedisUtil.get(employeeAndUserVO.getPrimaryPhone());

			//检验验证码
			if (primaryCode == null || primaryCode.length() == 0
					|| !Objects.equals(primaryCode,employeeAndUserVO.getPrimaryCode())){
				ExceptionCast.cast(HrmsCode.USER_PRIMARY_CODE_MISTAKE);
			}

			//从redis中删除原验证码
			RedisUtil.del(employeeAndUserVO.getPrimaryPhone());

			//获取新账号验证码
			String newCode = RedisUtil.get(employeeAndUserVO.getNewPhone());

			//检验验证码
			if (newCode == null || newCode.length() == 0
					|| !Objects.equals(newCode,employeeAndUserVO.getNewCode())){
				ExceptionCast.cast(HrmsCode.USER_NEW_CODE_MISTAKE);
			}

			//从redis中删除新验证码
			RedisUtil.del(employeeAndUserVO.getNewPhone());

			//更新账号
			result = this.baseMapper.updatePhoneAccount(employee.getUserId(),employeeAndUserVO.getNewPhone());
		}



		//=========================返回===========================
		return result && employeeDao.updateEmployeeAndUser(employee);
	}

	/**
	 * 上传个人头像
	 * @param file
	 * @return 头像访问地址
	 */
	@Override
	public String uploadFile(MultipartFile file) {
		// Null or empty uploads are rejected before any stream is opened.
		if (file == null || file.isEmpty()){
			ExceptionCast.cast(HrmsCode.USER_FILE_IS_NULL);
		}
		String formatName = null;
		try (InputStream input = file.getInputStream()) {
			// ImageIO.read returns null when no installed reader recognises the bytes, so
			// non-images fail here. Images with zero width or height are refused too.
			BufferedImage image = ImageIO.read(input);
			if (image == null || image.getHeight() <= 0 || image.getWidth() <= 0){
				ExceptionCast.cast(HrmsCode.USER_FILE_TYPE_MISTAKE);
			}
			// imageFormatName opens its own stream from the upload, because the one above has been
			// consumed by ImageIO.read.
			formatName = imageFormatName(file);
			if (formatName == null || formatName.length() == 0){
				ExceptionCast.cast(HrmsCode.USER_FILE_TYPE_MISTAKE);
			}
		} catch (IOException e) {
			ExceptionCast.cast(HrmsCode.USER_FILE_UPLOAD_FAIL);
		}

		// The original filename only has to contain a dot; its extension is otherwise ignored.
		String filename = file.getOriginalFilename();
		if (filename == null || filename.lastIndexOf(".") < 0){
			ExceptionCast.cast(HrmsCode.USER_FILE_TYPE_MISTAKE);
		}
		// The saved extension comes from the detected format, not the filename. For example, a PNG
		// uploaded as photo.jpg is stored with the suffix .png.
		String suffix = "." + formatName.toLowerCase(Locale.ROOT);

		// A random UUID names the file, so no client-supplied name is reused, and the returned
		// address matches the file written below.
		String filePrefix = UUID.randomUUID().toString();
		String filePath = "//usr//local//nginx//html//admin//headImg//" + filePrefix + suffix;
		try {
			// transferTo writes the upload into the fixed avatar directory. An IOException here,
			// for example from a missing directory, is reported as an upload failure.
			file.transferTo(new File(filePath));
		} catch (IOException e) {
			ExceptionCast.cast(HrmsCode.USER_FILE_UPLOAD_FAIL);
		}

		// The returned address ends with the same UUID and suffix as the file written above.
		return "http://www.static-host.example/headImg/" + filePrefix + suffix;
	}

	/**
	 * 修改登录密码
	 * @param primaryPassword
	 * @param newPassword
	 * @param affirmNewPassword
	 * @return
	 */
	@Override
	@Transactional
	public Boolean updatePassword(String primaryPassword, String newPassword, String affirmNewPassword) {
		// All three inputs must be non-empty before any lookup happens.
		if (primaryPassword == null || primaryPassword.length() == 0 || newPassword == null || newPassword.length() == 0 || affirmNewPassword == null || affirmNewPassword.length() == 0){
			ExceptionCast.cast(HrmsCode.USER_PASSWORD_NOT_NULL);
		}

		if (!Objects.equals(affirmNewPassword,newPassword)){
			//密码不一致
			ExceptionCast.cast(HrmsCode.USER_PASSWORD_NO_CONSISTENT);
		}

		String userId = getUserId();

		// Stored passwords are the MD5 of the plain text followed by the decimal user id. For
		// example, user 42 with old password Abc123 hashes the string Abc12342, and that hash must
		// equal the stored value.
		if (!Objects.equals(Md5Util.md5(primaryPassword + Long.parseLong(userId)), this.baseMapper.getPasswordById(Long.parseLong(userId)))){
			//原密码错误
			ExceptionCast.cast(HrmsCode.USER_PASSWORD_MISTAKE);
		}

		// The new password needs at least one lowercase letter, one uppercase letter and one
		// digit, letters and digits only, and a length of six or more. Abc123 passes; abc123 (no
		// capital) and Abc12! (a symbol) fail.
		if (!newPassword.matches("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[a-zA-Z\\d]{6,}$")){
			ExceptionCast.cast(HrmsCode.USER_PASSWORD_MATCHES);
		}

		// The new password may not equal the user's login account.
		if (Objects.equals(newPassword, this.baseMapper.getAccountById(Long.parseLong(userId)))){
			//修改密码不能为账号
			ExceptionCast.cast(HrmsCode.USER_PASSWORD_IS_NO_ACCOUNT);
		}

		// Hashed with the same plain-text-plus-user-id scheme that the check above reads back.
		return this.baseMapper.updatePassword(Long.parseLong(userId),Md5Util.md5(newPassword + Long.parseLong(userId)));
	}

	/**
	 * 获取验证码
	 * @param phone
	 * @return
	 */
	@Override
	public Boolean getVerificationCode(String phone) {
		// An empty phone is rejected before a code is generated or sent.
		if (phone == null || phone.length() == 0){
			ExceptionCast.cast(HrmsCode.USER_PHONE_NOT_NULL);
		}

		//生成六位随机验证码
		String code = String.valueOf(100000 + new SecureRandom().nextInt(900000));

		//发送短信
		Boolean result = SendSMS.sendCode(phone, "SMS_204155294",code);

		// The code is 100000 plus a SecureRandom value from 0 to 899999, so it always has six
		// digits. It is cached under the phone number for PromptSuccess.OVERDUE_TIME only after
		// the SMS send reports success. A failed send leaves any earlier code for that phone in
		// place.
		if (result){
			//如果成功就往redis中添加键值对(手机号,验证码)
			RedisUtil.setEx(phone, code, PromptSuccess.OVERDUE_TIME);
			return true;
		}

		return false;

	}

	/**
	 * 绑定手机号
	 * @param phone
	 * @param code
	 * @return
	 */
	@Override
	@Transactional
	public Boolean bindingPhoneAccount(String phone, String code) {
		// Phone and code must both be non-empty.
		if (phone == null || phone.length() == 0 ||code == null || code.length() == 0){
			ExceptionCast.cast(HrmsCode.USER_PHONE_OR_CODE_NOT_NULL);
		}

		// Passes only when Redis holds a non-empty code for this phone that equals the one
		// supplied. Absent and wrong codes both give USER_BINDING_FAIL.
		if (RedisUtil.get(phone) == null ||RedisUtil.get(phone).length() == 0
				|| !Objects.equals(code, RedisUtil.get(phone))){
			ExceptionCast.cast(HrmsCode.USER_BINDING_FAIL);
		}

		//删除redis中的验证码
		RedisUtil.del(phone);

		// The code entry is deleted before the user is resolved, so it is spent even if the phone
		// update that follows fails.
		String userId = getUserId();

		return this.baseMapper.updatePhoneAccount(Long.parseLong(userId),phone);
	}

	/**
	 * 解绑微信
	 * @return
	 */
	@Override
	public Boolean cancel() {
		String userId = getUserId();

		// Clears the stored WeChat id by writing null, which info then reports as flag "1".
		return this.baseMapper.updateWeChat(Long.parseLong(userId),null);
	}

	/**
	 * 获取图片的实际格式名
	 * @param file
	 * @return
	 */
	private static String imageFormatName(MultipartFile file) throws IOException {
		// try-with-resources closes both streams. createImageInputStream returns null when no
		// stream provider fits the input.
		try (InputStream input = file.getInputStream(); ImageInputStream in = ImageIO.createImageInputStream(input)) {
			if (in == null) {
				return null;
			}
			Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
			// Takes the format name of the first matching reader, such as png or JPEG, and the
			// caller lowercases it. When there is no reader the result is null, which uploadFile
			// rejects.
			return readers.hasNext() ? readers.next().getFormatName() : null;
		}
	}

	/**
	 * 获取userId
	 * @return
	 */
	private String getUserId() {
		// Must run on a thread bound to an HTTP request. Otherwise RequestContextHolder returns
		// null and the getRequest call throws NullPointerException.
		HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
		String token = request.getHeader("token");

		// Sessions are stored in Redis under "dq:token:" plus the token header value. A missing
		// header or an expired session yields null.
		return RedisUtil.get("dq:token:" +  token);
	}

}
