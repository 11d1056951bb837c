/*
 * Implements spreadsheet-style math functions for the formula engine: each public method receives
 * its arguments as a varargs array of wrapped DataType values or raw objects, unwraps them through
 * ExcelParamUtil, computes with BigDecimal or double, and wraps the answer in a new DataType. Most
 * functions finish by passing their result, the original arguments, this service and their own
 * method name to GroupDataUtil.executeGroupRow, which takes over any per-row evaluation of grouped
 * data. Non-numeric input often yields a number 0 rather than an exception, though some paths
 * still throw. caldtrow, def and earlier work directly on grouped row lists: they filter rows by
 * row id and build per-row results, and several of them filter the caller's lists in place.
 * aggregation also leaves an "agg" marker in a per-thread map.
 */
package com.zalmevel.excel.formula.func.math;

import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.FuncNames;
import com.zalmevel.excel.formula.entity.parameter.ThreadLocalMap;
import com.zalmevel.excel.formula.func.compare.GroupLink;
import com.zalmevel.excel.formula.func.logic.LogicService;
import com.zalmevel.excel.formula.func.logic.LogicServiceImpl;
import com.zalmevel.excel.formula.util.ErrorUtil;
import com.zalmevel.excel.formula.util.ExcelParamUtil;
import com.zalmevel.excel.formula.util.GroupDataUtil;
import com.zalmevel.excel.formula.util.IgnoreParamFilter;
import com.zalmevel.excel.formula.util.LogicTools;
import com.zalmevel.excel.formula.util.NumberUtils;
import com.zalmevel.excel.formula.util.RegularUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("mathFuncsService")
public class MathFuncsServiceImpl implements MathFuncsService {

	protected static final Logger logger = LoggerFactory.getLogger(MathFuncsServiceImpl.class);

	/**
	 * Key under which aggregation stores its last-operation marker in the per-thread
	 * ThreadLocalMap.
	 */
	public static final String LAST_OPER="lastOper";

	/**
	 * Compared case-insensitively in randomFunc, so the type code "NUM" selects the digits-only
	 * branch.
	 */
	public static final String NUM="num";

	/**
	 * @see com.zalmevel.excel.formula.func.math.MathFuncsService#roundUp(java.lang.Object[])
	 */
	@Override
	public DataType roundUp(Object...objects) {
		/*记录参数*/
		IgnoreParamFilter.getSetFuncNumber(FuncNames.ROUNDUP.getName());
		/*结果对象*/
		DataType defaultData=DataType.genNumber(0);
		/*要被进位的数字*/
		Object object =objects[0];
		/*保留几位小数*/
		Object numDigitsObj=null;
		// Defaults to 0, so a one-argument call rounds up to a whole number.
		int numDigits = 0;
		if(objects.length>1){
			numDigitsObj =objects[1];
			if(numDigitsObj instanceof DataType){
				// A DataType digits argument is reduced to its raw content before parsing.
				numDigitsObj = ExcelParamUtil.getParamContent(numDigitsObj, "");
			}
		}
		if(numDigitsObj!=null){
			try {
				// Parsing through Double accepts both "2" and "2.0"; intValue truncates, so 2.7
				// becomes 2. If parsing fails, the error is logged and numDigits stays 0.
				Double doubleValue = Double.parseDouble(numDigitsObj.toString());
				numDigits = doubleValue.intValue();
			} catch (Exception e) {
				logger.error(e.getMessage(),e);
			}
		}
		Object number;
		if(object instanceof DataType ) {
			DataType dataType=(DataType)object;
			// String, date and option values are rejected before any arithmetic; the 0 result
			// still goes through executeGroupRow so grouped rows are handled the same way.
			if (dataType.getDataType().equalsIgnoreCase("string")
					|| dataType.getDataType().equalsIgnoreCase("date")
					|| dataType.getDataType().equalsIgnoreCase("option")) {
				logger.info(SystemEnv.getHtmlLabelName(199147L, "ROUNDUP函数只接受数字参数"));
				GroupDataUtil.executeGroupRow(defaultData,objects,this,"roundUp",false);
				return defaultData;
			}
			number =dataType.getContent();
		}else{
			// A raw argument is handed straight to the BigDecimal constructor, so it must already
			// be numeric text at this point.
			number =new BigDecimal(object.toString());
		}
		/*判断是否数字类型*/
		if(!RegularUtil.isNumber(number)){
			logger.info(SystemEnv.getHtmlLabelName(199147L, "ROUNDUP函数只接受数字参数"));
			GroupDataUtil.executeGroupRow(defaultData,objects,this,"roundUp",false);
			return defaultData;
		}
		/*进位*/
		BigDecimal bigDecimal = new BigDecimal(number+"");
		// UP rounds away from zero: 2.341 with 2 digits gives 2.35 and -2.341 gives -2.35. A
		// negative digit count rounds left of the point, so 1234 with -2 gives 1.3E+3 before
		// NumberUtils.transScientificNumber is applied.
		bigDecimal = bigDecimal.setScale(numDigits , RoundingMode.UP);
		bigDecimal = NumberUtils.transScientificNumber(bigDecimal);
		/*返回结果*/
		DataType dataType;
		// With zero digits the content comes from NumberUtils.getIntValue; otherwise the scaled
		// BigDecimal is kept, tagged as a NumberComponent.
		if(numDigits==0){
			dataType=new DataType("number",NumberUtils.getIntValue(bigDecimal));
		}else{
			dataType=new DataType("number",bigDecimal,"NumberComponent");
		}
		GroupDataUtil.executeGroupRow(dataType,objects,this,"roundUp",false);
		return dataType;
	}

	/**
	 * @see com.zalmevel.excel.formula.func.math.MathFuncsService#roundDown(java.lang.Object[])
	 */
	@Override
	public DataType roundDown(Object...objects) {
		/*要被舍位的对象*/
		Object object = objects[0];
		/*保留几位小数*/
		int numDigits =0;
		// Same flow as roundUp, but the digits argument is read by casting instead of parsing
		// text.
		Object numDigitsObj=null;
		if(objects.length>1){
			numDigitsObj =objects[1];
			if(numDigitsObj instanceof DataType){
				numDigitsObj = ExcelParamUtil.getParamContent(numDigitsObj, "");
			}
		}
		if(numDigitsObj!=null){
			try {
				// An Integer is used directly; when that cast fails, the value is treated as a
				// Double and truncated, so 2.9 gives 2 digits.
				numDigits=(Integer)numDigitsObj;
			} catch (Exception e) {
				numDigits=((Double)numDigitsObj).intValue();
			}
		}
		Object number;
		if(object instanceof DataType ) {
			DataType dataType=(DataType)object;
			if (dataType.getDataType().equalsIgnoreCase("string")
					|| dataType.getDataType().equalsIgnoreCase("date")
					|| dataType.getDataType().equalsIgnoreCase("option")) {
				// Non-numeric data types give 0 as a NumberComponent, which is passed on to
				// executeGroupRow.
				DataType dataType1 = new DataType("number", 0, "NumberComponent");
				GroupDataUtil.executeGroupRow(dataType1,objects,this,"roundDown",false);
				return dataType1;
			}
			number =dataType.getContent();
		}else{
			number =new BigDecimal(object.toString());
		}
		/*判断是否数字类型*/
		if(!RegularUtil.isNumber(number)){
			DataType dataType1 = new DataType("number", 0, "NumberComponent");
			GroupDataUtil.executeGroupRow(dataType1,objects,this,"roundDown",false);
			return dataType1;
		}
		/*舍位*/
		BigDecimal bigDecimal = new BigDecimal(number+"");
		// DOWN truncates toward zero: 2.349 with 2 digits gives 2.34 and -2.349 gives -2.34.
		bigDecimal = bigDecimal.setScale(numDigits , RoundingMode.DOWN);
		bigDecimal = NumberUtils.transScientificNumber(bigDecimal);
		/*返回结果*/
		DataType dataType;
		if(numDigits==0){
			dataType=new DataType("number",NumberUtils.getIntValue(bigDecimal));
		}else{
			dataType=new DataType("number",bigDecimal,"NumberComponent");
		}
		GroupDataUtil.executeGroupRow(dataType,objects,this,"roundDown",false);
		return dataType;
	}

