package com.zalmevel.excel.formula.data;

import com.zalmevel.common.form.data.FormData;
import com.zalmevel.excel.formula.api.entity.ExpressFormula;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

public interface ExpressDataService {

	/**
	 * 构建筛选条件
	 *
	 * @param formId
	 *            表单id
	 * @param filterParam
	 *            筛选条件参数
	 * @param dataId
	 *            数据id
	 * @return 返回筛选条件
	 */
	public Map<String, Object> buildCndFilter(Long formId, Long subFormId, String showName, Map<String, Object> filterParam,
											  String dataId, SimpleEmployee user);

	/**
	 * 数据提取
	 *
	 * @param formId
	 *            表单id
	 * @param fieldId
	 *            从表中字段id
	 * @param filterParam
	 *            过滤参数
	 * @return 返回聚合结果
	 */
	Double getAggregateDataTest(Long formId, Long subFormId, String showName, String fieldId, Map<String, Object> filterParam,
							SimpleEmployee user) throws Exception;

	/**
	 * 数据提取
	 *
	 * @param formId
	 * @return 返回聚合结果
	 */
	public Double getAggregateData(Long formId, Long subFormId, String showName, String fieldId, Map<String, Object> filterParam,
								 String dataId, SimpleEmployee user);

	/**
	 * 通用的数据提取
	 *
	 * @param formId
	 * @param fieldId
	 * @param aggType
	 * @param dataTypes
	 * @param module
	 * @return
	 
	*/
	Double getCommonAggregateData(String formId, String fieldId, String aggType, List<DataType> dataTypes, String module, SimpleEmployee user);

	Map<String,DataType> bulidDataType(List<String> formulaFilterParams, FormData fd, String code, SimpleEmployee user);

	DataType buildGlobalProps(DataType restltData, SimpleEmployee employee);

	void testFunc(SimpleEmployee user);

	String getDataType(String module);

    Map<String, Object> buildFilterParam(ExpressFormula expressFormula, Long formId, SimpleEmployee user, FormData formData, String module);
}
