/*
 * Validates the arguments of spreadsheet-style math formula functions and returns typed DataType
 * results. Each formula function except GROUP first records the call through
 * runningDataBuildService. It then checks argument count and types, and throws a RuntimeException
 * whose message comes from SystemEnv labels, ErrorBuilder or ErrorUtil. MOD, TRUNC, RANDOM and
 * RAND derive their results from their inputs, while most other functions return a fixed number or
 * boolean once their checks pass. AGGREGATION and CALDTROW share per-thread state through
 * ThreadLocalMap: AGGREGATION marks LAST_OPER as AGG, and a later CALDTROW on the same thread
 * rejects that mark and clears it.
 */
package com.zalmevel.excel.formula.func.math;

import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.form.component.base.ComponentType;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.excel.formula.core.exception.ErrorBuilder;
import com.zalmevel.excel.formula.core.exception.ExcelErrorType;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.FuncNames;
import com.zalmevel.excel.formula.entity.parameter.ThreadLocalMap;
import com.zalmevel.excel.formula.excute.RunningDataBuildService;
import com.zalmevel.excel.formula.util.ErrorUtil;
import com.zalmevel.excel.formula.util.ExcelParamUtil;
import com.zalmevel.excel.formula.util.IgnoreParamFilter;
import com.zalmevel.excel.formula.util.NumberUtils;
import com.zalmevel.excel.formula.util.RegularUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring registers this bean under the name mathFuncsServiceTest, so it can be injected by that
 * name alongside other MathFuncsService beans.
 */
@Service("mathFuncsServiceTest")
public class MathFuncsServiceTestImpl implements MathFuncsService {

	/**
	 * Type tag used to build every numeric result, and compared case-insensitively against
	 * argument type tags.
	 */
	public static final String NUMBER = "number";
	/**
	 * ThreadLocalMap key that AGGREGATION writes and CALDTROW reads and removes.
	 */
	public static final String LAST_OPER = "lastOper";
	/**
	 * Value stored under LAST_OPER; CALDTROW fails only when it finds exactly this value, ignoring
	 * case.
	 */
	public static final String AGG = "agg";
	protected static final Logger logger = LoggerFactory.getLogger(MathFuncsServiceTestImpl.class);
	/**
	 * The three codes below serve as the accepted second arguments of randomNumber and as mode
	 * selectors for randomFunc. The switch in randomNumber matches them case-sensitively, while
	 * randomFunc compares them ignoring case.
	 */
	private static final String RANDOM_NUMBER = "NUM";
	private static final String RANDOM_CHAR = "CHAR";
	private static final String RANDOM_NUMAND_CHAR = "FIX";
	/**
	 * Receives an execution log entry at the start of each formula function, before any
	 * validation, so rejected calls are logged too.
	 */
	@Autowired
	RunningDataBuildService runningDataBuildService;
	/**
	 * Builds error messages from a function name, an argument position and an ExcelErrorType.
	 */
	@Autowired
	ErrorBuilder errorBuilder;

	/**
	 * ROUNDUP takes a value and an optional digit count that must be a constant Integer. Once the
	 * checks pass, the result is 1.0 tagged as a number component, or the int 1 when the digit
	 * count is 0 or omitted. For example, ROUNDUP(2.5, 2) returns 1.0 and ROUNDUP(2.5) returns 1.
	 */
	@Override
	public DataType roundUp(Object... objects) {
		runningDataBuildService.addExecuteLog("roundUp", objects);
		int funNumber = IgnoreParamFilter.getSetFuncNumber(FuncNames.ROUNDUP.getName());
		if (objects.length == 0) {
			throw new RuntimeException("ROUNDUP" + SystemEnv.getHtmlLabelName(251076, "函数的参数不能为空"));
		}
		Object param = objects[0];
		int param2 = 0;
		Object paramdata = null;
		if (objects.length > 1) {
			paramdata = objects[1];
			// The digit count must be a literal, so any DataType here is rejected. This runs
			// before the more-than-two check, so ROUNDUP(x, field, y) reports the constant error
			// first.
			if (paramdata instanceof DataType) {
				throw new RuntimeException(
						SystemEnv.getHtmlLabelName(198507, "ROUNDUP函数第二个参数只能是常量"));
			}
		}
		if(objects.length > 2){
			throw new RuntimeException(errorBuilder.build("ROUNDUP", 2, ExcelErrorType.MOST_TWO)) ;
		}
		if (paramdata != null) {
			try {
				// The cast succeeds only for a boxed Integer. A Double such as 2.0, or the string
				// "2", throws ClassCastException, which is turned into the integer-digits error.
				param2 = (int) paramdata;
			} catch (Exception e) {
				throw new RuntimeException(SystemEnv.getHtmlLabelName(198752, "小数点位数必须是整数"));
			}
		}
		if (param instanceof DataType) {
			DataType dataType = (DataType) param;
			// String, date and option tags are rejected by tag alone; any other tag must still
			// carry numeric content.
			if (dataType.getDataType().equalsIgnoreCase("string") || dataType.getDataType().equalsIgnoreCase("date")|| dataType.getDataType().equalsIgnoreCase("option")) {
				throw new RuntimeException(
						errorBuilder.build(FuncNames.ROUNDUP.toString(), 1, ExcelErrorType.MUST_NUMBER));
			}
			Object content = dataType.getContent();
			if (!(RegularUtil.isNumber(content))) {
				throw new RuntimeException(
						errorBuilder.build(FuncNames.ROUNDUP.toString(), 1, ExcelErrorType.MUST_NUMBER));
			}
		} else {
			// Literal arguments are checked through their toString form.
			if (!RegularUtil.isNumber(param.toString())) {
				throw new RuntimeException(
						errorBuilder.build(FuncNames.ROUNDUP.toString(), 1, ExcelErrorType.MUST_NUMBER));
			}
			BigDecimal number = new BigDecimal(param.toString());
		}
		Double result = 1.0;
		// Only a digit count of exactly 0 yields an integer result; negative counts take the
		// decimal branch.
		if (param2 == 0) {
			return new DataType(NUMBER, result.intValue());
		}
		return new DataType(NUMBER, result, ComponentType.NumberComponent.toString());
	}

