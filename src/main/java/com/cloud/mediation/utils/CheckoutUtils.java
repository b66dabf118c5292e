/*
 * Static input format checks; both return false for null. Only the mobile check trims first, so "
 * 13800000000 " passes it while a password with spaces fails.
 */
package com.cloud.mediation.utils;

/**
 * 输入格式校验。
 */
public class CheckoutUtils {

    private CheckoutUtils() {
    }

    /** 11 位手机号，1 开头，第二位 3-9 */
    public static boolean checkMobile(String mobile) {
        return mobile != null && mobile.trim().matches("1[3-9]\\d{9}");
    }

    /** 6 位数字密码 */
    public static boolean checkSixPwd(String pwd) {
        return pwd != null && pwd.matches("\\d{6}");
    }
}
