/*
 * Declares the string formula functions, covering joining, searching, trimming, case, ID-card
 * parsing, JSON lookup and currency text. Most methods take a varargs argument array and return a
 * DataType. The exceptions are sex, nativePlace, age and bd, which take one String;
 * addressAnalysis, which takes an address and a level; and split, which returns a plain Object.
 */
package com.zalmevel.excel.formula.func.string;

import com.zalmevel.excel.formula.entity.parameter.DataType;

/**
 * 字符串公式
 */
public interface StringFormulaService {

	/**
	 * concat：拼接字符串函数 参数数目不限。
	 */
	DataType concatString(Object... objects);

	DataType text(Object... objects);

	DataType value(Object... objects);

	DataType len(Object... objects);

	DataType search(Object... objects);

	DataType replace(Object... objects);

	DataType replaceAll(Object... objects);

	DataType repeat(Object... objects);

	DataType pad(Object... objects);

	DataType trim(Object... objects);

	DataType left(Object... objects);

	DataType right(Object... objects);

	DataType mid(Object... objects);

	DataType score(Object... objects);

	DataType idCard(Object... objects);

	/**
	 * Unlike the varargs methods, this and the next three receive a single ready String, so they
	 * leave argument counting to the caller.
	 */
	DataType sex(String idnoo);

	DataType nativePlace(String idnoo);

	DataType age(String idno);

	DataType bd(String idno);

	/**
	 * Takes exactly two arguments by name instead of a varargs array.
	 */
	DataType addressAnalysis(Object address, Object level);

	DataType subString(Object... objects);

	DataType substitue(Object... objects);

	DataType extract(Object... objects);

	DataType lower(Object... objects);

	DataType upper(Object... objects);

	DataType exact(Object... objects);

	DataType isString(Object... objects);

	DataType isJson(Object... objects);

	DataType getJsonValue(Object... objects);

	/**
	 * The only method here declared to return Object rather than DataType.
	 */
	Object split(Object... objects);

	DataType textAfter(Object... objects);

	DataType textBefore(Object... objects);

	DataType empty(Object... objects);

	DataType endwith(Object... objects);

	DataType nvl(Object... objects);

	DataType code(Object... objects);

	DataType rmb(Object... objects);

	DataType bahttext(Object... objects);

	DataType dollar(Object... objects);

	DataType proper(Object... objects);

	DataType textJoin(Object... objects);

	DataType ltrim(Object... objects);

	DataType rtrim(Object... objects);

	DataType substr(Object... objects);

	DataType asc(Object... objects);

	DataType encodeUrl(Object... objects);

	DataType numberToString(Object... objects);

	DataType dollarde(Object... objects);

	DataType dollarfr(Object... objects);

	/**
	 * CONCATENATE(文本1,…)
	 * 拼接字符串函数 参数数目不限。
	 */
	DataType concatenate(Object... objects);

}