	/**
	 * ROUNDDOWN validates like ROUNDUP with two differences: arguments after the second are not
	 * read, and non-numeric content returns 0 instead of throwing.
	 */
	@Override
	public DataType roundDown(Object... objects) {
		runningDataBuildService.addExecuteLog("roundDown", objects);
		if (objects.length == 0) {
			throw new RuntimeException("ROUNDDOWN " + SystemEnv.getHtmlLabelName(251076, "函数的参数不能为空"));
		}
		// Passed to ErrorUtil.buildError as both of its code arguments.
		Integer funcNumber = IgnoreParamFilter.getSetFuncNumber(FuncNames.ROUNDDOWN.getName());// ROUNDDOWN错误代码
		Object param = objects[0];
		int param2 = 0;
		Object paramdata = null;
		if (objects.length > 1) {
			paramdata = objects[1];
			if (paramdata instanceof DataType) {
				throw new RuntimeException(
						SystemEnv.getHtmlLabelName(198733, "ROUNDDOWN函数第二个参数只能是常量"));
			}
		}
		if (paramdata != null) {
			try {
				param2 = (int) paramdata;
			} catch (Exception e) {
				throw new RuntimeException(SystemEnv.getHtmlLabelName(198752, "小数点位数必须是整数"));
			}
		}
		Object param1 = 0;
		if (param instanceof DataType) {
			DataType dataType = (DataType) param;
			if (dataType.getDataType().equalsIgnoreCase("string") || dataType.getDataType().equalsIgnoreCase("date")|| dataType.getDataType().equalsIgnoreCase("option")) {
				// Only the "msg" field of the built error object becomes the exception message.
				JSONObject resultJson = ErrorUtil.buildError(FuncNames.ROUNDDOWN.toString(), funcNumber, funcNumber, SystemEnv.getHtmlLabelName(198414, "ROUNDDOWN函数只接受数字参数"));
				throw new RuntimeException(resultJson.getString("msg"));
			}
			param1 = dataType.getContent();
		} else {
			param1 = param.toString();
		}
		
		// Non-numeric content is not an error here. A literal such as "abc" returns number 0 with
		// a NumberComponent tag.
		if (!(RegularUtil.isNumber(param1))) {
			return new DataType(NUMBER, 0, ComponentType.NumberComponent.toString());
		}
		Double result = 1.0;
		if (param2 == 0) {
			return new DataType(NUMBER, result.intValue());
		}
		return new DataType(NUMBER, result, ComponentType.NumberComponent.toString());
	}

	/**
	 * ROUND reads arguments like ROUNDDOWN, but non-numeric content throws the same message used
	 * for string, date and option tags.
	 */
	@Override
	public DataType round(Object... objects) {
		runningDataBuildService.addExecuteLog("round", objects);
		if (objects.length == 0) {
			throw new RuntimeException("ROUND" + SystemEnv.getHtmlLabelName(251076, "函数的参数不能为空"));
		}
		Integer funcNumber = IgnoreParamFilter.getSetFuncNumber(FuncNames.ROUND.getName());// ROUND错误代码
		Object param = objects[0];
		int param2 = 0;
		Object parambject = null;
		if (objects.length > 1) {
			parambject = objects[1];
			if (parambject instanceof DataType) {
				throw new RuntimeException(
						SystemEnv.getHtmlLabelName(198418, "ROUND函数第二个参数只能是常量"));
			}
		}
		if (parambject != null) {
			try {
				param2 = (int) parambject;
			} catch (Exception e) {
				throw new RuntimeException(SystemEnv.getHtmlLabelName(198752, "小数点位数必须是整数"));
			}
		}
		Object param1 = 0; 
		if (param instanceof DataType) {
			DataType dataType = (DataType) param;
			if (dataType.getDataType().equalsIgnoreCase("string") || dataType.getDataType().equalsIgnoreCase("date")|| dataType.getDataType().equalsIgnoreCase("option")) {
				JSONObject resultJson = ErrorUtil.buildError(FuncNames.ROUND.toString(), funcNumber, funcNumber, SystemEnv.getHtmlLabelName(198457, "ROUND函数只接受数字参数"));
				throw new RuntimeException(resultJson.getString("msg"));
			}
			param1 = dataType.getContent();
		} else {
			param1 = param.toString();
		}
		if (!(RegularUtil.isNumber(param1))) {
			JSONObject resultJson = ErrorUtil.buildError(FuncNames.ROUND.toString(), funcNumber, funcNumber, SystemEnv.getHtmlLabelName(198457, "ROUND函数只接受数字参数"));
			throw new RuntimeException(resultJson.getString("msg"));
		}
		Double result = 1.0;
		if (param2 == 0) {
			return new DataType(NUMBER, result.intValue());
		}
		return new DataType(NUMBER, result, ComponentType.NumberComponent.toString());
	}

