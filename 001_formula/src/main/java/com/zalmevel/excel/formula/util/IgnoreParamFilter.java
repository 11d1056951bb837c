/*
 * Static validators for formula function and operator arguments. Each check inspects an argument
 * array of DataType wrappers or plain Java values and derives a type name through ExcelParamUtil
 * and DataType.returnType. On a violation it builds an error with ErrorUtil and throws a
 * RuntimeException carrying that error's msg text. Many checks first call getSetFuncNumber, which
 * records the function or operator name in the thread-bound FormulaContext and passes the number
 * read back from it into the error. Several operator checks expect the operator or function name
 * as the last array element, after the operands, and a few methods return a boolean or a list of
 * bad indexes instead of throwing.
 */
package com.zalmevel.excel.formula.util;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.excel.formula.core.exception.ErrorType;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.FormulaContext;
import com.zalmevel.excel.formula.entity.parameter.FuncNames;
import com.zalmevel.excel.formula.entity.parameter.ParamType;
import com.zalmevel.excel.formula.entity.parameter.ThreadLocalMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 条件公式校验参数
 */
public class IgnoreParamFilter {

	/**
	 * 日志类
	 */
	protected final static Logger logger = LoggerFactory.getLogger(IgnoreParamFilter.class);

	/**
	 * 日期函数
	 */
	private static final String[] DATE_FUNCS = new String[] { "YEAR", "MONTH", "DAY", "HOUR", "MINUTE", "SECOND" };

	/**
	 * 日期componentkey
	 */
	private static final List<String> DATE_COMPK_LIST = Arrays.asList("DateComponent", "DateInterval");

	/**
	 * 关系表达式运算符集合
	 */
	private static final String[] NUMBER_OPER_ARRAY = new String[] { ">", "<", ">=", "<=" };