	/**
	 * @see com.zalmevel.excel.formula.func.math.MathFuncsService#round(java.lang.Object[])
	 */
	@Override
	public DataType round(Object...objects) {
		Object object = objects[0];
		/*默认结果*/
		DataType defaultData=new DataType("number",0,"NumberComponent");;
		/*保留几位小数*/
		int numDigits = 0;
		Object numDigitsObj=null;
		if(objects.length>1){
			numDigitsObj =objects[1];
			if(numDigitsObj instanceof DataType){
				numDigitsObj = ExcelParamUtil.getParamContent(numDigitsObj, "");
			}
		}
		if(numDigitsObj!=null){
			try {
				// The digits argument is parsed through Double and truncated; any parse failure
				// silently means 0 digits.
				numDigits= Double.valueOf(numDigitsObj.toString()).intValue();
			} catch (Exception e) {
				numDigits=0;
			}
		}
		/*是否原始数据是分组数据*/
		List<DataType> groupData = null;
		/*判断类型*/
		Object number;
		if(object instanceof DataType ) {
			DataType dataType=(DataType)object;
			if (dataType.getDataType().equalsIgnoreCase("string")
					|| dataType.getDataType().equalsIgnoreCase("date")
					|| dataType.getDataType().equalsIgnoreCase("option")) {
				GroupDataUtil.executeGroupRow(defaultData,objects,this,"round",false);
				return defaultData;
			}
			number =dataType.getContent();
			// The row list is captured here so that each row can be rounded individually further
			// down.
			groupData = dataType.getGroupDataTypeList();
		}else{
			number =new BigDecimal(object.toString());
		}
		BigDecimal bigDecimal=null;
		// Content that BigDecimal cannot parse is replaced by 0, so the rounding below cannot
		// throw; the isNumber check afterwards still returns the default for such input.
		try {
			bigDecimal = new BigDecimal(number+"");
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			bigDecimal =new BigDecimal(0);
		}
		/*进位*/
		BigDecimal rresult=new BigDecimal(0);
		if(numDigits >=0){
			// HALF_UP: 2.345 with 2 digits gives 2.35, and 2.344 gives 2.34.
			rresult = bigDecimal.setScale(numDigits , RoundingMode.HALF_UP);
		}else if(numDigits <0){
			// For negative digits, 1250 with -2 first becomes 1.3E+3; toBigInteger turns that into
			// 1300, and wrapping it again gives a plain integer instead of exponent form.
			rresult = new BigDecimal(bigDecimal.setScale(numDigits, RoundingMode.HALF_UP).toBigInteger());
		}

		/*判断是否数字类型*/
		if(!RegularUtil.isNumber(number)){
			GroupDataUtil.executeGroupRow(defaultData,objects,this,"round",false);
			return defaultData;
		}

		/*返回结果*/
		DataType resultData;
		if(numDigits==0){
			resultData= new DataType("number",NumberUtils.getIntValue(rresult));
		}else{
			resultData=new DataType("number",rresult,"NumberComponent");
		}
		// For grouped input, each row with non-empty content is rounded by a recursive call that
		// uses the already-unwrapped digits, and the result is written back into that row's own
		// DataType. The same row list is then attached to the result.
		if(groupData!=null && !groupData.isEmpty()){
			//如果里面是分组数据,那么就循环
			for (DataType loopDataType : groupData) {
				if(loopDataType.getContent()!=null){
					if(StringUtils.isEmpty(loopDataType.getContent().toString())){
						continue;
					}
					DataType loopRessult = round(loopDataType,numDigitsObj);
					loopDataType.setContent(loopRessult.getContent());
				}
			}
			resultData.setGroupData(true);
			resultData.setGroupDataTypeList(groupData);
		}
		GroupDataUtil.executeGroupRow(resultData,objects,this,"round",false);
		return resultData;
	}

	/**
	 * @see com.zalmevel.excel.formula.func.math.MathFuncsService#aggregation(java.lang.Object[])
	 */
	@Override
	public DataType aggregation(Object... objects) {
		/*记录参数*/
		Integer errorNumber =IgnoreParamFilter.getSetFuncNumber(FuncNames.AGGREGATION.getName()) ;
		/*默认结果*/
		DataType defaultData=DataType.genNumber(0);
		/*聚合方法*/
		String aggType =objects[objects.length-1].toString().toLowerCase();
		// The last argument names the aggregation (sum, avg, count, max or min). For a DataType
		// only its content is used, and it is lower-cased when executeAgg is called.
		if(objects[objects.length-1]instanceof DataType){
			aggType=((DataType)objects[objects.length-1]).getContent().toString();
		}
		/*保留计算的数据*/
		List<BigDecimal> dataList = new ArrayList<>();
		// Every argument except the last one is a data source. Each source becomes either a
		// '#'-joined string of values or a single scalar.
		for(int i=0;i<objects.length-1;i++){
			/*判断数据类型对象*/
			Object objectData;
			/*是否是数组*/
			boolean isArray=false;

			/*是否是分组数据,用于换行筛选数据用*/
			List<DataType> currentGroupDataList=new ArrayList<>();

			/*判断列数据、分组数据、常量数据*/
			if(objects[i] instanceof DataType){
				DataType dataType1 = (DataType)objects[i];
				/*判断是否是分组数据*/
				if(dataType1.isGroupData()){
					// Grouped rows are flattened into text; for example, rows 1, 2 and 3 give
					// "1#2#3#".
					isArray=true;
					/*循环把对象转换成String以“#”连接 ,然后取一行的数据*/
					List<DataType> groupDataList = dataType1.getGroupDataTypeList();
					objectData ="";
					if(groupDataList!=null && !groupDataList.isEmpty()){
						// The row list is kept so that count can add one entry per row.
						currentGroupDataList=groupDataList;
						for (DataType groupData : groupDataList) {
							objectData = new StringBuilder().append(objectData)
									.append(ExcelParamUtil.getParamContent(groupData,"string")).append("#").toString();
						}
					}
				}else{
					objectData=ExcelParamUtil.getParamContent(dataType1,"string");
				}
			}else if(objects[i] instanceof Object[]){
				// Every element of an array argument must report the same type from getParamType.
				// The first mismatch ends the call with the default 0.
				Object[] arrayObjs = (Object[])objects[i];
				String arrayType=null;
				objectData="";
				/*循环把对象转换成String以“#”连接*/
				for (Object arrayObj : arrayObjs) {
					String lcoalType;
					if(arrayObj instanceof DataType){
						/*用于校验类型是否合规*/
						lcoalType =ExcelParamUtil.getParamType(arrayObj);
						objectData=new StringBuilder().append(objectData)
								.append(ExcelParamUtil.getParamContent(arrayObj,"string")).append("#").toString();
					}else{
						lcoalType =ExcelParamUtil.getParamType(arrayObj.getClass().getName());
						objectData=new StringBuilder().append(objectData).append(arrayObj).append("#").toString();
					}
					if(arrayType==null){
						arrayType = lcoalType;
					}else if(!arrayType.equals(lcoalType)){
						logger.info("数组数据类型不一致");
						GroupDataUtil.executeGroupRow(defaultData,objects,this,"aggregation",false);
						return defaultData;
					}
				}
				isArray=true;
			}else{
				objectData =objects[i];
			}
			/*判断是否count*/
			if(!"count".equalsIgnoreCase(aggType)){
				/*判断数据是否是数组*/
				if(isArray){
					// String.split drops trailing empty parts, so "1#2#3#" yields three values. An
					// empty value in the middle, as in "1##3#", is counted as 0.
					String[] arrayStrs = objectData.toString().split("#");
					for (String arrayStr : arrayStrs) {
						BigDecimal data = new BigDecimal(StringUtils.isEmpty(arrayStr) ?"0":arrayStr);
						dataList.add(data);
					}
				}else{
					/*构建BigDecimal*/
					BigDecimal data;
					if(objectData instanceof DataType){
						DataType dataType =(DataType)objectData;
						String content = dataType.getContent()==null?"0":dataType.getContent().toString();
						data = new BigDecimal(StringUtils.isEmpty(content) ?"0":content);
					}else{
						data = new BigDecimal(objectData.toString());
					}
					dataList.add(data);
				}
			}else{
				/*如果是分组数，那么用分组的数据条数*/
				if(LogicTools.isNotEmptyList(currentGroupDataList)){
					// For count, only the number of entries matters. A 3-row group plus one
					// constant gives 4, while an Object[] argument adds just one entry because its
					// row list stays empty.
					currentGroupDataList.forEach(val -> dataList.add(new BigDecimal(0)));
				}else{
					dataList.add(new BigDecimal(0));
				}
			}
		}
		/*排序*/
		Collections.sort(dataList);
		/*
		 * 聚合计算
		 * avg	平均值
		 sum	求和
		 count	总个数
		 max	最大值
		 min	最小值
		 */
		BigDecimal result = executeAgg(aggType.toLowerCase(),dataList,errorNumber);
		logger.info("聚合结果："+result);
		/*返回结果*/
		DataType aggresult = new DataType("number",result,"NumberComponent");
		// Whole-number results are stored as long, so avg of 3 and 5 is reported as 4 instead of
		// 4.00000000.
		if(NumberUtils.isInterger(result)){
			aggresult.setContent(result.longValue());
		}

		// Leaves "agg" under LAST_OPER in the map shared by the current thread.
		ThreadLocalMap.get().setData(LAST_OPER,"agg");

		GroupDataUtil.executeGroupRow(aggresult,objects,this,"aggregation",false);
		return aggresult;
	}