	/**
	 * AGGREGATION takes one or more values followed by an operation name, so at least two
	 * arguments are required. In AGGREGATION(a, b, "sum"), a and b must be number-typed, while
	 * with "count" any type passes. The result is a number 1.
	 */
	@Override
	public DataType aggregation(Object... objects) {
		runningDataBuildService.addExecuteLog("aggregation", objects);
		int funNumber = IgnoreParamFilter.getSetFuncNumber(FuncNames.AGGREGATION.getName());
		if (objects.length < 2) {
			throw new RuntimeException(
					errorBuilder.build(FuncNames.AGGREGATION.toString(), 0, ExcelErrorType.LEAST_TWO));
		}
		Object typeObj = objects[objects.length - 1];
			// Lowercasing lets "SUM" and "sum" both match the switch below; a null last argument
			// throws NullPointerException on toString.
			String type = typeObj.toString().toLowerCase();
		// Used only as a set of distinct subform ids; keys and values are the same string.
		Map<String, Object> multiSubMap = new HashMap<>();// 跨明细表赋值
		for (int i = 0; i < objects.length - 1; i++) {
			Object paramObj = objects[i];
			String paramType;
			if (paramObj instanceof DataType) {
				DataType paramData = (DataType) paramObj;
				paramType = paramData.getDataType();
				if (StringUtils.isNotEmpty(paramData.getSubFormId())) {
					multiSubMap.put(paramData.getSubFormId(), paramData.getSubFormId());
				}
			} else if (paramObj instanceof Object[]) {
				Object[] subObjs = (Object[]) paramObj;
				String firstType = null;
				for (Object subObj : subObjs) {
					String localType;
					if (subObj instanceof DataType) {
						localType = ExcelParamUtil.getParamType(subObj);
					} else {
						localType = ExcelParamUtil.getParamType(subObj.getClass().getName());
					}
					if (firstType == null) {
						firstType = localType;
					} else {
						if (!firstType.equals(localType)) {
							throw new RuntimeException(errorBuilder.build(FuncNames.AGGREGATION.toString(), 0,
									ExcelErrorType.MUST_SAME_TYPE));
						}
					}
				}
				paramType = firstType;
			} else {
				paramType = ExcelParamUtil.getParamType(paramObj.getClass().getName());
			}
			// The type normalized by checkParamType is the one compared against NUMBER.
			paramType = ExcelParamUtil.checkParamType(paramType);
			// The number-only rule is waived when the operation is count.
			if (!paramType.equalsIgnoreCase(NUMBER) && !"count".equalsIgnoreCase(type)) {// 聚合函数除COUNT外，其余的参数都只能是数字类型
				throw new RuntimeException(
						errorBuilder.build(FuncNames.AGGREGATION.toString(), 0, ExcelErrorType.MUST_NUMBER));
			}
		}
		// More than one distinct subform id among the arguments is rejected; arguments from one
		// subform, or with no subform id, pass.
		if (multiSubMap.keySet().size() > 1) {
			throw new RuntimeException(SystemEnv.getHtmlLabelName(198576,"暂不支持跨明细表赋值"));
		}
		// Only sum, avg, max, min and count are accepted; the cases do nothing beyond admitting
		// the name. This runs after argument validation, so a bad argument is reported before an
		// unknown operation.
		switch (type) {
		case "sum":
			break;
		case "avg":
			break;
		case "max":
			break;
		case "min":
			break;
		case "count":
			break;
		default:
			throw new RuntimeException(
					errorBuilder.build(FuncNames.AGGREGATION.toString(), 0, ExcelErrorType.LOST_TYPE_PARAM));
		}
		// The mark stays on this thread after the call returns, and only CALDTROW removes it. A
		// CALDTROW evaluated later on the same thread will therefore fail.
		ThreadLocalMap.get().setData(LAST_OPER, AGG);// 将不能和CALDTROW同用的标识放在map里
		return new DataType(NUMBER, 1, ComponentType.NumberComponent.toString());
	}

	/**
	 * MOD needs exactly two number-typed arguments and returns the Java remainder of their double
	 * values. The result keeps the sign of the dividend: MOD(-7, 3) gives -1.0, and MOD(7, 0)
	 * gives NaN rather than an exception.
	 */
	@Override
	public DataType mod(Object... objects) {
		runningDataBuildService.addExecuteLog("mod", objects);
		Integer funNumber = IgnoreParamFilter.getSetFuncNumber(FuncNames.MOD.getName());
		// Any count other than two reports LEAST_TWO, including three or more arguments.
		if (objects.length != 2) {
			throw new RuntimeException(
					errorBuilder.build(FuncNames.MOD.toString(), 0, ExcelErrorType.LEAST_TWO));
		}
		double pa1 = 0;
		double pa2 = 0;
		int i = 0;
		// i tracks the position: index 0 fills pa1, index 1 fills pa2, and i is also passed as the
		// argument index of the type error.
		for (Object param : objects) {
			String paramType;
			if (param instanceof DataType) {
				DataType paramData = (DataType) param;
				paramType = paramData.getDataType();
			} else {
				paramType = ExcelParamUtil.getParamType(param.getClass().getName());
			}
			if (!paramType.equalsIgnoreCase(NUMBER)) {
				throw new RuntimeException(
						errorBuilder.build(FuncNames.MOD.toString(), i, ExcelErrorType.MUST_NUMBER));
			}
			if (i == 0) {
				// Content is read as a string and parsed, so number-tagged content that does not
				// parse throws NumberFormatException.
				pa1 = Double.parseDouble(ExcelParamUtil.getParamContent(param, "string").toString());
			} else {
				pa2 = Double.parseDouble(ExcelParamUtil.getParamContent(param, "string").toString());
			}
			i++ ;
		}
		Double result = pa1%pa2;
		return new DataType(NUMBER, result, ComponentType.NumberComponent.toString());
	}

