/*
 * Builds, on each call, fresh lists of ExcelFunc entries that describe formula functions by kind:
 * comparison operators, date, logic, text, math, lookup, aggregation, finance, organisation
 * lookups, context-dependent functions, and extension entries read from a Redis cache. Every
 * builder except getCompList and getExtendList fills each entry's description through the
 * autowired FuncDescUtil for the employee passed in. Labels, syntax words and examples go through
 * SystemEnv label lookups or transI18n. Argument rules come from shared static ParamStatus
 * constants and small allowed-value arrays created once at class load. The builders keep no state
 * between calls, so they can run in any order once Spring has injected the fields.
 */
package com.zalmevel.excel.formula.entity.parameter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.excel.formula.func.extend.ExcelSpringContextUtils;
import com.zalmevel.teams.cache.redis.RedisGenericCacheManager;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean so the autowired fields are filled. On an instance created with new,
 * getExtendList would catch the resulting exception and return an empty list, and every builder
 * that calls funcDescUtil.get would throw on its first entry.
 */
@Component
public class ExcelFuncs {

	/**
	 * Shared by getExtendList and transI18n. Both log their caught exceptions at info level with
	 * the stack trace rather than rethrowing them.
	 */
	protected static final Logger logger = LoggerFactory.getLogger(ExcelFuncs.class);
	/**
	 * Type string given to both operands of every comparison operator in getCompList. Many entries
	 * elsewhere pass the same text "all" as a literal instead of this constant.
	 */
	private static final String ALLFORM = "all";
	/**
	 * Only getCompList passes this constant. The other builders write the same text "current_data"
	 * inline, so changing the constant alone would not change their entries.
	 */
	private static final String CURRENTDATA = "current_data";

	/**
	 * JSON template with seven keys, each holding an empty string. It is parsed once into
	 * normalJson below.
	 */
	static String normalStr = "{\"key\":\"\",\"fieldId\":\"\",\"componentKey\":\"\",\"term\":\"\",\"formId\":\"\",\"content\":\"\",\"fieldType\":\"\"}";
	/**
	 * Parsed when the class is initialised, so malformed text in normalStr would make class
	 * initialisation fail. The field is public, static and a mutable fastjson JSONObject, so one
	 * instance is shared by every caller and a change through it is seen process-wide.
	 */
	public static JSONObject normalJson = JSON.parseObject(normalStr);

	/**
	 * Empty array passed in the sixth constructor slot by most entries that declare an argument
	 * count.
	 */
	private static String[] nullParamDatas = new String[0];
	/**
	 * Also empty. It is passed by the comparison operators, ISEMPTY, NOTEMPTY and the first group
	 * of aggregate entries. Because it is static and not final, reassigning it would change what
	 * later-built entries receive.
	 */
	private static String[] paramDatas = new String[0];
	/**
	 * Two-element array holding an empty-object and an empty-array JSON text. Only IN and LIKE
	 * pass it, and both take an array as their second argument.
	 */
	private static String[] allParamDatas = new String[] { "{}", "[]" };
	private static String[] moduleList = new String[] { "biaoge", "workflow" };

	/**
	 * Each constant pairs a type string with a flag. The _MUST constants pass true, and the _NOT
	 * constants and PARAMSTATUS_DEPARTMENT_FALSE pass false. Each is built once and the same
	 * instance is handed to every entry that lists it.
	 */
	final static ParamStatus PARAMSTATUS_DATE_MUST = new ParamStatus("date", true);
	final static ParamStatus PARAMSTATUS_DATE_NOT = new ParamStatus("date", false);
	final static ParamStatus PARAMSTATUS_STRING_MUST = new ParamStatus("string", true);
	final static ParamStatus PARAMSTATUS_STRING_NOT = new ParamStatus("string", false);
	final static ParamStatus PARAMSTATUS_OPTION_MUST = new ParamStatus("option", true);
	final static ParamStatus PARAMSTATUS_OPTION_NOT = new ParamStatus("option", false);
	final static ParamStatus PARAMSTATUS_NUM_MUST = new ParamStatus("number", true);
	final static ParamStatus PARAMSTATUS_NUM_NOT = new ParamStatus("number", false);
	final static ParamStatus PARAMSTATUS_EMPLOYEE_MUST = new ParamStatus("employee", true);
	final static ParamStatus PARAMSTATUS_EMPLOYEE_NOT = new ParamStatus("employee", false);
	final static ParamStatus PARAMSTATUS_DEPARTMENT_MUST = new ParamStatus("department", true);
	final static ParamStatus PARAMSTATUS_DEPARTMENT_FALSE = new ParamStatus("department", false);
	final static ParamStatus PARAMSTATUS_BOOL_MUST = new ParamStatus("boolean", true);
	final static ParamStatus PARAMSTATUS_BOOL_NOT = new ParamStatus("boolean", false);
	final static ParamStatus PARAMSTATUS_ALL_MUST = new ParamStatus("all", true);
	final static ParamStatus PARAMSTATUS_ALL_NOT = new ParamStatus("all", false);
	final static ParamStatus PARAMSTATUS_ARRAY_MUST = new ParamStatus("array", true);
	final static ParamStatus PARAMSTATUS_ARRAY_NOT = new ParamStatus("array", false);
	/**
	 * The three-argument form adds a third true value. Every entry in this class that uses one of
	 * these four constants passes -1 as its argument count, and the constant describes an
	 * open-ended run of arguments of one type.
	 */
	final static ParamStatus PARAM_STATUS_DATE_INFINITE = new ParamStatus("date", true, true);
	final static ParamStatus PARAM_STATUS_STRING_INFINITE = new ParamStatus("string", true, true);
	final static ParamStatus PARAM_STATUS_NUM_INFINITE = new ParamStatus("number", true, true);
	final static ParamStatus PARAM_STATUS_BOOL_INFINITE = new ParamStatus("boolean", true, true);

	/**
	 * Allowed values for the fourth PAD argument, handed over through PARAM_STATUS_PAD_TYPE. The
	 * PAD example passes 'LEFT'.
	 */
	final static String[] STRINGPADTYPEARRAY = { "RIGHT", "LEFT" };
	/**
	 * Six single-letter unit codes accepted as the third argument of DATEADD and DATEDIFF through
	 * PARAM_STATUS_DATETYPE_MUST. The examples pass 'H' and show the result shifting by hours.
	 */
	final static String[] DATE_TYPE_ARRAY = { "Y", "M", "D", "H", "I", "S" };
	/**
	 * Four lookup codes for the second IDCARD argument, handed over through PARAM_STATUS_ID_TYPE.
	 * The example passes 'BD' and shows a date as the result.
	 */
	final static String[] IDCARDTYPEARRAY = { "BD", "NA", "AGE", "GENDER" };
	/**
	 * Lowercase aggregation codes for the trailing AGGREGATION argument, handed over through
	 * PARAM_STATUS_AGG_TYPE.
	 */
	final static String[] AGGTYPEARRAY = { "avg", "max", "min" };

	/**
	 * String-typed statuses that carry an allowed-value list as their third argument. Each
	 * constant receives the static array itself, the same instance declared above, not a separate
	 * literal.
	 */
	final static ParamStatus PARAM_STATUS_DATETYPE_MUST = new ParamStatus("string", true, DATE_TYPE_ARRAY);
	final static ParamStatus PARAM_STATUS_ID_TYPE = new ParamStatus("string", true, IDCARDTYPEARRAY);
	final static ParamStatus PARAM_STATUS_PAD_TYPE = new ParamStatus("string", true, STRINGPADTYPEARRAY);
	final static ParamStatus PARAM_STATUS_AGG_TYPE = new ParamStatus("string", true, AGGTYPEARRAY);

	@Autowired
	ExcelSpringContextUtils excelSpringContextUtils;


	/**
	 * Supplies the per-user description text. Each builder that uses it calls get with the
	 * function name and the employee argument, so two employees can receive different descriptions
	 * for the same entry.
	 */
	@Autowired
	private FuncDescUtil funcDescUtil;
	/**
	 * Typed so that getGeneric returns a list of string maps directly, with no cast, in
	 * getExtendList.
	 */
	@Autowired
	private RedisGenericCacheManager<List<Map<String, String>>> redisGenericCacheManager;

	/**
	 * 获得拓展公式列表
	 */
	public List<ExcelFunc> getExtendList(SimpleEmployee employee) {

		// Created before the try block so the method always returns a list. On failure the list is
		// either empty or holds the entries built before the exception.
		List<ExcelFunc> extendList = new LinkedList<>();
		try {
			// The whole extension catalog is read from a single cache key. Each list element is
			// one map describing one function.
			List<Map<String, String>> cacheList = redisGenericCacheManager.getGeneric("extendformula:");
			// A missing key gives null here, and the method then returns the empty list without
			// logging anything.
			if (cacheList != null) {
				for (Map<String, String> extendMap : cacheList) {

					// Walks the map's keys and looks up each value. Only four key names are
					// recognised; any other key is skipped by the default branch. A field whose
					// key is absent keeps whatever the no-argument ExcelFunc constructor leaves in
					// it.
					Iterator<String> extendIter = extendMap.keySet().iterator();
					String[] paramArray = new String[0];
					// Each map gets its own ExcelFunc from the no-argument constructor. Unlike the
					// static catalogs, no syntax, argument count, ParamStatus array, example or
					// result is set here.
					ExcelFunc excelFunc = new ExcelFunc();
					while (extendIter.hasNext()) {
						String extendKey = extendIter.next();
						String extendVal = extendMap.get(extendKey);
						// A switch on a String throws NullPointerException when the key is null.
						// The outer catch would then stop the whole loop, and only the maps
						// already processed would stay in the list.
						switch (extendKey) {
						case "module":
							excelFunc.setModule(extendVal);
							break;
						case "returnType":
							excelFunc.setReturnType(extendVal);
							break;
						case "funcName":
							// The cache uses the key funcName for what the entry stores as its
							// name.
							excelFunc.setName(extendVal);
							break;
						case "desc":
							excelFunc.setDescription(extendVal);
							break;
						default:
							break;
						}
					}
					// Added even when none of the four recognised keys was present, which yields
					// an entry with only default field values.
					extendList.add(excelFunc);
				}
			}
		} catch (Exception e) {
			// Any exception, whether from the cache call or from a malformed map, is logged and
			// swallowed. Callers therefore cannot tell a cache failure from an empty catalog.
			logger.info("获取拓展列表异常：{}", e.getMessage(), e);
		}
		return extendList;
	}

	/**
	 * 自定义比较操作
	 */
	public List<ExcelFunc> getCompList(SimpleEmployee employee) {
		// One status instance of type "all" with the true flag fills both operand slots. Each
		// operator therefore accepts operands of any type on either side.
		ParamStatus paramStatusAll = new ParamStatus(ALLFORM, true);
		ParamStatus[] paramStatuses = new ParamStatus[] { paramStatusAll, paramStatusAll };
		List<ExcelFunc> compList = new LinkedList<>();
		ExcelFunc excelFunc = null;
		String[] paramArray = new String[0];
		// The operator symbol itself is the name. The display name and the description come from
		// the same label lookup, the syntax is empty, the count is 2 and the result type is
		// boolean. The next five entries follow the same pattern with their own symbols and
		// labels.
		excelFunc = new ExcelFunc(">", SystemEnv.getHtmlLabelName(12132L, "大于"),
				SystemEnv.getHtmlLabelName(12132L, "大于"), "", paramArray, paramDatas, "boolean", CURRENTDATA, 2,
				paramStatuses);
		compList.add(excelFunc);
		excelFunc = new ExcelFunc(">=", SystemEnv.getHtmlLabelName(27694L, "大于等于"),
				SystemEnv.getHtmlLabelName(27694L, "大于等于"), "", paramArray, paramDatas, "boolean", CURRENTDATA, 2,
				paramStatuses);
		compList.add(excelFunc);
		excelFunc = new ExcelFunc("<", SystemEnv.getHtmlLabelName(20009L, "小于"),
				SystemEnv.getHtmlLabelName(20009L, "小于"), "", paramArray, paramDatas, "boolean", CURRENTDATA, 2,
				paramStatuses);
		compList.add(excelFunc);
		excelFunc = new ExcelFunc("<=", SystemEnv.getHtmlLabelName(15251L, "小于等于"),
				SystemEnv.getHtmlLabelName(15251L, "小于等于"), "", paramArray, paramDatas, "boolean", CURRENTDATA, 2,
				paramStatuses);
		compList.add(excelFunc);
		paramArray = new String[] {};
		excelFunc = new ExcelFunc("=", SystemEnv.getHtmlLabelName(15112L, "等于"),
				SystemEnv.getHtmlLabelName(15112L, "等于"), "", paramArray, paramDatas, "boolean", CURRENTDATA, 2,
				paramStatuses);
		compList.add(excelFunc);
		paramArray = new String[] {};
		excelFunc = new ExcelFunc("!=", SystemEnv.getHtmlLabelName(14897L, "不等于"),
				SystemEnv.getHtmlLabelName(14897L, "不等于"), "", paramArray, paramDatas, "boolean", CURRENTDATA, 2,
				paramStatuses);
		compList.add(excelFunc);
		// Callers receive six operators in a fixed order: greater than, greater or equal, less
		// than, less or equal, equal and not equal.
		return compList;
	}



