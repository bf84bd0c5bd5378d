/*
 * Does money arithmetic through BigDecimal: each double goes in, the exact operation runs, and the
 * result comes back as a double, except that div returns a fixed-scale string.
 */
package com.pelvano.fans.utils;

import java.math.BigDecimal;

/**
 * 金额的加减乘除，用BigDecimal避免double的精度误差
 */
public class MoneyUtil {

    public static double add(double v1, double v2) {
        // BigDecimal.valueOf uses the double's shortest decimal form, so add(0.1, 0.2) gives 0.3
        // rather than 0.30000000000000004.
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double mul(double v1, int v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * 除法，保留scale位小数（四舍五入），如 div(59.8, 2, 2) 返回 "29.90"
     */
    public static String div(double v1, int v2, int scale) {
        // HALF_UP rounds a trailing 5 away from zero, so div(1, 8, 2) gives "0.13"; a v2 of 0
        // throws ArithmeticException.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