	/**
	 * TRUNC needs a value and a decimal count, and rounds the value HALF_UP to at most five
	 * decimals. For example, TRUNC(2.567, 2) returns the string "2.57" tagged as a number
	 * component.
	 */
	@Override
	public DataType trunc(Object... objects) {
		runningDataBuildService.addExecuteLog("trunc", objects);
		// Count checks run in this order: zero arguments, then more than two, then exactly one,
		// each with its own error type.
		if (objects.length == 0)
			throw new RuntimeException(errorBuilder.build(FuncNames.TRUNC.toString(), 0, ExcelErrorType.NOT_NULL));
		if (objects.length > 2){
			throw new RuntimeException(errorBuilder.build(FuncNames.TRUNC.toString(), 2, ExcelErrorType.MOST_TWO)) ;
		}
		if (objects.length == 1){
			throw new RuntimeException(errorBuilder.build(FuncNames.TRUNC.toString(), 1, ExcelErrorType.MUST_TWO)) ;
		}
		Object param1 = objects[0];
		Object param2 = objects[1];
		Integer funNumber = IgnoreParamFilter.getSetFuncNumber(FuncNames.TRUNC.getName());// TRUNC错误代码
		// Type tags come from ExcelParamUtil for both DataType and literal arguments; string and
		// option are rejected, each reported at its own 1-based position.
		String param1Type = ExcelParamUtil.getParamType(param1);
		String param2Type = ExcelParamUtil.getParamType(param2);
			if (param1Type.equalsIgnoreCase("string") || param1Type.equalsIgnoreCase("option")) {
				throw new RuntimeException(errorBuilder.build(FuncNames.TRUNC.toString(), 1, ExcelErrorType.MUST_NUMBER)) ;
			}
			if (param2Type.equalsIgnoreCase("string") || param2Type.equalsIgnoreCase("option")) {
				throw new RuntimeException(errorBuilder.build(FuncNames.TRUNC.toString(), 2, ExcelErrorType.MUST_NUMBER)) ;
			}
			// DataType arguments are replaced by their content so that the numeric checks and
			// parsing below see raw values.
			if (param1 instanceof DataType) {
				param1 = ExcelParamUtil.getParamContent(param1, "");
			}
			if (param2 instanceof DataType) {
				param2 = ExcelParamUtil.getParamContent(param2, "");
			}
			// Both values must be numeric; otherwise control falls through to the error after this
			// block.
			if(RegularUtil.isNumber(param1) && RegularUtil.isNumber(param2)){
				double param2Value = Double.parseDouble(param2.toString());
				// The count is parsed as a double and narrowed, so 2.9 becomes 2, and counts above
				// 5 are capped. TRUNC(1.23456789, 8) gives "1.23457". A negative count rounds left
				// of the point: -1 turns 125 into "130".
				int decimals = (int)param2Value;
				if(decimals > 5){
					decimals = 5 ;
				}
				BigDecimal number = new BigDecimal(param1.toString());
				Object value = number.setScale(decimals, RoundingMode.HALF_UP).toPlainString();
				// 小数位数为0时直接取整数值
				if(decimals == 0){
					// NumberUtils.getIntValue receives the original BigDecimal, not the scaled
					// string.
					value = NumberUtils.getIntValue(number);
				}
				return new DataType(NUMBER,value, ComponentType.NumberComponent.toString());
			}
			// Reached when either value is non-numeric after unwrapping.
			JSONObject resultJson = ErrorUtil.buildError(FuncNames.TRUNC.toString(), funNumber, funNumber,SystemEnv.getHtmlLabelName(199148,"小数点格式化只允许数字"));
			throw new RuntimeException(resultJson.getString("msg"));
	}
	

	/**
	 * RANDOM(length[, kind]) builds a random string of the given length, where kind is NUM (the
	 * default), CHAR or FIX. For example, RANDOM(4) gives four digits such as "0381". The result
	 * is tagged as a number even when it contains letters.
	 */
	@Override
	public DataType randomNumber(Object... params) {
		runningDataBuildService.addExecuteLog("randomNumber", params);
		if (params.length == 0) {
			throw new RuntimeException("RANDOM" + SystemEnv.getHtmlLabelName(251076, "函数的参数不能为空"));
		}
		
		Object param1 = params[0];
		Object param2 = params.length > 1 ? params[1] : null;
		Integer funNumber = IgnoreParamFilter.getSetFuncNumber(FuncNames.RANDOMNUMBER.getName());
		Object object = 10;
		double param1Value = 0;
		String Random_type = "";
		// A null first argument leaves Random_type empty, so the number check below rejects it.
		if (param1 != null) {
			if (param1 instanceof DataType) {
				DataType dataType = (DataType) param1;
				Random_type = ExcelParamUtil.checkParamType(dataType);
				object = ExcelParamUtil.getParamContent(param1, "");
			} else {
				Random_type = ExcelParamUtil.checkParamType(param1);
				object = param1;
			}
		}
		if(!NUMBER.equalsIgnoreCase(Random_type)){
			JSONObject resultJson = ErrorUtil.buildError(FuncNames.RANDOMNUMBER.toString(), funNumber, funNumber,SystemEnv.getHtmlLabelName(198538,"随机数函数只允许数字参数"));
			throw new RuntimeException(resultJson.getString("msg"));
		}
		// The length is parsed as a double and must be at least 1. A fractional length such as 2.5
		// passes and yields three characters, because randomFunc loops while i < length.
		if(object != null){
			param1Value = Double.parseDouble(object.toString());
			if(param1Value < 1){
				JSONObject resultJson = ErrorUtil.buildError(FuncNames.RANDOMNUMBER.toString(), funNumber, funNumber,SystemEnv.getHtmlLabelName(204251,"随机数函数长度必须大于等于1"));
				throw new RuntimeException(resultJson.getString("msg"));
			}
		}
		String param2Value = RANDOM_NUMBER;
		if (param2 != null) {
			if (param2 instanceof DataType) {
				param2Value = ExcelParamUtil.getParamContent(param2, "").toString();
			} else {
				param2Value = param2.toString();
			}
		}
		String value;
		// The match is case-sensitive, so "num" or "char" fall to the default error.
		switch (param2Value) {
		// 数字
		case RANDOM_NUMBER:
			value = randomFunc(param1Value, RANDOM_NUMBER);
			break;
			// 字母
		case RANDOM_CHAR:
			value = randomFunc(param1Value, RANDOM_CHAR);
			break;
			// 数字字母
		case RANDOM_NUMAND_CHAR:
			value = randomFunc(param1Value, RANDOM_NUMAND_CHAR);
			break;
		default:
			JSONObject resultJson = ErrorUtil.buildError(FuncNames.RANDOMNUMBER.toString(), funNumber, funNumber,SystemEnv.getHtmlLabelName(198514,"随机数的返回值只允许数字(NUM)、字符(CHAR)以及数字和字符的混合类型(FIX)"));
			throw new RuntimeException(resultJson.getString("msg"));
		}
		return new DataType(NUMBER, value, ComponentType.NumberComponent.toString());
	}

