package com.drareNix.tingche.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Decimal helpers that take numbers as strings so BigDecimal keeps the exact digits given.
 */
public class NumberUtils {

	/**
	 * 浮点数乘法
	 * @param src1 乘数1
	 * @param src2 乘数2
	 * @param scale	精度
	 * @return 计算结果
 	 */
	public static double multiplyScaled(String src1, String src2, int scale) {
		// 乘法计算,乘数不能为null
		if (src1 == null || src1.equals("") || src2 == null || src2.equals("")) {
			BigDecimal db = new BigDecimal(0);
			return db.doubleValue();
		} else {
			// 指定精度
			BigDecimal db = new BigDecimal(src1);
			// HALF_UP: "1.005" times "1" at scale 2 gives 1.01; the result is then returned as a
			// double.
			db = db.multiply(new BigDecimal(src2)).setScale(scale,
					BigDecimal.ROUND_HALF_UP);
			return db.doubleValue();
		}
	}

	/**
	 * float比较
	 * @param a 第一个参数
	 * @param b	第二个参数
     * @return 是否相等
     */
	public static Boolean floatEquals(float a, float b) {
		float c = a - b;
		// Absolute tolerance of 0.0001, whatever the size of the operands.
		if (Math.abs(c) < 0.0001F) {
			return true;
		}
		return false;
	}

	/**
	 * 保留两位小数
	 * @param value 目标字符串
	 * @return 结果
     */
	public static String formatTwoDecimals(String value) {
		DecimalFormat decimalFormat = new DecimalFormat("0.00");
		// Throws on null or non-numeric text; "2.5" gives "2.50".
		value = decimalFormat.format(Double.parseDouble(value));
		return value + "";
	}

	/**
	 * 加法
	 * @param value1 加数1
	 * @param value2 加数2
	 * @return 计算结果
     */
	public static String addDecimal(String value1, String value2) {
		// Both inputs must be decimal strings or the constructor throws; the result keeps the
		// larger scale: "1.10" + "2" gives "3.10".
		BigDecimal bValue1 = new BigDecimal(value1);
		BigDecimal bValue2 = new BigDecimal(value2);
		BigDecimal sum = bValue1.add(bValue2);
		return sum.toString();
	}

	/**
	 * 去掉字符串浮点型的0
	 * @param value 目标数字
	 * @return 结果
     */
	public static String stripZeros(String value) {
		// Any zero, such as "0.000", returns "0" directly. Otherwise "12.500" gives "12.5" and
		// "1E+3" gives "1000".
		if (Double.parseDouble(value) == 0) {
			return "0";
		}
		BigDecimal bigDecimal = new BigDecimal(value);
		return bigDecimal.stripTrailingZeros().toPlainString();
	}


	/**
	 * 减法
	 * @param value1 被减数
	 * @param value2 减数
     * @return  计算结果
     */
	public static String subtractDecimal(String value1, String value2) {
		BigDecimal b1 = new BigDecimal(value1);
		BigDecimal b2 = new BigDecimal(value2);
		BigDecimal result = b1.subtract(b2);
		return result.toString();
	}

}
