/*
 * Regex checks used while validating formulas and their inputs. The methods are independent. The
 * validate and check methods throw RuntimeException with a localized message when input fails. The
 * is- methods return booleans, treating null as false. checkIfFunc reports the first failing part
 * of an if expression in a map. The contains- methods test or replace single ASCII letters or
 * digits.
 */
package com.zalmevel.excel.formula.util;

import com.zalmevel.common.i18n.label.SystemEnv;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
* @Description: 逻辑公式校验用
 */
public class RegularUtil {
	
	/**
	 * Matches an 18-character number: a first digit 1-9 and five more digits, then a year starting
	 * 18, 19, 2 or 3, a month 01-12, a day, three digits and a final digit or X. Only this layout
	 * is checked.
	 */
	static final Pattern BIRTH_DAY_PATTERN = Pattern
			.compile("^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$");

    

	/**
	 * 找到逻辑公式中的表达式，以便后续替换
	 * @param content
	 * @return
	 */
	public static Map<String, String> findLogicOper(String content){
		Map<String, String> resultMap = new HashMap<>();
		String logicOperator = "";
		String otherCharacters = "";
    	// Takes the first run of comparison characters: "a>=5" gives logic ">=" and other "5".
    	// Text before the operator is dropped, and with no operator both values are "".
    	String logicOperatorPattern = "[><=!]+";
    	Pattern pattern = Pattern.compile(logicOperatorPattern);
		Matcher matcher = pattern.matcher(content);
		if (matcher.find()) {
			logicOperator = matcher.group();
			otherCharacters = content.substring(matcher.end());
		}
		resultMap.put("logic", logicOperator);
		resultMap.put("other", otherCharacters);
		return resultMap;
	}

	public static void validateIdCard(String idCard) {

		Matcher matcher = RegularUtil.BIRTH_DAY_PATTERN.matcher(idCard);
		if (!matcher.matches()) {
			throw new RuntimeException(SystemEnv.getHtmlLabelName(200838L, "身份证号码不合法"));
		}

	}

	/**
	 * 校验搜索条件公式，限制只能OR或AND在最外侧
	 * @param formula
	 */
	public static void checkAggCnd(String formula) {
		// Only the start is tested, case-sensitively and with no leading spaces allowed, so
		// "AND(a,b)" passes and " and(a,b)" fails.
		String startPartternStr = "^(OR\\(|AND\\()";
		Pattern startPattern = Pattern.compile(startPartternStr);
		Matcher startMatcher = startPattern.matcher(formula);
		if (!startMatcher.find()) {
			throw new RuntimeException(SystemEnv.getHtmlLabelName(200869L,"当前公式引用类型为搜索，表达式中最外层应为AND函数或OR函数"));
		}
	}

	/**
	 *
	 *@description 是否是数字
	 * @param obj
	 * @return: boolean
	 */
	public static boolean isNumber(Object obj) {
		if(obj == null){
			return false;
		}
		String nstr = obj.toString();
		String reg = "\\d+(\\.\\d+)?";
		
		// Only one leading minus is removed, so "-1.5" passes while "--1", ".5", "1." and "+1"
		// fail.
		if( nstr.startsWith( "-" ) ) {
			nstr = nstr.substring( 1 );
		}
	
		return nstr.matches( reg ); 
	}
	
	/**
	 *
	 *@description 是否是非负数的整数
	 * @param obj
	 * @return: boolean
	 */
	public static boolean isNonNegativeInteger(Object obj) {
		if(obj == null){
			return false;
		}
		String nstr = obj.toString();
		// matches() needs the whole string to fit one branch: "0" or a number with no leading
		// zero, so "007" and "-1" fail.
		String reg = "^[1-9]\\d*|0$";	
		return nstr.matches( reg );
	}
	
	/**
	 *
	 *@description 是否是整数
	 * @param obj
	 * @return: boolean
	 */
	public static boolean isInteger(Object obj) {
		if(obj == null){
			return false;
		}
		String nstr = obj.toString();
		// Needed because the regex below requires a first digit 1-9; "-0" still fails.
		if("0".equalsIgnoreCase(nstr)){
			return true;
		}
		String reg = "^-?[1-9]\\d*$";	
		return nstr.matches( reg );
	}