	/**
	 * 执行聚合计算
	 * @param aggType
	 * @param dataList
	 * @param errorNumber
	 * @return
	 */
	private BigDecimal executeAgg(String aggType, List<BigDecimal> dataList,Integer errorNumber) {
		BigDecimal result=new BigDecimal(0);
		switch (aggType){
			case "count":
				// Count ignores the values themselves (they are placeholder zeros) and returns the
				// list size.
				result=new BigDecimal(dataList.size()+"");
				break;
			case "sum":
				for (BigDecimal data : dataList) {
					result = result.add(data);
				}
				break;
			case "avg":
				for (BigDecimal data : dataList) {
					result = result.add(data);
				}
				try {
					// An exact divide is tried first. A non-terminating quotient such as 10/3
					// throws ArithmeticException, and the retry gives 3.33333333 (8 places,
					// HALF_UP). With an empty list the divisor is zero, so the retry throws as
					// well.
					result = result .divide(new BigDecimal(dataList.size()));
				} catch (Exception e) {
					result = result.divide(new BigDecimal(dataList.size()),8, RoundingMode.HALF_UP);
				}
				break;
			case "max":
				// The caller sorts the list ascending before this call, so max is the last element
				// and min is the first.
				result =dataList.get(dataList.size()-1);
				break;
			case "min":
				result =dataList.get(0);
				break;
			default:
				// An unrecognised type builds an error JSON with the recorded function number and
				// throws its message as a RuntimeException.
				JSONObject errorJson = ErrorUtil.buildError(FuncNames.AGGREGATION.toString(), errorNumber, errorNumber, SystemEnv.getHtmlLabelName(198605L,"统计函数需要类型参数"));
				throw new RuntimeException(errorJson.getString("msg"));
		}
		return result;
	}


	/**
	 * @see com.zalmevel.excel.formula.func.math.MathFuncsService#mod(java.lang.Object[])
	 */
	@Override
	public DataType mod(Object...objects) {
		// Both operands start at 0, so a missing or unparseable argument leaves its operand at 0.
		double doubleOne = 0.0;
		double doubleTwo = 0.0;
		try {
			for (int i = 0; i < objects.length; i++) {
				Object paramObj = objects[i];
				if (i == 0){
					// The first argument is the dividend, and each later argument overwrites the
					// divisor, so the last one wins. A NumberFormatException stops the loop early;
					// values already read are kept.
					doubleOne = Double.parseDouble(ExcelParamUtil.getParamContent(paramObj,"string").toString());
				} else {
					doubleTwo = Double.parseDouble(ExcelParamUtil.getParamContent(paramObj,"string").toString());
				}
			}
		} catch (NumberFormatException e) {
			logger.error(e.getMessage(),e);
		}
		Double value = 0.0;
		// If either operand is zero, the result stays 0.
		if (doubleOne != 0.0 && doubleTwo != 0.0){
			value = doubleOne % doubleTwo;
			// Java's % follows the sign of the dividend, so the result is moved to the sign of the
			// divisor: -7 % 3 is -1, which becomes 2, and 7 % -3 is 1, which becomes -2.
			if (value != 0.0 && (value < 0) != (doubleTwo < 0)){
				value += doubleTwo;
			}
		}
		DataType dataType;
		// Integral values are returned as int (2.0 gives 2); all other values stay double.
		if (value.intValue()==value.doubleValue()){//整数
			dataType = new DataType("number", value.intValue(),"NumberComponent");
		}else{//浮点数
			dataType = new DataType("number", value,"NumberComponent");
		}

		GroupDataUtil.executeGroupRow(dataType,objects,this,"mod",false);
		return dataType;
	}

	/**
	 * @see com.zalmevel.excel.formula.func.math.MathFuncsService#trunc(java.lang.Object[])
	 */
	@Override
	public DataType trunc(Object...objects) {
		Object number = objects[0];
		// Exactly two positional arguments are read: the number and the digit count.
		Object numDigits = objects[1];
		/*记录参数*/
		IgnoreParamFilter.getSetFuncNumber(FuncNames.TRUNC.getName());
		Object numberVal;
		if(number instanceof DataType){
			numberVal = ExcelParamUtil.getParamContent(number,"");
		}else{
			numberVal =number;
		}
		Object digitsVal;
		if(numDigits instanceof DataType){
			digitsVal= ExcelParamUtil.getParamContent(numDigits,"");
		}else{
			digitsVal=numDigits;
		}
		// A null or empty digit count means truncating to a whole number.
		if(digitsVal==null || StringUtils.isEmpty(digitsVal.toString())){
			digitsVal=0;
		}
		Object f1;
		if(RegularUtil.isNumber(numberVal) && RegularUtil.isNumber(digitsVal)){
			Double doubleVal = Double.parseDouble(digitsVal.toString());
			int digitsIntVal = doubleVal.intValue();
			// The digit count is capped at 12. Negative counts still truncate left of the point,
			// so 1234 with -2 gives "1200".
			if(digitsIntVal>12){
				digitsIntVal=12;
			}
			BigDecimal b =new BigDecimal(numberVal.toString());
			// DOWN drops digits toward zero (3.789 with 1 digit gives "3.7", and -3.789 gives
			// "-3.7"). toPlainString keeps the result out of exponent form.
			f1 = b.setScale(digitsIntVal, RoundingMode.DOWN).toPlainString();
			if(digitsIntVal==0){
				// With zero digits, the result comes from NumberUtils.getIntValue on the original
				// value instead of the truncated string.
				f1 = NumberUtils.getIntValue(b);
			}
		}else{
			// Non-numeric input is returned unchanged, wrapped as a number.
			f1=numberVal;
		}
		DataType dataType =DataType.genNumber(f1);

		GroupDataUtil.executeGroupRow(dataType,objects,this,"trunc",false);
		return dataType;
	}

