/*
 * Contract for running a formula against form data and for looking up data by a formula's
 * condition. Some methods return the FormData records involved, and one returns field names
 * grouped by formula id.
 */
package com.zalmevel.excel.formula.excute;

import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.excel.formula.api.entity.ExpressFormula;
import com.zalmevel.excel.formula.entity.ExcuteResult;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

/**
 * 描述:excel公式计算及异步回写服务接口
 * excel公式计算完成或者  接受到业务表单修改等操作触发excel公式计算
 * 然后触发异步更新表单信息
 * 并且回写公式信息至excel计算模型
 */
public interface ExcelformulaExcuteService {

	/**
	 * 
	 * @Title: excuteFormula 
	 * @param expressFormula  excel公式
	 * @return ExcuteResult 计算结果
	 */
	ExcuteResult excuteFormula(ExpressFormula expressFormula, SimpleEmployee employee, FormData updateData, ModuleSource moduleSource);

	/**
	 * Identifies the updated record by id; the overload below takes the FormData itself.
	 */
	List<FormData> excuteByUpdateDataId(Long formulaId, Long dataId, ModuleSource updateModuleSource, SimpleEmployee simpleEmployee, Long updateDataId, ModuleSource updateDataModuleSource);

	List<FormData> excuteByUpdateDataId(Long formulaId, Long dataId, ModuleSource updateModuleSource, SimpleEmployee simpleEmployee, FormData updateData, ModuleSource updateDataModuleSource);

	/**
	 * Searches form data using an Excel condition parameter map, scoped by module source and data
	 * id.
	 */
	List<FormData> searchByExcelCnd(Map<String, Object> excelParam, ModuleSource moduleSource, SimpleEmployee simpleEmployee, Long dataId);

	/**
	 * Returns the field names for each requested formula id, keyed by that id.
	 */
	Map<Long, List<String>>  getFormulaFieldsByCache(List<Long> formulaIds, SimpleEmployee simpleEmployee);
}