	public static Map<String, Object> checkIfFunc(String str) {
		Map<String, Object> rmap = new HashMap<>();
		// trim and replaceAll remove ASCII spaces only, so "if (a > b)" is checked as "if(a>b)".
		str = str.trim().replaceAll(" ", "");
		//基于正则的整体校验
		String patt = "if{1}\\({1}\\w+[<|>|!=｜==]+\\w+\\){1}[\\w\\.\\}]*";
		//校验if标识符
		String charCheckIf = "if{1}";
		//校验左小括号(标识符
		String charCheckLf = "if{1}\\({1}";
		//校验右括号标识符
		String charCheckRf = "\\){1}";
		//校验左侧参数
		String paramLeft = "\\({1}\\w+[<|>|!=]+";
		//校验右侧参数
		String paramRight = "[<|>|!=]+\\w+\\){1}";
		//校验操作符
		String paramOperSym = "[<|>|!=]+";
		Pattern rPattern = Pattern.compile(patt);
		Pattern ifPattern = Pattern.compile(charCheckIf);
		Pattern leftPattern = Pattern.compile(charCheckLf);
		Pattern rightPattern = Pattern.compile(charCheckRf);
		Pattern leftParamPatt = Pattern.compile(paramLeft);
		Pattern rightParamPatt = Pattern.compile(paramRight);
		Pattern operSybmPattern = Pattern.compile(paramOperSym);
		boolean pOneResult = rPattern.matcher(str).find();
		// When the full pattern is found anywhere, the map stays empty. Otherwise "result" is
		// false and "info" holds the first failing check in order. For "if(ab)" the first checks
		// pass but no operator follows the word after "(", so it reports a missing left parameter.
		if(!pOneResult){
			boolean pIfResult = ifPattern.matcher(str).find();
			boolean leftResult = leftPattern.matcher(str).find();
			boolean rightResult = rightPattern.matcher(str).find();
			boolean lpResult = leftParamPatt.matcher(str).find();
			boolean rpResult = rightParamPatt.matcher(str).find();
			boolean operSybmResult = operSybmPattern.matcher(str).find();
			boolean r = false;
			rmap.put("result",r);
			if(!pIfResult){
				rmap.put("info",SystemEnv.getHtmlLabelName(200854L, "格式不正确缺少if标识符"));
			}else if(!leftResult){
				rmap.put("info",SystemEnv.getHtmlLabelName(200841L, "格式不正确缺少左括号(标识符"));
			}else if(!rightResult){
				rmap.put("info",SystemEnv.getHtmlLabelName(200939L, "格式不正确缺少右括号)标识符"));
			}else if(!lpResult){
				rmap.put("info",SystemEnv.getHtmlLabelName(200863L, "格式不正确缺少左侧参数"));
			}else if(!rpResult){
				rmap.put("info",SystemEnv.getHtmlLabelName(200866L, "格式不正确缺少右侧参数"));
			}else if(!operSybmResult){
				rmap.put("info",SystemEnv.getHtmlLabelName(200870L, "格式不正确缺少操作符"));
			}else{
				rmap.put("info",SystemEnv.getHtmlLabelName(200821L, "格式未通过格式验证"));
			}
		}
		return rmap;
	}

    public static boolean containsLetter(String str) {
		String patt = "[a-zA-Z]";
		Pattern r = Pattern.compile(patt);
		Matcher matcher = r.matcher(str);
		return matcher.find();
    }

	public static boolean containsNum(String str) {
		String patt = "[0-9]";
		Pattern r = Pattern.compile(patt);
		Matcher matcher = r.matcher(str);
		return matcher.find();
	}

	public static boolean containsNotLetter(String str) {
		String patt = "[^a-zA-Z]";
		Pattern r = Pattern.compile(patt);
		Matcher matcher = r.matcher(str);
		return matcher.find();
	}

	public static boolean containsNotNum(String str) {
		String patt = "[^0-9]";
		Pattern r = Pattern.compile(patt);
		Matcher matcher = r.matcher(str);
		return matcher.find();
	}

    /**
     * replaceStr goes to Matcher.replaceAll, so any $ or backslash in it is read as a group
     * reference or escape.
     */
    public static String containsNotLetterR(String str, String replaceStr) {
		String patt = "[^a-zA-Z]";
		Pattern r = Pattern.compile(patt);
		Matcher matcher = r.matcher(str);
		return matcher.replaceAll(replaceStr);
	}

	public static String containsNotNumR(String str, String replaceStr) {
		String patt = "[^0-9]";
		Pattern r = Pattern.compile(patt);
		Matcher matcher = r.matcher(str);
		return matcher.replaceAll(replaceStr);
	}

	public static String containsLetterR(String str, String replaceStr) {
		String patt = "[a-zA-Z]";
		Pattern r = Pattern.compile(patt);
		Matcher matcher = r.matcher(str);
		str = matcher.replaceAll(replaceStr);
		return str;
	}

	public static String containsNumR(String str, String replaceStr) {
		String patt = "[0-9]";
		Pattern r = Pattern.compile(patt);
		Matcher matcher = r.matcher(str);
		return matcher.replaceAll(replaceStr);
	}

	
}
