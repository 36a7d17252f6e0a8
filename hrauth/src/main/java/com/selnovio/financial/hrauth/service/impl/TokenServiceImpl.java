/*
 * Provides the token service with no methods of its own; all Token CRUD comes from ServiceImpl
 * backed by TokenMapper.
 */
package com.selnovio.financial.hrauth.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selnovio.financial.hrauth.dao.TokenMapper;
import com.selnovio.financial.hrauth.service.TokenService;
import com.selnovio.framework.domain.hrms.Token;

import org.springframework.stereotype.Service;

@Service
public class TokenServiceImpl extends ServiceImpl<TokenMapper, Token> implements TokenService {
}