	/**
	 * GROUP performs no logging or validation and returns null.
	 */
	@Override
	public DataType group(Object... objects) {
		return null;
	}
	
	/**
	 * ISINT accepts a string or number first argument, ignores any further arguments, and returns
	 * boolean true once the type check passes.
	 */
	@Override
	public DataType isInt(Object... objects) {
		runningDataBuildService.addExecuteLog("isInt", objects);
		if(objects == null || objects.length == 0){
			throw new RuntimeException(
					SystemEnv.getHtmlLabelName(198477, "【ISINT】函数的参数不能为空"));
		}
		Object obj = objects[0];
		String objType;
		if (obj instanceof DataType) {
			DataType dataType = (DataType) obj;
			objType = dataType.getDataType();
		} else {
			objType = ExcelParamUtil.getParamType(obj.getClass().getName());
		}
		if(!"string".equalsIgnoreCase(objType) && !NUMBER.equalsIgnoreCase(objType)){
			throw new RuntimeException(
					SystemEnv.getHtmlLabelName(198675, "【ISINT】函数的参数必须为字符或者数字类型"));
		}
		

		DataType composite;
		composite = new DataType("boolean", true);
		return composite;
	}
	
	/**
	 * ISNUMBER requires a string-typed first argument and rejects number-typed ones; a passing
	 * call returns boolean false.
	 */
	@Override
	public DataType isNumber(Object... objects) {
		runningDataBuildService.addExecuteLog("isNumber", objects);
		if(objects == null || objects.length == 0){
			throw new RuntimeException(
					SystemEnv.getHtmlLabelName(198785, "【ISNUMBER】函数的参数不能为空"));
		}
		Object obj = objects[0];
		String objType;
		if (obj instanceof DataType) {
			DataType dataType = (DataType) obj;
			objType = dataType.getDataType();
		} else {
			objType = ExcelParamUtil.getParamType(obj.getClass().getName());
		}
		if("string".equalsIgnoreCase(objType)){
			
		}else{
			throw new RuntimeException(
					SystemEnv.getHtmlLabelName(198697, "【ISNUMBER】函数的参数必须为字符类型"));
		}
		DataType composite;
		composite = new DataType("boolean", false);
		return composite;
	}

	/**
	 * Count validation is delegated to IgnoreParamFilter.filterParams with the name ISFLOAT, the
	 * values 1 and 1, and the arguments; a passing call returns boolean false.
	 */
	@Override
	public DataType isFloat(Object... param) {
		runningDataBuildService.addExecuteLog("isFloat", param);
		if(param == null || param.length == 0){
			throw new RuntimeException(
					SystemEnv.getHtmlLabelName(247368, "【ISFLOAT】函数的参数不能为空"));
		}
		IgnoreParamFilter.filterParams("ISFLOAT", 1,1, param);
		DataType composite;
		composite = new DataType("boolean", false);
		return composite;
	}
	
	/**
	 * 校验CALDTROW函数的参数：第一个参数为真假值，第二个参数为同一明细表字段
	 * @param objects
	 * @return
	 */
	@Override
	public DataType caldtrow(Object...objects){
		runningDataBuildService.addExecuteLog("caldtrow", objects);
		// A null array and any count other than two share the same error.
		if(objects == null || objects.length != 2){
			throw new RuntimeException(
					"【CALDTROW】" + SystemEnv.getHtmlLabelName(251074, "函数只允许两个参数"));
		}
		Object param = objects[0];
		// The boolean requirement is checked on the type tag for a DataType, and on the detected
		// class type for a literal.
		if(param instanceof DataType){
			DataType dataType = (DataType) param;
			if(!dataType.getDataType().equalsIgnoreCase("boolean")){
				throw new RuntimeException(
						"【CALDTROW】" + SystemEnv.getHtmlLabelName(121259, "函数的第一个参数只允许为真假值"));
			}
		} else {
			String paramType = ExcelParamUtil.getParamType(param.getClass().getName());
			if(!paramType.equalsIgnoreCase("boolean")){
				throw new RuntimeException(
						"【CALDTROW】" + SystemEnv.getHtmlLabelName(121259, "函数的第一个参数只允许为真假值"));
			}
		}
		
		//获取第二个参数
		Object secondParam = objects[1];
		if(secondParam instanceof DataType){
			DataType dataType = (DataType) secondParam;
			// getSubFormIds holds a comma-joined list. Every entry must equal the first, ignoring
			// case, and the first must be non-empty and not "0". Thus "5,5" passes, while "5,6" or
			// "0,5" throws. A literal second argument, or one without ids, skips this check.
			if(StringUtils.isNotEmpty(dataType.getSubFormIds())){//存在明细id
				String[] ids = dataType.getSubFormIds().split(",");//多个变量使用逗号拼接
				if(ids.length > 0){
					String id = "";
					for(String idTemp : ids){
						if(StringUtils.isEmpty(id)){
							id = idTemp;
							if(StringUtils.isEmpty(idTemp) || "0".equalsIgnoreCase(idTemp)){
								throw new RuntimeException(
										"【CALDTROW】" + SystemEnv.getHtmlLabelName(121260, "函数的变量必须为明细表字段"));
							}
						}else{
							if(!id.equalsIgnoreCase(idTemp)){
								throw new RuntimeException(
										"【CALDTROW】" + SystemEnv.getHtmlLabelName(121260, "函数的变量必须为明细表字段"));
							}
						}
					}
				}
			}
		}
		// An AGG mark means AGGREGATION ran earlier on this thread. The mark is removed before
		// throwing, so it does not also fail a later CALDTROW check. Without the mark, the call
		// returns number 1.
		Object isAgg = ThreadLocalMap.get().getData(LAST_OPER);//判断是否使用了聚合函数
		if(isAgg != null){
			String isAggValue = isAgg.toString();
			if(AGG.equalsIgnoreCase(isAggValue)){
				ThreadLocalMap.get().removeData(LAST_OPER);
				throw new RuntimeException(
						"【CALDTROW】" + SystemEnv.getHtmlLabelName(198645, "请勿在CALDTROW函数中使用AGGREGATION聚合函数"));
			}
		}
		DataType composite = new DataType(NUMBER,1);
		return composite;
	}
	
