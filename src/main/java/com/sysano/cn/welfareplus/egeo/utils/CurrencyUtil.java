/*
 * Formats amounts to two decimal places and adds or subtracts through BigDecimal. Each double goes
 * in through String.valueOf, so the digits used are the ones the double prints as. For example,
 * add(0.1, 0.2) returns 0.3, not 0.30000000000000004, and formatDouble(2.345) rounds half up to
 * "2.35".
 */
package com.sysano.cn.welfareplus.egeo.utils;

import com.sysano.cn.welfareplus.egeo.config.ApiInfo;

import java.math.BigDecimal;

/**
 * 金额：两位小数显示，加减用 BigDecimal 以免浮点误差
 */
public class CurrencyUtil {

    public static String formatDouble(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String formatDoubleRmb(double value) {
        return ApiInfo.RmbSymbol + formatDouble(value);
    }

    public static double add(double a, double b) {
        return new BigDecimal(String.valueOf(a)).add(new BigDecimal(String.valueOf(b))).doubleValue();
    }

    public static double sub(double a, double b) {
        return new BigDecimal(String.valueOf(a)).subtract(new BigDecimal(String.valueOf(b))).doubleValue();
    }
}