	/* 随机值类型：数字、浮点数、英文、英文+数字 */
	private static final String RANDOMNUMBER ="NUM";
	/**
	 * These type codes are matched case-sensitively by the switch in randomNumber, while
	 * randomFunc compares them case-insensitively.
	 */
	private static final String RANDOMFLOAT ="FLOAT";
	private static final String RANDOMCHAR ="CHAR";
	private static final String RANDOMNUMANDCHAR ="FIX";
	/**
	 * @see MathFuncsService#randomNumber(java.lang.Object...)
	 */
	@Override
	public DataType randomNumber(Object... params) {
		// Both parameters must be present in the array. The type may be null, and then NUM is
		// used.
		Object length=params[0],type=params[1];
		Integer.valueOf(IgnoreParamFilter.getSetFuncNumber(FuncNames.RANDOMNUMBER.getName()));
		// 生成长度
		Double numberLength=Math.floor(Double.parseDouble(ExcelParamUtil.getParamContent(length,"").toString()));

		String typeString= RANDOMNUMBER;
		if (type!=null){
			if(type instanceof DataType ){
				typeString = ExcelParamUtil.getParamContent(type,"").toString();
			}else{
				typeString =type.toString();
			}
		}
		String value;
		// An unknown type code yields "0". In every case the content is a String, even for letter
		// output, and it is tagged as a number.
		switch (typeString){
			case RANDOMNUMBER:
				 value=randomFunc(numberLength, RANDOMNUMBER);
				 break;
			case RANDOMFLOAT:
				 value=randomFunc(numberLength,RANDOMFLOAT);
				 break;
			case RANDOMCHAR:
				value=randomFunc(numberLength,RANDOMCHAR);
				break;
			case RANDOMNUMANDCHAR:
				value=randomFunc(numberLength,RANDOMNUMANDCHAR);
				break;
			default:
				value="0";
		}
		DataType dataType = new DataType("number",value,"NumberComponent");

		GroupDataUtil.executeGroupRow(dataType,params,this,"randomNumber",false);
		return dataType;
	}

	@Override
	public DataType group(Object...objects) {

		return null;
	}

	/**
	 * @see MathFuncsService#isInt(Object...)
	 */
	@Override
	public DataType isInt(Object...objects) {
		boolean isInt;
		// Checks the DataType content when one is given, otherwise the raw argument itself.
		if(objects[0] instanceof DataType){
			DataType dataType=(DataType)objects[0];
			isInt= RegularUtil.isInteger(dataType.getContent());
		}else{
			isInt= RegularUtil.isInteger(objects[0]);
		}
		DataType dataType=new DataType("boolean",isInt);

		GroupDataUtil.executeGroupRow(dataType,objects,this,"isInt",false);
		return dataType;
	}

	/**
	 * @see MathFuncsService#isNumber(Object...)
	 */
	@Override
	public DataType isNumber(Object...objects) {
		boolean isInt;
		if(objects[0] instanceof DataType){
			DataType dataType=(DataType)objects[0];
			isInt= RegularUtil.isNumber(dataType.getContent());
		}else{
			isInt= RegularUtil.isNumber(objects[0]);
		}
		DataType dataType=new DataType("boolean",isInt);

		GroupDataUtil.executeGroupRow(dataType,objects,this,"isNumber",false);
		return dataType;
	}

	/**
	 * @see MathFuncsService#isFloat(Object...)
	 */
	@Override
	public DataType isFloat(Object...objects) {
		String content=ExcelParamUtil.getParamContent(objects[0],"").toString();
		// A decimal point followed by at least one digit is required: "1.5", ".5" and "-0.25"
		// match, but "1", "1." and "1e3" do not.
		String pattern = "^[-+]?[0-9]*\\.[0-9]+$";
		boolean isFloatData = content.matches(pattern);

		DataType result=DataType.genBool(isFloatData);

		GroupDataUtil.executeGroupRow(result,objects,this,"isFloat",false);
		return result;
	}

	/**
	 * @see MathFuncsService#caldtrow(Object...)
	 */
	@Override
	public DataType caldtrow(Object...objects) {
		// Collects the row ids whose condition evaluated to true.
		List<String> validRowList=new ArrayList<>();
		// checkAll marks a scalar (non-grouped) condition, and addAll holds its boolean. Their
		// conjunction is passed on as "keep every row".
		boolean checkAll=false;
		boolean addAll=false;

		/*获取validcal的数据*/
		if(objects[0]!=null && objects[0] instanceof DataType){
			DataType dataType = (DataType)objects[0];
			// Each true grouped result contributes both the target and the source row id from its
			// GroupLink, so a row can be added twice.
			if(dataType.getGroupResultList()!=null && !dataType.getGroupResultList().isEmpty()){
				for (DataType groupDatatype : dataType.getGroupResultList()) {
					GroupLink groupLink = groupDatatype.getGroupLink();
					// Each result's content must be a Boolean for this cast.
					boolean validRow=(Boolean)groupDatatype.getContent();
					if(validRow){
						if(StringUtils.isNotEmpty(groupLink.getTargetGroupRowId())){
							validRowList.add(groupLink.getTargetGroupRowId());
						}
						if(StringUtils.isNotEmpty(groupLink.getSourceGroupRowId())){
							validRowList.add(groupLink.getSourceGroupRowId());
						}
					}
				}
			}else{
				checkAll = true;
				addAll=(Boolean)dataType.getContent();
			}
		}

		/*获取加和的数据*/
		if(objects[1] instanceof DataType){
			DataType result;
			DataType operDataType=(DataType)objects[1];
			// A numeric operand takes one of three paths: an already-computed grouped value (one
			// carrying lastOper) goes to executeAfterOperExecute, a plain group is filtered and
			// summed here, and a scalar is returned as it is.
			if(operDataType.getDataType().equalsIgnoreCase("number")){
				/*判断是否运算后的结果*/
				if(StringUtils.isNotEmpty(operDataType.getLastOper()) && operDataType.isGroupData()){
					/* 取出source和target的分组List */
					result = executeAfterOperExecute(operDataType,checkAll && addAll,validRowList);
				}else if(operDataType.getGroupDataTypeList()!=null && !operDataType.getGroupDataTypeList().isEmpty()){
					/*循环已知分组加*/
					/*分组结果*/
					Map<String,Object> rowResultMap=new HashMap<>();

					List<DataType> groupDataTypeList = operDataType.getGroupDataTypeList();
					// An unconditional true condition admits every row id of the operand.
					if(checkAll && addAll){
						groupDataTypeList.forEach(val -> {
							validRowList.add(val.getGroupRowId());
						});
					}
					// Filtering happens in place, so the caller's operand DataType also loses the
					// rows that were filtered out.
					groupDataTypeList.removeIf(val -> !validRowList.contains(val.getGroupRowId()));
					/*计算数字分组加和*/
					BigDecimal sumResult=new BigDecimal(0);
					// Example: rows r1=2, r2=5 and r3=7 with a true condition for r1 and r3 give a
					// sum of 9 and a row map {r1:2, r3:7}.
					for (DataType dataType : groupDataTypeList) {
						String content=ExcelParamUtil.getParamContent(dataType,"").toString();
						BigDecimal plusData = new BigDecimal(content);
						rowResultMap.put(dataType.getGroupRowId(),plusData);
						sumResult = sumResult.add(plusData);
					}
					result = new DataType("number", sumResult);

					// The group fields are copied only when rows survived. Otherwise the result is
					// a plain number 0.
					if(LogicTools.isNotEmptyList(groupDataTypeList)){
						result.setGroupData(true);
						result.setRowResultMap(rowResultMap);
						result.setGroupDataTypeList(groupDataTypeList);
						result.setFieldId(operDataType.getFieldId());
						result.setSubFormId(operDataType.getSubFormId());
						result.setFormId(operDataType.getFormId());
					}else{
						result.setGroupData(false);
					}
				}else{
					// The scalar operand instance itself is returned, with its group flag cleared.
					result=operDataType;
					result.setGroupData(false);
				}
			}else if(operDataType.getDataType().equalsIgnoreCase("string")){
				/*已经计算过一次的分组*/
				result= executeStringRow(operDataType, checkAll && addAll, validRowList);
			}else{
				result=new DataType("string","");
			}
			return result;
		}else{
			// A non-DataType operand is handled by constCalRow.
			return constCalRow(objects);
		}
	}

