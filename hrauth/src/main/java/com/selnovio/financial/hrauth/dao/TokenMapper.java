/*
 * MyBatis-Plus mapper for Token rows that relies only on BaseMapper's inherited CRUD methods.
 */
package com.selnovio.financial.hrauth.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selnovio.framework.domain.hrms.Token;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface TokenMapper extends BaseMapper<Token> {

}
