/*
 * Formats a double with exactly two decimals, rounding half up. BigDecimal.valueOf starts from the
 * double's shortest text, so 2.675 gives "2.68".
 */
package com.cloud.mediation.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数值格式化。
 */
public class DataUtils {

    private DataUtils() {
    }

    /** 四舍五入保留两位小数，如 12.5 → "12.50" */
    public static String keepTwoDecimals(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