	/**
	 * 单维度分组运算（先运算后），直接筛选运算结果
	 * @param operDataType
	 * @param checkAll
	 * @param validRowList
	 * @return
	 */
	private DataType executeAfterOperExecute(DataType operDataType,boolean checkAll,List<String> validRowList) {
		//获取第一数据data
		List<DataType> sourceDataList = operDataType.getSourceDataList();
		//获取第二数据data
		List<DataType> targetDataList = operDataType.getTargetDataList();
		//如果没有条件就筛选所有
		if(checkAll){
			// An unconditional true condition admits every source and target row id.
			if(sourceDataList!=null){
				sourceDataList.forEach(val -> {
					validRowList.add(val.getGroupRowId());
				});
			}
			if(targetDataList!=null){
				targetDataList.forEach(val -> {
					validRowList.add(val.getGroupRowId());
				});
			}
		}
		DataType leftData = new DataType();
		if(sourceDataList!=null && !sourceDataList.isEmpty()){
			// The first row's DataType is reused as the container for the filtered list, keeping
			// its own content. The list is filtered in place.
			leftData=sourceDataList.get(0);
			sourceDataList.removeIf(val -> !validRowList.contains(val.getGroupRowId()));
			leftData.setGroupDataTypeList(sourceDataList);
			leftData.setGroupData(true);
		}
		DataType rightData=new DataType();
		if(targetDataList!=null && !targetDataList.isEmpty()){
			rightData=targetDataList.get(0);
			targetDataList.removeIf(val -> !validRowList.contains(val.getGroupRowId()));
			rightData.setGroupDataTypeList(targetDataList);
			rightData.setGroupData(true);
		}
		/*分组运算*/
		DataType[] dataTypeList = {leftData, rightData};
		/*默认结果是sum*/
		DataType result = GroupDataUtil.groupExecuteSum(dataTypeList, operDataType.getLastOper());
		/*获取所有行id*/
		List<String> allRowIdList=new ArrayList<>();
		// Builds the union of row ids in first-seen order; the contains checks skip duplicates.
		leftData.getGroupDataTypeList().forEach(val -> {
			if(!allRowIdList.contains(val.getGroupRowId())){
				allRowIdList.add(val.getGroupRowId());
			}
		});
		rightData.getGroupDataTypeList().forEach(val -> {
			if(!allRowIdList.contains(val.getGroupRowId())){
				allRowIdList.add(val.getGroupRowId());
			}
		});

		/*执行运算*/
		BigDecimal colResult=executeCalNumberRow(allRowIdList,leftData,rightData,operDataType);
		// The content produced by groupExecuteSum is replaced by the row-by-row recomputation.
		result.setContent(colResult);
		/*设置行结果*/
		Map<String,Object> rowResultMap = operDataType.getRowResultMap();
		// The operand's row map is filtered in place, and that same map object is attached to the
		// result.
		rowResultMap.keySet().removeIf(key -> !validRowList.contains(key));
		result.setGroupData(true);
		result.setRowResultMap(rowResultMap);
		return result;
	}

	private DataType executeStringRow(DataType operDataType,boolean checkAll,List<String> validRowList) {
		/*分组数据结果*/
		Map<String,Object> rowResultMap=new LinkedHashMap<>();

		StringBuilder content=new StringBuilder();
		// An existing row map (from an earlier calculation) is preferred. Otherwise the map is
		// built from the group list in list order, which the LinkedHashMap keeps.
		if( operDataType.getRowResultMap()!=null && !operDataType.getRowResultMap().keySet().isEmpty()){
			rowResultMap=operDataType.getRowResultMap();
			// When checkAll is true, every row is kept.
			if(!checkAll){
				rowResultMap.keySet().removeIf(val -> !validRowList.contains(val));
			}
		}else if(operDataType.getGroupDataTypeList()!=null && !operDataType.getGroupDataTypeList().isEmpty()){
			if(!checkAll){
				operDataType.getGroupDataTypeList().removeIf(val -> !validRowList.contains(val.getGroupRowId()));
			}
			for (DataType loopData : operDataType.getGroupDataTypeList()) {
				rowResultMap.put(loopData.getGroupRowId(),loopData);
			}
		}
		/*循环连接字符串*/
		for (String key : rowResultMap.keySet()) {
			Object obj = rowResultMap.get(key);
			content.append(ExcelParamUtil.getParamContent(obj, "").toString());
		}
		DataType result=new DataType("string","");
		result.setContent(content.toString());
		result.setRowResultMap(rowResultMap);
		result.setGroupData(true);

		return result;
	}

	private BigDecimal executeCalNumberRow(List<String> allRowIdList, DataType leftData, DataType rightData, DataType operDataType) {
		BigDecimal colResult=new BigDecimal(0);
		// For each row id, the left and right rows are paired, and a missing side counts as number
		// 0. The lastOper operation is applied to each pair and the results are summed. For
		// example, if lastOper multiplies, r1 (2, 3) and r2 (4, missing) give 6 + 0 = 6.
		for (String s : allRowIdList) {
			/*获取left数据*/
			DataType dataTypeOne = findGroupDataByRowId(s, leftData.getGroupDataTypeList());
			if(dataTypeOne==null){
				dataTypeOne=new DataType("number",0);
			}

			/*获取right数据*/
			DataType dataTypeTwo = findGroupDataByRowId(s, rightData.getGroupDataTypeList());
			if(dataTypeTwo==null){
				dataTypeTwo=new DataType("number",0);
			}

			/*执行运算*/
			BigDecimal dataOne = new BigDecimal(ExcelParamUtil.getParamContent(dataTypeOne,"").toString());
			BigDecimal dataTwo = new BigDecimal(ExcelParamUtil.getParamContent(dataTypeTwo,"").toString());
			// executeCalu's return value must be a BigDecimal for this cast.
			BigDecimal resultdata = (BigDecimal)GroupDataUtil.executeCalu(dataOne,dataTwo,operDataType.getLastOper());
			colResult = colResult.add(resultdata);
		}
		return colResult;
	}

	/**
	 * 单数据运算（先运算后），直接筛选运算结果
	 * @param objects
	 * @return
	 */
	private DataType constCalRow(Object[] objects) {
		/*判断操作数和state*/
		boolean rowCul=false;
		// The first argument is a Boolean condition, given either as DataType content or as a raw
		// Boolean. A null DataType content counts as false.
		if(objects[0] instanceof DataType){
			DataType dataType=(DataType)objects[0];
			if(dataType.getContent()!=null){
				rowCul=(Boolean)dataType.getContent();
			}
		}else{
			rowCul=(Boolean)objects[0];
		}
		// A true condition returns the second argument's content as a number; a false one returns
		// 0.
		if(rowCul){
			Object result ;
			if(objects[1] instanceof DataType){
				DataType resultDataType= (DataType)objects[1];
				result=resultDataType.getContent();
			}else{
				result=objects[1];
			}
			return new DataType("number", result);
		}else{
			return new DataType("number",0);
		}
	}

	/**
	 * @see MathFuncsService#abs(Object...)
	 */
	@Override
	public DataType abs(Object ...objects) {
		Object data = ExcelParamUtil.getParamContent(objects[0],"");
		DataType resultData;
		try {
			BigDecimal bigDecimal = new BigDecimal(data.toString());

			BigDecimal absResult = bigDecimal.abs();
			String result;
			// Integral results come from getIntValue. Other results use toPlainString, so 1.5E-7
			// becomes "0.00000015".
			if(NumberUtils.isInterger(absResult)){
				result=NumberUtils.getIntValue(absResult);
			}else{
				result=absResult.toPlainString();
			}
			resultData = new DataType("number", result);
		} catch (NumberFormatException e) {
			logger.error(e.getMessage(),e);
			resultData = new DataType("number", 0);
		}

		GroupDataUtil.executeGroupRow(resultData,objects,this,"abs",false);
		return resultData;
	}

	/**
	 * @see MathFuncsService#power(Object ...)
	 */
	@Override
	public DataType power(Object ...objects) {
		Object data = ExcelParamUtil.getParamContent(objects[0],"");
		Object num = ExcelParamUtil.getParamContent(objects[1],"");
		double dataDouble = Double.parseDouble(data+"");
		double numDouble = Double.parseDouble(num+"");
		// A NaN result, such as (-8)^(1/3), becomes 0.
		double result = Math.pow(dataDouble, numDouble);
		if(Double.isNaN(result)){
			result=0.0;
		}
		// The exact binary value of the double is rounded to 2 places HALF_UP and trailing zeros
		// are stripped: 2^0.5 gives "1.41" and 2^3 gives "8". An infinite result makes the
		// BigDecimal constructor throw NumberFormatException.
		String resultBigStr=new BigDecimal(result).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
		DataType dataType = new DataType("number",new BigDecimal(resultBigStr));

		GroupDataUtil.executeGroupRow(dataType,objects,this,"power",false);
		return dataType;
	}