	/**
	 * ABS needs exactly one argument, and only an option-tagged DataType is rejected; literals of
	 * any type pass. A passing call returns number 0.
	 */
	@Override
	public DataType abs(Object...objects){
		runningDataBuildService.addExecuteLog("abs", objects);
		if(objects.length != 1){
			throw new RuntimeException(
					"【ABS】" + SystemEnv.getHtmlLabelName(198671,"ABS函数的入参只能允许一个"));
		}
		Object param = objects[0];
		if(param instanceof DataType){
			DataType dataType = (DataType) param;
			if(dataType.getDataType().equalsIgnoreCase("option")){
				throw new RuntimeException(
						"【ABS】" + SystemEnv.getHtmlLabelName(198574,"ABS函数的入参不能是选项类型数据"));
			}
		}
		DataType composite = new DataType(NUMBER,0);
		return composite;
	}
	
	@Override
	public DataType power(Object...objects){
		runningDataBuildService.addExecuteLog("power", objects);
		// A null or empty array gets the empty-arguments message; any other count except two gets
		// the two-arguments message.
		if(objects == null || objects.length == 0){
			throw new RuntimeException(
					"【POWER】" + SystemEnv.getHtmlLabelName(251076, "函数的参数不能为空"));
		}
		if(objects.length != 2){
			throw new RuntimeException(
					"【POWER】"+SystemEnv.getHtmlLabelName(251074, "函数只允许两个参数"));
		}
		Object dataObj = objects[0];
		Object numObj = objects[1];
		//数字或者字符串都可以
		String dateType;
		if (dataObj instanceof DataType) {
			DataType dataType = (DataType) dataObj;
			dateType = dataType.getDataType();
		} else {
			dateType = ExcelParamUtil.getParamType(dataObj.getClass().getName());
		}
		String numType;
		if (numObj instanceof DataType) {
			DataType dataType = (DataType) numObj;
			numType = dataType.getDataType();
		} else {
			numType = ExcelParamUtil.getParamType(numObj.getClass().getName());
		}
		// The comparison ignores case, so "String" here matches the same tags as "string". Both
		// arguments must be string or number, and a passing call returns number 0.
		if(("string".equalsIgnoreCase(dateType) || NUMBER.equalsIgnoreCase(dateType))
				&& ("String".equalsIgnoreCase(numType) || NUMBER.equalsIgnoreCase(numType))){
			
		}else{
			throw new RuntimeException(
					SystemEnv.getHtmlLabelName(173926, "【POWER】函数的参数必须为字符或者数字类型"));
		}
		DataType composite = new DataType(NUMBER,0);
		return composite;
	}
	
	/**
	 * SQRT accepts exactly one string or number argument and returns number 1.
	 */
	@Override
	public DataType sqrt(Object...objects){
		runningDataBuildService.addExecuteLog("sqrt", objects);
		if(objects == null || objects.length == 0){
			throw new RuntimeException(
					"【SQRT】" + SystemEnv.getHtmlLabelName(251076, "函数的参数不能为空"));
		}
		if(objects.length != 1){
			throw new RuntimeException(
					"【SQRT】"+SystemEnv.getHtmlLabelName(245246, "函数只允许一个参数"));
		}
		Object dataObj = objects[0];
		//数字或者字符串都可以
		String dateType;
		if (dataObj instanceof DataType) {
			DataType dataType = (DataType) dataObj;
			dateType = dataType.getDataType();
		} else {
			dateType = ExcelParamUtil.getParamType(dataObj.getClass().getName());
		}
		if(("string".equalsIgnoreCase(dateType) || NUMBER.equalsIgnoreCase(dateType))){
			
		}else{
			throw new RuntimeException(
					SystemEnv.getHtmlLabelName(173928, "【SQRT】函数的参数必须为字符或者数字类型"));
		}
		DataType composite = new DataType(NUMBER,1);
		return composite;
	}

	/**
	 * ACOS, like the one-argument functions below, relies on checkNum for count and type
	 * validation and returns number 1.
	 */
	@Override
	public DataType acos(Object... objects) {
		runningDataBuildService.addExecuteLog("acos", objects);
		this.checkNum("acos", objects);
		DataType composite = new DataType(NUMBER,1);
		return composite;
	}

	@Override
	public DataType asin(Object... objects) {
		runningDataBuildService.addExecuteLog("asin", objects);
		this.checkNum("asin", objects);
		DataType composite = new DataType(NUMBER,1);
		return composite;
	}

	@Override
	public DataType atan(Object... objects) {
		runningDataBuildService.addExecuteLog("atan", objects);
		this.checkNum("atan", objects);
		DataType composite = new DataType(NUMBER,1);
		return composite;
	}

	@Override
	public DataType ceiling(Object... objects) {
		runningDataBuildService.addExecuteLog("ceiling", objects);
		this.checkNum("ceiling", objects);
		DataType composite = new DataType(NUMBER,1);
		return composite;
	}

	@Override
	public DataType cos(Object... objects) {
		runningDataBuildService.addExecuteLog("cos", objects);
		this.checkNum("cos", objects);
		DataType composite = new DataType(NUMBER,1);
		return composite;
	}

