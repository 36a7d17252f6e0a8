package com.selnovio.framework.model.response;

/**
 * 提示常量
 */
public class PromptSuccess {

    //员工状态：启用
    public static final Integer START_STATUS = 1;
    //员工状态：禁用
    public static final Integer STOP_STATUS = 2;
    //员工状态：即将禁用
    public static final Integer UPCOMING_STOP_STATUS = 3;

    //重名员工依次追加的后缀
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    //短信验证码有效时间（秒）
    public static final long OVERDUE_TIME = 300;
}
