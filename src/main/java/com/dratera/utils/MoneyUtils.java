/*
 * Converts between whole cents and two-decimal yuan strings and builds discount labels ending in
 * 折, using BigDecimal so no binary floating-point rounding enters; main prints one example of
 * each.
 */
package com.dratera.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MoneyUtils {
    // 定义保留两位小数的DecimalFormat
    private static final DecimalFormat YUAN_FORMAT = new DecimalFormat("0.00");
    // 定义保留两位小数的DecimalFormat用于折扣
    private static final DecimalFormat DISCOUNT_FORMAT = new DecimalFormat("0.00");
    private static final DecimalFormat DISCOUNT_VALUE_FORMAT = new DecimalFormat("0.0");

    /**
                     * 将分为单位的int型金钱转换为元为单位的字符串
                     * @param fen 金额（单位：分）
                     * @return 格式化后的金额（单位：元）
                     */
    public static String fenToYuan(int fen) {
        // Dividing by 100 always terminates, so no scale is needed: 12345 gives "123.45" and -5
        // gives "-0.05".
        BigDecimal yuan = new BigDecimal(fen).divide(new BigDecimal(100));
        return YUAN_FORMAT.format(yuan);
    }

    /**
                     * 将元为单位的字符串转换为分为单位的int型金钱
                     * @param yuan 金额（单位：元）
                     * @return 格式化后的金额（单位：分）
                     * @throws NumberFormatException 如果字符串无法转换为数字
    */
    public static int yuanToFen(String yuan) throws NumberFormatException {
        BigDecimal fenBigDecimal = new BigDecimal(yuan).multiply(new BigDecimal(100));
        // intValue drops digits past the cent, so "1.239" gives 123. Amounts beyond the int range
        // do not throw; only the low 32 bits are kept.
        return fenBigDecimal.intValue();
    }

    /**
     * 将金钱（分为单位的int型）转换为折扣（保留2位小数）
     * @param price 当前价钱（单位：分）
     * @param originalPrice 原价（单位：分）
     * @return 折扣的字符串表示（保留2位小数）
     * @throws IllegalArgumentException 如果原价为0
     */
    public static String fenToDiscount(int price, int originalPrice) {
        if (originalPrice == 0) {
            throw new IllegalArgumentException("原价不能为0");
        }
        // The ratio is taken to four places, half-up, then multiplied by 10: 8500 of 10000 gives
        // 0.8500 and "8.50折", while 1 of 3 gives 0.3333 and "3.33折".
        BigDecimal discount = new BigDecimal(price).divide(new BigDecimal(originalPrice), 4, BigDecimal.ROUND_HALF_UP)
                .multiply(new BigDecimal(10));
        return DISCOUNT_FORMAT.format(discount) + "折";
    }

    public static String intToDiscountString(int number) {
        // 将整数转换为BigDecimal，并除以10以得到折扣
        BigDecimal discount = new BigDecimal(number).divide(new BigDecimal(10));
        // 格式化折扣为一位小数，并去掉多余的零
        return DISCOUNT_VALUE_FORMAT.format(discount).replace(".0", "");
    }

    public static String intToDiscountStringWithSuffix(int number) {
        String discountString = intToDiscountString(number);
        return discountString + "折";
    }

    public static void main(String[] args) {
        // 示例：将12345分转换为元
        String yuanString = fenToYuan(12345);
        System.out.println("12345分 = " + yuanString + "元");

        // 示例：将123.45元转换为分
        int fen = yuanToFen("123.45");
        System.out.println("123.45元 = " + fen + "分");

        // 示例：将8500分和10000分转换为折扣
        String discount = fenToDiscount(8500, 10000);
        System.out.println("8500分相对于10000分的折扣是: " + discount);

        // 使用示例
        int number = 85;
        String discountString = intToDiscountString(number);
        System.out.println(number + "转换为折扣字符串: " + discountString);

        String discountStringWithSuffix = intToDiscountStringWithSuffix(number);
        System.out.println(number + "转换为带折字的折扣字符串: " + discountStringWithSuffix);
    }
}
