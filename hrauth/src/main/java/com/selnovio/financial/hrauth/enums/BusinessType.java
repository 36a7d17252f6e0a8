/*
 * Lists the kinds of business operation and maps each one to a short Chinese label through getMsg.
 */
package com.selnovio.financial.hrauth.enums;

/**
 * 业务操作类型
 * 
 */
public enum BusinessType
{
    /**
     * 其它
     */
    OTHER,

    /**
     * 新增
     */
    INSERT,

    /**
     * 修改
     */
    UPDATE,

    /**
     * 删除
     */
    DELETE,

    /**
     * 查询
     */
    SELECT,

    /**
     * 导出
     */
    EXPORT,

    /**
     * 导入
     */
    IMPORT,

    ;

    /**
     * Returns the label through a switch with one case per constant, so null comes back only for a
     * constant that has no case; passing null throws NullPointerException when the switch reads
     * it.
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
            case EXPORT:
                msg="导出";
                break;
            case IMPORT:
                msg="导入";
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
