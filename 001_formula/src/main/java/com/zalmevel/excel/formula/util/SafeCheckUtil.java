/*
 * Screens formula text for blocked substrings before it is used, throwing a localized
 * RuntimeException on the first hit; an empty or null formula is skipped.
 */
package com.zalmevel.excel.formula.util;

import com.zalmevel.common.i18n.label.SystemEnv;

import org.apache.commons.lang3.StringUtils;

/**
 * 
* @Description: 安全检测工具类
 */
public class SafeCheckUtil {
	
	public static final String NEW_JAVA = "new java";
	
	/**
	 * 校验公式，防止公式中存在非法注入内容
	 * @param formula
	 */
	public static void checkExpressFormula(String formula) {
		if(StringUtils.isEmpty(formula)){
		    return;
        }
		String contentKey = "java.io";
		String contentKey2 = ".jsp";
		String contentKey3 = "createNewFile";
		// Plain case-sensitive substring tests, so "New Java" or "JAVA.IO" does not match.
		if (formula.contains(NEW_JAVA) || formula.contains(contentKey) || formula.contains(contentKey2) || formula.contains(contentKey3)) {
			throw new RuntimeException(SystemEnv.getHtmlLabelName(200859L, "公式语法存在非法注入！"));
		}
	}
	
}