	/**
	 * 检测算术运算函数
	 * 
	 * @param objects
	 * @return
	 */
	public static boolean runMathFunc(Object[] objects) {
		// Any exception while reading the module or the arguments is logged and swallowed, so the
		// method then falls through and returns true, treating the arguments as acceptable.
		try {
			// The module name is read from the thread-local map, so the outcome depends on what
			// was stored for the current thread before this call.
			Object currentData = ThreadLocalMap.get().getData("currentModule");
			// Only the hrmsalary module, matched ignoring case, gets the strict check; every other
			// module, or a missing module value, returns true at once.
			if (currentData != null && "hrmsalary".equalsIgnoreCase(currentData.toString())) {
				// 薪酬项特殊逻辑
				if ((objects != null) && (objects.length > 0)) {
					// Every argument must carry a value: a DataType contributes its content, any
					// other object is its own content. The first null or empty-string content
					// makes the whole call return false. For example, {DataType(content 3), ""}
					// returns false.
					for (Object obj : objects) {
						Object content = null;
						if (obj instanceof DataType) {
							DataType dataType = (DataType) obj;
							content = dataType.getContent();
						} else {
							content = obj;
						}
						if (content == null || "".equalsIgnoreCase(content.toString())) {
							return false;
						}
					}
					return true;
				} else {
					// Under the strict module, a null or empty argument array also counts as a
					// failure.
					return false;
				}
			} else {
				return true;
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		return true;
	}

	/**
	 * 构造一个数据类型为空
	 * 
	 * @param dataType
	 * @return
	 */
	public static DataType buildNullData(String dataType, Object[] contentList) {
		// The result carries the requested data type, and its content is the first element of
		// contentList that is neither null nor an empty string. For example, {null, "", "5"}
		// yields content "5". If no element qualifies, or contentList is null or empty, the
		// content stays null.
		DataType nullDataType = new DataType();
		nullDataType.setDataType(dataType);
		Object content = null;
		if (contentList != null && contentList.length > 0) {
			for (Object obj : contentList) {
				if (obj != null && !"".equalsIgnoreCase(obj.toString())) {
					content = obj;
					break;
				}
			}
		}
		nullDataType.setContent(content);
		return nullDataType;
	}

	/**
	 * 类型为人员
	 * 
	 * @param object
	 * @return
	 */
	public static boolean isEmployee(Object object) {
		// Plain values are never treated as employees; only a DataType whose component key equals
		// Employee, ignoring case, returns true.
		if (object instanceof DataType) {
			DataType dataType = (DataType) object;
			return dataType.getComponentKey() != null && "Employee".equalsIgnoreCase(dataType.getComponentKey());
		} else {
			return false;
		}
	}

	/**
	 * 验证类型是否相同
	 * 
	 * @param objects
	 * @return
	 */
	public static boolean checkType(Object... objects) {
		// With no arguments there is nothing to disagree, so the check passes.
		if (objects == null || objects.length == 0) {
			return true;
		} else {
			// The map keys are type names and the values are ignored, so the map works as a set of
			// distinct types. Null arguments add nothing to it.
			Map<String, Object> typeCheckMap = new HashMap<>();
			for (int i = 0; i < objects.length; i++) {
				Object obj = objects[i];
				if (obj != null) {
					if (obj instanceof DataType) {
						DataType dataType = (DataType) obj;
						// A DataType is classified by its data type when that is set, otherwise by
						// its component key. A DataType with neither set adds no key and so never
						// causes a mismatch.
						if (StringUtils.isNotEmpty(dataType.getDataType())) {
							typeCheckMap.put(DataType.returnType(dataType.getDataType()).toLowerCase(), obj);
						} else if (StringUtils.isNotEmpty(dataType.getComponentKey())) {
							typeCheckMap.put(DataType.returnType(dataType.getComponentKey()).toLowerCase(), obj);
						}
					} else {
						String localtype = obj.getClass().getName();
						typeCheckMap.put(DataType.returnType(ExcelParamUtil.getParamType(localtype).toLowerCase()), obj);
					}
				}
			}
			// An option-typed argument makes the check pass regardless of the other types.
			for (String key : typeCheckMap.keySet()) {
				if (key.equalsIgnoreCase("option")) {
					return true;
				}
			}
			// The check passes when at most one distinct type was found. For example, two number
			// fields give one key and pass, while a number and a string give two keys and fail.
			return typeCheckMap.keySet().size() <= 1;
		}
	}

	/**
	 * 常用校验
	 * @param objects
	 * @return
	 */
	public static boolean commonCheckParamsType(Object... objects) {
		// Unlike checkType, an empty or null array fails here.
		if (objects == null || objects.length == 0) {
			return false;
		}
		String type = null;
		// The loop stops before the last element, so that element is never compared. A one-element
		// array therefore returns true, and {1, 2, "x"} also passes because "x" is skipped.
		for (int i = 0; i < objects.length - 1; i++) {
			Object obj = objects[i];
			String loopType = ExcelParamUtil.getParamType(obj);
			if (type == null) {
				type = loopType;
				continue;
			}
			if (!type.equalsIgnoreCase(loopType)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 函数参数校验
	 * 
	 * @param func
	 *            函数名称
	 * @param min
	 *            最小参数数量
	 * @param max
	 *            最大参数数量
	 * @param objects
	 *            参数集合
	 */
	public static void filterParams(String func, int min, int max, Object... objects) {
		JSONObject errorJson;
		// The number is read before any check runs, so the function name is recorded in
		// FormulaContext even when validation then fails.
		Integer number = getSetFuncNumber(func);

		// A null or empty argument list is rejected only when at least one argument is required.
		if (min > 0 && (null == objects || objects.length == 0)) {
			errorJson = ErrorUtil.buildError(func, 0, number, func + " " + SystemEnv.getHtmlLabelName(198417, "函数参数不能为空"));
			throw new RuntimeException(errorJson.getString("msg"));
		}

		if (objects.length < min) {
			errorJson = ErrorUtil.buildError(func, 0, number, SystemEnv.getHtmlLabelName(200897, "{0}函数至少需要{1}个参数", Lists.newArrayList(func, min + "")));
			throw new RuntimeException(errorJson.getString("msg"));
		}

		// A max of zero or less means there is no upper limit on the argument count.
		if (max > 0 && objects.length > max) {
			errorJson = ErrorUtil.buildError(func, 0, number, SystemEnv.getHtmlLabelName(200898, "{0}函数最多允许{1}个参数", Lists.newArrayList(func, max + "")));
			throw new RuntimeException(errorJson.getString("msg"));
		}

	}

	/**
	 * 函数参数校验
	 * 
	 * @param func
	 *            函数名称
	 * @param typeClasses
	 *            参数类型集合
	 * @param objects
	 *            参数集合
	 */
	public static void filterDateParamTypes(String func, int funcNumber, Class[] typeClasses, Object... objects) {
		JSONObject errorJson;
		// The caller supplies the function number directly, so unlike the other checks this one
		// does not touch FormulaContext.
		Integer number = funcNumber;
		if (null == objects || null == typeClasses) {
			errorJson = ErrorUtil.buildError(func, 0, number, func + " " + SystemEnv.getHtmlLabelName(200846, "函数参数错误"));
			throw new RuntimeException(errorJson.getString("msg"));
		}
		if (objects.length == 0 || typeClasses.length == 0) {
			errorJson = ErrorUtil.buildError(func, 0, number, func + " " + SystemEnv.getHtmlLabelName(200846, "函数参数错误"));
			throw new RuntimeException(errorJson.getString("msg"));
		}
		// Only counts are validated here: every argument needs a slot in typeClasses, so three
		// arguments against two classes fail. The class entries themselves are not compared with
		// the arguments.
		if (objects.length > typeClasses.length) {
			errorJson = ErrorUtil.buildError(func, 0, number, func + " " + SystemEnv.getHtmlLabelName(200846, "函数参数错误"));
			throw new RuntimeException(errorJson.getString("msg"));
		}
	}

	/**
	 * 函数参数校验
	 * 
	 * @param func
	 *            函数名称
	 * @param min
	 *            最小参数数量
	 * @param max
	 *            最大参数数量
	 * @param typeClasses
	 *            参数类型集合
	 * @param objects
	 *            参数集合
	 */
	public static void commonFilter(String func, int min, int max, Class[] typeClasses, Object... objects) {
		JSONObject errorJson;
		Integer number = getSetFuncNumber(func);
		if (null == objects) {
			errorJson = ErrorUtil.buildError(func, 0, number, func + " " + SystemEnv.getHtmlLabelName(199158, "函数参数为空"));
			throw new RuntimeException(errorJson.getString("msg"));
		}

		// The count checks mirror filterParams, but an empty array passes when min is zero or
		// less.
		if (objects.length < min) {
			errorJson = ErrorUtil.buildError(func, 0, number, SystemEnv.getHtmlLabelName(200897, "{0}函数至少需要{1}个参数", Lists.newArrayList(func + " ", min + "")));
			throw new RuntimeException(errorJson.getString("msg"));
		}

		if (max > 0 && objects.length > max) {
			errorJson = ErrorUtil.buildError(func, 0, number, SystemEnv.getHtmlLabelName(200898, "{0}函数最多允许{1}个参数", Lists.newArrayList(func + " ", max + "")));
			throw new RuntimeException(errorJson.getString("msg"));
		}

		// typeClasses is used only for its length; when it is null or empty, the per-argument type
		// check below is skipped entirely.
		if (typeClasses != null && typeClasses.length > 0) {
			if (objects.length == 0) {
				errorJson = ErrorUtil.buildError(func, 0, number, func + " " + SystemEnv.getHtmlLabelName(200846, "函数参数错误"));
				throw new RuntimeException(errorJson.getString("msg"));
			}

			if (objects.length > typeClasses.length) {
				errorJson = ErrorUtil.buildError(func, 0, number, func + " " + SystemEnv.getHtmlLabelName(200846, "函数参数错误"));
				throw new RuntimeException(errorJson.getString("msg"));
			}

			String fieldType;
			// Each argument must resolve to a known type. If the type cannot be resolved the error
			// reports the argument's 1-based position, for example 2 for the second argument.
			for (int i = 0; i < objects.length; i++) {
				if (objects[i] instanceof DataType) {
					DataType dataType = (DataType) objects[i];
					List<String> datafunclist = Arrays.asList(DATE_FUNCS);
					// For the date component functions such as YEAR or HOUR, a DataType's raw data
					// type is taken as it is without mapping, so it fails only when it is null.
					if (datafunclist.contains(func)) {
						fieldType = ((DataType) objects[i]).getDataType();
					} else {
						fieldType = ExcelParamUtil.checkParamType(dataType.getDataType());
					}
				} else {
					fieldType = ExcelParamUtil.getParamType(objects[i].getClass().getName());
					fieldType = ExcelParamUtil.checkParamType(fieldType);
				}

				if (null == fieldType) {
					errorJson = ErrorUtil.buildError(func, (i + 1), number, func + " " + SystemEnv.getHtmlLabelName(200846, "函数参数错误"));
					throw new RuntimeException(errorJson.getString("msg"));
				}
			}
		}
	}

	/**
	 * 判断字符串连接函数名字和参数个数
	 */
	public static void filterStringConcat(int min, int max, Object... objects) {
		JSONObject errorJson;
		// The CONCAT name is fixed here, so callers pass only the count limits. The same number is
		// passed to buildError in both of its numeric positions.
		Integer number = getSetFuncNumber(FuncNames.CONCAT.toString());
		String func = FuncNames.CONCAT.toString();
		if (objects.length < min) {
			errorJson = ErrorUtil.buildError(func, number, number, SystemEnv.getHtmlLabelName(200899, "CONCAT函数至少需要{0}个参数", Lists.newArrayList(min + "")));
			throw new RuntimeException(errorJson.getString("msg"));
		}
		// 校验长度
		if (max > 0 && objects.length > max) {
			errorJson = ErrorUtil.buildError(func, number, number, SystemEnv.getHtmlLabelName(200895, "CONCAT函数最多允许{0}个参数", Lists.newArrayList(max + "")));
			throw new RuntimeException(errorJson.getString("msg"));
		}
	}

	/**
	 * 聚合函数参数校验：第一个参数必须为表格字段，MAX、MIN、AVG、SUM 要求为数字字段
	 * 
	 * @param func
	 *            SUM 、MAX、AVG
	 * @param objects
	 *            Object[]{DataType,DataType,...}
	 */
	public static void filterAggFunc(String func, Object... objects) throws RuntimeException {
		JSONObject errorJson;
		Integer number = getSetFuncNumber(func);
		boolean mustNumber = false;

		// Checks run in a fixed order: a null array, then more than two arguments, then any null
		// element. After those, the first argument is checked as a table field, then its type, and
		// last any nested logic.
		if (objects == null) {
			errorJson = ErrorUtil.buildError(func, number, number, func + ErrorType.VAR_TYPE_WRONG.name());
			throw new RuntimeException(errorJson.getString("msg"));
		}
		if (objects.length > 2) {
			errorJson = ErrorUtil.buildError(func, number, number, func + " " + SystemEnv.getHtmlLabelName(200851, "函数最多只支持两个参数"));
			throw new RuntimeException(errorJson.getString("msg"));
		}

		// 参数有空不通过
		checkArrayParamNull(func, number, objects);

		Object obj = objects[0];
		// The numeric aggregates require a number-typed first field; any other function name only
		// requires the first argument to belong to a form.
		if ("MAX".equals(func) || "MIN".equals(func) || "AVG".equals(func) || "SUM".equals(func)) {
			mustNumber = true;
		}
		// A plain value as the first argument is rejected. The error is then keyed by that value's
		// text, and getSetFuncNumber records that text in place of the function name.
		if (!(obj instanceof DataType)) {
			number = getSetFuncNumber(obj.toString());

			errorJson = ErrorUtil.buildError(obj.toString(), number, number, func + " " + SystemEnv.getHtmlLabelName(200846, "函数参数错误"));
			throw new RuntimeException(errorJson.getString("msg"));
		}

		DataType dataType = (DataType) objects[0];

		// The first argument must reference a form or a field; a DataType with neither id set is
		// rejected.
		if (dataType.getFormId() == null && dataType.getFieldId() == null) {

			number = getSetFuncNumber(obj.toString());

			errorJson = ErrorUtil.buildError(obj.toString(), number, number, func + " " + SystemEnv.getHtmlLabelName(200846, "函数参数错误"));
			throw new RuntimeException(errorJson.getString("msg"));
		}
		if (mustNumber) {
			if ((objects[0] instanceof DataType && dataType.getDataType() != null)) {
				// The data type is mapped through checkParamType and, when not null, mapped again.
				// Only a final result of number is accepted, so a text field given to SUM fails
				// with the number-field message.
				String paramType = ExcelParamUtil.checkParamType(dataType.getDataType());
				if (paramType != null) {
					paramType = ExcelParamUtil.checkParamType(paramType);
				}
				if (paramType == null || !paramType.equals("number")) {
					errorJson = ErrorUtil.buildError(func, number, number, func + " " + SystemEnv.getHtmlLabelName(200829, "第一个变量必须为数字字段"));
					throw new RuntimeException(errorJson.getString("msg"));
				}
			} else {
				errorJson = ErrorUtil.buildError(func, number, number, func + " " + SystemEnv.getHtmlLabelName(200846, "函数参数错误"));
				throw new RuntimeException(errorJson.getString("msg"));
			}
		} else {
			if (dataType.getFormId() == null) {
				errorJson = ErrorUtil.buildError(func, number, number, func + " " + SystemEnv.getHtmlLabelName(200865, "第一个变量必须为表格"));
				throw new RuntimeException(errorJson.getString("msg"));
			}
		}

		// 判断参数中是否存在的逻辑拼装逻辑公式
		for (Object param : objects) {
			if (param instanceof DataType) {
				DataType pramDataType = (DataType) param;
				if (pramDataType.getSubLogic() != null && pramDataType.getSubLogic().size() > 1) {
					throw new RuntimeException(func + " " + SystemEnv.getHtmlLabelName(200830, "函数的参数不能嵌套使用逻辑函数（AND、OR）"));
				}
			}
		}
	}

	/**
	 * IN操作符参数校验
	 * 
	 * @param objects
	 */
	public static void filterInFunc(Object... objects) {
		JSONObject errorJson;
		// The last element is taken as the operator name and the first element must be a List of
		// the IN values, so the array must have at least one element.
		String oper = objects[objects.length - 1].toString();
		Integer number = getSetFuncNumber(oper);
		List<Object> params = (List<Object>) objects[0];
		// At least two values are required; a list with one entry fails even if it is valid
		// otherwise.
		if (params.size() < 2) {
			errorJson = ErrorUtil.buildError(oper, number, number, SystemEnv.getHtmlLabelName(200831, "IN操作符第二个条件至少需要两个参数"));
			throw new RuntimeException(errorJson.getString("msg"));
		}
		// 同一参数类型
		String type = null;
		// Only DataType entries take part in the type comparison, and plain values are skipped.
		// The first DataType type becomes the reference, so types number, number, string fail at
		// the third entry.
		for (Object object : params) {
			if (object instanceof DataType) {
				String thisType = ((DataType) object).getDataType();
				if (type == null) {
					type = thisType;
					continue;
				}
				if (!thisType.equals(type)) {
					errorJson = ErrorUtil.buildError(oper, number, number, SystemEnv.getHtmlLabelName(200864, "IN操作符参数类型不一致"));
					throw new RuntimeException(errorJson.getString("msg"));
				}
			}
		}
	}

	/**
	 * 过滤参数校验
	 * 
	 * @param objects
	 */
	public static void filterCompareFunc(Object... objects) {// 可以是单个参数或者双子参数
		JSONObject errorJson;
		// The last element is the operator symbol and the elements before it are operands, so {a,
		// b, ">"} checks a and b against ">".
		String oper = objects[objects.length - 1].toString();
		Integer number = getSetFuncNumber(oper);
		String type1 = "";
		String type2 = "";
		// Every element, the operator included, must be non-null; a null anywhere is rejected
		// before any type work.
		for (Object object : objects) {
			if (object == null) {
				throw new RuntimeException("[" + oper + "]" + ErrorType.VAR_NOT_NULL.name());
			}
		}

		if (objects.length < 2) {
			throw new RuntimeException("[" + oper + "]" + ErrorType.VAR_NOT_NULL.name());
		}

		boolean isDate = false;
		String typeName;
		String comKeyLeft = "";
		String comKeyRight = "";
		// Only the operands are inspected, because the loop stops before the trailing operator.
		// The component keys of the first two operands are kept for the date branch below.
		for (int i = 0; i < objects.length - 1; i++) {
			Object object = objects[i];
			if (object == null) {
				throw new RuntimeException("[" + oper + "]" + ErrorType.VAR_NOT_NULL.name());
			}
			if (object instanceof DataType) {
				DataType param = (DataType) object;
				if (i == 0) {
					if (StringUtils.isNotEmpty(param.getComponentKey())) {
						comKeyLeft = param.getComponentKey();
					}
				} else if (i == 1) {
					comKeyRight = param.getComponentKey();
				}
				typeName = param.getDataType();

				// A form-typed operand cannot be compared at all, whatever the operator.
				if (typeName.equalsIgnoreCase("form")) {
					throw new RuntimeException("[" + oper + "]" + ErrorType.CANT_FORM_FIELD.name());
				}
				if (!"option".equalsIgnoreCase(typeName)) {
					typeName = ExcelParamUtil.checkParamType(typeName.toLowerCase());
				}
				// 如果是日期字段
				if (typeName.equalsIgnoreCase("date")) {
					typeName = "string";
					isDate = true;
				}
			} else {
				typeName = buildOtherType(object, oper);
			}

			// Option values can only be compared with = or !=. For example, an option field with
			// ">" is rejected, while the same field with "=" passes.
			if (!isDate && !"=".equals(oper) && !"!=".equals(oper)) {
				if (typeName.equalsIgnoreCase("option")) {
					errorJson = ErrorUtil.buildError(oper, 1, number, SystemEnv.getHtmlLabelName(200891, "比较操作符'{0}'不支持选项类型的运算", Lists.newArrayList(oper)));
					throw new RuntimeException(errorJson.getString("msg"));
				}
			}

			if (i == 0) {
				type1 = typeName;
			} else {
				type2 = typeName;
			}
		}

		// 对日期运算进行校验
		List<String> operList = Arrays.asList(NUMBER_OPER_ARRAY);
		// When a relational operator is applied to two date-component operands that resolved to
		// string, the branch only writes a log line and raises no error.
		if (operList.contains(oper) && ("string".equalsIgnoreCase(type1) || "string".equalsIgnoreCase(type2))
				&& StringUtils.isNotEmpty(comKeyLeft) && StringUtils.isNotEmpty(comKeyRight)
				&& (DATE_COMPK_LIST.contains(comKeyLeft) && DATE_COMPK_LIST.contains(comKeyRight))) {
			logger.info("日期类型的运算校验");
		}

		// Only the first two operands are compared for type agreement, through checkType, so an
		// option operand on either side lets this pass.
		if (!checkType(objects[0], objects[1])) {
			errorJson = ErrorUtil.buildError(oper, 1, number, SystemEnv.getHtmlLabelName(150052, "比较操作符参数类型不一致"));
			throw new RuntimeException(errorJson.getString("msg"));
		}

		// An array on the left side is rejected after the type check has already passed, so an
		// array operand with a matching type still fails here.
		if (objects[0] instanceof Object[]) {
			errorJson = ErrorUtil.buildError(oper, 1, number, SystemEnv.getHtmlLabelName(150053, "比较操作符不支持数组参数"));
			throw new RuntimeException(errorJson.getString("msg"));
		}
	}

	/**
	 * 构建其他类型
	 * 
	 * @param object
	 * @param oper
	 * @return
	 */
	private static String buildOtherType(Object object, String oper) {
		String typeName;
		// An array operand is typed by its first element alone, and an empty array is rejected as
		// a null variable.
		if (object instanceof Object[]) {
			Object[] arrayP = (Object[]) object;
			if (arrayP.length == 0) {
				throw new RuntimeException("[" + oper + "]" + ErrorType.VAR_NOT_NULL.name());
			}
			if (arrayP[0] instanceof DataType) {
				DataType arrayParamOne = (DataType) arrayP[0];
				typeName = arrayParamOne.getDataType();
			} else {
				typeName = ExcelParamUtil.getParamType(arrayP[0].getClass().getName());
			}

		} else {
			typeName = ExcelParamUtil.getParamType(object.getClass().getName());
		}
		// Option is kept as it is; every other type name is normalised through checkParamType.
		if (!"option".equalsIgnoreCase(typeName)) {
			typeName = ExcelParamUtil.checkParamType(typeName);
		}
		return typeName;
	}

	/**
	 * 校验参数的合法性
	 * 
	 * @param objects
	 */
	public static void filterDateFunc(Object... objects) {
		JSONObject errorJson;
		Integer number = getSetFuncNumber("");
		boolean isWrong = false;
		// At least two arguments are required before any element is inspected.
		if (objects.length < 2) {
			errorJson = ErrorUtil.buildError("Date", 0, number, SystemEnv.getHtmlLabelName(200856, "日期函数参数错误"));
			throw new RuntimeException(errorJson.getString("msg"));
		}
		// idx is the 1-based position of the argument being checked; it stops at the first bad
		// argument and goes into the error.
		int idx = 1;
		for (Object object : objects) {
			// 只支持字符串、日期、通过文本型公式转换的DataType
			if (object instanceof String || object instanceof Date || object instanceof DataType) {
				if (object instanceof DataType) {
					DataType dataType = (DataType) object;
					Object content = dataType.getContent();
					if (!(content instanceof String) && !(content instanceof Date) && !(content instanceof DataType)) {
						isWrong = true;
						break;
					}
				}
			} else {
				// 日期函数错误，第X个参数有误
				isWrong = true;
				break;
			}
			idx++;
		}
		if (isWrong) {
			errorJson = ErrorUtil.buildDataError("Date", idx, objects, SystemEnv.getHtmlLabelName(200856, "日期函数参数错误"));
			throw new RuntimeException(errorJson.getString("msg"));
		}
	}

	/**
	 * 校验参数的合法性
	 * 
	 * @param objects
	 */
	public static void filterLogicAndOrFunc(Object... objects) {
		JSONObject errorJson;
		// The last element is the function name, AND or OR. It is stored in FormulaContext before
		// the number is read, and the first element must be an Object[] of the conditions.
		String method = objects[objects.length - 1].toString();

		FormulaContext.get().setValue(method);

		Object[] paramArray = (Object[]) objects[0];
		Integer number = getSetFuncNumber(method);

		if (null == paramArray || paramArray.length == 0) {
			errorJson = ErrorUtil.buildError(method, 0, number, method + " " + SystemEnv.getHtmlLabelName(198417, "函数参数不能为空"));
			throw new RuntimeException(errorJson.getString("msg"));
		}
		// Every condition must resolve to the boolean type. The first one that does not is
		// reported by its 1-based position, so for {true, 1} the error names condition 2.
		for (int i = 0; i < paramArray.length; i++) {
			String fieldType;
			if (paramArray[i] instanceof DataType) {
				DataType dataType = (DataType) paramArray[i];
				fieldType = dataType.getDataType();
			} else {
				fieldType = ExcelParamUtil.getParamType(paramArray[i].getClass().getName());
			}
			fieldType = ExcelParamUtil.checkParamType(fieldType);
			if (fieldType == null || !fieldType.equalsIgnoreCase(ParamType.BOOLEAN.getName())) {
				errorJson = ErrorUtil.buildError(method, i + 1, number, SystemEnv.getHtmlLabelName(200941, "{0}函数第{1}个条件必须为真假值", Lists.newArrayList(method, (i + 1) + "")));
				throw new RuntimeException(errorJson.getString("msg"));
			}
		}
	}

	/**
	 * IF函数逻辑校验
	 * 
	 * @param objects
	 */
	public static void filterIfFunc(Object... objects) {
		JSONObject errorJson;
		Integer number = getSetFuncNumber("IF");
		String cndType;
		// IF needs at least three arguments: the condition, then the two result branches.
		if (objects[0] instanceof DataType) {
			DataType dataType = (DataType) objects[0];
			cndType = dataType.getDataType();
		} else {
			cndType = ExcelParamUtil.getParamType(objects[0].getClass().getName());
		}
		cndType = ExcelParamUtil.checkParamType(cndType);
		// The condition must resolve to the boolean type, otherwise the first error is raised
		// before the branches are looked at.
		if (null == cndType || !cndType.equals(ParamType.BOOLEAN.getName())) {
			errorJson = ErrorUtil.buildError("If", 0, number, SystemEnv.getHtmlLabelName(200852, "IF函数条件应为真假值类型"));
			throw new RuntimeException(errorJson.getString("msg"));
		}

		String pType1;
		if (objects[1] instanceof DataType) {
			DataType dataType = (DataType) objects[1];
			pType1 = dataType.getDataType();
		} else {
			pType1 = ExcelParamUtil.getParamType(objects[1].getClass().getName());
		}
		pType1 = ExcelParamUtil.checkParamType(pType1);

		String pType2;
		if (objects[2] instanceof DataType) {
			DataType dataType = (DataType) objects[2];
			pType2 = dataType.getDataType();
		} else {
			pType2 = ExcelParamUtil.getParamType(objects[2].getClass().getName());
		}
		pType2 = ExcelParamUtil.checkParamType(pType2);

		// Both branches must resolve to the same normalised type, so a number branch paired with a
		// string branch is rejected.
		if (!pType1.equals(pType2)) {
			errorJson = ErrorUtil.buildError("If", 0, number, SystemEnv.getHtmlLabelName(200853, "IF函数表达式返回值不一致"));
			throw new RuntimeException(errorJson.getString("msg"));
		}
	}

	public static int getSetFuncNumber(String func) {

		// The name is read, then stored with setValue, then read again. The second read is the
		// value returned, so the number reflects FormulaContext after this name has been recorded.
		FormulaContext.get().getValue(func);
		FormulaContext.get().setValue(func);

		Integer number = FormulaContext.get().getValue(func);

		return number;
	}

	public static void checkArrayParamNull(String func, int number, Object[] objects) {
		JSONObject errorJson;
		// The first null element aborts with the unknown-parameter error; an empty array passes.
		for (Object object : objects) {
			if (object == null) {
				errorJson = ErrorUtil.buildError(func, 0, number, func + " " + SystemEnv.getHtmlLabelName(200847, "函数条件存在未知参数"));
				throw new RuntimeException(errorJson.getString("msg"));
			}
		}
	}

	/**
	 * 校验运算符两边的类型
	 * 
	 * @param objects
	 * @param oper
	 */
	public static void checkNumberOper(Object[] objects, String oper) {
		JSONObject errorJson;
		Integer number = getSetFuncNumber("");
		// Exactly two operands are required, and the operator is passed separately rather than as
		// a trailing element.
		if (objects.length != 2) {
			errorJson = ErrorUtil.buildError(oper, 1, number, SystemEnv.getHtmlLabelName(200850, "操作符只支持数字类型的运算"));
			throw new RuntimeException(errorJson.getString("msg"));
		}

		String typeName;
		String type1 = "";
		String type2 = "";
		for (int i = 0; i < objects.length; i++) {
			Object object = objects[i];
			if (object == null) {
				errorJson = ErrorUtil.buildError(oper, 1, number, "[" + oper + "] " + SystemEnv.getHtmlLabelName(200890, "操作符参数不能为空"));
				throw new RuntimeException(errorJson.getString("msg"));
			}
			if (object instanceof DataType) {
				DataType param = (DataType) object;
				// A DataType with no content is given content 0 in place, so the caller's object
				// is changed by this check.
				if (param.getContent() == null) {
					param.setContent(0);
				}
				if (param.getName() != null) {
					String name = param.getName();
					// A DataType whose name is the literal 当前表格 is rejected with the
					// empty-parameter message.
					if ("当前表格".equals(name)) {
						errorJson = ErrorUtil.buildError(oper, 1, number, "[" + oper + "] " + SystemEnv.getHtmlLabelName(200890, "操作符参数不能为空"));
						throw new RuntimeException(errorJson.getString("msg"));
					}
				}
				typeName = ((DataType) object).getDataType();
				if (!"option".equalsIgnoreCase(typeName)) {
					typeName = ExcelParamUtil.checkParamType(typeName.toLowerCase());
				}
				// Date fields, and plain Date values below, are treated as string on both sides.
				if (typeName.equalsIgnoreCase("date")) {
					typeName = "string";
				}
			} else {
				if (object instanceof Date) {
					// 日期特殊逻辑
					typeName = "string";
				} else if (object instanceof Object[]) {
					Object[] objArray = (Object[]) object;
					String arrayType = null;
					// Array elements must all resolve to one type, and that shared type becomes
					// the operand's type. A mixed array fails before the operand types are
					// compared.
					for (Object obj : objArray) {
						String localType = null;
						if (obj instanceof DataType) {
							localType = ExcelParamUtil.getParamType(obj);
							localType = ExcelParamUtil.checkParamType(localType);
						} else {
							localType = ExcelParamUtil.getParamType(obj.getClass().getName()).toLowerCase();
							localType = ExcelParamUtil.checkParamType(localType);
						}
						if (arrayType == null) {
							arrayType = localType;
						} else {
							if (!arrayType.equals(localType)) {
								errorJson = ErrorUtil.buildError(oper, 1, number, "[" + oper + "] " + SystemEnv.getHtmlLabelName(198696, "操作符参数类型不一致"));
								throw new RuntimeException(errorJson.getString("msg"));
							}
						}
					}
					typeName = arrayType;
				} else {
					typeName = ExcelParamUtil.getParamType(object.getClass().getName());
					typeName = ExcelParamUtil.checkParamType(typeName);
				}
			}

			// Each operand must end up as number or string. For example, a number field against a
			// date field gives number against string and fails at the final comparison.
			if (!typeName.equalsIgnoreCase("number") && !typeName.equalsIgnoreCase("string")) {
				errorJson = ErrorUtil.buildError(oper, 1, number, "[" + oper + "] " + SystemEnv.getHtmlLabelName(200850, "操作符只支持数字类型的运算"));
				throw new RuntimeException(errorJson.getString("msg"));
			}

			if (i == 0) {
				type1 = typeName;
			} else {
				type2 = typeName;
			}
		}

		if (!type1.equalsIgnoreCase(type2)) {
			errorJson = ErrorUtil.buildError(oper, 1, number, "[" + oper + "] " + SystemEnv.getHtmlLabelName(198696, "操作符参数类型不一致"));
			throw new RuntimeException(errorJson.getString("msg"));
		}
	}

	public static void checkFraction(String func, Object... objects) {
		JSONObject errorJson;
		// Exactly one argument is accepted, and zero arguments produce the empty-parameter error.
		Integer number = getSetFuncNumber(func);
		if (objects == null || objects.length == 0) {
			errorJson = ErrorUtil.buildError(func, 0, number, func + " " + SystemEnv.getHtmlLabelName(199158, "函数参数为空"));
			throw new RuntimeException(errorJson.getString("msg"));
		}
		if (objects.length > 1) {
			errorJson = ErrorUtil.buildError(func, 0, number, func + " " + SystemEnv.getHtmlLabelName(200846, "函数参数错误"));
			throw new RuntimeException(errorJson.getString("msg"));
		}
		Object object = objects[0];
		// A DataType argument must carry a score; a plain value passes without further checks.
		if (object instanceof DataType) {
			DataType dataType = (DataType) object;
			if (null == dataType.getScore()) {
				errorJson = ErrorUtil.buildError(func, 0, number, func + " " + SystemEnv.getHtmlLabelName(200835, "函数参数类型错误"));
				throw new RuntimeException(errorJson.getString("msg"));
			}
		}
	}
	
	public static void checkValiIdCard(String func, Object... objects) {
		JSONObject errorJson;
		Integer number = getSetFuncNumber(func);
		if (objects == null || objects.length == 0) {
			errorJson = ErrorUtil.buildError(func, 0, number, func + " " + SystemEnv.getHtmlLabelName(199158, "函数参数为空"));
			throw new RuntimeException(errorJson.getString("msg"));
		}
		// Exactly two arguments are required. The first, when a DataType, may not be an option or
		// date type; other values are not checked.
		if (objects.length != 2) {			
			errorJson = ErrorUtil.buildError(func, 0, number, func + SystemEnv.getHtmlLabelName(200818, "函数只允许两个参数") );
			throw new RuntimeException(errorJson.getString("msg"));
		}
		if (objects[0] instanceof DataType) {
			DataType dataType = (DataType) objects[0];
			if (dataType.getDataType().equalsIgnoreCase("option") || dataType.getDataType().equalsIgnoreCase("date")) {
				errorJson = ErrorUtil.buildError(func, 0, number, func + SystemEnv.getHtmlLabelName(200832, "函数只允许操作数字或字符") );
				throw new RuntimeException(errorJson.getString("msg"));
			}
		}
	}

	public static List checkParamType(Object[] paramArray, List<String> exclDataTypeList) {
		// The returned list is empty when every parameter matches, or holds the single index of
		// the first mismatch. For example, types number and string checked against number and
		// number give [1].
		List<Integer> errorIdxList = new ArrayList<>();
		if (paramArray == null || paramArray.length == 0) {
			return errorIdxList;
		}
		for (int i = 0; i < paramArray.length; i++) {
			Object object = paramArray[i];
			// exclDataTypeList is read by the same index as paramArray, so it needs at least as
			// many entries. A DataType with no data type is skipped rather than reported.
			if (object instanceof DataType) {
				DataType paramDataType = (DataType) object;
				if (paramDataType.getDataType() != null) {
					if (!paramDataType.getDataType().equalsIgnoreCase(exclDataTypeList.get(i))) {
						errorIdxList.add(i);
						return errorIdxList;
					}
				}
			} else {
				// A plain value is typed from its class name, then passed through
				// DataType.returnType, and compared with the expected name ignoring case.
				String typeString = ExcelParamUtil.getParamType(object.getClass().getName());
				typeString = DataType.returnType(typeString);
				if (!typeString.equalsIgnoreCase(exclDataTypeList.get(i))) {
					errorIdxList.add(i);
					return errorIdxList;
				}
			}

		}
		return errorIdxList;
	}
}