	@Override
	public DataType degrees(Object... objects) {
		runningDataBuildService.addExecuteLog("degrees", objects);
		this.checkNum("degrees", objects);
		DataType composite = new DataType(NUMBER,1);
		return composite;
	}

	@Override
	public DataType exp(Object... objects) {
		runningDataBuildService.addExecuteLog("exp", objects);
		this.checkNum("exp", objects);
		DataType composite = new DataType(NUMBER,1);
		return composite;
	}

	@Override
	public DataType fact(Object... objects) {
		runningDataBuildService.addExecuteLog("fact", objects);
		this.checkNum("fact", objects);
		DataType composite = new DataType(NUMBER,1);
		return composite;
	}

	@Override
	public DataType ln(Object... objects) {
		runningDataBuildService.addExecuteLog("ln", objects);
		this.checkNum("ln", objects);
		DataType composite = new DataType(NUMBER,1);
		return composite;
	}

	/**
	 * PI accepts no arguments at all and returns number 1.
	 */
	@Override
	public DataType pi(Object... objects) {
		runningDataBuildService.addExecuteLog("pi", objects);
		if(objects.length > 0){
			throw new RuntimeException(
					"PI " + SystemEnv.getHtmlLabelName(220893, "函数参数必须为空"));
		}
		DataType composite = new DataType(NUMBER,1);
		return composite;
	}

	/**
	 * checkNum recognises promotion by name and requires exactly two arguments for it.
	 */
	@Override
	public DataType promotion(Object... objects) {
		runningDataBuildService.addExecuteLog("promotion", objects);
		this.checkNum("promotion", objects);
		DataType composite = new DataType(NUMBER,1);
		return composite;
	}

	@Override
	public DataType radians(Object... objects) {
		runningDataBuildService.addExecuteLog("radians", objects);
		this.checkNum("radians", objects);
		DataType composite = new DataType(NUMBER,1);
		return composite;
	}

	/**
	 * randbetween is also one of the two names for which checkNum requires exactly two arguments.
	 */
	@Override
	public DataType randbetween(Object... objects) {
		runningDataBuildService.addExecuteLog("randbetween", objects);
		this.checkNum("randbetween", objects);
		DataType composite = new DataType(NUMBER,1);
		return composite;
	}

	@Override
	public DataType sign(Object... objects) {
		runningDataBuildService.addExecuteLog("sign",objects);
		this.checkNum("sign", objects);
		DataType composite = DataType.genNumber(1);
		return composite;
	}

	@Override
	public DataType sin(Object... objects) {
		runningDataBuildService.addExecuteLog("sin",objects);
		this.checkNum("sin", objects);
		DataType composite = new DataType(NUMBER,1);
		return composite;
	}

	@Override
	public DataType tan(Object... objects) {
		runningDataBuildService.addExecuteLog("tan",objects);
		this.checkNum("tan", objects);
		DataType composite = new DataType(NUMBER,1);
		return composite;
	}
	
	/**
	 * DEF takes three or four arguments. Positions 0, 1 and 3 must be DataType variables, position
	 * 0 must be number-tagged, and a fourth argument must be boolean-tagged; position 2 may be a
	 * literal.
	 */
	@Override
	public DataType def(Object... objects) {
		runningDataBuildService.addExecuteLog("def",objects);
		if(objects.length == 0){
			throw new RuntimeException(
					"DEF" + SystemEnv.getHtmlLabelName(251076, "函数的参数不能为空"));
		}
		if(objects.length < 3){
			throw new RuntimeException(
					"DEF " + SystemEnv.getHtmlLabelName(230041, "参数不能小于3个"));
		}
		if(objects.length > 4){
			throw new RuntimeException(
					"DEF " + SystemEnv.getHtmlLabelName(230042, "参数不能大于4个"));
		}
		for(int i = 0; i < objects.length; i++){
			Object param = objects[i];
			if((i == 0 || i==1 || i == 3) && !(param instanceof DataType)){
				throw new RuntimeException(
						"DEF " + SystemEnv.getHtmlLabelName(230043, "[指标][纬度][过滤条件]只允许变量作为参数"));
			}
			if(i == 0){
				// The instanceof check above has already run for index 0, so this cast cannot
				// throw ClassCastException.
				DataType loopData = (DataType)param;
				if(!loopData.getDataType().equalsIgnoreCase(NUMBER)){
					throw new RuntimeException(
							"DEF " + SystemEnv.getHtmlLabelName(227706, "只允许数字类型变量作为统计目标"));
				}
			}
			if(objects.length==4 && i == objects.length-1){//如果有4个参数，则第四个参数必须为条件参数，布尔类型
				// This branch only hits index 3, which the instanceof check has already covered,
				// so the cast cannot fail.
				DataType loopData = (DataType)param;
				if(!loopData.getDataType().equalsIgnoreCase("boolean")){
					throw new RuntimeException(
							"DEF " + SystemEnv.getHtmlLabelName(227707, "条件参数必须为真假值"));
				}
			}
		}
		DataType composite = DataType.genNumber(1);
		return composite;
	}

	/**
	 * EARLIER needs exactly four arguments; positions 0 and 2 must be DataType variables, while
	 * positions 1 and 3 are not checked.
	 */
	@Override
	public DataType earlier(Object... objects) {
		runningDataBuildService.addExecuteLog("earlier",objects);
		if(objects.length != 4){
			throw new RuntimeException(
					"EARLIER " + SystemEnv.getHtmlLabelName(227708, "参数必须有4个参数"));
		}
		
		for(int i = 0; i < objects.length; i++){
			Object param = objects[i];
			if((i == 0 || i==2) && !(param instanceof DataType)){
				throw new RuntimeException(
						"EARLIER " + SystemEnv.getHtmlLabelName(230044, "[排序字段][聚合字段]只允许变量作为参数"));
			}
		}
		DataType composite = DataType.genNumber(1);
		return composite;
	}
	
