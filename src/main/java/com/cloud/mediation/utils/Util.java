/*
 * Accepts a login password of 6 to 20 characters with no whitespace, and rejects null.
 */
package com.cloud.mediation.utils;

/**
 * 登录输入校验。
 */
public class Util {

    private Util() {
    }

    /**
     * 登录密码：6 到 20 位，不含空白字符（注册和修改密码要求的 6 位数字密码也在其中）。
     */
    public static boolean checkLoginPwd(String pwd) {
        return pwd != null && pwd.matches("\\S{6,20}");
    }
}
