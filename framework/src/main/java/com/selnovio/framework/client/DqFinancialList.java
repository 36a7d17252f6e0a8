package com.selnovio.framework.client;

/**
 * @Description 微服务名单
 */
public class DqFinancialList {

    //监护中心
    public static final String DQ_GOVERN_CENTER = "dq-govern-center";

    // 值班人员服务
    public static final String DQ_FINANCIAL_HRMS = "dq-financial-hrms";
    // 值班人员服务spring-security授权
    public static final String DQ_FINANCIAL_HRMS_AUTH = "dq-financial-hrms-auth";
    // 值班人员认证服务jwt令牌
    public static final String DQ_FINANCIAL_HRMS_JWT = "dq-financial-hrms-jwt";

    //客户服务
    public static final String DQ_FINANCIAL_CRMS = "dq-financial-crms";
    // 客户服务spring-security授权
    public static final String DQ_FINANCIAL_CRMS_AUTH = "dq-financial-crms-auth";
    // 客户认证服务jwt令牌
    public static final String DQ_FINANCIAL_CRMS_JWT = "dq-financial-crms-jwt";


    // 基础信息OSS服务
    public static final String DQ_FINANCIAL_BASE_OSS = "dq-financial-base-oss";

    // 监护网关
    public static final String DQ_GOVERN_GATEWAY = "dq-govern-gateway";

}
