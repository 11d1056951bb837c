package com.zalmevel.excel.formula.entity.parameter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.excel.formula.func.extend.ExcelSpringContextUtils;
import com.zalmevel.teams.cache.redis.RedisGenericCacheManager;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ExcelFuncs {

	protected static final Logger logger = LoggerFactory.getLogger(ExcelFuncs.class);
	private static final String ALLFORM = "all";
	private static final String CURRENTDATA = "current_data";

	static String normalStr = "{\"key\":\"\",\"fieldId\":\"\",\"componentKey\":\"\",\"term\":\"\",\"formId\":\"\",\"content\":\"\",\"fieldType\":\"\"}";
	public static JSONObject normalJson = JSON.parseObject(normalStr);

	private static String[] nullParamDatas = new String[0];
	private static String[] paramDatas = new String[0];
	private static String[] allParamDatas = new String[] { "{}", "[]" };
	private static String[] moduleList = new String[] { "biaoge", "workflow" };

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
	final static ParamStatus PARAM_STATUS_DATE_INFINITE = new ParamStatus("date", true, true);
	final static ParamStatus PARAM_STATUS_STRING_INFINITE = new ParamStatus("string", true, true);
	final static ParamStatus PARAM_STATUS_NUM_INFINITE = new ParamStatus("number", true, true);
	final static ParamStatus PARAM_STATUS_BOOL_INFINITE = new ParamStatus("boolean", true, true);

	final static String[] STRINGPADTYPEARRAY = { "RIGHT", "LEFT" };
	final static String[] DATE_TYPE_ARRAY = { "Y", "M", "D", "H", "I", "S" };
	final static String[] IDCARDTYPEARRAY = { "BD", "NA", "AGE", "GENDER" };
	final static String[] AGGTYPEARRAY = { "avg", "max", "min" };

	final static ParamStatus PARAM_STATUS_DATETYPE_MUST = new ParamStatus("string", true, DATE_TYPE_ARRAY);
	final static ParamStatus PARAM_STATUS_ID_TYPE = new ParamStatus("string", true, IDCARDTYPEARRAY);
	final static ParamStatus PARAM_STATUS_PAD_TYPE = new ParamStatus("string", true, STRINGPADTYPEARRAY);
	final static ParamStatus PARAM_STATUS_AGG_TYPE = new ParamStatus("string", true, AGGTYPEARRAY);

	@Autowired
	ExcelSpringContextUtils excelSpringContextUtils;


	@Autowired
	private FuncDescUtil funcDescUtil;
	@Autowired
	private RedisGenericCacheManager<List<Map<String, String>>> redisGenericCacheManager;

	/**
	 * 获得拓展公式列表
	 */
	public List<ExcelFunc> getExtendList(SimpleEmployee employee) {

		List<ExcelFunc> extendList = new LinkedList<>();
		try {
			List<Map<String, String>> cacheList = redisGenericCacheManager.getGeneric("extendformula:");
			if (cacheList != null) {
				for (Map<String, String> extendMap : cacheList) {

					Iterator<String> extendIter = extendMap.keySet().iterator();
					String[] paramArray = new String[0];
					ExcelFunc excelFunc = new ExcelFunc();
					while (extendIter.hasNext()) {
						String extendKey = extendIter.next();
						String extendVal = extendMap.get(extendKey);
						switch (extendKey) {
						case "module":
							excelFunc.setModule(extendVal);
							break;
						case "returnType":
							excelFunc.setReturnType(extendVal);
							break;
						case "funcName":
							excelFunc.setName(extendVal);
							break;
						case "desc":
							excelFunc.setDescription(extendVal);
							break;
						default:
							break;
						}
					}
					extendList.add(excelFunc);
				}
			}
		} catch (Exception e) {
			logger.info("获取拓展列表异常：{}", e.getMessage(), e);
		}
		return extendList;
	}

	/**
	 * 自定义比较操作
	 */
	public List<ExcelFunc> getCompList(SimpleEmployee employee) {
		ParamStatus paramStatusAll = new ParamStatus(ALLFORM, true);
		ParamStatus[] paramStatuses = new ParamStatus[] { paramStatusAll, paramStatusAll };
		List<ExcelFunc> compList = new LinkedList<>();
		ExcelFunc excelFunc = null;
		String[] paramArray = new String[0];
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
		return compList;
	}

}