	/**
	 * @see MathFuncsService#sqrt(Object ...)
	 */
	@Override
	public DataType sqrt(Object ...objects) {
		Object data = ExcelParamUtil.getParamContent(objects[0],"");
		double dataDouble = Double.parseDouble(data+"");
		// The square root of a negative number is NaN and becomes 0. Rounding follows power, so
		// sqrt(2) gives 1.41 and sqrt(16) gives 4.
		double result = Math.sqrt(dataDouble);
		if(Double.isNaN(result)){
			result = 0.0;
		}
		String resultBigStr=new BigDecimal(result).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
		DataType dataType=new DataType("number", new BigDecimal(resultBigStr));

		GroupDataUtil.executeGroupRow(dataType,objects,this,"sqrt",false);
		return dataType;
	}

	/**
	 * @see MathFuncsService#acos(Object ...)
	 */
	@Override
	public DataType acos(Object ...objects) {
		double param=buildParam(objects[0]);
		// Input outside [-1, 1] gives NaN, which is reported as 0. Results are unrounded radians.
		double result = Math.acos(param);
		if(Double.isNaN(result)){
			result=0.0;
		}
		DataType dataType = DataType.genNumber(result);

		GroupDataUtil.executeGroupRow(dataType,objects,this,"acos",false);
		return dataType;
	}

	/**
	 * @see MathFuncsService#asin(Object ...)
	 */
	@Override
	public DataType asin(Object ...objects) {
		double param=buildParam(objects[0]);
		// Input outside [-1, 1] gives NaN, which is reported as 0.
		double result = Math.asin(param);
		if(Double.isNaN(result)){
			result = 0.0;
		}
		DataType dataType =DataType.genNumber(result);

		GroupDataUtil.executeGroupRow(dataType,objects,this,"asin",false);
		return dataType;
	}

	/**
	 * @see MathFuncsService#atan(Object ...)
	 */
	@Override
	public DataType atan(Object ...objects) {
		double param=buildParam(objects[0]);
		double result = Math.atan(param);
		if(Double.isNaN(result)){
			result = 0.0;
		}
		DataType dataType =DataType.genNumber(result);

		GroupDataUtil.executeGroupRow(dataType,objects,this,"atan",false);
		return dataType;
	}

	/**
	 * @see MathFuncsService#ceiling(Object ...)
	 */
	@Override
	public DataType ceiling(Object ...objects) {
		String paramStr = ExcelParamUtil.getParamContent(objects[0],"").toString();
		BigDecimal param = new BigDecimal(paramStr) ;
		// CEILING rounds toward positive infinity: 2.1 gives 3 and -2.9 gives -2. Zero keeps its
		// original scale.
		if(param.doubleValue()>0){
			param = param.setScale(0, RoundingMode.CEILING);
		}else if(param.doubleValue()<0){
			param = param.setScale(0, RoundingMode.CEILING);
		}
		DataType dataType =DataType.genNumber(param);

		GroupDataUtil.executeGroupRow(dataType,objects,this,"ceiling",false);
		return dataType;
	}

	/**
	 * @see MathFuncsService#cos(Object ...)
	 */
	@Override
	public DataType cos(Object ...objects) {
		double param=buildParam(objects[0]);
		// The argument is taken in radians.
		double result = Math.cos(param);
		if(Double.isNaN(result)){
			result = 0.0;
		}
		DataType dataType =DataType.genNumber(result);

		GroupDataUtil.executeGroupRow(dataType,objects,this,"cos",false);
		return dataType;
	}

	/**
	 * @see MathFuncsService#degrees(Object ...)
	 */
	@Override
	public DataType degrees(Object ...objects) {
		double param=buildParam(objects[0]);
		// Converts radians to degrees, so π gives 180.0.
		double result = Math.toDegrees(param);
		if(Double.isNaN(result)){
			result = 0.0;
		}
		DataType dataType =DataType.genNumber(result);

		GroupDataUtil.executeGroupRow(dataType,objects,this,"degrees",false);
		return dataType;
	}

	/**
	 * @see MathFuncsService#exp(Object ...)
	 */
	@Override
	public DataType exp(Object ...objects) {
		double param=buildParam(objects[0]);
		// Overflow, as in exp(1000), gives Infinity rather than NaN, so it is not replaced.
		double result = Math.exp(param);
		if(Double.isNaN(result)){
			result = 0.0;
		}
		DataType dataType =DataType.genNumber(result);

		GroupDataUtil.executeGroupRow(dataType,objects,this,"exp",false);
		return dataType;
	}

	/**
	 * @see MathFuncsService#fact(Object ...)
	 */
	@Override
	public DataType fact(Object ...objects) {
		double param=buildParam(objects[0]);
		long result=1;
		// Multiplies 2 up to floor(param): 5 gives 120 and 4.7 gives 24, while 0 and 1 give 1.
		// Negative input gives 0. Beyond 20, the long product wraps around.
		if(param>=0){
			for(int i=2;i<=param;i++){
				result=result*i;
			}
		}else{
			result=0;
		}
		DataType dataType =DataType.genNumber(result);

		GroupDataUtil.executeGroupRow(dataType,objects,this,"fact",false);
		return dataType;
	}

	/**
	 * @see MathFuncsService#ln(Object ...)
	 */
	@Override
	public DataType ln(Object ...objects) {
		double param=buildParam(objects[0]);
		// A negative argument gives NaN, which becomes 0; zero gives -Infinity, which is kept.
		double result = Math.log(param);
		if(Double.isNaN(result)){
			result = 0.0;
		}
		DataType dataType =DataType.genNumber(result);

		GroupDataUtil.executeGroupRow(dataType,objects,this,"ln",false);
		return dataType;
	}

	/**
	 * @see MathFuncsService#pi(Object...)
	 */
	@Override
	public DataType pi(Object...objects) {
		// The arguments are used only for the executeGroupRow call.
		double pi=Math.PI;
		DataType dataType =DataType.genNumber(pi);

		GroupDataUtil.executeGroupRow(dataType,objects,this,"pi",false);
		return dataType;
	}

	/**
	 * @see MathFuncsService#promotion(Object...)
	 */
	@Override
	public DataType promotion(Object...objects) {
		double value1=buildParam(objects[0]);
		double value2=buildParam(objects[1]);
		// Relative change from value1 to value2: 80 to 100 gives 0.25. With value1 at 0, double
		// division gives Infinity or NaN, unchanged.
		double result=(value2-value1)/value1;
		DataType dataType =DataType.genNumber(result);

		GroupDataUtil.executeGroupRow(dataType,objects,this,"promotion",false);
		return dataType;
	}

	/**
	 * @see MathFuncsService#radians(Object...)
	 */
	@Override
	public DataType radians(Object...objects) {
		double param=buildParam(objects[0]);
		// Converts degrees to radians, so 180 gives π.
		double result = Math.toRadians(param);
		DataType dataType =DataType.genNumber(result);

		GroupDataUtil.executeGroupRow(dataType,objects,this,"radians",false);
		return dataType;
	}

	/**
	 * @see MathFuncsService#randbetween(Object...)
	 */
	@Override
	public DataType randbetween(Object...objects) {
		DataType result;
		// Exactly two arguments are needed; any other count returns 0.
		if(objects.length==2){
			double minDoubleVal=0.0,maxDoubleVal=1.0;
			for (int i = 0; i < objects.length; i++) {
				Object obj = objects[i];
				String content;
				if(obj!=null){
					if(obj instanceof DataType){
						DataType dataType = (DataType)obj;
						content=ExcelParamUtil.getParamContent(dataType,"").toString();
						if(StringUtils.isEmpty(content)){
							content="0";
						}
					}else{
						content=obj.toString();
						if(StringUtils.isEmpty(content)){
							content="0";
						}
					}
				}else{
					// Null and empty bounds count as 0.
					content="0";
				}
				if(i==0){
					minDoubleVal=Double.parseDouble(content);
				}else{
					maxDoubleVal=Double.parseDouble(content);
				}
			}

			// The bounds are rounded inward: 1.2 and 5.8 give the range 2 to 5.
			double min=Math.ceil(minDoubleVal);
			double max=Math.floor(maxDoubleVal);
			Random random = new Random();
			// nextInt(max - min + 1) + min includes both ends, so bounds 2 and 5 give nextInt(4) +
			// 2, which is in 2..5. When min exceeds max, the bound is not positive and nextInt
			// throws IllegalArgumentException.
			int randomInt = random.nextInt((int)max - (int)min + 1) + (int)min;
			result =DataType.genNumber(randomInt);
		}else{
			result =DataType.genNumber(0);
		}

		GroupDataUtil.executeGroupRow(result,objects,this,"randbetween",false);
		return result;
	}

