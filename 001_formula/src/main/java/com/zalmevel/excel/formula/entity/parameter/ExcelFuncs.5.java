package com.zalmevel.excel.formula.entity.parameter;

import com.google.common.collect.Lists;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.LinkedList;
import java.util.List;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ExcelFuncs {

	private static String[] nullParamDatas = new String[0];

	// 必填数字单个
	static final ParamStatus PARAMSTATUS_NUM_MUST = new ParamStatus("number", true);

	// 必填布尔单个
	static final ParamStatus PARAMSTATUS_BOOL_MUST = new ParamStatus("boolean", true);

	// 必填全格式
	static final ParamStatus PARAMSTATUS_ALL_MUST = new ParamStatus("all", true);

	// 必填数值无限参数
	static final ParamStatus PARAM_STATUS_NUM_INFINITE = new ParamStatus("number", true, true);

	// 必填聚合运算字符串
	static final ParamStatus PARAM_STATUS_AGG_TYPE = new ParamStatus("string", true, ExcelFuncs.AGGTYPEARRAY);

	@Autowired
	private FuncDescUtil funcDescUtil;


	/**
	 * 获取数学函数
	 * @return List<ExcelFunc>
	 */
	public List<ExcelFunc> getMathList(SimpleEmployee employee) {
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
		excelFunc.setExample("ROUNDDOWN(76.9,0)");
		excelFunc.setResult("76");
		excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）"),
				SystemEnv.getHtmlLabelName(154164L, "*小数位精确度*（可选）")));
		mathList.add(excelFunc);

		paramArray = new String[0];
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
		excelFunc.setExample("RAND(5,9,10,23,44)");
		excelFunc.setResult("10");
		excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）")));
		mathList.add(excelFunc);
		
		return mathList;
	}
}
