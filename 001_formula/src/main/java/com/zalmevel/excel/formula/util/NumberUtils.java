/*
 * Helpers that turn formula results held as BigDecimal into plain, non-scientific numbers or digit
 * strings. Each method works alone and shares no state; the only shared member is the logger,
 * which records failures that are caught. The string-based methods use toPlainString whenever
 * toString would give an exponent, so that splitting on "." always sees the real integer and
 * fraction digits.
 */
package com.zalmevel.excel.formula.util;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NumberUtils {
	
	protected static final Logger logger =LoggerFactory.getLogger(NumberUtils.class);
	/**
	 *
	 * 功能描述：判断是否是整数
	 *
	 * @param: [bigDecimal]
	 * @return: boolean
	 */
	public static boolean isInterger(BigDecimal bigDecimal){
		if(bigDecimal == null){
			return false;
		}
		// compareTo ignores scale, so 2.00 counts as whole (long 2 equals it) while 2.5 does not
		// (long 2 compares lower).
		if(new BigDecimal(bigDecimal.longValue()).compareTo(bigDecimal) == 0){
			return true;
		}
		return false;
	}
	/**
	 * 功能描述：格式化科学计数法为普通数
	 *@param: [result]
	 *@return: java.math.BigDecimal
	 */
	public static BigDecimal transScientificNumber(BigDecimal result) {
		if (result == null) {
			return result;
		}
		try {
			String resultString = result.toString();
			// For example, 1E+3 prints with an exponent, so it is rebuilt from "1000" with scale
			// 0; values without an exponent are returned as the same object.
			if (resultString.contains("E") || resultString.contains("e")) {
				resultString = result.toPlainString();
				return new BigDecimal(resultString);
			}
		} catch (Exception e) {
			logger.info("格式化科学计数法失败");
		}
		return result;
	}
	/**
	 *
	 * 功能描述：公式结果格式化为小数
	 *
	 * @param: [result]
	 * @return: java.math.BigDecimal
	 */
	public static BigDecimal transNumberResult(BigDecimal result){
		// A null argument throws inside the try, is logged, and null comes back.
		BigDecimal formatResult = null;
		try {
			String resultString = result.toString();
			boolean isContainsKey = resultString.contains("E") || resultString.contains("e");
			if(isContainsKey){
				resultString = result.toPlainString();
			}
			if (StringUtils.isNotEmpty(resultString) && (resultString.indexOf(".") > 0)) {
				String[] decimalArray = resultString.split("\\.");
				String doubleVal = decimalArray[1];
				BigInteger bigInteger = new BigInteger(doubleVal);
				// Any non-zero fraction digit keeps up to 8 decimals, cut toward zero: 1.234567891
				// becomes 1.23456789, while 5.000 has only zero digits and becomes 5.
				if (bigInteger.compareTo(BigInteger.ZERO) > 0) {
					formatResult = result.setScale(8, RoundingMode.DOWN).stripTrailingZeros();
				} else {
					formatResult = new BigDecimal(decimalArray[0]);
				}
			} else {
				formatResult = result;
			}
		}catch (Exception e){
			logger.error(e.getMessage(),e);
			formatResult = result;
		}
		return formatResult;
	}
	/**
	 *
	 * 功能描述：公式结果格式化获取字符串整数数值
	 *
	 * @param: [result]
	 * @return: java.lang.String
	 */
	public static String getIntValue(BigDecimal result){
		String formatResult = null;
		String resultString = result.toString();
		boolean isContainsKey = resultString.contains("E") || resultString.contains("e");
		if(isContainsKey){
			resultString = result.toPlainString();
		}
		if (StringUtils.isNotEmpty(resultString) && (resultString.indexOf(".") > 0)) {
			String[] decimalArray = resultString.split("\\.");
			// Cuts toward zero by text: -3.7 gives "-3", and -0.5 gives "-0", which BigDecimal
			// prints as "0".
			formatResult = new BigDecimal(decimalArray[0]).toPlainString();
		} else {
			formatResult = result.toPlainString();
		}
		return formatResult;
	}
	/**
	 *
	 * 功能描述：公式结果格式化获取字符串小数部分
	 *
	 * @param: [result, isExceptZero]
	 * @return: java.lang.String
	 */
	public static String getDecimalValue(BigDecimal result,boolean isExceptZero){
		String formatResult = null;
		String resultString = result.toString();
		boolean isContainsKey = resultString.contains("E") || resultString.contains("e");
		if(isContainsKey){
			resultString = result.toPlainString();
		}
		if (StringUtils.isNotEmpty(resultString) && (resultString.indexOf(".") > 0)) {
			String[] decimalArray = resultString.split("\\.");
			// Prefixing "0." lets stripTrailingZeros drop trailing zeros only: 12.3400 gives
			// "0.34" and returns "34", and leading zeros stay, so 1.05 gives "05".
			formatResult = new BigDecimal("0."+decimalArray[1]).stripTrailingZeros().toPlainString();
			// An all-zero fraction such as 12.000 strips down to "0", which has no point, so "0"
			// is returned.
			formatResult = formatResult.contains(".") ? formatResult.split("\\.")[1] : "0";
		} else {
			formatResult = "0";
		}
		return formatResult;
	}
	/**
	 * @param data
	 * @Return: java.lang.String
	 */
	public static String decimalTextValue(String data) {
		// 不使用科学计数法
		BigDecimal bigDecimal = new BigDecimal(data);
		// For example, "1E+3" comes back as "1000"; text that is not a number makes the
		// constructor throw NumberFormatException.
		return bigDecimal.toPlainString();
	}

}