	/**
	 * @see MathFuncsService#sign(Object...)
	 */
	@Override
	public DataType sign(Object...objects) {
		final DataType dataType;
		if(objects.length>0 && objects[0]!=null){
			Object obj = objects[0];
			String content;
			content=ExcelParamUtil.getParamContent(obj,"").toString();
			// The sign is decided from the text: any content containing '-' gives -1. Numeric text
			// equal to zero gives 0, and all other content gives 1.
			if(content.contains("-")){
				dataType=DataType.genNumber("-1");
			}else if(RegularUtil.isNumber(content) && new BigDecimal(content).signum()==0){
				dataType=DataType.genNumber("0");
			}else{
				dataType=DataType.genNumber("1");
			}
		}else{
			dataType=DataType.genNumber("0");
		}

		GroupDataUtil.executeGroupRow(dataType,objects,this,"sign",false);
		return dataType;
	}

	/**
	 * @see MathFuncsService#sin(Object...)
	 */
	@Override
	public DataType sin(Object...objects) {
		double param=buildParam(objects[0]);
		// The argument is taken in radians.
		double result=Math.sin(param);
		if(Double.isNaN(result)){
			result=0.0;
		}
		DataType dataType =DataType.genNumber(result);

		GroupDataUtil.executeGroupRow(dataType,objects,this,"sin",false);
		return dataType;
	}

	/**
	 * @see MathFuncsService#tan(Object...)
	 */
	@Override
	public DataType tan(Object...objects) {
		double param=buildParam(objects[0]);
		// The argument is taken in radians.
		double result=Math.tan(param);
		if(Double.isNaN(result)){
			result = 0.0;
		}
		DataType dataType =DataType.genNumber(result);

		GroupDataUtil.executeGroupRow(dataType,objects,this,"tan",false);
		return dataType;
	}

	/**
	 * @see MathFuncsService#def(Object...)
	 */
	@Override
	public DataType def(Object...objects) {
		// Group-by aggregation: the first argument is a grouped value column, the second a grouped
		// key column, the third the aggregation type, and an optional fourth a row filter.
		DataType result=DataType.genNumber(0);
		DataType groupColData=(DataType)objects[0];
		DataType groupKeyData=(DataType)objects[1];
		DataType filterData=null;
		// The filter is read only when exactly four arguments are given.
		if(objects.length==4){
			filterData=(DataType)objects[3];
		}
		String aggType = ExcelParamUtil.getParamContent(objects[2],"").toString().toLowerCase();
		// An empty aggregation type means sum.
		if(StringUtils.isEmpty(aggType)){
			aggType="sum";
		}

		/*key和index数组*/
		Map<String, List<String>> groupKeyMap=new HashMap<>();
		/*存qty和index数据*/
		Map<String,DataType> groupDataMap=new HashMap<>();

		List<DataType> resultList=new ArrayList<>();

		// If the key data is not grouped, the result is 0 with an empty list.
		if(groupKeyData.isGroupData()){
			List<DataType> groupData=null;
			/*筛选过滤的数据*/
			List<String> filterRowList = new ArrayList<>();
			if(filterData!=null){
				/*优先取分组结果，其次取分组数据*/
				if(filterData.getGroupResultList()!=null && !filterData.getGroupResultList().isEmpty()){
					groupData=filterData.getGroupResultList();
				}else if(filterData.getGroupDataTypeList()!=null && !filterData.getGroupDataTypeList().isEmpty()){
					groupData=filterData.getGroupDataTypeList();
				}
				assert groupData != null;
				groupData.forEach(val1 -> {
					boolean r=(Boolean)val1.getContent();
					if(!r){
						filterRowList.add(val1.getGroupRowId());
					}
				});
			}

			/*放入dataMap中*/
			if(groupColData.isGroupData()){
				// Indexes the value rows by row id, leaving out excluded rows.
				groupColData.getGroupDataTypeList().forEach(val1 -> {
					if(!filterRowList.contains(val1.getGroupRowId())){
						groupDataMap.put(val1.getGroupRowId(),val1);
					}
				});
			}
			/*获取key汇总数据*/
			for (DataType loopKey : groupKeyData.getGroupDataTypeList()) {
				// Maps each key text to the ids of its rows. A key whose rows are all excluded
				// never enters the map.
				String key = ExcelParamUtil.getParamContent(loopKey, "").toString();
				List<String> keyList ;
				if(groupKeyMap.containsKey(key)){
					keyList=groupKeyMap.get(key);
				}else{
					keyList=new ArrayList<>();
				}
				if(!filterRowList.contains(loopKey.getGroupRowId())){
					keyList.add(loopKey.getGroupRowId());
					groupKeyMap.put(key,keyList);
				}
			}
			/*对汇总数据进行聚合*/
			for (String val : groupKeyMap.keySet()) {
				List<String> groupRowIdList = groupKeyMap.get(val);
				BigDecimal aggData=new BigDecimal("0");
				for (String rowId : groupRowIdList) {
					/*获取聚合的数据*/
					DataType sumDataType = groupDataMap.get(rowId);
					String numStr = ExcelParamUtil.getParamContent(sumDataType, "").toString();
					BigDecimal groupNum = new BigDecimal(numStr);
					/*加和、count*/
					switch (aggType){
						case "sum":
						case "avg":
							aggData=aggData.add(groupNum);
							break;
						case "count":
							aggData=aggData.add(new BigDecimal("1"));
							break;
						default:
							/*add nothing*/

					}
				}
				// Example: key A with rows 10 and 5 and key B with row 3. Sum gives A=15 and B=3,
				// count gives A=2, and avg gives A=7.50000000.
				if("avg".equalsIgnoreCase(aggType)){
					aggData=aggData.divide(new BigDecimal(groupRowIdList.size()), 8, RoundingMode.HALF_UP);
				}
				DataType groupResultDataType = DataType.genNumber(aggData);
				// The key text, not a real row id, is stored as the group row id.
				groupResultDataType.setGroupRowId(val);
				resultList.add(groupResultDataType);
			}
		}
		// The content stays 0 and no group flag is set; only the list carries the per-key values.
		result.setGroupDataTypeList(resultList);
		return result;
	}

	/**
	 * @see MathFuncsService#earlier(Object...)
	 */
	@Override
	public DataType earlier(Object...objects) {
		// A new LogicServiceImpl is created on each call instead of being obtained from the
		// container.
		LogicService logicService = new LogicServiceImpl();

		DataType sortData=(DataType)objects[0];
		DataType aggData=(DataType)objects[2];
		String oper=ExcelParamUtil.getParamContent(objects[1],"").toString();
		String aggType = ExcelParamUtil.getParamContent(objects[3],"").toString().toLowerCase();
		/*排序*/
		List<DataType> sortDataList = sortData.getGroupDataTypeList();
		DataType[] dataTypes =new DataType[sortDataList.size() + 1];
		dataTypes = sortDataList.toArray(dataTypes);
		// Orders the rows through LogicService.sort, using oper as given.
		DataType[] sortResult = logicService.sort(dataTypes, oper);

		/*聚合*/
		List<DataType> aggDataList = aggData.getGroupDataTypeList();
		BigDecimal lastAggResult = null;
		List<DataType> resultList=new ArrayList<>();
		for (DataType d : sortResult) {
			DataType currentRowResult = DataType.genNumber();

			// Matches the aggregation row by row id, ignoring case. Sorted rows without a match
			// produce no output.
			for (DataType agg : aggDataList) {
				if(agg.getGroupRowId().equalsIgnoreCase(d.getGroupRowId())){
					BigDecimal current =new BigDecimal(agg.getContent()==null?"0":agg.getContent().toString());
					// Each row receives the running total from before its own value. For sum,
					// sorted values 4, 6 and 1 give 0, 4 and 10; count gives 0, 1 and 2. Other
					// types leave every row at 0.
					if(lastAggResult!=null){
						currentRowResult.setContent(lastAggResult);
						currentRowResult.setGroupRowId(d.getGroupRowId());
					}else{
						lastAggResult=new BigDecimal("0");
						// The first matched row gets the text "0", and the running total starts at
						// zero.
						currentRowResult.setContent("0");
						currentRowResult.setGroupRowId(d.getGroupRowId());
					}
					switch (aggType){
						case "sum":
							lastAggResult=lastAggResult.add(current);
							break;
						case "count":
							lastAggResult=lastAggResult.add(new BigDecimal("1"));
							break;
						default:break;
					}
					/*加入结果*/
					resultList.add(currentRowResult);
					break;
				}
			}
		}
		DataType result = DataType.genNumber();
		if(!resultList.isEmpty()){
			// The overall content is the last row's value, which is the total of all rows except
			// the last one (10 in the example above).
			result.setContent(resultList.get(resultList.size()-1).getContent());
		}else{
			result.setContent(0);
		}
		result.setGroupDataTypeList(resultList);
		result.setGroupData(true);
		return result;
	}