    /**
     * 获取日期相关函数
     */
    public List<ExcelFunc> getDateList(SimpleEmployee user) {
        // A new list on every call, so callers may change it freely. The order of the add calls
        // below is the order callers see.
        List<ExcelFunc> dateList = new LinkedList<ExcelFunc>();
        ExcelFunc excelFunc = null;
        String[] paramArray = new String[0];

        // Zero-argument entry. Every entry with a count of 0 in this class passes null rather than
        // an empty ParamStatus array, so code that reads the statuses must expect null for these.
        excelFunc = new ExcelFunc(
                "TODAY",
                SystemEnv.getHtmlLabelName(94924L, "当前日期"),
                funcDescUtil.get("TODAY", user),
                "TODAY()",
                paramArray, nullParamDatas, "date", "current_data", 0, null);
        // Example and result are display strings. The single quotes in the result text mark a text
        // value; they are not Java syntax.
        excelFunc.setExample("TODAY()");
        excelFunc.setResult("'2020-01-01'");
        // Only TODAY and NOW receive tags in this class. Each tag goes through transI18n, so a
        // word that ExcelI18nEnum does not know stays in Chinese and is logged.
        excelFunc.setTags(Arrays.asList(transI18n("当前日期"), transI18n("今天")));
        dateList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc(
                "NOW",
                SystemEnv.getHtmlLabelName(94925L, "当前日期时间"),
                funcDescUtil.get("NOW", user),
                "NOW()",
                paramArray, nullParamDatas, "date", "current_data", 0, null);
        excelFunc.setExample("NOW()");
        excelFunc.setResult("'2016-12-24 12:05:38'");
        excelFunc.setTags(Arrays.asList(transI18n("当前时间"), transI18n("现在")));
        dateList.add(excelFunc);

        paramArray = new String[0];
        // The third status restricts the unit argument to DATE_TYPE_ARRAY. In the second example,
        // adding 3 with unit 'H' moves the time from 20:00 to 23:00, three hours later, while the
        // first example with no unit adds three days.
        excelFunc = new ExcelFunc(
                "DATEADD",
                SystemEnv.getHtmlLabelName(94926L, "对日期加减年、月、日"),
                funcDescUtil.get("DATEADD", user),
                "DATEADD(" + transI18n("日期") + "," + transI18n("数值") + " , [" + transI18n("单位") + "],[" + transI18n("日期累加类型") + "])",
                nullParamDatas, paramArray, "date", "current_data", 3, new ParamStatus[]{PARAMSTATUS_DATE_MUST, PARAMSTATUS_NUM_MUST, PARAM_STATUS_DATETYPE_MUST}
        );
        excelFunc.setExample("DATEADD('2016-12-21', 3) <br/> DATEADD('2016-12-24 20:00:00', 3, 'H')");
        excelFunc.setResult("'2016-12-24' <br/> '2016-12-24 23:00:00'");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154060L, "*日期*（必选）"),
                SystemEnv.getHtmlLabelName(154126L, "*数值*（必选）"),
                SystemEnv.getHtmlLabelName(154091L, "*单位*（可选）"),
                SystemEnv.getHtmlLabelName(251556L, "*累加类型*（可选）")
        ));
        dateList.add(excelFunc);

        paramArray = new String[0];
        // Returns a number rather than a date. In the second example the two timestamps are one
        // day apart, and with unit 'H' the difference comes out as 24 hours.
        excelFunc = new ExcelFunc(
                "DATEDIFF",
                SystemEnv.getHtmlLabelName(94927L, "返回两个日期的差值"),
                funcDescUtil.get("DATEDIFF", user),
                "DATEDIFF(" + transI18n("日期") + "1, " + transI18n("日期") + "2, [" + transI18n("单位") + "])",
                nullParamDatas, paramArray, "number", "current_data", 3, new ParamStatus[]{PARAMSTATUS_DATE_MUST, PARAMSTATUS_DATE_MUST, PARAM_STATUS_DATETYPE_MUST}
        );
        excelFunc.setExample("DATEDIFF('2016-12-21', '2016-12-24') <br/> DATEDIFF('2016-12-24 20:00:00', '2016-12-25 20:00:00', 'H')");
        excelFunc.setResult("3 <br/> 24");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154013L, "*日期1*（必选）"),
                SystemEnv.getHtmlLabelName(154140L, "*日期2*（必选）"),
                SystemEnv.getHtmlLabelName(154091L, "*单位*（可选）")
        ));
        dateList.add(excelFunc);

        paramArray = new String[0];
        // Two statuses, both with the true flag, for the date and the pattern string. The example
        // pattern follows java.text-style letters.
        excelFunc = new ExcelFunc(
                "DATEFORMAT",
                SystemEnv.getHtmlLabelName(94928L, "返回指定格式的日期"),
                funcDescUtil.get("DATEFORMAT", user),
                "DATEFORMAT(" + transI18n("日期") + ", " + transI18n("可选格式") + ")",
                paramArray, nullParamDatas, "date", "current_data", 2, new ParamStatus[]{PARAMSTATUS_DATE_MUST, PARAMSTATUS_STRING_MUST}
        );
        excelFunc.setExample("DATEFORMAT('2016-12-24', 'yyyy-MM-dd')");
        excelFunc.setResult("2016-12-24");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154060L, "*日期*（必选）"),
                SystemEnv.getHtmlLabelName(154146L, "*日期格式*（必选）")
        ));
        dateList.add(excelFunc);

        paramArray = new String[0];
        // Single date argument. YEAR, MONTH and DAY differ only in name, label, example and shown
        // result.
        excelFunc = new ExcelFunc(
                "YEAR",
                SystemEnv.getHtmlLabelName(94929L, "返回日期中的年"),
                funcDescUtil.get("YEAR", user),
                "YEAR(" + transI18n("日期") + ")",
                paramArray, nullParamDatas, "number", "current_data", 1, new ParamStatus[]{PARAMSTATUS_DATE_MUST}
        );
        excelFunc.setExample("YEAR('2016-12-24')");
        excelFunc.setResult("2016");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154060L, "*日期*（必选）")
        ));
        dateList.add(excelFunc);

        // MONTH is the only date entry whose paramArray holds a value, a single "String". The next
        // entry resets paramArray to an empty array.
        paramArray = new String[]{"String"};
        excelFunc = new ExcelFunc(
                "MONTH",
                SystemEnv.getHtmlLabelName(94930L, "返回日期中的月"),
                funcDescUtil.get("MONTH", user),
                "MONTH(" + transI18n("日期") + ")",
                paramArray, nullParamDatas, "number", "current_data", 1, new ParamStatus[]{PARAMSTATUS_DATE_MUST}
        );
        excelFunc.setExample("MONTH('2016-12-24')");
        excelFunc.setResult("12");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154060L, "*日期*（必选）")
        ));
        dateList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc(
                "DAY",
                SystemEnv.getHtmlLabelName(94931L, "返回日期中的日"),
                funcDescUtil.get("DAY", user),
                "DAY(" + transI18n("日期") + ")",
                paramArray, nullParamDatas, "number", "current_data", 1, new ParamStatus[]{PARAMSTATUS_DATE_MUST}
        );
        excelFunc.setExample("DAY('2016-12-24')");
        excelFunc.setResult("24");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154060L, "*日期*（必选）")
        ));
        dateList.add(excelFunc);

        // paramArray is not reassigned from here on in this method, so HOUR and all later entries
        // share the empty array created for DAY.
        excelFunc = new ExcelFunc(
                "HOUR",
                SystemEnv.getHtmlLabelName(94932L, "返回日期中的小时"),
                funcDescUtil.get("HOUR", user),
                "HOUR(" + transI18n("日期") + ")",
                paramArray, nullParamDatas, "number", "current_data", 1, new ParamStatus[]{PARAMSTATUS_DATE_MUST}
        );
        // Using the time 20:30:56, HOUR shows 20, and the next two entries use the same time to
        // show 30 for MINUTE and 56 for SECOND.
        excelFunc.setExample("HOUR('2016-12-24 20:30:56')");
        excelFunc.setResult("20");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154060L, "*日期*（必选）")
        ));
        dateList.add(excelFunc);

        excelFunc = new ExcelFunc(
                "MINUTE",
                SystemEnv.getHtmlLabelName(94933L, "返回日期中的分钟"),
                funcDescUtil.get("MINUTE", user),
                "MINUTE(" + transI18n("日期") + ")",
                paramArray, nullParamDatas, "number", "current_data", 1, new ParamStatus[]{PARAMSTATUS_DATE_MUST}
        );
        excelFunc.setExample("MINUTE('2016-12-24 20:30:56')");
        excelFunc.setResult("30");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154060L, "*日期*（必选）")
        ));
        dateList.add(excelFunc);

        excelFunc = new ExcelFunc(
                "SECOND",
                SystemEnv.getHtmlLabelName(94934L, "返回日期中的秒"),
                funcDescUtil.get("SECOND", user),
                "SECOND(" + transI18n("日期")  + ")",
                paramArray, nullParamDatas, "number", "current_data", 1, new ParamStatus[]{PARAMSTATUS_DATE_MUST}
        );
        excelFunc.setExample("SECOND('2016-12-24 20:30:56')");
        excelFunc.setResult("56");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154060L, "*日期*（必选）")
        ));
        dateList.add(excelFunc);

        // Count 2 with PARAMSTATUS_NUM_NOT, the false-flag status, for the second argument,
        // matching the optional constant described below. The example shows that passing 2 for the
        // same date changes the week number from 52 to 51.
        excelFunc = new ExcelFunc(
                "WEEKNUM",
                SystemEnv.getHtmlLabelName(94936L, "返回日期为第几周"),
                funcDescUtil.get("WEEKNUM", user),
                "WEEKNUM(" + transI18n("日期") + ")",
                paramArray, nullParamDatas, "number", "current_data", 2, new ParamStatus[]{PARAMSTATUS_DATE_MUST, PARAMSTATUS_NUM_NOT}
        );
        excelFunc.setExample("WEEKNUM('2016-12-25')<br/>WEEKNUM('2016-12-25',2)");
        excelFunc.setResult("52<br/>51");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154060L, "*日期*（必选）"),
                SystemEnv.getHtmlLabelName(272080L, "*常量*（可选）") + "," + SystemEnv.getHtmlLabelName(299700L,"如下：1（周日）、2（周一）")
        ));
        dateList.add(excelFunc);

        // One date argument. The shown result 6 is the weekday number for the example date.
        excelFunc = new ExcelFunc(
                "WEEKDAY",
                SystemEnv.getHtmlLabelName(94937L, "返回日期为星期几"),
                funcDescUtil.get("WEEKDAY", user),
                "WEEKDAY(" + transI18n("日期") + ")",
                paramArray, nullParamDatas, "number", "current_data", 1, new ParamStatus[]{PARAMSTATUS_DATE_MUST}
        );
        excelFunc.setExample("WEEKDAY('2016-12-24')");
        excelFunc.setResult("6");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154060L, "*日期*（必选）")
        ));
        dateList.add(excelFunc);

        // Five arguments: two dates, an employee and two trailing strings whose statuses use the
        // false flag, matching the optional type and unit described below. Some syntax words come
        // straight from SystemEnv labels and others go through transI18n.
        excelFunc = new ExcelFunc(
                "NETWORKDAYSPI",
                SystemEnv.getHtmlLabelName(205376L, "返回所选时间段内包含的工作日天数"),
                funcDescUtil.get("NETWORKDAYSPI", user),
                "NETWORKDAYSPI(" + transI18n("日期") + "1, " + transI18n("日期") + "2, " + SystemEnv.getHtmlLabelName(14404L, "成员") + ", " + SystemEnv.getHtmlLabelName(205396L, "[类型]") + ", " + SystemEnv.getHtmlLabelName(211977L, "[单位]") + ")",
                paramArray, nullParamDatas, "number", "current_data", 5, new ParamStatus[]{PARAMSTATUS_DATE_MUST, PARAMSTATUS_DATE_MUST, PARAMSTATUS_EMPLOYEE_MUST, PARAMSTATUS_STRING_NOT, PARAMSTATUS_STRING_NOT}
        );
        excelFunc.setExample(SystemEnv.getHtmlLabelName(252992L, "想知道李四在2021-11-07和2021-11-12之间的工作日天数<br/>NETWORKDAYSPI('2021-11-07', '2021-11-12',{U:李四}', 'A','D')"));
        excelFunc.setResult("5");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154013L, "*日期1*（必选）"),
                SystemEnv.getHtmlLabelName(154140L, "*日期2*（必选）"),
                SystemEnv.getHtmlLabelName(154044L, "*人员*（必选）"),
                SystemEnv.getHtmlLabelName(214722L, "*类型*（可选，考勤制度A、法定S，默认A）"),
                SystemEnv.getHtmlLabelName(214721L, "*单位*（可选，日D、时H、分I，默认D）")
        ));
        dateList.add(excelFunc);

        // Returns a string. With -2 the example moves back two months and returns the last day of
        // that month.
        excelFunc = new ExcelFunc(
                "EOMONTH",
                SystemEnv.getHtmlLabelName(94939L, "返回某月最后一天日期"),
                funcDescUtil.get("EOMONTH", user),
                "EOMONTH(" + transI18n("日期") + "," + transI18n("指定日期之前或之后的月数") + ")",
                paramArray, nullParamDatas, "string", "current_data", 2, new ParamStatus[]{PARAMSTATUS_DATE_MUST, PARAMSTATUS_NUM_MUST}
        );
        excelFunc.setExample("EOMONTH('2021-11-07', -2)");
        excelFunc.setResult("2021-09-30");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154060L, "*日期*（必选）"),
                SystemEnv.getHtmlLabelName(272080L, "*常量*（可选）")
        ));
        dateList.add(excelFunc);

        // The examples for the zero-argument CURR entries go through label lookup because they
        // contain Chinese text. Each one fixes an assumed current time, and the results shown
        // (year, month, day and so on) are read from that time.
        excelFunc = new ExcelFunc(
                "CURRYEAR",
                SystemEnv.getHtmlLabelName(101059L, "返回当前年份"),
                funcDescUtil.get("CURRYEAR", user),
                "CURRYEAR()",
                paramArray, nullParamDatas, "number", "current_data", 0, null
        );
        excelFunc.setExample(SystemEnv.getHtmlLabelName(153971L, "假设当前时间为：2022年2月17日 11:20:30 ，CURRYEAR()"));
        excelFunc.setResult("2022");
        dateList.add(excelFunc);

        excelFunc = new ExcelFunc(
                "CURRMONTH",
                SystemEnv.getHtmlLabelName(101060L, "返回当前月份"),
                funcDescUtil.get("CURRMONTH", user),
                "CURRMONTH()",
                paramArray, nullParamDatas, "number", "current_data", 0, null
        );
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154080L, "假设当前时间为：2022年2月17日 11:20:30 ，CURRMONTH()"));
        excelFunc.setResult("2");
        dateList.add(excelFunc);

        excelFunc = new ExcelFunc(
                "CURRDAY",
                SystemEnv.getHtmlLabelName(101061L, "返回当前第几日（当月）"),
                funcDescUtil.get("CURRDAY", user),
                "CURRDAY()",
                paramArray, nullParamDatas, "number", "current_data", 0, null
        );
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154098L, "假设当前时间为：2022年2月17日 11:20:30 ，CURRDAY()"));
        excelFunc.setResult("17");
        dateList.add(excelFunc);

        excelFunc = new ExcelFunc(
                "CURRWEEK",
                SystemEnv.getHtmlLabelName(254284L, "返回当前日期是本周第几天"),
                funcDescUtil.get("CURRWEEK", user),
                "CURRWEEK()",
                paramArray, nullParamDatas, "number", "current_data", 0, null
        );
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154020L, "假设当前时间为：2022年2月17日 11:20:30 ，CURRWEEK()"));
        excelFunc.setResult("5");
        dateList.add(excelFunc);

        excelFunc = new ExcelFunc(
                "CURRHOUR",
                SystemEnv.getHtmlLabelName(101063L, "返回当前小时"),
                funcDescUtil.get("CURRHOUR", user),
                "CURRHOUR()",
                paramArray, nullParamDatas, "number", "current_data", 0, null
        );
        excelFunc.setExample(SystemEnv.getHtmlLabelName(153945L, "假设当前时间为：2022年2月17日 11:20:30 ，CURRHOUR()"));
        excelFunc.setResult("11");
        dateList.add(excelFunc);

        excelFunc = new ExcelFunc(
                "CURRMINUTE",
                SystemEnv.getHtmlLabelName(101064L, "返回当前分"),
                funcDescUtil.get("CURRMINUTE", user),
                "CURRMINUTE()",
                paramArray, nullParamDatas, "number", "current_data", 0, null
        );
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154100L, "假设当前时间为：2022年2月17日 11:20:30 ，CURRMINUTE()"));
        excelFunc.setResult("20");
        dateList.add(excelFunc);

        excelFunc = new ExcelFunc(
                "CURRSECOND",
                SystemEnv.getHtmlLabelName(101065L, "返回当前秒"),
                funcDescUtil.get("CURRSECOND", user),
                "CURRSECOND()",
                paramArray, nullParamDatas, "number", "current_data", 0, null
        );
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154048L, "假设当前时间为：2022年2月17日 11:20:30 ，CURRSECOND()"));
        excelFunc.setResult("30");
        dateList.add(excelFunc);


        // The count is -1 and a single DATE_INFINITE status describes every argument, while the
        // two parameter descriptions cover only the first two dates.
        excelFunc = new ExcelFunc(
                "MAXDATE",
                SystemEnv.getHtmlLabelName(100803L, "返回一组日期中的最大值"),
                funcDescUtil.get("MAXDATE", user),
                "MAXDATE(" + transI18n("日期") + "1," + transI18n("日期") + "2," + "……" + ")",
                paramArray, nullParamDatas, "date", "current_data", -1,
                new ParamStatus[]{PARAM_STATUS_DATE_INFINITE}
        );
        excelFunc.setExample("MAXDATE('2016-12-24', '2022-12-24')");
        excelFunc.setResult("2022-12-24");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154013L, "*日期1*（必选）"),
                SystemEnv.getHtmlLabelName(154140L, "*日期2*（必选）")
        ));
        dateList.add(excelFunc);

        excelFunc = new ExcelFunc(
                "MINDATE",
                SystemEnv.getHtmlLabelName(100805L, "返回一组日期中的最小值"),
                funcDescUtil.get("MINDATE", user),
                "MINDATE(" + transI18n("日期") + "1," + transI18n("日期") + "2," + "……" + ")",
                paramArray, nullParamDatas, "date", "current_data", -1,
                new ParamStatus[]{PARAM_STATUS_DATE_INFINITE}
        );
        excelFunc.setExample("MINDATE('2016-12-24', '2022-12-24')");
        excelFunc.setResult("2016-12-24");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154013L, "*日期1*（必选）"),
                SystemEnv.getHtmlLabelName(154140L, "*日期2*（必选）")
        ));
        dateList.add(excelFunc);

        // The whole concatenated syntax string is the default text handed to getHtmlLabelName, so
        // transI18n runs for every word before that label lookup. The example compares two dates
        // one day apart with 'D' and shows 1.
        excelFunc = new ExcelFunc(
                "COMPAREDATE",
                SystemEnv.getHtmlLabelName(109755L, "返回两个日期指定时间的差值"),
                funcDescUtil.get("COMPAREDATE", user),
                SystemEnv.getHtmlLabelName(109756L, "COMPAREDATE(" + transI18n("日期") + "1," + transI18n("日期") + "2,[" + transI18n("比较类型") + "])"),
                paramArray, nullParamDatas, "number", "current_data", 3,
                new ParamStatus[]{PARAMSTATUS_DATE_MUST, PARAMSTATUS_DATE_MUST, PARAMSTATUS_STRING_MUST}
        );
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154112L, ("假设 日期1=2022-04-03、日期2=2022-04-04，COMPAREDATE({日期1},{日期2},'D')")));
        excelFunc.setResult("1");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154013L, "*日期1*（必选）"),
                SystemEnv.getHtmlLabelName(154140L, "*日期2*（必选）"),
                SystemEnv.getHtmlLabelName(154385L, "*比较类型*（可选）")
        ));
        dateList.add(excelFunc);

        // Second status has the false flag, so the format may be left out. The parameter
        // description names a default date-time pattern for that case.
        excelFunc = new ExcelFunc(
                "TIMESTAMPTODATE",
                SystemEnv.getHtmlLabelName(173916L, "返回时间戳转换后的日期"),
                funcDescUtil.get("TIMESTAMPTODATE", user),
                "TIMESTAMPTODATE(" + SystemEnv.getHtmlLabelName(173968L, "时间戳") + "," + SystemEnv.getHtmlLabelName(173969L, "日期格式") + ")",
                paramArray, nullParamDatas, "string", "current_data", 2,
                new ParamStatus[]{PARAMSTATUS_DATE_MUST, PARAMSTATUS_STRING_NOT}
        );
        excelFunc.setExample("TIMESTAMPTODATE('1671172579', 'yyyy-MM-dd HH:mm:ss')");
        excelFunc.setResult("2022-12-16 14:36:19");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(173917L, "*时间戳*（必选）"),
                SystemEnv.getHtmlLabelName(173963L, "*日期格式*（可选，默认yyyy-MM-dd HH:mm:ss）")
        ));
        dateList.add(excelFunc);

        // The reverse of TIMESTAMPTODATE. It returns the timestamp as a string, as the quotes
        // around the result show.
        excelFunc = new ExcelFunc(
                "DATETOTIMESTAMP",
                SystemEnv.getHtmlLabelName(173915L, "返回日期转换后的时间戳"),
                funcDescUtil.get("DATETOTIMESTAMP", user),
                "DATETOTIMESTAMP(" + transI18n("日期") + ")",
                paramArray, nullParamDatas, "string", "current_data", 1,
                new ParamStatus[]{PARAMSTATUS_DATE_MUST}
        );
        excelFunc.setExample("DATETOTIMESTAMP('2022-12-16 14:36:19')");
        excelFunc.setResult("'1671172579'");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154060L, "*日期*（必选）")
        ));
        dateList.add(excelFunc);

        // Three string statuses for year, month and day. The syntax wraps each label in braces,
        // and the example joins three strings into one dashed date string.
        excelFunc = new ExcelFunc(
                "DATE",
                SystemEnv.getHtmlLabelName(199106L, "拼接日期字符串"),
                funcDescUtil.get("DATE", user),
                "DATE({" + SystemEnv.getHtmlLabelName(204255L, "年") + "},{"
                        + SystemEnv.getHtmlLabelName(204256L, "月") + "},{"
                        + SystemEnv.getHtmlLabelName(204257L, "日") + "})",
                paramArray, nullParamDatas, "string", "current_data", 3,
                new ParamStatus[]{PARAMSTATUS_STRING_MUST, PARAMSTATUS_STRING_MUST, PARAMSTATUS_STRING_MUST}
        );
        excelFunc.setExample("DATE('2022','12','16')");
        excelFunc.setResult("'2022-12-16'");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(199115L, "*日期字符*（必选）")
        ));
        dateList.add(excelFunc);

        // Takes two strings rather than dates. The example dates are two days apart and give 2.
        excelFunc = new ExcelFunc(
                "DAYS",
                SystemEnv.getHtmlLabelName(199103L, "计算两个日期自建的间隔天数"),
                funcDescUtil.get("DAYS", user),
                "DAYS({" + transI18n("日期") + "},{" + transI18n("日期") + "})",
                paramArray, nullParamDatas, "number", "current_data", 2,
                new ParamStatus[]{PARAMSTATUS_STRING_MUST, PARAMSTATUS_STRING_MUST}
        );
        excelFunc.setExample("DAYS('2022-12-16','2022-12-18')");
        excelFunc.setResult("2");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(199115L, "*日期字符*（必选）")
        ));
        dateList.add(excelFunc);

        // Whatever FuncNames.LUNAR.toString() returns is used as the name, as the description key
        // and as the syntax prefix, so those three always stay in step.
        excelFunc = new ExcelFunc(
                FuncNames.LUNAR.toString(),
                SystemEnv.getHtmlLabelName(229112L, "返回当前日期对应的农历时间"),
                funcDescUtil.get(FuncNames.LUNAR.toString(), user),
                FuncNames.LUNAR.toString() + "({" + transI18n("字符") + "})",
                paramArray, nullParamDatas, "all", "current_data", 1,
                new ParamStatus[]{PARAMSTATUS_NUM_MUST}
        );
        excelFunc.setExample("LUNAR('2023','09','08')");
        excelFunc.setResult("癸卯年七月廿四");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）"),
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）"),
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）")
        ));
        dateList.add(excelFunc);

        // Returns the quarter of a date. The example date lies in the second month, which falls in
        // quarter 1.
        excelFunc = new ExcelFunc(
                FuncNames.QUARTER.toString(),
                SystemEnv.getHtmlLabelName(229113L, "返回日期中的季度"),
                funcDescUtil.get(FuncNames.QUARTER.toString(), user),
                FuncNames.QUARTER.toString() + "({" + transI18n("字符") + "})",
                paramArray, nullParamDatas, "all", "current_data", 1,
                new ParamStatus[]{PARAMSTATUS_NUM_MUST}
        );
        excelFunc.setExample("QUARTER('2023-02-08')");
        excelFunc.setResult("1");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）")
        ));
        dateList.add(excelFunc);

        // Returns the same day one year later. In the example only the year changes, by one.
        excelFunc = new ExcelFunc(
                FuncNames.YEARDELTA.toString(),
                SystemEnv.getHtmlLabelName(244271L, "返回指定日期后一年的日期"),
                funcDescUtil.get(FuncNames.YEARDELTA.toString(), user),
                FuncNames.YEARDELTA.toString() + "({" + transI18n("字符") + "})",
                paramArray, nullParamDatas, "all", "current_data", 1,
                new ParamStatus[]{PARAMSTATUS_NUM_MUST}
        );
        excelFunc.setExample("YEARDELTA('2023-02-08')");
        excelFunc.setResult("2024-02-08");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）")
        ));
        dateList.add(excelFunc);


        // The example passes hour, minute and second. The hour 16 becomes 4 in the 12-hour form
        // with PM, and the seconds are left out of the result.
        excelFunc = new ExcelFunc(
                FuncNames.TIME.toString(),
                SystemEnv.getHtmlLabelName(233328L, "返回12小时制的时间"),
                funcDescUtil.get(FuncNames.TIME.toString(), user),
                FuncNames.TIME.toString() + "({" + transI18n("字符") + "})",
                paramArray, nullParamDatas, "all", "current_data", 1,
                new ParamStatus[]{PARAMSTATUS_NUM_MUST}
        );
        excelFunc.setExample("TIME(16,23,50)");
        excelFunc.setResult("'4:23 PM'");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）"),
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）"),
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）")
        ));
        dateList.add(excelFunc);

        // The single argument is a date-time pattern. The result is the current time formatted
        // with it.
        excelFunc = new ExcelFunc(
                FuncNames.CURRDATETIME.toString(),
                SystemEnv.getHtmlLabelName(243747L, "获取当前日期时间"),
                funcDescUtil.get(FuncNames.CURRDATETIME.toString(), user),
                FuncNames.CURRDATETIME.toString() + "({" + transI18n("字符") + "})",
                paramArray, nullParamDatas, "all", "current_data", 1,
                new ParamStatus[]{PARAMSTATUS_NUM_MUST}
        );
        excelFunc.setExample("CURRDATETIME('yyyy-MM-dd HH:mm:ss')");
        excelFunc.setResult("2023-09-09 12:23:23");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154138L, "*变量或常量*（可选）")));
        dateList.add(excelFunc);

        // The second argument picks which part of the date to return. With 'Y' the example returns
        // only the year of the timestamp.
        excelFunc = new ExcelFunc(
                FuncNames.GETDATEVALUE.toString(),
                SystemEnv.getHtmlLabelName(243748L, "返回指定类型的日期"),
                funcDescUtil.get(FuncNames.GETDATEVALUE.toString(), user),
                FuncNames.GETDATEVALUE.toString() + "({" + transI18n("日期") + "},{" + transI18n("字符") + "})",
                paramArray, nullParamDatas, "all", "current_data", 2,
                new ParamStatus[]{PARAMSTATUS_STRING_MUST, PARAMSTATUS_STRING_MUST}
        );
        excelFunc.setExample("GETDATEVALUE('2023-09-09 12:23:23','Y')");
        excelFunc.setResult("2023");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）"),
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）")
        ));
        dateList.add(excelFunc);

        // Same argument layout and display label as NETWORKDAYSPI. The name comes from FuncNames,
        // but the description key and syntax prefix are written as literals, so they match only
        // while FuncNames.COMPAREWORKDATE.toString() returns that same text.
        excelFunc = new ExcelFunc(
                FuncNames.COMPAREWORKDATE.toString(),
                SystemEnv.getHtmlLabelName(205376L, "返回所选时间段内包含的工作日天数"),
                funcDescUtil.get("COMPAREWORKDATE", user),
                "COMPAREWORKDATE(" + transI18n("日期") + "1, " + transI18n("日期") + "2, " + SystemEnv.getHtmlLabelName(14404L, "成员") + ", " + SystemEnv.getHtmlLabelName(205396L, "[类型]") + ", " + SystemEnv.getHtmlLabelName(211977L, "[单位]") + ")",
                paramArray, nullParamDatas, "number", "current_data", 5, new ParamStatus[]{PARAMSTATUS_DATE_MUST, PARAMSTATUS_DATE_MUST, PARAMSTATUS_EMPLOYEE_MUST, PARAMSTATUS_STRING_NOT, PARAMSTATUS_STRING_NOT}
        );
        excelFunc.setExample(SystemEnv.getHtmlLabelName(248890L, "想知道李四在2021-11-07和2021-11-12之间的工作日天数<br/>COMPAREWORKDATE('2021-11-07', '2021-11-12',{U:李四}, 'A','D')"));
        excelFunc.setResult("5");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154013L, "*日期1*（必选）"),
                SystemEnv.getHtmlLabelName(154140L, "*日期2*（必选）"),
                SystemEnv.getHtmlLabelName(154044L, "*人员*（必选）"),
                SystemEnv.getHtmlLabelName(214722L, "*类型*（可选，考勤制度A、法定S，默认A）"),
                SystemEnv.getHtmlLabelName(214721L, "*单位*（可选，日D、时H、分I，默认D）")
        ));
        dateList.add(excelFunc);

        // Zero-argument date entry that reuses TODAY's display label.
        excelFunc = new ExcelFunc(
                "CURRDATE",
                SystemEnv.getHtmlLabelName(94924L, "当前日期"),
                funcDescUtil.get("CURRDATE", user),
                "CURRDATE()",
                paramArray, nullParamDatas, "date", "current_data", 0, null);
        excelFunc.setExample("CURRDATE()");
        excelFunc.setResult("20");
        dateList.add(excelFunc);

        // Converts a time of day into a fraction of a day. 08:00 is 8 of 24 hours, and 8 / 24
        // gives the 0.333333333 shown.
        excelFunc = new ExcelFunc(
                FuncNames.TIMEVALUE.toString(),
                SystemEnv.getHtmlLabelName(244957L, "时间值"),
                funcDescUtil.get(FuncNames.TIMEVALUE.toString(), user),
                FuncNames.TIMEVALUE.toString() + "({" + transI18n("时间") + "})",
                paramArray, nullParamDatas, "date", "current_data", 1,
                new ParamStatus[]{PARAMSTATUS_STRING_MUST}
        );
        excelFunc.setExample("TIMEVALUE('08:00')");
        excelFunc.setResult("0.333333333");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(245680L, "*时间*（必选）")
        ));
        dateList.add(excelFunc);

        // The two example dates are exactly one year apart, so the fraction of a year is 1.
        excelFunc = new ExcelFunc(
                FuncNames.YEARFRAC.toString(),
                SystemEnv.getHtmlLabelName(244959L, "年份差"),
                funcDescUtil.get(FuncNames.YEARFRAC.toString(), user),
                FuncNames.YEARFRAC.toString() + "({" + transI18n("日期") + "},{" + transI18n("日期") + "})",
                paramArray, nullParamDatas, "date", "current_data", 2,
                new ParamStatus[]{PARAMSTATUS_DATE_MUST, PARAMSTATUS_DATE_MUST}
        );
        excelFunc.setExample("YEARFRAC('2022-09-09','2023-09-09')");
        excelFunc.setResult("1");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154013L, "*日期1*（必选）"),
                SystemEnv.getHtmlLabelName(154140L, "*日期2*（必选）")
        ));
        dateList.add(excelFunc);

        // Counts days with every month taken as 30 days. The example spans one year and one month,
        // so 12 × 30 + 30 = 390.
        excelFunc = new ExcelFunc(
                FuncNames.DAYS360.toString(),
                SystemEnv.getHtmlLabelName(244960L, "360天计算"),
                funcDescUtil.get(FuncNames.DAYS360.toString(), user),
                FuncNames.DAYS360.toString() + "({" + transI18n("日期") + "},{" + transI18n("日期") + "})",
                paramArray, nullParamDatas, "date", "current_data", 2,
                new ParamStatus[]{PARAMSTATUS_DATE_MUST, PARAMSTATUS_DATE_MUST}
        );
        excelFunc.setExample("DAYS360('2022-09-09','2023-10-09')");
        excelFunc.setResult("390");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154013L, "*日期1*（必选）"),
                SystemEnv.getHtmlLabelName(154140L, "*日期2*（必选）")
        ));
        dateList.add(excelFunc);

        // Date entries are returned in the order they were added above.
        return dateList;
    }


	// 取逻辑函数列表
	public List<ExcelFunc> getLogicList(SimpleEmployee employee) {
		// Entries are added in the order they should be listed to the caller.
		List<ExcelFunc> logicList = new LinkedList<ExcelFunc>();
		ExcelFunc excelFunc = null;

		String[] paramArray = new String[0];

		// The condition slot takes a boolean status and both branch slots take "all". The result
		// type is "all" because the value returned is whichever branch is chosen.
		excelFunc =
				new ExcelFunc("IF", SystemEnv.getHtmlLabelName(94940, "如果条件为真，则...否则..."),
						funcDescUtil.get("IF", employee), "IF(" + transI18n("条件") + ", " + transI18n("表达式")
								+ "1, " + transI18n("表达式") + "2)", paramArray, nullParamDatas, "all",
						"current_data", 3, new ParamStatus[] {PARAMSTATUS_BOOL_MUST, PARAMSTATUS_ALL_MUST,
								PARAMSTATUS_ALL_MUST});

		// Example and result both go through label lookup because they hold Chinese text. The two
		// examples are separated by a line-break tag, and the two results are separated the same
		// way.
		excelFunc
				.setExample(SystemEnv
						.getHtmlLabelName(
								154099,
								"IF({员工表.年龄} > 60, '退休', '在职') <Br/> "
										+ "IF({员工表.年龄} > 60, IF({员工表.性别} = {员工表.性别.女}, '退休', '在职'), '在职')"));
		excelFunc.setResult(SystemEnv.getHtmlLabelName(153960, "'退休' <Br/> '在职'"));

		excelFunc.setParamDescs(Lists.newArrayList(
				SystemEnv.getHtmlLabelName(154045, "*条件*（必选）"),
				SystemEnv.getHtmlLabelName(153952, "*表达式1*（必选）"),
				SystemEnv.getHtmlLabelName(154086, "*表达式2*（必选）")));

		logicList.add(excelFunc);

		paramArray = new String[0];
		// Count -1 with a single BOOL_INFINITE status, so any number of conditions fit. In the
		// example, 2 = 2 is true and 2 < 2 is false, so the result is false.
		excelFunc =
				new ExcelFunc("AND", SystemEnv.getHtmlLabelName(51100, "且"), funcDescUtil.get("AND", employee),
						"AND(" + transI18n("条件") + "1, " + transI18n("条件") + "2, [" + transI18n("条件") + "3, …])",
						paramArray, nullParamDatas, "boolean", "current_data", -1,
						new ParamStatus[] {PARAM_STATUS_BOOL_INFINITE});

		excelFunc.setExample("AND(2 = 2, 2 < 2)");
		excelFunc.setResult("false");

		excelFunc.setParamDescs(Lists.newArrayList(
				SystemEnv.getHtmlLabelName(153985, "*条件1*（必选）"),
				SystemEnv.getHtmlLabelName(154093, "*条件2*（可选，可输入多个参数）")));

		logicList.add(excelFunc);

		paramArray = new String[0];
		// Same shape as AND. 2 = 2 is already true, so the example gives true even though 2 > 3 is
		// false.
		excelFunc =
				new ExcelFunc("OR", SystemEnv.getHtmlLabelName(35824, "或"), funcDescUtil.get("OR", employee),
						"OR(" + transI18n("条件") + "1, " + transI18n("条件") + "2, [" + transI18n("条件") + "3, …])",
						paramArray, nullParamDatas, "boolean", "current_data", -1,
						new ParamStatus[] {PARAM_STATUS_BOOL_INFINITE});

		excelFunc.setExample("OR(2 = 2, 2 > 3)");
		excelFunc.setResult("true");

		excelFunc.setParamDescs(Lists.newArrayList(
				SystemEnv.getHtmlLabelName(153985, "*条件1*（必选）"),
				SystemEnv.getHtmlLabelName(154093, "*条件2*（可选，可输入多个参数）")));

		logicList.add(excelFunc);

		paramArray = new String[0];
		// One boolean argument. 2 > 3 is false, so the example returns true.
		excelFunc =
				new ExcelFunc("NOT", SystemEnv.getHtmlLabelName(94942, "反转真假结果"),
						funcDescUtil.get("NOT", employee), "NOT(" + SystemEnv.getHtmlLabelName(199882, "逻辑结果")
								+ ")", paramArray, nullParamDatas, "boolean", "current_data", 1,
						new ParamStatus[] {PARAMSTATUS_BOOL_MUST});

		excelFunc.setExample("NOT(2 > 3)");
		excelFunc.setResult("true");

		excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154007, "*逻辑结果*（必选）")));

		logicList.add(excelFunc);

		paramArray = new String[0];
		// Passes allParamDatas and an array status for the second argument. In the example, 2
		// appears in [2, 3, 4], so the result is true.
		excelFunc =
				new ExcelFunc("IN", SystemEnv.getHtmlLabelName(94943, "变量是否包含在一组结果中"),
						funcDescUtil.get("IN", employee), "IN(" + transI18n("变量") + ", [" + transI18n("变量")
								+ "1, " + transI18n("变量") + "2, …])", paramArray, allParamDatas, "boolean",
						"current_data", 2, new ParamStatus[] {PARAMSTATUS_ALL_MUST, PARAMSTATUS_ARRAY_MUST});

		excelFunc.setExample("IN(2, [2, 3, 4])");
		excelFunc.setResult("true");

		excelFunc.setParamDescs(Lists.newArrayList(
				SystemEnv.getHtmlLabelName(154129, "*变量*（必选）"),
				SystemEnv.getHtmlLabelName(154026, "*变量数组*（必选）")));

		logicList.add(excelFunc);

		paramArray = new String[0];
		// The first argument is text and the second an array of keywords. The example text
		// contains the first keyword, which is enough for a true result.
		excelFunc =
				new ExcelFunc("LIKE", SystemEnv.getHtmlLabelName(94944, "文本是否包含任意一个关键字"),
						funcDescUtil.get("LIKE", employee), "LIKE(" + transI18n("文本") + ", [" + transI18n("文本")
								+ "1, " + transI18n("文本") + "2, …])", paramArray, allParamDatas, "boolean",
						"current_data", 2, new ParamStatus[] {PARAMSTATUS_STRING_MUST, PARAMSTATUS_ARRAY_MUST});

		excelFunc.setExample(SystemEnv.getHtmlLabelName(154078, "LIKE('大家好', ['大家', '好'])"));
		excelFunc.setResult("true");

		excelFunc.setParamDescs(Lists.newArrayList(
				SystemEnv.getHtmlLabelName(154139, "*文本*（必选）"),
				SystemEnv.getHtmlLabelName(153983, "*文本数组*（必选）")));

		logicList.add(excelFunc);

		paramArray = new String[0];
		// Passes paramDatas where most neighbours pass nullParamDatas; both are empty arrays, so
		// the entries carry the same contents.
		excelFunc =
				new ExcelFunc("ISEMPTY", SystemEnv.getHtmlLabelName(94945, "是否为空"),
						funcDescUtil.get("ISEMPTY", employee), "ISEMPTY(" + transI18n("变量") + ")", paramArray,
						paramDatas, "boolean", "current_data", 1, new ParamStatus[] {PARAMSTATUS_ALL_MUST});

		excelFunc.setExample(SystemEnv.getHtmlLabelName(199883, "ISEMPTY({员工表.电话})"));
		excelFunc.setResult("true");

		excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154138, "*变量或常量*（可选）")));

		logicList.add(excelFunc);

		paramArray = new String[0];
		// Constant functions take no arguments, so their status array is null, like every count-0
		// entry in this class.
		excelFunc =
				new ExcelFunc("TRUE", SystemEnv.getHtmlLabelName(94946, "返回真"), funcDescUtil.get("TRUE",
						employee), "TRUE()", paramArray, nullParamDatas, "boolean", "current_data", 0, null);

		excelFunc.setExample("TRUE()");
		excelFunc.setResult("true");

		logicList.add(excelFunc);

		paramArray = new String[0];
		excelFunc =
				new ExcelFunc("FALSE", SystemEnv.getHtmlLabelName(94947, "返回假"), funcDescUtil.get("FALSE",
						employee), "FALSE()", paramArray, nullParamDatas, "boolean", "current_data", 0, null);

		excelFunc.setExample("FALSE()");
		excelFunc.setResult("false");

		logicList.add(excelFunc);

		paramArray = new String[0];
		// Count -1 with three statuses (boolean, all, all) for a condition, its result and the
		// trailing default. In the example, 1>1 is false, 1=1 is true, so its paired value 2 is
		// returned and the default 0 is not used.
		excelFunc =
				new ExcelFunc("IFS", SystemEnv.getHtmlLabelName(94948, "多条件"), funcDescUtil.get("IFS",
						employee), "IFS({" + transI18n("条件") + "1},{" + transI18n("结果") + "1},{"
						+ transI18n("条件") + "2},{" + transI18n("结果") + "2}...{" + transI18n("默认结果") + "})",
						paramArray, nullParamDatas, "all", "current_data", -1, new ParamStatus[] {
								PARAMSTATUS_BOOL_MUST, PARAMSTATUS_ALL_MUST, PARAMSTATUS_ALL_MUST});

		excelFunc.setExample("IFS(1>1,1,1=1,2,0)");
		excelFunc.setResult("2");

		excelFunc.setParamDescs(Lists.newArrayList(
				SystemEnv.getHtmlLabelName(153985, "*条件1*（必选）"),
				SystemEnv.getHtmlLabelName(154068, "*变量或常量*（必选）"),
				SystemEnv.getHtmlLabelName(154143, "*条件2*（必选）"),
				SystemEnv.getHtmlLabelName(154068, "*变量或常量*（必选）"),
				SystemEnv.getHtmlLabelName(154068, "*变量或常量*（必选）")));

		logicList.add(excelFunc);

		paramArray = new String[0];
		// The first argument is the value to match, followed by case and result pairs and a
		// default. In the example, field value 2 matches the second case and returns 'B'; a value
		// matching no case would fall through to 'C'.
		excelFunc =
				new ExcelFunc("SWITCH", SystemEnv.getHtmlLabelName(154162, "条件选择"),
						funcDescUtil.get("SWITCH", employee),
						"SWITCH({" + transI18n("变量") + "},{" + transI18n("条件") + "1},{" + transI18n("结果")
								+ "1},{" + transI18n("条件") + "2},{" + transI18n("结果") + "2}..." + "{"
								+ transI18n("默认结果") + "})", paramArray, nullParamDatas, "all", "current_data",
						-1, new ParamStatus[] {PARAMSTATUS_ALL_MUST, PARAMSTATUS_ALL_MUST, PARAMSTATUS_ALL_MUST});

		excelFunc.setExample(SystemEnv.getHtmlLabelName(154064, "SWITCH({字段1},1,'A',2,'B','C')"));
		excelFunc.setResult(SystemEnv.getHtmlLabelName(154024, "假设字段1为2，结果：'B'"));

		excelFunc.setParamDescs(Lists.newArrayList(
				SystemEnv.getHtmlLabelName(154068, "*变量或常量*（必选）"),
				SystemEnv.getHtmlLabelName(154068, "*变量或常量*（必选）"),
				SystemEnv.getHtmlLabelName(154068, "*变量或常量*（必选）"),
				SystemEnv.getHtmlLabelName(154138, "*变量或常量*（可选）"),
				SystemEnv.getHtmlLabelName(154138, "*变量或常量*（可选）"),
				SystemEnv.getHtmlLabelName(154068, "*变量或常量*（必选）")));

		logicList.add(excelFunc);

		paramArray = new String[0];
		// Count -1 with array and number statuses. The trailing 'UP' in the example sorts the five
		// values in ascending order.
		excelFunc =
				new ExcelFunc("SORT", SystemEnv.getHtmlLabelName(154240, "条件排序"),
						funcDescUtil.get("SORT", employee), "SORT({" + transI18n("变量") + "1},{"
								+ transI18n("变量") + "2},{" + transI18n("变量") + "3}..." + "{"
								+ transI18n("排序方式") + "})", paramArray, nullParamDatas, "all", "current_data",
						-1, new ParamStatus[] {PARAMSTATUS_ARRAY_MUST, PARAMSTATUS_NUM_MUST});

		excelFunc.setExample("SORT(1,2,5,4,3,'UP')");
		excelFunc.setResult("[1,2,3,4,5]");

		excelFunc.setParamDescs(Lists.newArrayList(
				SystemEnv.getHtmlLabelName(154150, "*字符或数字*（必选）"),
				SystemEnv.getHtmlLabelName(154061, "*字符或数字*（可选）"),
				"......",
				SystemEnv.getHtmlLabelName(153972, "*排序方式*")));

		logicList.add(excelFunc);

		// paramArray is not reset before this entry, so it reuses SORT's empty array. In the
		// example, 10/0 raises an error, so the fallback '0' is returned.
		excelFunc =
				new ExcelFunc("IFERROR", SystemEnv.getHtmlLabelName(199104, "异常处理"),
						funcDescUtil.get("IFERROR", employee),
						"IFERROR({" + transI18n("变量") + "},{" + transI18n("变量") + "})", paramArray,
						nullParamDatas, "all", "current_data", -1, new ParamStatus[] {PARAMSTATUS_ALL_MUST});
		excelFunc.setExample("IFERROR(10/0,'0')");
		excelFunc.setResult("0");
		excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(199116, "*公式内容*")));

		logicList.add(excelFunc);

		// NOTEMPTY
		paramArray = new String[0];
		// The name comes from FuncNames for the name, the description key and the syntax. Like
		// ISEMPTY, this entry passes paramDatas.
		excelFunc =
				new ExcelFunc(FuncNames.NOTEMPTY.toString(),
						SystemEnv.getHtmlLabelName(252886, "是否不为空"),
						funcDescUtil.get(FuncNames.NOTEMPTY.toString(), employee), "NOTEMPTY("
								+ transI18n("变量") + ")", paramArray, paramDatas, "boolean", "current_data", 1,
						new ParamStatus[] {PARAMSTATUS_ALL_MUST});

		excelFunc.setExample(SystemEnv.getHtmlLabelName(252887, "NOTEMPTY({员工表.电话})"));
		excelFunc.setResult("true");

		excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154068, "*变量或常量*（必选）")));

		logicList.add(excelFunc);

		// Logic entries are returned in the order they were added above.
		return logicList;
	}




    /**
     * Both locals are declared without values. Each entry assigns paramArray before it is used,
     * except LOWER, which reuses the array from SPLIT.
     */
    public List<ExcelFunc> getStringList(SimpleEmployee simpleEmployee) {
        List<ExcelFunc> stringList = new LinkedList<>();
        ExcelFunc excelFunc;
        String[] paramArray;

        paramArray = new String[0];
        // Count -1 with STRING_INFINITE. The optional separator appears in the syntax between #
        // marks. In the example, a total of 1,000,000 divided by 10000 gives 100, which is joined
        // with the unit text.
        excelFunc = new ExcelFunc("CONCAT", SystemEnv.getHtmlLabelName
                (94949L, "链接多个文本"),
                funcDescUtil.get("CONCAT", simpleEmployee),
                "CONCAT(" + transI18n("文本") + "1" +
                        ", " + transI18n("文本") + "2, [" + transI18n("文本") + "3, …],[#" +
                        transI18n("分隔符") + "#])"
                , paramArray, nullParamDatas, "string", "current_data"
                , -1, new ParamStatus[]{PARAM_STATUS_STRING_INFINITE});
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154134L, "CONCAT({总价}/10000, '万元')"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(154003L, "100万元" ));
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154035L, "*文本1*（必选）" ),
                SystemEnv.getHtmlLabelName(251072L, "*文本2*（必选）" ),
                SystemEnv.getHtmlLabelName(250551L, "*文本3*（可选）" ),
                "......"));
        stringList.add(excelFunc);

        paramArray = new String[0];
        // Accepts any type through PARAMSTATUS_ALL_MUST and returns a string. The example turns an
        // option field into its display text.
        excelFunc = new ExcelFunc("TEXT", SystemEnv.getHtmlLabelName(94950L, "将变量转为文本"),
                funcDescUtil.get("TEXT", simpleEmployee),
                "TEXT(" + transI18n("变量") + ")"
                , paramArray, nullParamDatas, "string", "current_data"
                , 1, new ParamStatus[]{PARAMSTATUS_ALL_MUST});

        excelFunc.setExample(SystemEnv.getHtmlLabelName(153951L, "TEXT({当前数据.性别})"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(154074L, "'男'" ));
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154129L, "*变量*（必选）" )));

        stringList.add(excelFunc);

        paramArray = new String[0];
        // Accepts any type and returns a number. The text '23' becomes the number 23.
        excelFunc = new ExcelFunc("VALUE", SystemEnv.getHtmlLabelName(94951L, "将文本转为数字"),
                funcDescUtil.get("VALUE", simpleEmployee),
                "VALUE([" + transI18n("文本") + "、" +
                        transI18n("数字") + "、" + transI18n("选项") + "])"
                , paramArray, nullParamDatas, "number", "current_data"
                , 1, new ParamStatus[]{PARAMSTATUS_ALL_MUST});
        excelFunc.setExample("VALUE('23')");
        excelFunc.setResult("23");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154163L, "*文本、数字、选项*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        // Counts characters, not bytes. The example has 3 Chinese characters plus 8 Latin letters,
        // giving 11.
        excelFunc = new ExcelFunc("LEN", SystemEnv.getHtmlLabelName(94952L, "返回文本长度"),
                funcDescUtil.get("LEN", simpleEmployee),
                "LEN(" + transI18n("文本") + ")"
                , paramArray, nullParamDatas, "number", "current_data"
                , 1, new ParamStatus[]{PARAMSTATUS_STRING_MUST});

        excelFunc.setExample(SystemEnv.getHtmlLabelName(154077L, "LEN('大家好dajiahao')"));
        excelFunc.setResult("11");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        // The third argument has a false-flag status, so the start position may be left out.
        // Searching from position 3, the next match of the two-character keyword begins at
        // position 4, which is returned.
        excelFunc = new ExcelFunc("SEARCH", SystemEnv.getHtmlLabelName(94953L, "在文本中查找关键字"),
                funcDescUtil.get("SEARCH", simpleEmployee),
                "SEARCH(" + transI18n("关键字") + ", " +
                        transI18n("文本") + ", [" + transI18n("搜索开始位置") + "])"
                , paramArray, nullParamDatas, "number", "current_data"
                , 3, new ParamStatus[]{PARAMSTATUS_STRING_MUST, PARAMSTATUS_STRING_MUST, PARAMSTATUS_NUM_NOT});
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154015L, "SEARCH('大家', '大家好大家好', 3)"));
        excelFunc.setResult("4");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154016L, "*文本关键字*（必选）" ),
                SystemEnv.getHtmlLabelName(154139L, "*文本*（必选）" ),
                SystemEnv.getHtmlLabelName(153943L, "*搜索开始位置*（可选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        // Four statuses: text, start, length and new text. In the example, characters 2 to 4 are
        // removed and 'dajia' is put in their place, leaving the first character before it and the
        // last two after it.
        excelFunc = new ExcelFunc("REPLACE", SystemEnv.getHtmlLabelName(94954L, "替换文本中的字"),
                funcDescUtil.get("REPLACE", simpleEmployee),
                "REPLACE(" + transI18n("原文本") + ", " +
                        transI18n("替换开始位置") + ", " + transI18n("替换字符数") + ", " + transI18n("新文本") + ")"
                , paramArray, nullParamDatas, "string", "current_data"
                , 4, new ParamStatus[]{PARAMSTATUS_STRING_MUST, PARAMSTATUS_NUM_MUST, PARAMSTATUS_NUM_MUST,
                PARAMSTATUS_STRING_MUST});
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154072L, "REPLACE('大家好大家好', 2, 3, 'dajia')"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(154039L, "'大dajia家好'" ));
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154139L, "*文本*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        // A text and a count. A two-character text repeated 2 times gives four characters.
        excelFunc = new ExcelFunc("REPT", SystemEnv.getHtmlLabelName(94955L, "将文本重复指定次数"),
                funcDescUtil.get("REPT", simpleEmployee),
                "REPT(" + transI18n("文本") + ", " +
                        transI18n("重复次数") + ")"
                , paramArray, nullParamDatas, "string", "current_data"
                , 2, new ParamStatus[]{PARAMSTATUS_STRING_MUST, PARAMSTATUS_NUM_MUST});
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154165L, "REPT('大家', 2)"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(154144L, "'大家大家'" ));
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154139L, "*文本*（必选）" ),
                SystemEnv.getHtmlLabelName(153986L, "*重复次数*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        // The fourth argument is limited to STRINGPADTYPEARRAY. In the example the two-character
        // text is padded on the left with one-character fill until it reaches length 4, so two
        // fill characters are added.
        excelFunc = new ExcelFunc("PAD", SystemEnv.getHtmlLabelName(94956L, "将文本填充至指定长度"),
                funcDescUtil.get("PAD", simpleEmployee),
                "PAD(" + transI18n("原文本") + ", " +
                        transI18n("长度") + ", " + transI18n("填充用的文本") + ", [" +
                        transI18n("填充位置") + "])"
                , paramArray, nullParamDatas, "string", "current_data"
                , 4, new ParamStatus[]{PARAMSTATUS_STRING_MUST, PARAMSTATUS_NUM_MUST, PARAMSTATUS_STRING_MUST,
                PARAM_STATUS_PAD_TYPE});
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154096L, "PAD('你好', 4, '你', 'LEFT')"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(154511L, "'你你你好'" ));
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154323L, "*原文本*（必选）" ),
                SystemEnv.getHtmlLabelName(153965L, "*长度*（必选）" ),
                SystemEnv.getHtmlLabelName(154043L, "*填充用的文本*（必选）" ),
                SystemEnv.getHtmlLabelName(154145L, "*填充位置*（可选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        // Removes spaces at both ends only. Compare LTRIM and RTRIM below, which each keep one
        // side.
        excelFunc = new ExcelFunc("TRIM", SystemEnv.getHtmlLabelName(94957L, "清除前后空格"),
                funcDescUtil.get("TRIM", simpleEmployee),
                "TRIM(" + transI18n("文本") + ")"
                , paramArray, nullParamDatas, "string", "current_data"
                , 1, new ParamStatus[]{PARAMSTATUS_STRING_MUST});
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154127L, "TRIM(' 大家好 ')"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(153990L, "'大家好'"));
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154139L, "*文本*（必选）" ))
        );

        stringList.add(excelFunc);

        paramArray = new String[0];
        // Takes the leftmost 2 characters of a three-character text.
        excelFunc = new ExcelFunc("LEFT", SystemEnv.getHtmlLabelName(94958L, "返回文本左侧开始的文字"),
                funcDescUtil.get("LEFT", simpleEmployee),
                "LEFT(" + transI18n("文本") + ", " +
                        transI18n("截取字符数") + ")"
                , paramArray, nullParamDatas, "string", "current_data"
                , 2, new ParamStatus[]{PARAMSTATUS_STRING_MUST, PARAMSTATUS_NUM_MUST});
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154092L, "LEFT('大家好', 2)"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(153997L, "'大家'"));
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154139L, "*文本*（必选）" ),
                SystemEnv.getHtmlLabelName(154116L, "*截取字符数*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        // Mirror of LEFT: the last 2 characters are kept.
        excelFunc = new ExcelFunc("RIGHT", SystemEnv.getHtmlLabelName(94959L, "返回文本右侧开始的文字"),
                funcDescUtil.get("RIGHT", simpleEmployee),
                "RIGHT(" + transI18n("文本") + ", " +
                        transI18n("截取字符数") + ")"
                , paramArray, nullParamDatas, "string", "current_data"
                , 2, new ParamStatus[]{PARAMSTATUS_STRING_MUST, PARAMSTATUS_NUM_MUST});
        excelFunc.setExample(SystemEnv.getHtmlLabelName(153944L, "RIGHT('大家好', 2)"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(154052L, "'家好'"));
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154139L, "*文本*（必选）" ),
                SystemEnv.getHtmlLabelName(154116L, "*截取字符数*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        // Position 2 with length 1 returns just the second character.
        excelFunc = new ExcelFunc("MID", SystemEnv.getHtmlLabelName(94960L, "返回文本指定位置开始的文字"),
                funcDescUtil.get("MID", simpleEmployee),
                "MID(" + transI18n("文本") + ", " +
                        transI18n("指定位置") + ", " + transI18n("截取字符数") + ")"
                , paramArray, nullParamDatas, "string", "current_data"
                , 3, new ParamStatus[]{PARAMSTATUS_STRING_MUST, PARAMSTATUS_NUM_MUST, PARAMSTATUS_NUM_MUST});
        excelFunc.setExample(SystemEnv.getHtmlLabelName(153977L, "MID('大家好', 2, 1)"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(154109L, "'家'"));
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154139L, "*文本*（必选）" ),
                SystemEnv.getHtmlLabelName(154018L, "*指定位置*（必选）" ),
                SystemEnv.getHtmlLabelName(154116L, "*截取字符数*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        // Takes an option field through PARAMSTATUS_OPTION_MUST. The result text states that an
        // option with no score gives 0.
        excelFunc = new ExcelFunc("SCORE", SystemEnv.getHtmlLabelName(94961L, "获取选项型控件分数"),
                funcDescUtil.get("SCORE", simpleEmployee),
                "SCORE({" + transI18n("选项") + "})"
                , paramArray, nullParamDatas, "number", "current_data"
                , 1, new ParamStatus[]{PARAMSTATUS_OPTION_MUST});
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154027L, "SCORE({当前数据.单选框})"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(153998L, "选项分数（注：未设置选项分数时，结果为0）" ));
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154046L, "*选项*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        // The second argument is limited to IDCARDTYPEARRAY. The example uses typographic quote
        // marks in its display text.
        excelFunc = new ExcelFunc("IDCARD", SystemEnv.getHtmlLabelName(94962L, "身份证函数"),
                funcDescUtil.get("IDCARD", simpleEmployee),
                "IDCARD({" + transI18n("身份证号码") + "}, {" +
                        transI18n("查找类型") + "})"
                , paramArray, nullParamDatas, "string", "current_data"
                , 2, new ParamStatus[]{PARAMSTATUS_STRING_MUST, PARAM_STATUS_ID_TYPE});
        excelFunc.setExample("IDCARD( ‘11010119980706123X’ , ‘BD’ )");
        excelFunc.setResult("'1998-07-06'");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154087L, "*身份证号码*（必选）" ),
                SystemEnv.getHtmlLabelName(154102L, "*查找类型*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        // Accepts any type and returns a boolean.
        excelFunc = new ExcelFunc("ISSTRING", SystemEnv.getHtmlLabelName(105129L, "是否是字符串"),
                funcDescUtil.get("ISSTRING", simpleEmployee),
                "ISSTRING({" + SystemEnv.getHtmlLabelName(105130L, "任意控件") + "})"
                , paramArray, nullParamDatas, "boolean", "current_data"
                , 1, new ParamStatus[]{PARAMSTATUS_ALL_MUST});
        excelFunc.setExample(SystemEnv.getHtmlLabelName(153953L, "ISSTRING('星河123456')"));
        excelFunc.setResult("true");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        // Takes a string and reports whether it parses as JSON. The example uses an object with
        // key a.
        excelFunc = new ExcelFunc("ISJSON", SystemEnv.getHtmlLabelName(106512L, "JSON字符格式化"),
                funcDescUtil.get("ISJSON", simpleEmployee),
                "ISJSON({" + SystemEnv.getHtmlLabelName(66707L, "变量") + "})"
                , paramArray, nullParamDatas, "boolean", "current_data"
                , 1, new ParamStatus[]{PARAMSTATUS_STRING_MUST});
        excelFunc.setExample(SystemEnv.getHtmlLabelName(153962L, "假设文本控件={a:123},ISJSON({文本控件})"));
        excelFunc.setResult("true");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc("GETJSONVALUE", SystemEnv.getHtmlLabelName(106513L, "JSON字符取值"),
                funcDescUtil.get("GETJSONVALUE", simpleEmployee),
                "GETJSONVALUE({" + SystemEnv.getHtmlLabelName(66707L, "变量") + "1},"
                        + SystemEnv.getHtmlLabelName(66707L, "变量") + "2)"
                , paramArray, nullParamDatas, "string", "current_data"
                , 2, new ParamStatus[]{PARAMSTATUS_STRING_MUST, PARAMSTATUS_STRING_MUST});
        // Built from two label lookups around literal text, so only the label parts can change
        // with language. In the example, key 'a' of the object yields 123.
        String jsonValueDesc = SystemEnv.getHtmlLabelName(237892L, "假设文本控件") +
                "={a:123}，GETJSONVALUE('{" + SystemEnv.getHtmlLabelName(237893L, "文本控件") +
                "}','a')";
        excelFunc.setExample(jsonValueDesc);
        excelFunc.setResult("123");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ),
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        // 2.123 has a fractional part, so it is not an integer and the result is false.
        excelFunc = new ExcelFunc("ISINT", SystemEnv.getHtmlLabelName(105131L, "字符内容是否是整数"),
                funcDescUtil.get("ISINT", simpleEmployee),
                "ISINT({" + SystemEnv.getHtmlLabelName(21975L, "字符") + "})"
                , paramArray, nullParamDatas, "boolean", "current_data"
                , 1, new ParamStatus[]{PARAMSTATUS_STRING_MUST});
        excelFunc.setExample("ISINT( 2.123  )");
        excelFunc.setResult("false");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154161L, "*字符*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        // The same text '2.123' counts as a number, so this returns true where ISINT returned
        // false.
        excelFunc = new ExcelFunc("ISNUMBER", SystemEnv.getHtmlLabelName(105132L, "字符内容是否是数字"),
                funcDescUtil.get("ISNUMBER", simpleEmployee),
                "ISNUMBER({" + SystemEnv.getHtmlLabelName(21975L, "字符") + "})"
                , paramArray, nullParamDatas, "boolean", "current_data"
                , 1, new ParamStatus[]{PARAMSTATUS_STRING_MUST});
        excelFunc.setExample("ISNUMBER('2.123')");
        excelFunc.setResult("true");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154161L, "*字符*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        // Same argument rule as ISINT. A value with a decimal point returns true.
        excelFunc = new ExcelFunc("ISFLOAT", SystemEnv.getHtmlLabelName(241162L, "字符内容是否是浮点型"),
                funcDescUtil.get("ISFLOAT", simpleEmployee),
                "ISFLOAT({" + SystemEnv.getHtmlLabelName(66707L, "变量") + "})"
                , paramArray, nullParamDatas, "boolean", "current_data"
                , 1, new ParamStatus[]{PARAMSTATUS_STRING_MUST});
        excelFunc.setExample("ISFLOAT('2.123')");
        excelFunc.setResult("true");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        // Splits on the second argument. One '#' gives two pieces in the result array.
        excelFunc = new ExcelFunc("SPLIT", SystemEnv.getHtmlLabelName(149961L, "字符分割"),
                funcDescUtil.get("SPLIT", simpleEmployee),
                "SPLIT({" + SystemEnv.getHtmlLabelName(238168L, "字符") + "},{"
                        + SystemEnv.getHtmlLabelName(238168L, "字符") + "})"
                , paramArray, nullParamDatas, "string", "current_data"
                , 2, new ParamStatus[]{PARAMSTATUS_STRING_MUST, PARAMSTATUS_STRING_MUST});
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154023L, "假设文本控件=ABC#DEF，SPLIT('{文本控件}','#')"));
        excelFunc.setResult("[ABC,DEF]");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154161L, "*字符*（必选）" ),
                SystemEnv.getHtmlLabelName(154038L, "*分割符*（必选）" ))
        );
        stringList.add(excelFunc);

        // No paramArray reset before this entry, so it shares the array last assigned for SPLIT.
        excelFunc = new ExcelFunc("LOWER", SystemEnv.getHtmlLabelName(173964L, "字符转小写"),
                funcDescUtil.get("LOWER", simpleEmployee),
                "LOWER({" + SystemEnv.getHtmlLabelName(238168L, "字符") + "})"
                , paramArray, nullParamDatas, "String", "current_data"
                , 1, new ParamStatus[]{PARAMSTATUS_STRING_MUST});
        excelFunc.setExample("LOWER('ABC')");
        excelFunc.setResult("abc");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154161L, "*字符*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc("UPPER", SystemEnv.getHtmlLabelName(173965L, "字符转大写"),
                funcDescUtil.get("UPPER", simpleEmployee),
                "UPPER({" + SystemEnv.getHtmlLabelName(238168L, "字符") + "})"
                , paramArray, nullParamDatas, "String", "current_data"
                , 1, new ParamStatus[]{PARAMSTATUS_STRING_MUST});
        excelFunc.setExample("UPPER('abc')");
        excelFunc.setResult("ABC");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154161L, "*字符*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        // Index 1 selects the first separator, so the text before the first '-' is returned.
        excelFunc = new ExcelFunc("TEXTBEFORE", SystemEnv.getHtmlLabelName(199113L,
                "截取N个分割符之前的字符"),
                funcDescUtil.get("TEXTBEFORE", simpleEmployee),
                "TEXTBEFORE({" + SystemEnv.getHtmlLabelName(204432L, "目标文本") + "},{"
                        + SystemEnv.getHtmlLabelName(204433L, "分隔符") + "},{"
                        + SystemEnv.getHtmlLabelName(204434L, "索引下标") + "})"
                , paramArray, nullParamDatas, "String", "current_data",
                3, new ParamStatus[]{PARAMSTATUS_STRING_MUST, PARAMSTATUS_STRING_MUST, PARAMSTATUS_NUM_MUST});
        excelFunc.setExample("TEXTBEFORE('abc-12','-',1)");
        excelFunc.setResult("abc");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154161L, "*字符*（必选）" ),
                SystemEnv.getHtmlLabelName(154161L, "*字符*（必选）" ),
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        // Same arguments as TEXTBEFORE, but it returns what follows the selected separator, here
        // '12'.
        excelFunc = new ExcelFunc("TEXTAFTER", SystemEnv.getHtmlLabelName(199118L,
                "截取N个分隔符之后的字符"),
                funcDescUtil.get("TEXTAFTER", simpleEmployee),
                "TEXTAFTER({" + SystemEnv.getHtmlLabelName(204432L, "目标文本") + "},{"
                        + SystemEnv.getHtmlLabelName(204433L, "分隔符") + "},{"
                        + SystemEnv.getHtmlLabelName(204434L, "索引下标") + "})"
                , paramArray, nullParamDatas, "String", "current_data",
                3, new ParamStatus[]{PARAMSTATUS_STRING_MUST, PARAMSTATUS_STRING_MUST, PARAMSTATUS_NUM_MUST});
        excelFunc.setExample("TEXTAFTER('abc-12','-',1)");
        excelFunc.setResult("12");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154161L, "*字符*（必选）" ),
                SystemEnv.getHtmlLabelName(154161L, "*字符*（必选）" ),
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        // The name comes from FuncNames. The result type is "all" even though the example returns
        // a boolean.
        excelFunc = new ExcelFunc(FuncNames.ENDWITH.toString(), SystemEnv.getHtmlLabelName(229115L,
                "判断字符串str1是否以str2结束"),
                funcDescUtil.get(FuncNames.ENDWITH.toString(), simpleEmployee),
                FuncNames.ENDWITH.toString() + "({" + transI18n("字符") + "},{"
                        + transI18n("字符") + "})"
                , paramArray, nullParamDatas, "all", "current_data",
                2, new ParamStatus[]{PARAMSTATUS_STRING_MUST, PARAMSTATUS_STRING_MUST});
        excelFunc.setExample("ENDWITH('abc','c')");
        excelFunc.setResult("true");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154139L, "*文本*（必选）" ),
                SystemEnv.getHtmlLabelName(154139L, "*文本*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        // Returns the first argument that is not null. In the example it is the first argument,
        // 'abc'.
        excelFunc = new ExcelFunc(FuncNames.NVL.toString(), SystemEnv.getHtmlLabelName(229116L,
                "在所有参数中返回第一个不是null的值"),
                funcDescUtil.get(FuncNames.NVL.toString(), simpleEmployee),
                FuncNames.NVL.toString() + "({" + transI18n("字符") + "})"
                , paramArray, nullParamDatas, "all", "current_data",
                1, new ParamStatus[]{PARAMSTATUS_NUM_MUST});
        excelFunc.setExample("NVL('abc','','')");
        excelFunc.setResult("abc");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ))
        );
        stringList.add(excelFunc);


        paramArray = new String[0];
        // Returns the code of the first character only. For 'abc' that is 97, the code of 'a'.
        excelFunc = new ExcelFunc(FuncNames.CODE.toString(), SystemEnv.getHtmlLabelName(229117L,
                "计算文本串中第一个字符的数字代码"),
                funcDescUtil.get(FuncNames.CODE.toString(), simpleEmployee),
                FuncNames.CODE.toString() + "({" + transI18n("字符") + "})"
                , paramArray, nullParamDatas, "all", "current_data",
                1, new ParamStatus[]{PARAMSTATUS_NUM_MUST});
        excelFunc.setExample("CODE('abc')");
        excelFunc.setResult("97");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        // Formats a number with a thousands separator and two decimals.
        excelFunc = new ExcelFunc(FuncNames.RMB.toString(), SystemEnv.getHtmlLabelName(233329L,
                "数字转换成金额写法"),
                funcDescUtil.get(FuncNames.RMB.toString(), simpleEmployee),
                FuncNames.RMB.toString() + "({" + transI18n("字符") + "})"
                , paramArray, nullParamDatas, "all", "current_data",
                1, new ParamStatus[]{PARAMSTATUS_NUM_MUST});
        excelFunc.setExample("RMB('1000.23')");
        excelFunc.setResult("1,000.23");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc(FuncNames.BAHTTEXT.toString(), SystemEnv.getHtmlLabelName(233330L,
                "数字金额转成泰铢文本表示"),
                funcDescUtil.get(FuncNames.BAHTTEXT.toString(), simpleEmployee),
                FuncNames.BAHTTEXT.toString() + "({" + transI18n("字符") + "})"
                , paramArray, nullParamDatas, "all", "current_data",
                1, new ParamStatus[]{PARAMSTATUS_NUM_MUST});
        excelFunc.setExample("BAHTTEXT('1000.23')");
        // The expected text is stored as Unicode escape sequences in the literal, so the source
        // file stays ASCII.
        excelFunc.setResult("\u0e2b\u0e19\u0e36\u0e48\u0e07\u0e1e\u0e31\u0e19\u0e1a\u0e32\u0e17\u0e22\u0e35\u0e48\u0e2a\u0e34\u0e1a\u0e2a\u0e32\u0e21\u0e2a\u0e15\u0e32\u0e07\u0e04\u0e4c");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        // Same formatting as RMB, with a leading dollar sign.
        excelFunc = new ExcelFunc(FuncNames.DOLLAR.toString(), SystemEnv.getHtmlLabelName(233331L,
                "数字金额转换成美元文本表示"),
                funcDescUtil.get(FuncNames.DOLLAR.toString(), simpleEmployee),
                FuncNames.DOLLAR.toString() + "({" + transI18n("字符") + "})"
                , paramArray, nullParamDatas, "all", "current_data",
                1, new ParamStatus[]{PARAMSTATUS_NUM_MUST});
        excelFunc.setExample("DOLLAR('1000.23')");
        excelFunc.setResult("$1,000.23");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        // Capitalises the first letter and lowercases the rest.
        excelFunc = new ExcelFunc(FuncNames.PROPER.toString(), SystemEnv.getHtmlLabelName(233332L,
                "将首字母大写其余小写"),
                funcDescUtil.get(FuncNames.PROPER.toString(), simpleEmployee),
                FuncNames.PROPER.toString() + "({" + transI18n("字符") + "})"
                , paramArray, nullParamDatas, "all", "current_data",
                1, new ParamStatus[]{PARAMSTATUS_NUM_MUST});
        excelFunc.setExample("PROPER('abc')");
        excelFunc.setResult("Abc");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        // Count -1 with statuses for the separator, the empty-value flag and the text items. In
        // the example, '-' joins the two texts.
        excelFunc = new ExcelFunc(FuncNames.TEXTJOIN.toString(), SystemEnv.getHtmlLabelName(233333L,
                "分隔符文本化，支持排除空值"),
                funcDescUtil.get(FuncNames.TEXTJOIN.toString(), simpleEmployee),
                FuncNames.TEXTJOIN.toString() + "({" + transI18n("字符") + "},{"
                        + transI18n("真假值") + "},{" + transI18n("字符") + "})"
                , paramArray, nullParamDatas, "all", "current_data",
                -1, new ParamStatus[]{PARAMSTATUS_STRING_MUST, PARAMSTATUS_BOOL_MUST, PARAMSTATUS_STRING_MUST});
        excelFunc.setExample("TEXTJOIN('-',TRUE(),'abc','cde')");
        excelFunc.setResult("abc-cde");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(234459L,
                        "*分隔符*（必选）"),
                SystemEnv.getHtmlLabelName(234660L,
                        "*是否过滤空格*（非必选,TRUE()为忽略空格，FALSE()为去除空格）"
                ),
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        // Removes leading spaces only, so the shown result keeps the trailing space.
        excelFunc = new ExcelFunc(FuncNames.LTRIM.toString(), SystemEnv.getHtmlLabelName(243749L,
                "清除左边空格"),
                funcDescUtil.get(FuncNames.LTRIM.toString(), simpleEmployee),
                FuncNames.LTRIM.toString() + "({" + transI18n("字符") + "})"
                , paramArray, nullParamDatas, "all", "current_data",
                1, new ParamStatus[]{PARAMSTATUS_NUM_MUST});
        excelFunc.setExample("LTRIM(' abc ')");
        excelFunc.setResult("'abc '");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        // Mirror of LTRIM: the leading space is kept and the trailing one removed.
        excelFunc = new ExcelFunc(FuncNames.RTRIM.toString(), SystemEnv.getHtmlLabelName(243750L,
                "清除右边空格"),
                funcDescUtil.get(FuncNames.RTRIM.toString(), simpleEmployee),
                FuncNames.RTRIM.toString() + "({" + transI18n("字符") + "})"
                , paramArray, nullParamDatas, "all", "current_data",
                1, new ParamStatus[]{PARAMSTATUS_NUM_MUST});
        excelFunc.setExample("RTRIM(' abc ')");
        excelFunc.setResult("' abc'");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ))
        );
        stringList.add(excelFunc);


        paramArray = new String[0];
        // Start 1 and length 3 give the first three characters, 'abc'.
        excelFunc = new ExcelFunc(FuncNames.SUBSTR.toString(), SystemEnv.getHtmlLabelName(243751L,
                "将指定字符串按指定位数进行截取"),
                funcDescUtil.get(FuncNames.SUBSTR.toString(), simpleEmployee),
                FuncNames.SUBSTR.toString() + "({" + transI18n("字符") + "},{"
                        + transI18n("数字") + "},{"
                        + transI18n("数字") + "})"
                , paramArray, nullParamDatas, "all", "current_data",
                3, new ParamStatus[]{PARAMSTATUS_STRING_MUST, PARAMSTATUS_NUM_MUST, PARAMSTATUS_NUM_MUST});
        excelFunc.setExample("SUBSTR('abcdcf',1,3)");
        excelFunc.setResult("'abc'");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ),
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ),
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        // Turns full-width letters into their half-width forms, so the mixed input ends up as six
        // plain letters.
        excelFunc = new ExcelFunc(FuncNames.ASC.toString(), SystemEnv.getHtmlLabelName(245531L,
                "返回半角（单字节）字符"),
                funcDescUtil.get(FuncNames.ASC.toString(), simpleEmployee),
                FuncNames.ASC.toString() + "({" + transI18n("字符") + "})"
                , paramArray, nullParamDatas, "all", "current_data",
                1, new ParamStatus[]{PARAMSTATUS_STRING_MUST});
        excelFunc.setExample("ASC('abcＡＢＣ') ");
        excelFunc.setResult("'abcABC'");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ))
        );
        stringList.add(excelFunc);


        paramArray = new String[0];
        // Count -1 with a single status of type "all". Joins any number of values, here two, into
        // one string.
        excelFunc = new ExcelFunc(FuncNames.CONCATENATE.toString(), SystemEnv.getHtmlLabelName(244954L,
                "函数用于将多个变量合并成一个单独的字符串"),
                funcDescUtil.get(FuncNames.CONCATENATE.toString(), simpleEmployee),
                FuncNames.CONCATENATE.toString() + "({" + transI18n("字符") + "},{"
                        + transI18n("字符") + "})"
                , paramArray, nullParamDatas, "all", "current_data",
                -1, new ParamStatus[]{PARAMSTATUS_ALL_MUST});
        excelFunc.setExample("CONCATENATE('AA','BB')");
        excelFunc.setResult("'AABB'");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ),
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ))

        );
        stringList.add(excelFunc);


        paramArray = new String[0];
        // Percent-encodes special characters. Each space in the example becomes %20.
        excelFunc = new ExcelFunc(FuncNames.ENCODEURL.toString(), SystemEnv.getHtmlLabelName(244955L,
                "将文本字符串中的特殊字符编码为 URL 编码格式"),
                funcDescUtil.get(FuncNames.ENCODEURL.toString(), simpleEmployee),
                FuncNames.ENCODEURL.toString() + "({" + transI18n("字符") + "})"
                , paramArray, nullParamDatas, "all", "current_data",
                1, new ParamStatus[]{PARAMSTATUS_ALL_MUST});
        excelFunc.setExample("ENCODEURL('A B C')");
        excelFunc.setResult("'A%20B%20C'");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ))
        );
        stringList.add(excelFunc);


        paramArray = new String[0];
        // With mode 3, each digit of 123456 is written on its own as a Chinese numeral.
        excelFunc = new ExcelFunc(FuncNames.NUMBERSTRING.toString(), SystemEnv.getHtmlLabelName(244956L,
                "数字转汉字"),
                funcDescUtil.get(FuncNames.NUMBERSTRING.toString(), simpleEmployee),
                FuncNames.NUMBERSTRING.toString() + "({" + transI18n("数字") + "},{"
                        + transI18n("数字") + "})"
                , paramArray, nullParamDatas, "all", "current_data",
                2, new ParamStatus[]{PARAMSTATUS_NUM_MUST});
        excelFunc.setExample("NUMBERSTRING(123456,3)");
        excelFunc.setResult("'一二三四五六'");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ))
        );
        stringList.add(excelFunc);


        paramArray = new String[0];
        // Reads the fractional digits as a numerator over the second argument. For 1.02 with 16,
        // the 02 becomes 2 / 16 = 0.125, so the result is 1.125.
        excelFunc = new ExcelFunc(FuncNames.DOLLARDE.toString(), SystemEnv.getHtmlLabelName(245753L,
                "将数字转换为以小数部分表示的价格"),
                funcDescUtil.get(FuncNames.DOLLARDE.toString(), simpleEmployee),
                FuncNames.DOLLARDE.toString() + "({" + transI18n("数字") + "},{"
                        + transI18n("数字") + "})"
                , paramArray, nullParamDatas, "all", "current_data",
                2, new ParamStatus[]{PARAMSTATUS_NUM_MUST,PARAMSTATUS_NUM_MUST});
        excelFunc.setExample("DOLLARDE(1.02,16)");
        excelFunc.setResult("1.125");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ),
                SystemEnv.getHtmlLabelName(154138L, "*变量或常量*（可选）")
                )
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        // The inverse of DOLLARDE. The fraction 0.125 × 16 = 2 is written back as the digits 02,
        // giving 1.02.
        excelFunc = new ExcelFunc(FuncNames.DOLLARFR.toString(), SystemEnv.getHtmlLabelName(245028L,
                "转换成分数表示的金额数字"),
                funcDescUtil.get(FuncNames.DOLLARFR.toString(), simpleEmployee),
                FuncNames.DOLLARFR.toString() + "({" + transI18n("数字") + "},{"
                        + transI18n("数字") + "})"
                , paramArray, nullParamDatas, "all", "current_data",
                2, new ParamStatus[]{PARAMSTATUS_NUM_MUST,PARAMSTATUS_NUM_MUST});
        excelFunc.setExample("DOLLARFR(1.125,16)");
        excelFunc.setResult("1.02");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ),
                SystemEnv.getHtmlLabelName(154138L, "*变量或常量*（可选）")
        )
        );
        stringList.add(excelFunc);


        paramArray = new String[0];
        // Comparison is case-sensitive. 'ABC' and 'Abc' differ in case, so the result is false.
        excelFunc = new ExcelFunc(FuncNames.EXACT.toString(), SystemEnv.getHtmlLabelName(245757L,
                "判断两个字符是否完全相等（区分大小写）"),
                funcDescUtil.get(FuncNames.EXACT.toString(), simpleEmployee),
                FuncNames.EXACT.toString() + "({" + transI18n("字符") + "},{"
                        + transI18n("字符") + "})"
                , paramArray, nullParamDatas, "boolean", "current_data",
                2, new ParamStatus[]{PARAMSTATUS_STRING_MUST, PARAMSTATUS_STRING_MUST});
        excelFunc.setExample("EXACT('ABC','Abc')");
        excelFunc.setResult("false");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ),
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）")
                )
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        // Every occurrence is replaced, so both 'A' characters in 'ABCA' become 'a'. The optional
        // fourth position is described but has no status of its own.
        excelFunc = new ExcelFunc(FuncNames.REPLACEALL.toString(), SystemEnv.getHtmlLabelName(252285L,
                "依据关键字替换所有字符"),
                funcDescUtil.get(FuncNames.REPLACEALL.toString(), simpleEmployee),
                FuncNames.REPLACEALL.toString() + "({" + transI18n("原字符") + "},{"
                        + transI18n("目标字符") + "},{"
                        + transI18n("替换字符") + "},["
                        + transI18n("指定替换位置") + "])"
                , paramArray, nullParamDatas, "all", "current_data",
                3, new ParamStatus[]{PARAMSTATUS_STRING_MUST, PARAMSTATUS_STRING_MUST, PARAMSTATUS_STRING_MUST});
        excelFunc.setExample("REPLACEALL('ABCA','A','a')");
        excelFunc.setResult("'aBCa'");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(253850L, "原字符：*变量或常量*（必选）" ),
                SystemEnv.getHtmlLabelName(253851L, "目标字符：*变量或常量*（必选）" ),
                SystemEnv.getHtmlLabelName(253852L, "替换字符：*变量或常量*（必选）" ),
                SystemEnv.getHtmlLabelName(253853L, "指定替换位置：*变量或常量*（可选）" ))
        );
        stringList.add(excelFunc);

        // String entries are returned in the order they were added above.
        return stringList;

    }





	/**
	 * 获取数学函数
	 * @return List<ExcelFunc>
	 */
	public List<ExcelFunc> getMathList(SimpleEmployee employee) {
		// A new list on every call, with entries added in display order.
		List<ExcelFunc> mathList = new LinkedList<ExcelFunc>();
		ExcelFunc excelFunc = null;
		String[] paramArray = new String[0];
		excelFunc = new ExcelFunc("ROUNDUP",// name
				SystemEnv.getHtmlLabelName(94963L, "向上舍入"),//cnName
                funcDescUtil.get("ROUNDUP", employee),//description
				"ROUNDUP(" + transI18n("数字") + ", [" + transI18n("小数位精确度") + "])",//syntax
				paramArray,
                nullParamDatas,
                "number",//resultExpression
				"current_data",//resultSuccess
				2,//allowParamNumber
				new ParamStatus[] { PARAMSTATUS_NUM_MUST, PARAMSTATUS_NUM_MUST });//paramStatusArray
		// Rounds up to 0 decimals, so 76.9 becomes 77.
		excelFunc.setExample("ROUNDUP(76.9,0)");
		excelFunc.setResult("77");
		excelFunc.setParamDescs(
				Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）"),
						SystemEnv.getHtmlLabelName(154164L, "*小数位精确度*（可选）")));
		mathList.add(excelFunc);

		paramArray = new String[0];
		excelFunc = new ExcelFunc("ROUND", // name
				SystemEnv.getHtmlLabelName(17392L, "四舍五入"), //cnName
                funcDescUtil.get("ROUND", employee),//description
				"ROUND(" + transI18n("数字") + ", [" + transI18n("小数位精确度") + "])",//syntax
				paramArray, nullParamDatas, "number",//resultExpression
				"current_data",//resultSuccess
				2,//allowParamNumber
				new ParamStatus[] { PARAMSTATUS_NUM_MUST, PARAMSTATUS_NUM_MUST });//paramStatusArray
		// At 2 decimals the third decimal 6 rounds 123.456 up to 123.46; at 0 decimals it becomes
		// 123.
		excelFunc.setExample("ROUND(123.456,2),ROUND(123.456,0))");
		excelFunc.setResult(SystemEnv.getHtmlLabelName(255510L, "结果依次为123.46，123"));
		excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）"),
                SystemEnv.getHtmlLabelName(154164L, "*小数位精确度*（可选）")));
		mathList.add(excelFunc);
		
		paramArray = new String[0];
		excelFunc = new ExcelFunc("ROUNDDOWN", // name
                SystemEnv.getHtmlLabelName(94964L, "向下舍入"), //cnName
                funcDescUtil.get("ROUNDDOWN", employee),//description
				"ROUNDDOWN(" + transI18n("数字") + ", [" + transI18n("小数位精确度") + "])",//syntax
				paramArray, nullParamDatas, "number",//resultExpression
				"current_data",//resultSuccess
				2,//allowParamNumber
				new ParamStatus[] { PARAMSTATUS_NUM_MUST, PARAMSTATUS_NUM_MUST });//paramStatusArray
		// Rounds toward zero at 0 decimals, so 76.9 becomes 76, where ROUNDUP gave 77.
		excelFunc.setExample("ROUNDDOWN(76.9,0)");
		excelFunc.setResult("76");
		excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）"),
				SystemEnv.getHtmlLabelName(154164L, "*小数位精确度*（可选）")));
		mathList.add(excelFunc);

		paramArray = new String[0];
		// A NUM_INFINITE status for the numbers, followed by PARAM_STATUS_AGG_TYPE for the
		// trailing type code. In the example, (1 + 2 + 3) / 3 = 2.
		excelFunc = new ExcelFunc("AGGREGATION",// name
                SystemEnv.getHtmlLabelName(94965L, "聚合运算"),//cnName
                funcDescUtil.get("AGGREGATION", employee),//description
				"AGGREGATION({" + transI18n("数字") + "}...,{" + transI18n("聚合运算类型") + "})",//syntax
				paramArray, nullParamDatas, "number",// resultExpression
				"current_data", //resultSuccess
				-1,//allowParamNumber
				new ParamStatus[] { PARAM_STATUS_NUM_INFINITE, PARAM_STATUS_AGG_TYPE });// paramStatusArray
		excelFunc.setExample("AGGREGATION(1 , 2,3,'AVG')");
		excelFunc.setResult("2");
		excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）"),
				SystemEnv.getHtmlLabelName(154159L, "*聚合运算类型*（必选）")));
		mathList.add(excelFunc);

		paramArray = new String[0];
		excelFunc = new ExcelFunc("MOD",// name
				SystemEnv.getHtmlLabelName(94966L, "求余"), //cnName
                funcDescUtil.get("MOD", employee),//description
				"MOD({" + transI18n("数字") + "},{" + transI18n("数字") + "})",//syntax
				paramArray, nullParamDatas, "number",// resultExpression
				"current_data",//resultSuccess
				2,//allowParamNumber
				new ParamStatus[] { PARAMSTATUS_NUM_MUST, PARAMSTATUS_NUM_MUST });//paramStatusArray
		// 7 = 2 × 3 + 1, so the remainder is 1.
		excelFunc.setExample("MOD( 7 , 3 )");
		excelFunc.setResult("1");
		excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）"),
                SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
		mathList.add(excelFunc);

		paramArray = new String[0];
		excelFunc = new ExcelFunc("TRUNC", // name
                SystemEnv.getHtmlLabelName(94967L, "数字格式化"), //cnName
                funcDescUtil.get("TRUNC", employee),//description
				"TRUNC({" + transI18n("数字") + "},{" + transI18n("精度") + "})",//syntax
				paramArray, nullParamDatas, "number",// resultExpression
				"current_data",//resultSuccess
				2,//allowParamNumber
				new ParamStatus[] { PARAMSTATUS_NUM_MUST, PARAMSTATUS_NUM_MUST });//paramStatusArray
		// Cuts to 2 decimals without rounding, so 2.123 becomes 2.12.
		excelFunc.setExample("TRUNC( 2.123 , 2 )");
		excelFunc.setResult("2.12");
		excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）"),
                SystemEnv.getHtmlLabelName(153968L, "*精度*（必选）")));
		mathList.add(excelFunc);

		paramArray = new String[0];
		excelFunc = new ExcelFunc("CALDTROW", // name
                SystemEnv.getHtmlLabelName(121256L, "明细逐行计算函数"), //cnName
                funcDescUtil.get("CALDTROW", employee),//description
				"CALDTROW({" + SystemEnv.getHtmlLabelName(20612L, "字段") + "},{" + SystemEnv.getHtmlLabelName(121257L, "公式或字段") + "})",//syntax
				paramArray, nullParamDatas, "all",// resultExpression
				"current_data",//resultSuccess
				2,//allowParamNumber
				new ParamStatus[] { PARAMSTATUS_BOOL_MUST, PARAMSTATUS_ALL_MUST });//paramStatusArray
		// In the example, only the first row has 10 in the third field, so only that row gets the
		// sum 5 + 6 = 11. The second row, with 9, is left unchanged.
		excelFunc.setExample(
				SystemEnv.getHtmlLabelName(156232L, "假设：明细有金额1、金额2、金额3等三个控件，明细行数为2，第一行值分别为：5、6、10，第二行的值分别为：1、1、9。CALDTROW({金额3}==10,{金额1}+{金额2})"));
		excelFunc.setResult(SystemEnv.getHtmlLabelName(153978L, "当金额3等于10的时候运算加法，只有第一行的金额3等于10，明细第一行的金额3赋值为11"));
		excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154094L, "*字段*（必选）"),
                SystemEnv.getHtmlLabelName(154057L, "*公式或字段*（必选）")));
		mathList.add(excelFunc);

		paramArray = new String[0];
		excelFunc = new ExcelFunc("ABS", // name
				SystemEnv.getHtmlLabelName(163378L, "绝对值"), //cnName
                funcDescUtil.get("ABS", employee),//description
				"ABS({" + SystemEnv.getHtmlLabelName(20612L, "字段") + "})",//syntax
				paramArray, nullParamDatas, "all",// resultExpression
                "current_data",//resultSuccess
				1,//allowParamNumber
				new ParamStatus[] { PARAMSTATUS_NUM_MUST });//paramStatusArray
		// Drops the sign, so -9 becomes 9.
		excelFunc.setExample("ABS(-9)");
		excelFunc.setResult("9");
		excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154094L, "*字段*（必选）")));
		mathList.add(excelFunc);

		paramArray = new String[0];
		excelFunc = new ExcelFunc("RANDOM", // name
				SystemEnv.getHtmlLabelName(152582L, "随机数生成"),//cnName
                funcDescUtil.get("RANDOM", employee),//description
				"RANDOM({" + SystemEnv.getHtmlLabelName(204252L, "随机数长度") + "},{" + SystemEnv.getHtmlLabelName(204253L, "随机类型") + "})",//syntax
                paramArray, nullParamDatas, "all",// resultExpression
				"current_data",//resultSuccess
				2,//allowParamNumber
				new ParamStatus[] { PARAMSTATUS_BOOL_MUST, PARAMSTATUS_ALL_MUST });//paramStatusArray
		// The example asks for length 5 with type 'NUM' and shows a five-digit result. The second
		// parameter description lists the three type codes.
		excelFunc.setExample("RANDOM(5,'NUM')");
		excelFunc.setResult("26489");
		excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）"),
                SystemEnv.getHtmlLabelName(154139L, "*文本*（必选）") + "[NUM（"+ SystemEnv.getHtmlLabelName(97166L, "数字") +"）、CHAR（"+ SystemEnv.getHtmlLabelName(238168L, "字符") +"）、FIX（"+ SystemEnv.getHtmlLabelName(204192L, "字符与数字混合") +"）]")); 
		mathList.add(excelFunc);


		paramArray = new String[0];
		excelFunc = new ExcelFunc("POWER", // name
				SystemEnv.getHtmlLabelName(173929L, "N次方"),//cnName
                funcDescUtil.get("POWER", employee),//description
				"POWER({" + transI18n("数字") + "}, {" + transI18n("数字") + "})",//syntax
                paramArray, nullParamDatas, "all",// resultExpression
				"current_data",//resultSuccess
				2,//allowParamNumber
				new ParamStatus[] { PARAMSTATUS_NUM_MUST, PARAMSTATUS_NUM_MUST });//paramStatusArray
		// The exponent may be a fraction. 4 to the power 1/2 is the square root, 2.
		excelFunc.setExample("POWER(2, 2) <br/> POWER(4, 1/2)");
		excelFunc.setResult("4 <br/> 2");
		excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）"),
                SystemEnv.getHtmlLabelName(173930L, "*数字*（必选，N次方的N）")));
		mathList.add(excelFunc);

		paramArray = new String[0];
		excelFunc = new ExcelFunc("SQRT", // name
                SystemEnv.getHtmlLabelName(173931L, "根号"), //cnName
                funcDescUtil.get("SQRT", employee),//description
                "SQRT({" + transI18n("数字") + "})",//syntax
                paramArray, nullParamDatas, "all",// resultExpression
                "current_data",//resultSuccess
				1,//allowParamNumber
				new ParamStatus[] { PARAMSTATUS_NUM_MUST });//paramStatusArray
		// Square root: 4 gives 2.
		excelFunc.setExample("SQRT(4)");
		excelFunc.setResult("2");
		excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
		mathList.add(excelFunc);

		paramArray = new String[0];
		excelFunc = new ExcelFunc("ACOS", // name
                SystemEnv.getHtmlLabelName(220456L, "返回指定数值的反余弦值"), //cnName
                funcDescUtil.get("ACOS", employee),//description
                "ACOS({" + transI18n("数字") + "})",//syntax
                paramArray, nullParamDatas, "all",// resultExpression
                "current_data",//resultSuccess
				1,//allowParamNumber
				new ParamStatus[] { PARAMSTATUS_NUM_MUST });//paramStatusArray
		// Inverse trigonometric results are in radians. acos(0.1) is about 1.4706.
		excelFunc.setExample("ACOS(0.1)");
		excelFunc.setResult("1.4706289056333368");
		excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
		mathList.add(excelFunc);

		paramArray = new String[0];
		excelFunc = new ExcelFunc("ASIN", // name
                SystemEnv.getHtmlLabelName(220457L, "返回指定数值的反正弦值"), //cnName
                funcDescUtil.get("ASIN", employee),//description
                "ASIN({" + transI18n("数字") + "})",//syntax
                paramArray, nullParamDatas, "all",// resultExpression
                "current_data",//resultSuccess
				1,//allowParamNumber
				new ParamStatus[] { PARAMSTATUS_NUM_MUST });//paramStatusArray
		excelFunc.setExample("ASIN(0.1)");
		excelFunc.setResult("0.1001674211615598");
		excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
		mathList.add(excelFunc);

		paramArray = new String[0];
		excelFunc = new ExcelFunc("ATAN", // name
                SystemEnv.getHtmlLabelName(220458L, "计算指定数值的反正切值"), //cnName
                funcDescUtil.get("ATAN", employee),//description
                "ATAN({" + transI18n("数字") + "})",//syntax
                paramArray, nullParamDatas, "all",// resultExpression
                "current_data",//resultSuccess
				1,//allowParamNumber
				new ParamStatus[] { PARAMSTATUS_NUM_MUST });//paramStatusArray
		excelFunc.setExample("ATAN(0.1)");
		excelFunc.setResult("0.09966865249116204");
		excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
		mathList.add(excelFunc);

		paramArray = new String[0];
		excelFunc = new ExcelFunc("CEILING", // name
                SystemEnv.getHtmlLabelName(220459L, "将参数number沿绝对值增大的方向"), //cnName
                funcDescUtil.get("CEILING", employee),//description
                "CEILING({" + transI18n("数字") + "})",//syntax
                paramArray, nullParamDatas, "all",// resultExpression
                "current_data",//resultSuccess
				1,//allowParamNumber
				new ParamStatus[] { PARAMSTATUS_NUM_MUST });//paramStatusArray
		// Rounds away from zero to the next whole number, so 0.5 becomes 1.
		excelFunc.setExample("CEILING(0.5)");
		excelFunc.setResult("1");
		excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
		mathList.add(excelFunc);

		paramArray = new String[0];
		excelFunc = new ExcelFunc("COS", // name
                SystemEnv.getHtmlLabelName(220460L, "返回一个角度的余弦值"), //cnName
                funcDescUtil.get("COS", employee),//description
                "COS({" + transI18n("数字") + "})",//syntax
                paramArray, nullParamDatas, "all",// resultExpression
                "current_data",//resultSuccess
				1,//allowParamNumber
				new ParamStatus[] { PARAMSTATUS_NUM_MUST });//paramStatusArray
		// 60 * PI() / 180 converts 60 degrees to radians. The cosine of 60 degrees is 0.5, and the
		// shown value is close to that.
		excelFunc.setExample("COS(60*PI()/180)");
		excelFunc.setResult("0.4999999999970535");
		excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
		mathList.add(excelFunc);

		paramArray = new String[0];
		excelFunc = new ExcelFunc("DEGREES", // name
                SystemEnv.getHtmlLabelName(220461L, "将弧度转化为度"), //cnName
                funcDescUtil.get("DEGREES", employee),//description
                "DEGREES({" + transI18n("数字") + "})",//syntax
                paramArray, nullParamDatas, "all",// resultExpression
                "current_data",//resultSuccess
				1,//allowParamNumber
				new ParamStatus[] { PARAMSTATUS_NUM_MUST });//paramStatusArray
		// One radian is about 57.2958 degrees.
		excelFunc.setExample("DEGREES(1)");
		excelFunc.setResult("57.29577951308232");
		excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
		mathList.add(excelFunc);

		paramArray = new String[0];
		excelFunc = new ExcelFunc("EXP", // name
                SystemEnv.getHtmlLabelName(220462L, "返回e的n次幂"), //cnName
                funcDescUtil.get("EXP", employee),//description
                "EXP({" + transI18n("数字") + "})",//syntax
                paramArray, nullParamDatas, "all",// resultExpression
                "current_data",//resultSuccess
				1,//allowParamNumber
				new ParamStatus[] { PARAMSTATUS_NUM_MUST });//paramStatusArray
		// e to the power 1 is e itself, about 2.71828.
		excelFunc.setExample("EXP(1)");
		excelFunc.setResult("2.718281828459045");
		excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
		mathList.add(excelFunc);

		paramArray = new String[0];
		excelFunc = new ExcelFunc("FACT", // name
                SystemEnv.getHtmlLabelName(220463L, "返回数的阶乘"), //cnName
                funcDescUtil.get("FACT", employee),//description
                "FACT({" + transI18n("数字") + "})",//syntax
                paramArray, nullParamDatas, "all",// resultExpression
                "current_data",//resultSuccess
				1,//allowParamNumber
				new ParamStatus[] { PARAMSTATUS_NUM_MUST });//paramStatusArray
		// The fraction is dropped before the factorial, so 4.8 is treated as 4 and 4 × 3 × 2 × 1 =
		// 24.
		excelFunc.setExample("FACT(4.8)");
		excelFunc.setResult("24");
		excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
		mathList.add(excelFunc);

		paramArray = new String[0];
		excelFunc = new ExcelFunc("LN", // name
                SystemEnv.getHtmlLabelName(220464L, "返回一个数的自然对数"), //cnName
                funcDescUtil.get("LN", employee),//description
                "LN({" + transI18n("数字") + "})",//syntax
                paramArray, nullParamDatas, "all",// resultExpression
                "current_data",//resultSuccess
				1,//allowParamNumber
				new ParamStatus[] { PARAMSTATUS_NUM_MUST });//paramStatusArray
		// The natural log of 0.5 is minus the natural log of 2, about -0.693.
		excelFunc.setExample("LN(0.5)");
		excelFunc.setResult("-0.6931471805599453");
		excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
		mathList.add(excelFunc);

		paramArray = new String[0];
		excelFunc = new ExcelFunc("PI", // name
                SystemEnv.getHtmlLabelName(220465L, "是一个数学常量函数"), //cnName
                funcDescUtil.get("PI", employee),//description
                "PI({" + transI18n("数字") + "})",//syntax
                paramArray, nullParamDatas, "all",// resultExpression
                "current_data",//resultSuccess
				1,//allowParamNumber
				new ParamStatus[] { PARAMSTATUS_NUM_MUST });//paramStatusArray
		// The example calls PI() with no arguments and shows π rounded to seven decimals.
		excelFunc.setExample("PI()");
		excelFunc.setResult("3.1415926");
		excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
		mathList.add(excelFunc);

		paramArray = new String[0];
		excelFunc = new ExcelFunc("PROMOTION", // name
                SystemEnv.getHtmlLabelName(220466L, "返回参数2在参数1上提升的比例"), //cnName
                funcDescUtil.get("PROMOTION", employee),//description
                "PROMOTION({" + transI18n("数字") + "},{" + transI18n("数字") + "})",//syntax
                paramArray, nullParamDatas, "all",// resultExpression
                "current_data",//resultSuccess
				2,//allowParamNumber
				new ParamStatus[] { PARAMSTATUS_NUM_MUST, PARAMSTATUS_NUM_MUST });//paramStatusArray
		// (14 - 12) / 12 = 0.1666…, the rise of the second number measured against the first.
		excelFunc.setExample("PROMOTION(12,14)");
		excelFunc.setResult("0.16666666666666666");
		excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）"),
                SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
		mathList.add(excelFunc);

		paramArray = new String[0];
		excelFunc = new ExcelFunc("RADIANS", // name
                SystemEnv.getHtmlLabelName(220467L, "将角度转换成弧度"), //cnName
                funcDescUtil.get("RADIANS", employee),//description
                "RADIANS({" + transI18n("数字") + "})",//syntax
                paramArray, nullParamDatas, "all",// resultExpression
                "current_data",//resultSuccess
				1,//allowParamNumber
				new ParamStatus[] { PARAMSTATUS_NUM_MUST });//paramStatusArray
		// 30 degrees times π / 180 is π / 6, about 0.5236.
		excelFunc.setExample("RADIANS(30)");
		excelFunc.setResult("0.5235987755982988");
		excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
		mathList.add(excelFunc);

		paramArray = new String[0];
		excelFunc = new ExcelFunc(FuncNames.RANDBETWEEN.toString(), // name
				SystemEnv.getHtmlLabelName(229118L, "在两个数之间生成一个随机整数"),//cnName
                funcDescUtil.get(FuncNames.RANDBETWEEN.toString(), employee),//description
                FuncNames.RANDBETWEEN.toString() + "({" + transI18n("数字") + "},{" + transI18n("数字") + "})",//syntax
                paramArray, nullParamDatas, "all",// resultExpression
                "current_data",//resultSuccess
				2,//allowParamNumber
				new ParamStatus[] { PARAMSTATUS_NUM_MUST, PARAMSTATUS_NUM_MUST });//paramStatusArray
		// Returns an integer between the two bounds; the shown 3 is one possible draw.
		excelFunc.setExample("RANDBETWEEN(1,10)");
		excelFunc.setResult("3");
		excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）"),
                SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
		mathList.add(excelFunc);

		paramArray = new String[0];
		excelFunc = new ExcelFunc(FuncNames.SIGN.toString(), // name
                SystemEnv.getHtmlLabelName(229119L, "返回数值的正负性"), //cnName
                funcDescUtil.get(FuncNames.SIGN.toString(), employee),//description
                FuncNames.SIGN.toString() + "({" + transI18n("数字") + "})",//syntax
                paramArray, nullParamDatas, "all",// resultExpression
                "current_data",//resultSuccess
				1,//allowParamNumber
				new ParamStatus[] { PARAMSTATUS_NUM_MUST });//paramStatusArray
		// A positive input gives 1.
		excelFunc.setExample("SIGN(10)");
		excelFunc.setResult("1");
		excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
		mathList.add(excelFunc);

		paramArray = new String[0];
		excelFunc = new ExcelFunc(FuncNames.SIN.toString(), // name
                SystemEnv.getHtmlLabelName(229120L, "计算给定角度的正弦值"), //cnName
                funcDescUtil.get(FuncNames.SIN.toString(), employee),//description
                FuncNames.SIN.toString() + "({" + transI18n("数字") + "})",//syntax
                paramArray, nullParamDatas, "all",// resultExpression
                "current_data",//resultSuccess
				1,//allowParamNumber
				new ParamStatus[] { PARAMSTATUS_NUM_MUST });//paramStatusArray
		// The angle is in radians, so sin(10) is about -0.544.
		excelFunc.setExample("SIN(10)");
		excelFunc.setResult("-0.544021111");
		excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
		mathList.add(excelFunc);

		paramArray = new String[0];
		excelFunc = new ExcelFunc(FuncNames.TAN.toString(), // name
                SystemEnv.getHtmlLabelName(229121L, "返回指定角度的正切值"), //cnName
                funcDescUtil.get(FuncNames.TAN.toString(), employee),//description
                FuncNames.TAN.toString() + "({" + transI18n("数字") + "})",//syntax
                paramArray, nullParamDatas, "all",// resultExpression
                "current_data",//resultSuccess
				1,//allowParamNumber
				new ParamStatus[] { PARAMSTATUS_NUM_MUST });//paramStatusArray
		// 0.785 is close to π / 4, so the tangent is close to 1.
		excelFunc.setExample("TAN(0.785)");
		excelFunc.setResult("0.99920399");
		excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
		mathList.add(excelFunc);
		
		
		paramArray = new String[0];
		excelFunc = new ExcelFunc(FuncNames.DEF.toString(), // name
                SystemEnv.getHtmlLabelName(229140L, "满足过滤条件的明细数据按照【维度】对指标进行聚合运算"),//cnName
                funcDescUtil.get(FuncNames.DEF.toString(), employee),//description
                SystemEnv.getHtmlLabelName(230664L, "DEF(聚合字段, 分组字段,聚合类型[SUM、AVG、COUNT],过滤条件)"),//syntax
                paramArray, nullParamDatas, "all",// resultExpression
                "current_data",//resultSuccess
				-1,//allowParamNumber
				new ParamStatus[] { PARAMSTATUS_NUM_MUST });//paramStatusArray
		// The syntax is entirely a label text, with the aggregation codes listed inside it. The
		// result shows one value per group.
		excelFunc.setExample(SystemEnv.getHtmlLabelName(256631L, "DEF({销售额},{省份},'SUM',{年份}=2013)"));
		excelFunc.setResult(SystemEnv.getHtmlLabelName(256632L, "[{'胡南':2345},{'上海':123456}]"));
		excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(229141L, "*聚合函数*（必选）"),
				SystemEnv.getHtmlLabelName(229142L, "*字段集合*（必选）"),
				SystemEnv.getHtmlLabelName(229167L, "条件")));
		mathList.add(excelFunc);


		paramArray = new String[0];
		excelFunc = new ExcelFunc(FuncNames.EARLIER.toString(), //name
                SystemEnv.getHtmlLabelName(229140L, "满足过滤条件的明细数据按照【维度】对指标进行聚合运算"),//cnName
                funcDescUtil.get(FuncNames.EARLIER.toString(), employee),//description
                SystemEnv.getHtmlLabelName(230665L, "EARLIER(排序列,排序类型：[UP、DOWN],聚合目标,聚合类型[SUM、COUNT])"),//syntax
                paramArray, nullParamDatas, "all",// resultExpression
                "current_data",//resultSuccess
				-1,//allowParamNumber
				new ParamStatus[] { PARAMSTATUS_NUM_MUST });//paramStatusArray
		// Reuses DEF's display label. The syntax text lists the allowed sort and aggregation
		// codes, and the result holds one running value per sorted row.
		excelFunc.setExample(SystemEnv.getHtmlLabelName(256630L, "EARLIER({月份},'UP',{金额},'SUM')"));
		excelFunc.setResult("[0,123,1234,12345]");
		excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(229143L, "*排序字段*（必选）"),
				SystemEnv.getHtmlLabelName(229144L, "*排序类型*（必选）"),
				SystemEnv.getHtmlLabelName(229145L, "*聚合字段*"),
				SystemEnv.getHtmlLabelName(229146L, "*聚合类型*")));
		mathList.add(excelFunc);
		
		
		
		paramArray = new String[0];
		excelFunc = new ExcelFunc(FuncNames.FLOOR.toString(), // name
                SystemEnv.getHtmlLabelName(233334L, "将参数 Number 沿绝对值减小的方向向下舍入，使其等于最接近的 Significance 的倍数"),//cnName
                funcDescUtil.get(FuncNames.FLOOR.toString(), employee),//description
                "FLOOR({" + transI18n("数字") + "},{" + transI18n("数字") + "})",//syntax
                paramArray, nullParamDatas, "all",// resultExpression
                "current_data",//resultSuccess
				2,//allowParamNumber
				new ParamStatus[] { PARAMSTATUS_NUM_MUST, PARAMSTATUS_NUM_MUST });//paramStatusArray
		// With a step of 1, 23.445 rounds down to 23.
		excelFunc.setExample("FLOOR(23.445,1)");
		excelFunc.setResult("23");
		excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）"),
				SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
		mathList.add(excelFunc);

		
		paramArray = new String[0];
		excelFunc = new ExcelFunc(FuncNames.INT.toString(), // name
                SystemEnv.getHtmlLabelName(233335L, "向下舍入到最接近的整数"),//cnName
                funcDescUtil.get(FuncNames.INT.toString(), employee),//description
                "INT({" + transI18n("数字") + "})",//syntax
                paramArray, nullParamDatas, "all",// resultExpression
                "current_data",//resultSuccess
				1,//allowParamNumber
				new ParamStatus[] { PARAMSTATUS_NUM_MUST });//paramStatusArray
		// Drops the fractional part: 234.32 becomes 234.
		excelFunc.setExample("INT(234.32)");
		excelFunc.setResult("234");
		excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
		mathList.add(excelFunc);
		
		
		paramArray = new String[0];
		excelFunc = new ExcelFunc("RAND", // name
				(SystemEnv.getHtmlLabelName(243752L,"随机返回一个值")),//cnName
                funcDescUtil.get("RAND", employee),//description
                "RAND({" + transI18n("变量") + "},{" + transI18n("变量") + "}...)",//syntax
                paramArray, nullParamDatas, "all",// resultExpression
                "current_data",//resultSuccess
				-1,//allowParamNumber
				new ParamStatus[] { PARAMSTATUS_NUM_MUST });//paramStatusArray
		// Returns one of its arguments at random; 10 is one possible pick from the five values.
		excelFunc.setExample("RAND(5,9,10,23,44)");
		excelFunc.setResult("10");
		excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）")));
		mathList.add(excelFunc);
		
		// Math entries are returned in the order they were added above.
		return mathList;
	}


    public List<ExcelFunc> getFindList(SimpleEmployee user) {
        // A new list on every call, with entries added in display order.
        List<ExcelFunc> findList = new LinkedList<ExcelFunc>();
        ExcelFunc excelFunc = null;
        String[] paramArray = new String[0];
		// Uses the eight-argument constructor, with no argument count and no ParamStatus array,
		// and an "Array" result type. In the example the index is 0, so the first target's value,
		// 2, is returned.
		excelFunc = new ExcelFunc("CHOOSE", SystemEnv.getHtmlLabelName(94968L, "返回索引范围内指定的值"), funcDescUtil.get("CHOOSE", user),
				"CHOOSE(" + SystemEnv.getHtmlLabelName(173910L, "索引位置,索引目标1...索引目标N") + ")", paramArray, nullParamDatas, "Array",
				"current_data");
        excelFunc.setExample(SystemEnv.getHtmlLabelName(156233L, "假设：数字输入框1为0，数字输入框2为2，数字输入框3为3，数字输入框4为4。数字输入框1为检索位置的变量，后面3个为检索目标。<br>示例：CHOOSE({表A.数字输入框1}, {表A.数字输入框2}, {表A.数字输入框3}, {表A.数字输入框4})"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(154005L, "2，从数字输入框2开始进行检索，数字输入框2的检索位置为0，后续数据位置依次累加1可以得出。"));
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154209L, "*索引位置*（必选）"), SystemEnv.getHtmlLabelName(154019L, "*索引目标1*（必选）"),
                "......"));
        findList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc("VLOOKUPS", SystemEnv.getHtmlLabelName(94969L, "按列查找，返回所需值"),
                funcDescUtil.get("VLOOKUPS", user), "VLOOKUPS（" + this.transI18n("表") + ",[" + this.transI18n("条件") + "]," + "[" + this.transI18n("返回参数") + "]）",
                paramArray, nullParamDatas, "Array", "current_data");
        // The example looks up the tax-table row whose bounds contain the income and returns two
        // columns from that row.
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154047L,
                "VLOOKUPS({税表},{税表.收入},AND（{税表.收入}>{税表.应纳税所得额下限},{税表.收入}<{税表.应纳税所得额上限}）,[{税表.税率},{税表.速算扣除数}]) "));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(154135L, "按列查找返回税表中收入所在的收入区间所对应的税率和速算扣除数的数值"));
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153981L, "*表*（必选）"), SystemEnv.getHtmlLabelName(154045L, "*条件*（必选）"),
        		SystemEnv.getHtmlLabelName(154008L, "*返回参数*（必选）")));
        findList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc("MATCH", SystemEnv.getHtmlLabelName(94970L, "返回指定数值在指定数组区域中的位置"), funcDescUtil.get("MATCH", user),
                "MATCH（" + this.transI18n("值") + ",[" + this.transI18n("数组") + "])", paramArray, nullParamDatas, "Number",
                "current_data");
        // Positions are counted from zero. 15000 is the second element, so the result is 1.
        excelFunc.setExample("MATCH(15000,  [1000, 15000,  2000])");
        excelFunc.setResult("1");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154354L, "*值*（必选）"), SystemEnv.getHtmlLabelName(154012L, "*数组*（必选）")));
        findList.add(excelFunc);

        paramArray = new String[0];
		// Unlike CHOOSE and MATCH, this uses the ten-argument form with count 2 and two array
		// statuses. In the example, every value of the first array is found in the second, so the
		// result is true.
		excelFunc = new ExcelFunc("FIND", SystemEnv.getHtmlLabelName(31835L, "查找"), funcDescUtil.get("FIND", user),
				"FIND([{" + this.transI18n("查找值") + "1},{" + this.transI18n("查找值") + "2}...{" + this.transI18n("查找值") + "N}],[{" + this.transI18n("查找目标")
						+ "1},{" + this.transI18n("查找目标") + "2}...{" + this.transI18n("查找目标") + "N}])",
				paramArray, nullParamDatas, "boolean", "current_data", 2,
				new ParamStatus[]{PARAMSTATUS_ARRAY_MUST, PARAMSTATUS_ARRAY_MUST});
        excelFunc.setExample("FIND([1,2,3],[1,2,3,4],1)");
        excelFunc.setResult("true");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154119L, "*查找值1*（必选）"), "......",
                SystemEnv.getHtmlLabelName(153970L, "*查找值N*（可选）"), SystemEnv.getHtmlLabelName(153948L, "*查找目标1*（必选）"), "......",
                SystemEnv.getHtmlLabelName(154111L, "*查找目标N*（可选）")));
        findList.add(excelFunc);
        paramArray = new String[0];
        excelFunc = new ExcelFunc("INDEX", SystemEnv.getHtmlLabelName(149963L, "数据索引"), funcDescUtil.get("INDEX", user),
                "INDEX({" + this.transI18n("查找值") + "},[{" + this.transI18n("查找目标") + "1},{" + this.transI18n("查找目标") + "2}...{" + this.transI18n("查找目标") + "N}])",
                paramArray, nullParamDatas, "all", "current_data", -1,
                new ParamStatus[]{PARAMSTATUS_NUM_MUST, PARAMSTATUS_ARRAY_MUST});
        // Index 1 selects the second element, here the one holding 3, as the result text explains.
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154073L,
                "假设：数字控件1=2，金额控件1=3，金额控件3=5，INDEX(1,[{数字控件1},{金额控件1},{金额控件2}]"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(154088L, "3（索引下标为1，返回数组中第二个参数）"));
		excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154209L, "*索引位置*（必选）"),
				SystemEnv.getHtmlLabelName(154012L, "*数组*（必选）")));
        findList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc("UNIQUE", SystemEnv.getHtmlLabelName(149964L, "唯一值过滤"), funcDescUtil.get("UNIQUE", user),
                "UNIQUE({" + this.transI18n("过滤目标") + "1},{" + this.transI18n("过滤目标") + "2}...{" + this.transI18n("过滤目标") + "N})", paramArray,
                nullParamDatas, "all", "current_data", -1, new ParamStatus[]{PARAMSTATUS_ARRAY_MUST});
        // Keeps the first of each repeated value. With values A, B and B, the first two fields are
        // kept.
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154081L,
                "假设：文本控件1='A'，文本控件2='B'，文本控件3='B'，UNIQUE({文本控件1},{文本控件2},{文本控件3})"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(153966L, "[{文本控件1},{文本控件2}]"));
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154012L, "*数组*（必选）")));
        findList.add(excelFunc);

        paramArray = new String[0];
		excelFunc = new ExcelFunc("FILTER", SystemEnv.getHtmlLabelName(149965L, "条件过滤"), funcDescUtil.get("FILTER", user),
				"FILTER([{" + this.transI18n("过滤目标") + "1},{" + this.transI18n("过滤目标") + "2}...{" + this.transI18n("过滤目标") + "N}],{" + this.transI18n("过滤字段")
						+ "}={" + this.transI18n("过滤依据") + "})",
				paramArray, nullParamDatas, "all", "current_data", 2,
				new ParamStatus[]{PARAMSTATUS_ARRAY_MUST, PARAMSTATUS_BOOL_MUST});
        // Count 2 with an array status and a boolean status. The example keeps the two fields
        // whose value equals 'B'.
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154512L,
                "假设：文本控件1='A'，文本控件2='B'，文本控件3='B'，FILTER([{文本控件1},{文本控件2},{文本控件3}],'B')"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(153988L, "[{文本控件2},{文本控件3}]"));
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154012L, "*数组*（必选）"),
                SystemEnv.getHtmlLabelName(154130L, "*过滤字段*（必选）")));
        findList.add(excelFunc);
        // Lookup entries are returned in the order they were added above.
        return findList;
    }


  /**
   * 聚合
   */
  public List<ExcelFunc> getAggList(SimpleEmployee employee) {
    // A new list on every call. Two groups are built: the first through the eight-argument
    // constructor, the second with -1 and NUM_INFINITE.
    List<ExcelFunc> aggList = new LinkedList<>();
    ExcelFunc excelFunc = null;


    /* 通用计算函数 */
    String[] paramArray = new String[] {"Number", "Number", "Number"};

    // Eight-argument form with a paramArray naming three "Number" slots and paramDatas. The eighth
    // argument is "all" here, where most entries pass "current_data". Five values give a count of
    // 5.
    excelFunc = new ExcelFunc("COUNT", SystemEnv.getHtmlLabelName(16654L, "计数"),
        funcDescUtil.get("COUNT", employee),
        "COUNT(" + transI18n("变量") + ",{" + transI18n("变量") + "...{" + transI18n("变量N") + "}})",
        paramArray, paramDatas, "Number", "all");
    excelFunc.setExample("COUNT(1,2,3,4,5)");
    excelFunc.setResult("5");
    excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
    aggList.add(excelFunc);

    paramArray = new String[] {"Number", "Number", "Number"};
    // 1 + 2 + 3 + 4 + 5 = 15.
    excelFunc = new ExcelFunc("SUM", SystemEnv.getHtmlLabelName(95012L, "求和"),
        funcDescUtil.get("SUM", employee), "SUM(" + transI18n("变量") + ",{"
            + transI18n("变量") + "...{" + transI18n("变量N") + "}})",
        paramArray, paramDatas, "Number", "all");
    excelFunc.setExample("SUM(1,2,3,4,5)");
    excelFunc.setResult("15");
    excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
    aggList.add(excelFunc);

    paramArray = new String[] {"Number", "Number", "Number"};
    // (2 + 2 + 2) / 3 = 2.
    excelFunc = new ExcelFunc("AVG", SystemEnv.getHtmlLabelName(19550L, "平均值"),
        funcDescUtil.get("AVG", employee), "AVG(" + transI18n("变量") + ",{" + transI18n("变量")
            + "...{" + transI18n("变量N") + "}})",
        paramArray, paramDatas, "Number", "all");
    excelFunc.setExample("AVG(2,2,2)");
    excelFunc.setResult("2");
    excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
    aggList.add(excelFunc);

    paramArray = new String[] {"Number", "Number", "Number"};
    excelFunc = new ExcelFunc("MIN", SystemEnv.getHtmlLabelName(12318L, "最小值"),
        funcDescUtil.get("MIN", employee),
        "MIN(" + transI18n("变量") + ",{" + transI18n("变量") + "...{" + transI18n("变量N") + "}})",
        paramArray, paramDatas, "Number", "all");
    excelFunc.setExample("MIN(1,2,3,4,5)");
    excelFunc.setResult("1");
    excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
    aggList.add(excelFunc);

    paramArray = new String[] {"Number", "Number", "Number"};
    excelFunc = new ExcelFunc("MAX", SystemEnv.getHtmlLabelName(66750L, "最大值"),
        funcDescUtil.get("MAX", employee),
        "MAX(" + transI18n("变量") + ",{" + transI18n("变量") + "...{" + transI18n("变量N") + "}})",
        paramArray, paramDatas, "Number", "all");
    excelFunc.setExample("MAX(1,2,3,4,5)");
    excelFunc.setResult("5");
    excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
    aggList.add(excelFunc);

    // The first slot is named "Form" rather than "Number", because the first argument is a table,
    // as the example shows.
    paramArray = new String[] {"Form", "Number", "Boolean"};
    excelFunc =
        new ExcelFunc("COUNTDATA", SystemEnv.getHtmlLabelName(235438L, "跨表计数"),
            funcDescUtil.get("COUNTDATA", employee), "COUNTDATA(" + transI18n("表") + ",{"
                + transI18n("条件") + "})",
            paramArray, paramDatas, "Number", "all");
    excelFunc.setExample(SystemEnv.getHtmlLabelName(235443L, "COUNTDATA({表B},{表B.金额}=={当前表格.金额})"));
    excelFunc.setResult("5");
    excelFunc.setParamDescs(
        Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）"),
            SystemEnv.getHtmlLabelName(191964L, "*条件*（可选）")));
    aggList.add(excelFunc);

    // The cross-table entries from here to MAXDATA name their slots Number, Number, Boolean,
    // matching a value field and a condition.
    paramArray = new String[] {"Number", "Number", "Boolean"};
    excelFunc =
        new ExcelFunc("SUMDATA", SystemEnv.getHtmlLabelName(235439L, "跨表求和"),
            funcDescUtil.get("SUMDATA", employee), "SUMDATA(" + transI18n("数字") + ",{"
                + transI18n("条件") + "})",
            paramArray, paramDatas, "Number", "all");
    excelFunc.setExample(SystemEnv.getHtmlLabelName(235444L, "SUMDATA({表B.金额},{表B.年度}=={当前表格.年度})"));
    excelFunc.setResult("120000");
    excelFunc.setParamDescs(
        Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）"),
            SystemEnv.getHtmlLabelName(191964L, "*条件*（可选）")));
    aggList.add(excelFunc);

    paramArray = new String[] {"Number", "Number", "Boolean"};
    excelFunc =
        new ExcelFunc("AVGDATA", SystemEnv.getHtmlLabelName(235440L, "跨表求平均值"),
            funcDescUtil.get("AVGDATA", employee), "AVGDATA(" + transI18n("数字") + ",{"
                + transI18n("条件") + "})",
            paramArray, paramDatas, "Number", "all");
    excelFunc.setExample(SystemEnv.getHtmlLabelName(235445L, "AVGDATA({表B.金额},{表B.年度}=={当前表格.年度})"));
    excelFunc.setResult("12000");
    excelFunc.setParamDescs(
        Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）"),
            SystemEnv.getHtmlLabelName(191964L, "*条件*（可选）")));
    aggList.add(excelFunc);

    paramArray = new String[] {"Number", "Number", "Boolean"};
    excelFunc =
        new ExcelFunc("MINDATA", SystemEnv.getHtmlLabelName(235441L, "跨表求最小值"),
            funcDescUtil.get("MINDATA", employee), "MINDATA(" + transI18n("数字") + ",{"
                + transI18n("条件") + "})",
            paramArray, paramDatas, "Number", "all");
    excelFunc.setExample(SystemEnv.getHtmlLabelName(235446L, "MINDATA({表B.金额},{表B.年度}=={当前表格.年度})"));
    excelFunc.setResult("12000");
    excelFunc.setParamDescs(
        Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）"),
            SystemEnv.getHtmlLabelName(191964L, "*条件*（可选）")));
    aggList.add(excelFunc);

    paramArray = new String[] {"Number", "Number", "Boolean"};
    excelFunc =
        new ExcelFunc("MAXDATA", SystemEnv.getHtmlLabelName(235442L, "跨表求最大值"),
            funcDescUtil.get("MAXDATA", employee), "MAXDATA(" + transI18n("数字") + ",{"
                + transI18n("条件") + "})",
            paramArray, paramDatas, "Number", "all");
    excelFunc.setExample(SystemEnv.getHtmlLabelName(235447L, "MAXDATA({表B.金额},{表B.年度}=={当前表格.年度})"));
    excelFunc.setResult("12000");
    excelFunc.setParamDescs(
        Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）"),
            SystemEnv.getHtmlLabelName(191964L, "*条件*（可选）")));
    aggList.add(excelFunc);


    /* 聚合代数 */
    paramArray = new String[] {};

    // Second group: an empty paramArray, nullParamDatas, and count -1 with NUM_INFINITE. Three
    // values give a count of 3.
    excelFunc = new ExcelFunc("COUNTIF", SystemEnv.getHtmlLabelName(214496L, "计数"),
        funcDescUtil.get("COUNTIF", employee), "COUNTIF({" + transI18n("数字") + "}...)",
        paramArray, nullParamDatas, "number", "current_data", -1,
        new ParamStatus[] {PARAM_STATUS_NUM_INFINITE});
    excelFunc.setExample("COUNTIF(1,2,3)");
    excelFunc.setResult("3");
    excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
    aggList.add(excelFunc);

    paramArray = new String[] {};
    // 1 + 2 + 3 = 6.
    excelFunc = new ExcelFunc("SUMIF", SystemEnv.getHtmlLabelName(214497L, "合计"),
        funcDescUtil.get("SUMIF", employee), "SUMIF({" + transI18n("数字") + "}...)",
        paramArray, nullParamDatas, "number", "current_data", -1,
        new ParamStatus[] {PARAM_STATUS_NUM_INFINITE});
    excelFunc.setExample("SUMIF(1,2,3)");
    excelFunc.setResult("6");
    excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
    aggList.add(excelFunc);

    paramArray = new String[] {};
    excelFunc = new ExcelFunc("MAXIF", SystemEnv.getHtmlLabelName(214498L, "最大值"),
        funcDescUtil.get("MAXIF", employee), "MAXIF({" + transI18n("数字") + "}...)",
        paramArray, nullParamDatas, "number", "current_data", -1,
        new ParamStatus[] {PARAM_STATUS_NUM_INFINITE});
    excelFunc.setExample("MAXIF(1,2,3)");
    excelFunc.setResult("3");
    excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
    aggList.add(excelFunc);

    paramArray = new String[] {};
    excelFunc = new ExcelFunc("MINIF", SystemEnv.getHtmlLabelName(214499L, "最小值"),
        funcDescUtil.get("MINIF", employee), "MINIF({" + transI18n("数字") + "}...)",
        paramArray, nullParamDatas, "number", "current_data", -1,
        new ParamStatus[] {PARAM_STATUS_NUM_INFINITE});
    excelFunc.setExample("MINIF(1,2,3)");
    excelFunc.setResult("1");
    excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
    aggList.add(excelFunc);

    paramArray = new String[] {};
    // (1 + 2 + 3) / 3 = 2.
    excelFunc = new ExcelFunc("AVGIF", SystemEnv.getHtmlLabelName(214500L, "平均数"),
        funcDescUtil.get("AVGIF", employee), "AVGIF({" + transI18n("数字") + "}...)",
        paramArray, nullParamDatas, "number", "current_data", -1,
        new ParamStatus[] {PARAM_STATUS_NUM_INFINITE});
    excelFunc.setExample("AVGIF(1,2,3)");
    excelFunc.setResult("2");
    excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
    aggList.add(excelFunc);

    paramArray = new String[] {};
    // The name comes from FuncNames, and the example text goes through getHtmlLabelName4Ebridge
    // instead of getHtmlLabelName.
    excelFunc = new ExcelFunc(FuncNames.AVGIFS.toString(),
        SystemEnv.getHtmlLabelName(233336L, "条件过滤求平均数"),
        funcDescUtil.get(FuncNames.AVGIFS.toString(), employee),
        "AVGIFS({" + transI18n("数字") + "}.{" + transI18n("变量") + "},{" + transI18n("条件") + "})",
        paramArray, nullParamDatas, "number", "current_data", -1,
        new ParamStatus[] {PARAM_STATUS_NUM_INFINITE});
    excelFunc.setExample(SystemEnv.getHtmlLabelName4Ebridge(234225L,
        "AVGIFS({表A.入账},{表A.月份},{表A.月份}=10)"));
    excelFunc.setResult("2");
    excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
    aggList.add(excelFunc);

    paramArray = new String[] {};
    // The name comes from FuncNames, but the description key is the literal "SUMIFS", so the two
    // agree only while FuncNames.SUMIFS.toString() returns that text. COUNTIFS, MAXIFS and MINIFS
    // below follow the same pattern.
    excelFunc = new ExcelFunc(FuncNames.SUMIFS.toString(),
        SystemEnv.getHtmlLabelName(233337L, "条件过滤求合计"),
        funcDescUtil.get("SUMIFS", employee),
        "SUMIFS({" + transI18n("数字") + "},{" + transI18n("变量") + "},{" + transI18n("条件") + "})",
        paramArray, nullParamDatas, "number", "current_data", -1,
        new ParamStatus[] {PARAM_STATUS_NUM_INFINITE});
    excelFunc.setExample(SystemEnv.getHtmlLabelName4Ebridge(234228L,
        "SUMIFS({表A.入账},{表A.月份},{表A.月份}=10)"));
    excelFunc.setResult("6000");
    excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
    aggList.add(excelFunc);

    paramArray = new String[] {};
    excelFunc = new ExcelFunc(FuncNames.COUNTIFS.toString(),
        SystemEnv.getHtmlLabelName(233338L, "条件过滤求总数"),
        funcDescUtil.get("COUNTIFS", employee),
        "COUNTIFS({" + transI18n("数字") + "},{" + transI18n("变量") + "},{" + transI18n("条件")
            + "},{" + transI18n("是否合计选项条数") + "},{" + transI18n("是否去重") + "})",
        paramArray, nullParamDatas, "number", "current_data", -1,
        new ParamStatus[] {PARAM_STATUS_NUM_INFINITE});
    // Two example formulas are joined with a newline rather than a line-break tag. The second adds
    // two TRUE() flags, and the result text for it counts 41 selected items with one duplicate,
    // giving 40.
    excelFunc
        .setExample(SystemEnv.getHtmlLabelName4Ebridge(234231L, "COUNTIFS({表A.入账},{表A.月份},{表A.月份}=10)") + "\n"
            + SystemEnv.getHtmlLabelName4Ebridge(250548L,
                "COUNTIFS({表A.入账},{表A.月份},{表A.月份}=10,TRUE(),TRUE())"));
    excelFunc.setResult(SystemEnv.getHtmlLabelName4Ebridge(250549L, "公式1：30") + "\n"
        + SystemEnv.getHtmlLabelName4Ebridge(250550L, "公式2：:40（假设选择了41条数据，有一条重复数据）"));
    excelFunc.setParamDescs(
        Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）"),
            SystemEnv.getHtmlLabelName(249522L, "*过滤字段*（可选）"),
            SystemEnv.getHtmlLabelName(249523L, "*过滤条件*（可选）"),
            SystemEnv.getHtmlLabelName(249524L, "*是否合计明细选项条数*（可选）"),
            SystemEnv.getHtmlLabelName(249525L, "*是否过滤重复选项*（可选）")));
    aggList.add(excelFunc);

    paramArray = new String[] {};
    excelFunc = new ExcelFunc(FuncNames.MAXIFS.toString(),
        SystemEnv.getHtmlLabelName(233339L, "条件过滤求最大值"),
        funcDescUtil.get("MAXIFS", employee),
        "MAXIFS({" + transI18n("数字") + "}.{" + transI18n("变量") + "},{" + transI18n("条件") + "})",
        paramArray, nullParamDatas, "number", "current_data", -1,
        new ParamStatus[] {PARAM_STATUS_NUM_INFINITE});
    excelFunc.setExample(SystemEnv.getHtmlLabelName4Ebridge(234229L,
        "MAXIFS({表A.入账},{表A.月份},{表A.月份}=10)"));
    excelFunc.setResult("300");
    excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
    aggList.add(excelFunc);

    paramArray = new String[] {};
    excelFunc = new ExcelFunc(FuncNames.MINIFS.toString(),
        SystemEnv.getHtmlLabelName(233340L, "条件过滤求最小值"),
        funcDescUtil.get("MINIFS", employee),
        "MINIFS({" + transI18n("数字") + "}.{" + transI18n("变量") + "},{" + transI18n("条件") + "})",
        paramArray, nullParamDatas, "number", "current_data", -1,
        new ParamStatus[] {PARAM_STATUS_NUM_INFINITE});
    excelFunc.setExample(SystemEnv.getHtmlLabelName4Ebridge(234230L,
        "MINIFS({表A.入账},{表A.月份},{表A.月份}=10)"));
    excelFunc.setResult("10");
    excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
    aggList.add(excelFunc);
    // Aggregate entries are returned in the order they were added above.
    return aggList;
  }


    /**
     * 财务函数
     */
    public List<ExcelFunc> getFinanceList(SimpleEmployee emp) {
        ExcelFunc excelFunc = null;
        // Built with Lists.newArrayList, so this list is an ArrayList rather than a LinkedList.
        List<ExcelFunc> funcs = Lists.newArrayList();

        /*
         * 获取所给定数字的金额大写
         */
        excelFunc = new ExcelFunc("GETMONEY", SystemEnv.getHtmlLabelName(117575L, "获取所给定数字的金额大写"), funcDescUtil.get("GETMONEY", emp), "GETMONEY({" + SystemEnv.getHtmlLabelName(97166L, "数字") + "})", null, nullParamDatas, "", "current_data", 1, new ParamStatus[]{PARAMSTATUS_NUM_MUST});
        excelFunc.setExample("GETMONEY(1234)");
        excelFunc.setResult(SystemEnv.getHtmlLabelName(154055L, "壹仟贰佰叁拾肆元整"));
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*(必选)"), SystemEnv.getHtmlLabelName(249526L, "*类型*(可选)，如下：7（RMB）、8（美元）")));
        funcs.add(excelFunc);

        // The finance list currently holds GETMONEY only.
        return funcs;
    }

    /**
     * 数据库相关函数
     */
    public List<ExcelFunc> getDataBaseList(SimpleEmployee emp) {
        ExcelFunc excelFunc = null;
        List<ExcelFunc> funcs = Lists.newArrayList();

        //String参数
        String[] paramArray = new String[]{"String"};
        // A single status array instance is passed to each of those entries, so they all declare
        // one required string argument.
        ParamStatus[] dbParamstatus = { PARAMSTATUS_STRING_MUST };

        /**
         * 人员系统账号
         */
        excelFunc = new ExcelFunc("GETHRMLOGINID", SystemEnv.getHtmlLabelName(100807L, "返回指定人员系统账号"), funcDescUtil.get("GETHRMLOGINID", emp), "GETHRMLOGINID({" + SystemEnv.getHtmlLabelName(29511L, "人员") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154281L, "GETHRMLOGINID({表单.张三})"));
        excelFunc.setResult("'user@mail.example'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154044L, "*人员*(必选)")));
        funcs.add(excelFunc);

        /**
         * 返回指定人员编号
         */
        excelFunc = new ExcelFunc("GETHRMWORKCODE", SystemEnv.getHtmlLabelName(100809L, "返回指定人员编号"), funcDescUtil.get("GETHRMWORKCODE", emp), "GETHRMWORKCODE({" + SystemEnv.getHtmlLabelName(29511L, "人员") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154120L, "GETHRMWORKCODE({表单.张三})"));
        excelFunc.setResult("'A001'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154044L, "*人员*(必选)")));
        funcs.add(excelFunc);

        /**
         * 返回指定人员直接上级
         */
        excelFunc = new ExcelFunc("GETHRMMANAGER", SystemEnv.getHtmlLabelName(100811L, "返回指定人员直接上级"), funcDescUtil.get("GETHRMMANAGER", emp), "GETHRMMANAGER({" + SystemEnv.getHtmlLabelName(29511L, "人员") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154108L, "GETHRMMANAGER({表单.张三})"));
        excelFunc.setResult("'1559563038252396708'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154044L, "*人员*(必选)")));
        funcs.add(excelFunc);

        /**
         * 获取指定人员邮箱
         */
        excelFunc = new ExcelFunc("GETHRMEMAIL", SystemEnv.getHtmlLabelName(117160L, "获取指定人员邮箱"), funcDescUtil.get("GETHRMEMAIL", emp), "GETHRMEMAIL({" + SystemEnv.getHtmlLabelName(29511L, "人员") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154014L, "GETHRMEMAIL({表单.张三})"));
        excelFunc.setResult("'2345@mail.example'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154044L, "*人员*(必选)")));
        funcs.add(excelFunc);

        /**
         * 获取指定人员安全级别
         */
        excelFunc = new ExcelFunc("GETHRMSECLEVEL", SystemEnv.getHtmlLabelName(117493L, "获取指定人员安全级别"), funcDescUtil.get("GETHRMSECLEVEL", emp), "GETHRMSECLEVEL({" + SystemEnv.getHtmlLabelName(29511L, "人员") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154106L, "张三安全级别为1；GETHRMSECLEVEL({表单.张三})"));
        excelFunc.setResult("'1'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154044L, "*人员*(必选)")));
        funcs.add(excelFunc);

        /**
         * 返回指定人员所有上级
         */
        excelFunc = new ExcelFunc("GETHRMALLMANAGER", SystemEnv.getHtmlLabelName(100813L, "返回指定人员所有上级"), funcDescUtil.get("GETHRMALLMANAGER", emp), "GETHRMALLMANAGER({" + SystemEnv.getHtmlLabelName(29511L, "人员") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        // Returns every manager up the chain, so the result is described as an array rather than a
        // single id.
        excelFunc.setExample(SystemEnv.getHtmlLabelName(153949L, "GETHRMALLMANAGER({表单.张三})"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(154153L, "返回张三的所有上级形成的数组"));
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154044L, "*人员*(必选)")));
        funcs.add(excelFunc);

        /**
         * 返回指定人员部门
         */
        excelFunc = new ExcelFunc("GETHRMDEPARTMENT", SystemEnv.getHtmlLabelName(100815L, "返回指定人员部门"), funcDescUtil.get("GETHRMDEPARTMENT", emp), "GETHRMDEPARTMENT({" + SystemEnv.getHtmlLabelName(29511L, "人员") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154115L, "GETHRMDEPARTMENT({表单.张三})"));
        excelFunc.setResult("'1560052731319352218'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154044L, "*人员*(必选)")));
        funcs.add(excelFunc);

        /**
         * 返回指定人员分部
         */
        excelFunc = new ExcelFunc("GETHRMSUBCOMPANY", SystemEnv.getHtmlLabelName(100817L, "返回指定人员分部"), funcDescUtil.get("GETHRMSUBCOMPANY", emp), "GETHRMSUBCOMPANY({" + SystemEnv.getHtmlLabelName(29511L, "人员") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154066L, "GETHRMSUBCOMPANY({表单.张三})"));
        excelFunc.setResult("'1560052731319352218'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154044L, "*人员*(必选)")));
        funcs.add(excelFunc);

        /**
         * 返回指定部门名称
         */
        excelFunc = new ExcelFunc("GETDEPARTMENTNAME", SystemEnv.getHtmlLabelName(100819L, "返回指定部门名称"), funcDescUtil.get("GETDEPARTMENTNAME", emp), "GETDEPARTMENTNAME({" + SystemEnv.getHtmlLabelName(119166L, "部门") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(153950L, "GETDEPARTMENTNAME({表单.A部门})"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(154028L, "'A部门'"));
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154082L, "*部门*(必选)")));
        funcs.add(excelFunc);

        /**
         * 返回指定部门编号
         */
        excelFunc = new ExcelFunc("GETDEPARTMENTCODE", SystemEnv.getHtmlLabelName(100821L, "返回指定部门编号"), funcDescUtil.get("GETDEPARTMENTCODE", emp), "GETDEPARTMENTCODE({" + SystemEnv.getHtmlLabelName(119166L, "部门") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154292L, "GETDEPARTMENTCODE({表单.A部门})"));
        excelFunc.setResult("'A001'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154082L, "*部门*(必选)")));
        funcs.add(excelFunc);

        /**
         * 返回指定部门直接上级部门
         */
        excelFunc = new ExcelFunc("GETSUPERDEPARTMENT", SystemEnv.getHtmlLabelName(100823L, "返回指定部门直接上级部门"), funcDescUtil.get("GETSUPERDEPARTMENT", emp), "GETSUPERDEPARTMENT({" + SystemEnv.getHtmlLabelName(119166L, "部门") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(173914L, "GETSUPERDEPARTMENT({表单.A部门})"));
        excelFunc.setResult("'1559563038252396709'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154082L, "*部门*(必选)")));
        funcs.add(excelFunc);

        /**
         * 返回指定部门所有上级部门
         */
        excelFunc = new ExcelFunc("GETALLSUPERDEPARTMENT", SystemEnv.getHtmlLabelName(100825L, "返回指定部门所有上级部门"), funcDescUtil.get("GETALLSUPERDEPARTMENT", emp), "GETALLSUPERDEPARTMENT({" + SystemEnv.getHtmlLabelName(119166L, "部门") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154053L, "GETALLSUPERDEPARTMENT({表单.A部门})"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(154009L, "返回A部门的所有上级部门形成的数组"));
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154082L, "*部门*(必选)")));
        funcs.add(excelFunc);

        /**
         * 返回指定分部名称
         */
        excelFunc = new ExcelFunc("GETSUBCOMPANYNAME", SystemEnv.getHtmlLabelName(100827L, "返回指定分部名称"), funcDescUtil.get("GETSUBCOMPANYNAME", emp), "GETSUBCOMPANYNAME({" + SystemEnv.getHtmlLabelName(123281L, "分部") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154083L, "GETSUBCOMPANYNAME({表单.A分部})"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(154132L, "'A分部'"));
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153958L, "*分部*(必选)")));
        funcs.add(excelFunc);

        /**
         * 返回指定分部编号
         */
        excelFunc = new ExcelFunc("GETSUBCOMPANYCODE", SystemEnv.getHtmlLabelName(100829L, "返回指定分部编号"), funcDescUtil.get("GETSUBCOMPANYCODE", emp), "GETSUBCOMPANYCODE({" + SystemEnv.getHtmlLabelName(123281L, "分部") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154063L, "GETSUBCOMPANYCODE({表单.A分部})"));
        excelFunc.setResult("'B001'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153958L, "*分部*(必选)")));
        funcs.add(excelFunc);

        /**
         * 返回指定分部直接上级分部
         */
        excelFunc = new ExcelFunc("GETSUPERSUBCOMPANY", SystemEnv.getHtmlLabelName(100831L, "返回指定分部直接上级分部"), funcDescUtil.get("GETSUPERSUBCOMPANY", emp), "GETSUPERSUBCOMPANY({" + SystemEnv.getHtmlLabelName(123281L, "分部") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154032L, "GETSUPERSUBCOMPANY({表单.A分部})"));
        excelFunc.setResult("'1559563038252396705'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153958L, "*分部*(必选)")));
        funcs.add(excelFunc);

        /**
         * 返回指定分部所有上级分部
         */
        excelFunc = new ExcelFunc("GETALLSUPERSUBCOMPANY", SystemEnv.getHtmlLabelName(100833L, "返回指定分部所有上级分部"), funcDescUtil.get("GETALLSUPERSUBCOMPANY", emp), "GETALLSUPERSUBCOMPANY({" + SystemEnv.getHtmlLabelName(123281L, "分部") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(153955L, "GETALLSUPERSUBCOMPANY({表单.A分部})"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(153946L, "A分部的所有上级分部形成的数组"));
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153958L, "*分部*(必选)")));
        funcs.add(excelFunc);

        /**
         * 获取人员名称
         */
        excelFunc = new ExcelFunc("GETHRMNAME", SystemEnv.getHtmlLabelName(105580L, "获取人员名称"), funcDescUtil.get("GETHRMNAME", emp), "GETHRMNAME({" + SystemEnv.getHtmlLabelName(29511L, "人员") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154029L, "GETHRMNAME({U:张三})"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(154067L, "'张三'"));
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154044L, "*人员*(必选)")));
        funcs.add(excelFunc);

        /**
         * 获取人员手机号码
         */
        excelFunc = new ExcelFunc("GETHRMMOBILE", SystemEnv.getHtmlLabelName(105581L, "获取人员手机号码"), funcDescUtil.get("GETHRMMOBILE", emp), "GETHRMMOBILE({" + SystemEnv.getHtmlLabelName(29511L, "人员") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154089L, "GETHRMMOBILE({U:张三})"));
        excelFunc.setResult("13123232323");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154044L, "*人员*(必选)")));
        funcs.add(excelFunc);

        /**
         * 获取指定流程编号
         */
        excelFunc = new ExcelFunc("GETREQUESTMARK", SystemEnv.getHtmlLabelName(152261L, "获取指定流程编号"), funcDescUtil.get("GETREQUESTMARK", emp), "GETREQUESTMARK({" + SystemEnv.getHtmlLabelName(35056L, "关联审批") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154166L, "假设关联流程=流程数据A，编号为：2332323，GETREQUESTMARK({关联流程})"));
        excelFunc.setResult("'2332323'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154136L, "*关联流程*(必选)")));
        funcs.add(excelFunc);

        /**
         * 获取指定文档编号
         */
        excelFunc = new ExcelFunc("GETDOCCODE", SystemEnv.getHtmlLabelName(108934L, "获取指定文档编号"), funcDescUtil.get("GETDOCCODE", emp), "GETDOCCODE({" + SystemEnv.getHtmlLabelName(35057L, "关联文档") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154334L, "假设关联文档=文档A，文档A编号为：234567，GETDOCCODE({关联文档})"));
        excelFunc.setResult("'234567'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154062L, "*关联文档*(必选)")));
        funcs.add(excelFunc);

        /**
         * 获取指定项目编号
         */
        excelFunc = new ExcelFunc("GETPRJCODE", SystemEnv.getHtmlLabelName(108935L, "获取指定项目编号"), funcDescUtil.get("GETPRJCODE", emp), "GETPRJCODE({" + SystemEnv.getHtmlLabelName(33195L, "关联项目") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(153967L, "假设关联项目=项目A，项目A编号为：2838383，GETPRJCODE({关联项目})"));
        excelFunc.setResult("'2838383'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154141L, "*关联项目*(必选)")));
        funcs.add(excelFunc);

        /**
         * 获取指定客户编号
         */
        excelFunc = new ExcelFunc("GETCRMCODE", SystemEnv.getHtmlLabelName(109752L, "获取指定客户编号"), funcDescUtil.get("GETCRMCODE", emp), "GETCRMCODE({" + SystemEnv.getHtmlLabelName(52141L, "关联客户") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(153947L, "假设关联客户=客户A，客户A编号为：2838383，GETCRMCODE({关联客户})"));
        excelFunc.setResult("'2838383'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154097L, "*关联客户*(必选)")));
        funcs.add(excelFunc);

        /**
         * 当前语言
         */
        excelFunc = new ExcelFunc("LANGUAGE", SystemEnv.getHtmlLabelName(124388L, "当前语言"), funcDescUtil.get("LANGUAGE", emp), "LANGUAGE({" + SystemEnv.getHtmlLabelName(29511L, "人员") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(251073L, "LANGUAGE({U:张三})"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(210193L, "简体中文"));
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154044L, "*人员*(必选)")));
        funcs.add(excelFunc);

        /**
         * 流程状态
         */
        excelFunc = new ExcelFunc("GETREQUESTSTATUS", SystemEnv.getHtmlLabelName(152262L, "流程状态"), funcDescUtil.get("GETREQUESTSTATUS", emp), "GETREQUESTSTATUS({" + SystemEnv.getHtmlLabelName(257864L, "关联流程") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154148L, "假设关联流程所选中的数据正在审批中；GETREQUESTSTATUS({表单.关联流程})"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(154510L, "'审批中'"));
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154136L, "*关联流程*(必选)")));
        funcs.add(excelFunc);


        /**
         * 人员编号获取人员ID
         */
        String[] dbParamArray = new String[]{"String"};
        // From here the entries use the ten-argument form with an explicit count and a "string"
        // result type. dbParamArray has the same content as paramArray but is a separate array.
        excelFunc = new ExcelFunc("GETEMPIDBYNUMBER", SystemEnv.getHtmlLabelName(256831L, "人员编号获取人员ID"), funcDescUtil.get("GETEMPIDBYNUMBER", emp),
                "GETEMPIDBYNUMBER({" + SystemEnv.getHtmlLabelName(257865L, "人员编号") + "})", dbParamArray, nullParamDatas, "string", "current_data", 1, new ParamStatus[]{PARAMSTATUS_STRING_MUST});
        excelFunc.setExample(SystemEnv.getHtmlLabelName(199114L, "GETEMPIDBYNUMBER({人员编号})"));
        excelFunc.setResult("'342143214234213'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(199120L, "*人员编号*(必选)")));
        funcs.add(excelFunc);
        /**
         * 邮箱
         */
        excelFunc = new ExcelFunc("GETEMPIDBYEMAIL", SystemEnv.getHtmlLabelName(160686L, "人员邮箱获取人员ID"), funcDescUtil.get("GETEMPIDBYEMAIL", emp),
                "GETEMPIDBYEMAIL({" + SystemEnv.getHtmlLabelName(257866L, "邮箱") + "})", dbParamArray, nullParamDatas, "string", "current_data", 1, new ParamStatus[]{PARAMSTATUS_STRING_MUST});
        excelFunc.setExample(SystemEnv.getHtmlLabelName(199110L, "人员邮箱获取人员ID；GETREQUESTSTATUS({邮箱})"));
        excelFunc.setResult("'342143214234213'");
        excelFunc.setParamDescs(Lists.newArrayList("*邮箱*(必选)"));
        funcs.add(excelFunc);
        /**
         * 身份证
         */
        excelFunc = new ExcelFunc("GETEMPIDBYIDCARD", SystemEnv.getHtmlLabelName(160687L, "人员身份证获取人员ID"), funcDescUtil.get("GETEMPIDBYIDCARD", emp),
                "GETEMPIDBYIDCARD({" + SystemEnv.getHtmlLabelName(257867L, "身份证") + "})", dbParamArray, nullParamDatas, "string", "current_data", 1, new ParamStatus[]{PARAMSTATUS_STRING_MUST});
        excelFunc.setExample(SystemEnv.getHtmlLabelName(199133L, "人员身份证获取人员ID；GETEMPIDBYIDCARD({身份证})"));
        excelFunc.setResult("'342143214234213'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(199119L, "*身份证*(必选)")));
        funcs.add(excelFunc);
        /**
         * 登录名
         */
        excelFunc = new ExcelFunc("GETEMPIDBYACCOUNTNAME", SystemEnv.getHtmlLabelName(160688L, "登录名获取人员ID"), funcDescUtil.get("GETEMPIDBYACCOUNTNAME", emp),
                "GETEMPIDBYACCOUNTNAME({" + SystemEnv.getHtmlLabelName(257868L, "登录名") + "})", dbParamArray, nullParamDatas, "string", "current_data", 1, new ParamStatus[]{PARAMSTATUS_STRING_MUST});
        excelFunc.setExample(SystemEnv.getHtmlLabelName(256159L, "登录名获取人员ID；GETEMPIDBYACCOUNTNAME({登录名})"));
        excelFunc.setResult("'342143214234213'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(256799L, "*登录名*(必选)")));
        funcs.add(excelFunc);
        /**
         * 部门编号
         */
        excelFunc = new ExcelFunc("GETDEPTIDBYNUMBER", SystemEnv.getHtmlLabelName(255051L, "部门编号获取部门"), funcDescUtil.get("GETDEPTIDBYNUMBER", emp),
                "GETDEPTIDBYNUMBER({" + SystemEnv.getHtmlLabelName(257869L, "部门编号") + "})", dbParamArray, nullParamDatas, "string", "current_data", 2, new ParamStatus[]{PARAMSTATUS_STRING_MUST, PARAMSTATUS_STRING_MUST});
        excelFunc.setExample(SystemEnv.getHtmlLabelName(255138L, "部门编号获取部门ID：GETDEPTIDBYNUMBER({部门编号},'id')"));
        excelFunc.setResult("'342143214234213'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(199098L, "*部门编号*(必选)"),
                SystemEnv.getHtmlLabelName(255140L, "*数据类型*(必选，可选参数：'id'(部门ID)、'name'(部门名称))")));
        funcs.add(excelFunc);
        /**
         * 分部编号
         */
        excelFunc = new ExcelFunc("GETSUBDEPTIDBYNUMBER", SystemEnv.getHtmlLabelName(160690L, "分部编号获取分部ID"), funcDescUtil.get("GETSUBDEPTIDBYNUMBER", emp),
                "GETSUBDEPTIDBYNUMBER({" + SystemEnv.getHtmlLabelName(257870L, "分部编号") + "})", dbParamArray, nullParamDatas, "string", "current_data", 2, new ParamStatus[]{PARAMSTATUS_STRING_MUST, PARAMSTATUS_STRING_MUST});
        excelFunc.setExample(SystemEnv.getHtmlLabelName(199101L, "分部编号获取分部ID；GETSUBDEPTIDBYNUMBER({分部编号})"));
        excelFunc.setResult("'342143214234213'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(199100L, "*分部编号*(必选)"),
                SystemEnv.getHtmlLabelName(270450L, "*数据类型*(必选，可选参数：'id'(分部ID)、'name'(分部名称))")));
        funcs.add(excelFunc);
        /**
         * 手机号
         */
        excelFunc = new ExcelFunc("GETEMPIDBYMOBILE", SystemEnv.getHtmlLabelName(160691L, "人员手机号码获取人员ID"), funcDescUtil.get("GETEMPIDBYMOBILE", emp),
                "GETEMPIDBYMOBILE({" + SystemEnv.getHtmlLabelName(257871L, "手机号") + "})", dbParamArray, nullParamDatas, "string", "current_data", 1, new ParamStatus[]{PARAMSTATUS_STRING_MUST});
        excelFunc.setExample(SystemEnv.getHtmlLabelName(199107L, "人员手机号码获取人员ID；GETEMPIDBYMOBILE({手机号})"));
        excelFunc.setResult("'342143214234213'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(199099L, "*手机号*(必选)")));
        funcs.add(excelFunc);

        /**
         * 获取同部门所有同事
         */
        excelFunc = new ExcelFunc("GETALLPARTNER", SystemEnv.getHtmlLabelName(214526L, "获取同部门所有同事"), funcDescUtil.get("GETALLPARTNER", emp), "GETALLPARTNER({" + SystemEnv.getHtmlLabelName(29511L, "人员") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(214533L, "GETALLPARTNER({U:张三})"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(214535L, "'张三,李四'"));
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154044L, "*人员*(必选)")));
        funcs.add(excelFunc);

        /**
         * 获取所有下级部门
         */
        excelFunc = new ExcelFunc("GETSUBDEPARTMENTS", SystemEnv.getHtmlLabelName(214527L, "获取所有下级部门"), funcDescUtil.get("GETSUBDEPARTMENTS", emp), "GETSUBDEPARTMENTS({" + SystemEnv.getHtmlLabelName(119166L, "部门") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(217920L, "GETSUBDEPARTMENTS({D:部门A})"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(216237L, "'部门B,部门C'"));
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154326L, "*部门*(必选)")));
        funcs.add(excelFunc);

        /**
         * 获取所有下级
         */
        excelFunc = new ExcelFunc("GETALLSUBEMPS", SystemEnv.getHtmlLabelName(214528L, "获取所有下级"), funcDescUtil.get("GETALLSUBEMPS", emp), "GETALLSUBEMPS({" + SystemEnv.getHtmlLabelName(29511L, "人员") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample("GETALLSUBEMPS({U:张三})");
        excelFunc.setResult(SystemEnv.getHtmlLabelName(214535L, "'张三,李四'"));
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154044L, "*人员*(必选)")));
        funcs.add(excelFunc);


        /**
         * 根据分部获取所有下级分部
         */
        excelFunc = new ExcelFunc("GETSUBBRANCHSBYPID", SystemEnv.getHtmlLabelName(214529L, "获取所有下级分部"), funcDescUtil.get("GETSUBBRANCHSBYPID", emp),
                "GETSUBBRANCHSBYPID({" + SystemEnv.getHtmlLabelName(123281L, "分部") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(277089L, "GETSUBBRANCHSBYPID({D:分部A})"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(277090L, "'分部B,分部C'"));
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153958L, "*分部*(必选)")));
        funcs.add(excelFunc);


        /**
         * 获取一级部门
         */
        excelFunc = new ExcelFunc("GTLDEP", SystemEnv.getHtmlLabelName(244945L, "获取一级部门"), funcDescUtil.get("GTLDEP", emp), "GTLDEP({" + SystemEnv.getHtmlLabelName(119166L, "部门") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(244969L, "GTLDEP({D:部门B})"));
        // The quote marks are added outside the label lookup, so the translated name is always
        // shown in quotes.
        excelFunc.setResult("'" + SystemEnv.getHtmlLabelName(246307L, "部门A") + "'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154326L, "*部门*(必选)")));
        funcs.add(excelFunc);
        /**
         * 获取一级分部
         */
        excelFunc = new ExcelFunc("GTLSDEP", SystemEnv.getHtmlLabelName(244946L, "获取一级分部"), funcDescUtil.get("GTLSDEP", emp), "GTLSDEP({" + SystemEnv.getHtmlLabelName(123281L, "分部") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(244963L, "GTLSDEP({分部C})"));
        excelFunc.setResult("'" + SystemEnv.getHtmlLabelName(246308L, "分部A") + "'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153958L, "*分部*(必选)")));
        funcs.add(excelFunc);
        /**
         * 获取指定人员职级
         */
        excelFunc = new ExcelFunc("GETHRMGRADE", SystemEnv.getHtmlLabelName(249527L, "获取指定人员职级"), funcDescUtil.get("GETHRMGRADE", emp), "GETHRMGRADE({" + SystemEnv.getHtmlLabelName(29511L, "人员") + "})",
                paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(249727L, "GETHRMGRADE({U:张三})"));
        excelFunc.setResult("'" + SystemEnv.getHtmlLabelName(249529L, "经理") + "'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154044L, "*人员*(必选)")));
        funcs.add(excelFunc);
        /**
         * 获取指定人员岗位
         */
        excelFunc = new ExcelFunc("GETHRMPOSITION", SystemEnv.getHtmlLabelName(249530L, "获取指定人员岗位"), funcDescUtil.get("GETHRMPOSITION", emp),
                "GETHRMPOSITION({" + SystemEnv.getHtmlLabelName(29511L, "人员") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(249728L, "GETHRMPOSITION({U:张三})"));
        excelFunc.setResult("'" + SystemEnv.getHtmlLabelName(249532L, "总经理") + "'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154044L, "*人员*(必选)")));
        funcs.add(excelFunc);

        /**
         * 获取指定人员状态
         */
        excelFunc = new ExcelFunc("GETEMPSTATUS", SystemEnv.getHtmlLabelName(260029L, "获取指定人员的状态"), funcDescUtil.get("GETEMPSTATUS", emp), "GETEMPSTATUS({" + SystemEnv.getHtmlLabelName(29511L, "人员") + "})",
                paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(260030L, "GETEMPSTATUS({U:张三})"));
        excelFunc.setResult("'normal'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154044L, "*人员*(必选)")));
        funcs.add(excelFunc);


        // Organisation entries are returned in the order they were added above.
        return funcs;
    }



    /**
     * 特殊函数，参数带上下文信息
     */
    public List<ExcelFunc> getSpecialList(SimpleEmployee user) {
        ExcelFunc excelFunc = null;
        // Built with Lists.newArrayList. Every entry here passes null for paramArray.
        List<ExcelFunc> funcs = Lists.newArrayList();
        // 自定义函数，获取两个定位的距离
        excelFunc = new ExcelFunc("DISTANCE",
                SystemEnv.getHtmlLabelName(182725L, "返回两个位置间的直线距离"), funcDescUtil.get("DISTANCE", user),
                "DISTANCE(" + SystemEnv.getHtmlLabelName(182719L, "{地理位置1}") + ", "
                        + SystemEnv.getHtmlLabelName(182720L, "{地理位置2}") + ")", null, nullParamDatas, "number",
                "current_data", 2,
                // 参数为资料项的情况，需要单独说明。
                // 注意，如果有多个资料项，需要多次标注
                new ParamStatus[] { PARAMSTATUS_OPTION_MUST, PARAMSTATUS_OPTION_MUST });
        excelFunc.setExample(SystemEnv.getHtmlLabelName(182727L, "DISTANCE({表A.地理位置1}, {表A.地理位置2})"));
        excelFunc.setResult("23000");
        excelFunc.setParamDescs(Lists.newArrayList(
                // 参数描述
                SystemEnv.getHtmlLabelName(182728L, "*地理位置1*（必选）"), SystemEnv.getHtmlLabelName(182736L, "*地理位置2*（必选）")));
        funcs.add(excelFunc);
        // 资料项转换函数
        excelFunc = new ExcelFunc("GETUSER",
                SystemEnv.getHtmlLabelName(182722L, "返回用户的个人资料"), funcDescUtil.get("GETUSER", user),
                "GETUSER(" + SystemEnv.getHtmlLabelName(182723L, "{人员选择}") + ", "
                        + SystemEnv.getHtmlLabelName(97113L, "文本") + ")", null, nullParamDatas, "string",
                "current_data", 2,
                // 参数为资料项的情况，需要单独说明。
                // 注意，如果有多个资料项，需要多次标注
                new ParamStatus[] { PARAMSTATUS_OPTION_MUST, PARAMSTATUS_STRING_MUST });
        excelFunc.setExample(SystemEnv.getHtmlLabelName(214858L, "GETUSER({表A.人员选择}, 'M')"));
        excelFunc.setResult("'13900001111'");
        excelFunc.setParamDescs(Lists.newArrayList(// 资料项的参数描述
                SystemEnv.getHtmlLabelName(182718L, "*人员选择*（必选）"),
                SystemEnv.getHtmlLabelName(182721L, "*文本*（必选，资料项）")));
        funcs.add(excelFunc);
        // 获取其他表格数据
        excelFunc = new ExcelFunc("FIELDS",
                SystemEnv.getHtmlLabelName(191963L, "根据条件和排序获取指定表格中的全部数据（最多50条）或指定条数的数据的指定字段值的集合。"),
                funcDescUtil.get("FIELDS", user),
                "FIELDS(" + SystemEnv.getHtmlLabelName(191968L, "{字段}") + ", ["
                        + SystemEnv.getHtmlLabelName(28685L, "条件") + "], ["
                        + SystemEnv.getHtmlLabelName(191960L, "排序字段") + "], ["
                        + SystemEnv.getHtmlLabelName(113838L, "排序类型") + "], ["
                        + SystemEnv.getHtmlLabelName(191965L, "返回条数") + "])", null, nullParamDatas, "Array",
                "current_data");
        excelFunc.setExample(SystemEnv.getHtmlLabelName(191971L,
                "FIELDS({表A.负责人}, {表A.销售状态} = {C:已签约}, {表A.创建时间-倒序}, 'desc', 50})"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(191972L, "返回销售状态为已签约的最新发布的50条数据中负责人的集合"));
        excelFunc.setParamDescs(Lists.newArrayList(// 参数描述
                SystemEnv.getHtmlLabelName(154094L, "*字段*（必选）"), SystemEnv.getHtmlLabelName(191964L, "*条件*（可选）"),
                SystemEnv.getHtmlLabelName(191966L, "*排序字段*（可选）"), SystemEnv
                        .getHtmlLabelName(191967L, "*排序类型*（可选，asc为升序，desc为降序。默认值asc）"),
                SystemEnv.getHtmlLabelName(191994L, "*返回条数*（可选）")));
        funcs.add(excelFunc);
        // 明细控件复选框合并函数
        excelFunc = new ExcelFunc(FuncNames.CONCATOPT.toString(),
                SystemEnv.getHtmlLabelName(252286L, "选项合并"), funcDescUtil.get(FuncNames.CONCATOPT.toString(), user),
                FuncNames.CONCATOPT.toString() + "({" + SystemEnv.getHtmlLabelName(252283L, "明细选项") + "}...["
                        + SystemEnv.getHtmlLabelName(250416L, "是否去重") + "])", null, nullParamDatas, "string",
                "current_data", -1, new ParamStatus[] {
                        // 参数为资料项的情况，需要单独说明。
                        // 注意，如果有多个资料项，需要多次标注
                        PARAMSTATUS_OPTION_MUST // 明细选项字段
                });
        excelFunc.setExample(SystemEnv.getHtmlLabelName(252282L, "公式1: CONCATOPT({表A.明细复选框},TRUE())<br/>公式2: CONCATOPT({表A.明细复选框},FALSE())"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(252284L, "假设，明细共3行，每一行的复选框都选择了选项1和选项2<br/>公式1合并结果为：选项1,选项2,选项1,选项2,选项1,选项2<br/>公式2合并结果为：选项1,选项2"));
        excelFunc.setParamDescs(Lists.newArrayList(// 参数描述
                SystemEnv.getHtmlLabelName(253857L, "*字段*（必选，允许多个）"), SystemEnv.getHtmlLabelName(191964L, "*条件*（可选）")));
        funcs.add(excelFunc);
        // Special entries are returned in the order they were added above.
        return funcs;
    }

    /**
     * 特殊国际化转化
     *
     * @param txt:原值
     */
    public String transI18n(String txt) {
        try {
            // Enum.valueOf needs the exact constant name, so each Chinese word passed in must be a
            // constant name of ExcelI18nEnum. A null txt throws NullPointerException, which is not
            // caught here.
            String i18nCode = ExcelI18nEnum.valueOf(txt).getName();
            // A null or empty code returns the original text unchanged. Otherwise the code is
            // parsed as a long label number and looked up with txt as the fallback text.
            return !StringUtils.isNotEmpty(i18nCode) ? txt : SystemEnv.getHtmlLabelName( //
                    Long.parseLong(i18nCode), txt);
        } catch (IllegalArgumentException e) {
            // 国际化函数，函数转化异常
            logger.info("国际化转换异常：{}", e.getMessage(), e);
            // On failure the untranslated text is returned, so syntax and tag strings still build,
            // in the default language.
            return txt;
        }
    }
}