	/**
	 * INT needs exactly one argument whose detected type is neither option nor boolean, and
	 * returns number 1.
	 */
	@Override
	public DataType toInt(Object...objects){
		runningDataBuildService.addExecuteLog("toInt", objects);
		if(objects.length != 1){
			throw new RuntimeException(
					"INT" + SystemEnv.getHtmlLabelName(231957,"函数的参数必须为1个"));
		}
		Object right = objects[0];
		String type = ExcelParamUtil.getParamType(right);
		if(type.equalsIgnoreCase("option") || type.equalsIgnoreCase("boolean")){
			throw new RuntimeException(
					"INT" + SystemEnv.getHtmlLabelName(231956,"函数的参数只能为文本或数字"));
		}
		DataType composite = DataType.genNumber(1);
		return composite;
	}
	
	/**
	 * FLOOR needs exactly two arguments, but only the first is type-checked; a passing call
	 * returns number 1.
	 */
	@Override
	public DataType toFloor( Object...objects){
		runningDataBuildService.addExecuteLog("toFloor", objects);
		if(objects.length != 2){
			throw new RuntimeException(
					"FLOOR" + SystemEnv.getHtmlLabelName(200818,"函数只允许两个参数"));
		}
		Object right = objects[0];
		String type = ExcelParamUtil.getParamType(right);
		if(type.equalsIgnoreCase("option") || type.equalsIgnoreCase("boolean")){
			throw new RuntimeException(
					"FLOOR" + SystemEnv.getHtmlLabelName(231956,"函数的参数只能为文本或数字"));
		}
		DataType composite = DataType.genNumber(1);
		return composite;
	}

	/**
	 * RAND returns its first argument as a DataType. A DataType argument is returned as the same
	 * object, and a literal is wrapped with its detected type and content. Further arguments are
	 * ignored.
	 */
	@Override
	public DataType rand(Object... objects) {
		runningDataBuildService.addExecuteLog("rand", objects);
		if(objects == null || objects.length == 0){
			throw new RuntimeException(
					"RAND " + SystemEnv.getHtmlLabelName(32804, "参数不能为空"));
		}
		DataType dataType;
		Object randObj = objects[0];
		if (randObj instanceof DataType) {
			dataType = (DataType) randObj;
		}else{
			dataType = new DataType();
			dataType.setDataType(ExcelParamUtil.getParamType(randObj));

			dataType.setContent(randObj);
		}
		return dataType;
	}
	
	/**
	 * Rejects a null or empty array, then requires exactly two arguments for promotion and
	 * randbetween and at most one for any other name. Any DataType whose tag is not number is
	 * rejected; literal arguments pass without a type check. The upper-cased function name
	 * prefixes each message.
	 */
	public void checkNum(String func, Object...objects){
		if(objects == null || objects.length == 0){
			throw new RuntimeException(
					func.toUpperCase() + " " + SystemEnv.getHtmlLabelName(32804, "参数不能为空"));
		}
		boolean canFilter = "promotion".equalsIgnoreCase(func) || "randbetween".equalsIgnoreCase(func);
		if(canFilter){
			if(objects.length != 2){
				throw new RuntimeException(
						func.toUpperCase() + " " +SystemEnv.getHtmlLabelName(200818,"函数只允许两个参数"));
			}
		}else{
			if(objects.length > 1){
				throw new RuntimeException(
						func.toUpperCase() + " " +SystemEnv.getHtmlLabelName(173927,"函数只允许一个参数"));
			}
		}
		for(Object obj : objects){
			if (obj instanceof DataType) {
				DataType dataType = (DataType) obj;
				if(!dataType.getDataType().equalsIgnoreCase("number")){
					throw new RuntimeException(
							func.toUpperCase() + " " +SystemEnv.getHtmlLabelName(219342,"只允许数字类型参数"));
				}
			}
		}
	}
	
	/**
	 * Builds a string of random characters. Loop counters are doubles, so a fractional length
	 * produces a count rounded up: 2.5 runs three times. NUM produces digits, CHAR produces
	 * uppercase letters, and any other type produces lowercase letters followed by digits.
	 */
	private String randomFunc(Double length, String type){
		// A new unseeded Random is created per call, so repeated calls do not share a sequence.
		Random r=new Random();
		StringBuilder sbff = new StringBuilder();
		if(RANDOM_NUMBER.equalsIgnoreCase(type)){//数字
			for( double i = 0; i < length; i++){
				sbff.append(String.valueOf(r.nextInt(10)));
			}
			return sbff.toString();
		}else if(RANDOM_CHAR.equalsIgnoreCase(type)){//字母
			for( double i = 0; i < length;i++){
				//65-90大写，97-122小写
				int charInt = r.nextInt(26) + 65;
				sbff.append((char) charInt);
			}
			return sbff.toString();
		}else{//数字和字母
			//分别获取数字和字母长度
			//默认生成字母数字比例为 1:1 ，根据长度可以左右浮动；生成规则：先拼接字符，在生成数字
			double numloop = 1;
			double charloop = 1;
			if(length != 1){
				if(length % 2 > 0){//除以2还有余数，数字多1位
					charloop = (length - 1) / 2;
					numloop = charloop + 1;
				}else{
					charloop = length / 2;
					numloop = charloop;
				}
			}
			for( double i = 0; i < charloop;i++){
				//65-90大写，97-122小写
				int charInt = r.nextInt(26) + 97;
				sbff.append((char) charInt);
			}
			String charRandom = sbff.toString();
			sbff.setLength(0);
			sbff.append(charRandom);
			// Digits are appended after the letters, so mixed output always starts with its letter
			// part.
			for( double i = 0; i < numloop; i++){
				sbff.append(String.valueOf(r.nextInt(10)));
			}
			return sbff.toString();
			
		}
		
	}

	
	
}
