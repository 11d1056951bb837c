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
	private static String[] paramDatas = new String[0];
	private static String[] allParamDatas = new String[] {"{}", "[]"};
	// 参数要求常量
	static final ParamStatus PARAMSTATUS_STRING_MUST = new ParamStatus("string", true);
	static final ParamStatus PARAMSTATUS_NUM_MUST = new ParamStatus("number", true);
	static final ParamStatus PARAMSTATUS_BOOL_MUST = new ParamStatus("boolean", true);
	static final ParamStatus PARAMSTATUS_ALL_MUST = new ParamStatus("all", true);
	static final ParamStatus PARAMSTATUS_ARRAY_MUST = new ParamStatus("array", true);
	static final ParamStatus PARAM_STATUS_BOOL_INFINITE = new ParamStatus("boolean", true, true);

	@Autowired
	private FuncDescUtil funcDescUtil;

	// 取逻辑函数列表
	public List<ExcelFunc> getLogicList(SimpleEmployee employee) {
		List<ExcelFunc> logicList = new LinkedList<ExcelFunc>();
		ExcelFunc excelFunc = null;

		String[] paramArray = new String[0];

		excelFunc =
				new ExcelFunc("IF", SystemEnv.getHtmlLabelName(94940, "如果条件为真，则...否则..."),
						funcDescUtil.get("IF", employee), "IF(" + transI18n("条件") + ", " + transI18n("表达式")
								+ "1, " + transI18n("表达式") + "2)", paramArray, nullParamDatas, "all",
						"current_data", 3, new ParamStatus[] {PARAMSTATUS_BOOL_MUST, PARAMSTATUS_ALL_MUST,
								PARAMSTATUS_ALL_MUST});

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
		excelFunc =
				new ExcelFunc("ISEMPTY", SystemEnv.getHtmlLabelName(94945, "是否为空"),
						funcDescUtil.get("ISEMPTY", employee), "ISEMPTY(" + transI18n("变量") + ")", paramArray,
						paramDatas, "boolean", "current_data", 1, new ParamStatus[] {PARAMSTATUS_ALL_MUST});

		excelFunc.setExample(SystemEnv.getHtmlLabelName(199883, "ISEMPTY({员工表.电话})"));
		excelFunc.setResult("true");

		excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154138, "*变量或常量*（可选）")));

		logicList.add(excelFunc);

		paramArray = new String[0];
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

		return logicList;
	}

}
