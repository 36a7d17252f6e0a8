/*
 * Holds CRM constants: the flag value that marks a customer as not deleted, and an enum that pairs
 * each customer type with an integer code and a display name.
 */
package com.selnovio.framework.domain.crms.ext;

public class CrmsConstant {

    /**
     * 删除标识
     * 客户未删除
     */
    public static final Integer NOT_DELETE = 0;

    /**
     * 客户类型
     * PERSONAL_CUSTOMER: 个人类型
     * COMPANY_CUSTOMER: 企业类型
     */
    public enum CustomerType {
        PERSONAL_CUSTOMER(0, "个人类型"),
        COMPANY_CUSTOMER(1, "企业类型");

        CustomerType(Integer type, String typeName) {
            this.type = type;
            this.typeName = typeName;
        }

        private Integer type;
        private String typeName;

        /**
         * Enum constants are single shared instances, so this setter changes the code that every
         * later getType call returns.
         */
        public void setType(Integer type) {
            this.type = type;
        }

        public Integer getType() {
            return type;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