	/**
	 * @see MathFuncsService#toInt(Object...)
	 */
	@Override
	public DataType toInt(Object...objects) {
		String numStr = ExcelParamUtil.getParamContent(objects[0],"").toString();
		DataType result;
		if (!RegularUtil.isNumber(numStr)) {
			result = DataType.genNumber(0);
		}else {
			BigDecimal number = new BigDecimal(StringUtils.isEmpty(numStr) ? "0" : numStr);
			// DOWN truncates toward zero: 3.9 gives 3 and -3.9 gives -3. Non-numeric input gives 0
			// above.
			BigDecimal roundedNumber = number.setScale(0, RoundingMode.DOWN);
			result = DataType.genNumber(NumberUtils.getIntValue(roundedNumber));
		}

		GroupDataUtil.executeGroupRow(result,objects,this,"toInt",false);
		return result;
	}

	/**
	 * @see MathFuncsService#toFloor(Object...)
	 */
	@Override
	public DataType toFloor(Object...objects) {
		String numberStr = ExcelParamUtil.getParamContent(objects[0],"").toString();
		String signStr = ExcelParamUtil.getParamContent(objects[1],"").toString();
		final DataType dataType;
		if (RegularUtil.isNumber(numberStr) && RegularUtil.isNumber(signStr)){
			BigDecimal number = new BigDecimal(StringUtils.isEmpty(numberStr) ?"0":numberStr);
			BigDecimal significance = new BigDecimal(StringUtils.isEmpty(signStr) ?"0":signStr);

			// A significance of zero is treated as 1.
			if(significance.doubleValue()==0){
				significance=new BigDecimal(1);
			}
			// Computed in double: 7.3 with 0.5 gives floor(14.6) * 0.5 = 7.0, and -7.3 with 2
			// gives floor(-3.65) * 2 = -8.
			double result = Math.floor(number.doubleValue() / significance.doubleValue()) * significance.doubleValue();
			BigDecimal newBigDecimal = new BigDecimal(result);
			// The exact BigDecimal of the double decides the form: integral results use
			// getIntValue, and others keep the raw double.
			if(NumberUtils.isInterger(newBigDecimal)){
				dataType = DataType.genNumber(NumberUtils.getIntValue(newBigDecimal));
			}else{
				dataType = DataType.genNumber(result);
			}
		}else{
			dataType = DataType.genNumber(0);
		}
		GroupDataUtil.executeGroupRow(dataType,objects,this,"toFloor",false);
		return dataType;
	}

	@Override
	public DataType rand(Object...objects) {
		Random rand=new Random();
		// Picks one argument uniformly at random. With no arguments, nextInt(0) throws
		// IllegalArgumentException.
		int randomNum=rand.nextInt(objects.length);
		Object randonObj = objects[randomNum];
		DataType result;
		if(randonObj instanceof DataType){
			// A DataType argument is returned as the same instance.
			result = (DataType)randonObj;
		}else{
			result = new DataType();
			result.setDataType(ExcelParamUtil.getParamType(randonObj));
			result.setContent(randonObj);
		}
		GroupDataUtil.executeGroupRow(result,objects,this,"rand",false);
		return result;
	}

	/**
	 * 构建数字参数
	 * @param obj 数字参数*
	 * @return 数字
	 */
	private double buildParam(Object obj){
		// The content text is parsed with Double.parseDouble, which ignores surrounding
		// whitespace. Non-numeric text throws NumberFormatException to the calling function.
		String degreeStr = ExcelParamUtil.getParamContent(obj,"").toString();
		return Double.parseDouble(degreeStr);
	}

	/**
	 * 根据行id获取分组数据
	 * @param currentRowId
	 * @param groupDataList
	 */
	private DataType findGroupDataByRowId(String currentRowId, List<DataType> groupDataList) {
		DataType currentData=null;
		// An empty row id finds nothing. Otherwise the first row whose id matches, ignoring case,
		// is returned, or null if none matches.
		if(StringUtils.isEmpty(currentRowId)){
			return currentData;
		}
		for (DataType loopLeft : groupDataList) {
			if(currentRowId.equalsIgnoreCase(loopLeft.getGroupRowId())){
				currentData=loopLeft;
				break;
			}
		}
		return currentData;
	}
	/**
	 * randomFunc
	 * @param length
	 * @param type
	 * @return
	 */
	private String randomFunc(Double length,String type){
		Random r = new Random();
		StringBuilder sbff=new StringBuilder();
		// 生成数字
		if (NUM.equalsIgnoreCase(type)){
			// The caller has already floored length, so this loop appends exactly length random
			// digits.
			for(double i=0.0;i<length;i=i+1){
				sbff.append(r.nextInt(10));
			}
			// 去掉首数字为0的情况
			while(sbff.length() > 0 && sbff.charAt(0) == '0') {
				// 0x31 is the character '1', so a leading zero is replaced by 1 to 9. Because the
				// replacement is never '0', the loop runs at most once.
				sbff.setCharAt(0, (char) (r.nextInt(9) + 0x31));
			}
			return sbff.toString();
		}else if (type.equalsIgnoreCase(RANDOMFLOAT)){
			// A random value in [0, length) is rounded up to two places: length 5 and 2.341 give
			// 2.35. Appending the double drops trailing zeros, so 2.30 prints as "2.3".
			BigDecimal bigDecimal = BigDecimal.valueOf(r.nextDouble() * length);
			double charFloat = bigDecimal.setScale(2,RoundingMode.CEILING).doubleValue();
			sbff.append(charFloat);
			return sbff.toString();
		}else if ("char".equalsIgnoreCase(type)){
			// 生成英文
			for(double i=0.0;i<length;i=i+1){
				// 65是code value的A ：97是code value的a
				int charInt=r.nextInt(26) + 0x41 ;
				sbff.append((char) charInt);
			}
			return sbff.toString();

		}else {
			// 生成数字+英文
			double numloop=1,charloop=1;
			// Letters come first, then digits, and odd lengths get one extra digit: 5 gives 2
			// letters and 3 digits, and 4 gives 2 and 2. Length 1 builds one of each and is
			// trimmed below.
			if (length==1){
				charloop=1;
				numloop=1;
			}else if (length%2>0){
				charloop=(length - 1)/2;
				numloop=charloop+1;
			}else {
				charloop=length/2;
				numloop=charloop;
			}

			for(double i=0.0;i<charloop;i=i+1){
				// 65是code value的A ：97是code value的a
				int charInt=r.nextInt(26) + 0x61 ;
				sbff.append((char) charInt);
			}
			String charRandom= sbff.toString();

			sbff.setLength(0); /* 清空 */
			sbff.append(charRandom);
			for(double i=0.0;i<numloop;i=i+1){
				sbff.append(r.nextInt(10));
			}

			String fixStr = sbff.toString().toUpperCase();

			// Length 1 keeps only the leading letter. Length 0 produces an empty string, which
			// this check leaves alone.
			if(length<=1.0 && fixStr.length()>1){
				fixStr = fixStr.substring(0,1);
			}
			return fixStr;
		}
	}
}
