/*
 * Contract for token records, with only the generic CRUD inherited from IService.
 */
package com.selnovio.financial.hrauth.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selnovio.framework.domain.hrms.Token;

public interface TokenService extends IService<Token> {
}
