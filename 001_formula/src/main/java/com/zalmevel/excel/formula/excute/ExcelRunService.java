/*
 * Entry points for running saved Excel formulas. The overloads take a formula id, an
 * ExpressFormula, a full ExcelFormulaAllData or raw formula text, together with variable values
 * and the acting employee. Batch forms run several formulas and return a list of results, and some
 * also accept a custom argument map. The lookup methods find the formulas, target fields and
 * calculation fields linked to data ids.
 */
package com.zalmevel.excel.formula.excute;

import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.excel.formula.api.entity.ExcelFormulaAllData;
import com.zalmevel.excel.formula.api.entity.ExpressFormula;
import com.zalmevel.excel.formula.api.entity.FormulaVar;
import com.zalmevel.excel.formula.entity.FormulaAnalysisVars;
import com.zalmevel.excel.formula.entity.FormulaVarIdLink;
import com.zalmevel.excel.formula.entity.dto.ExcelParamDto;
import com.zalmevel.excel.formula.entity.parameter.RunExcelParam;
import com.zalmevel.excel.formula.entity.parameter.standard.ExcelResult;
import com.zalmevel.excel.formula.entity.parameter.standard.FormulaFilterData;
import com.zalmevel.excel.formula.entity.standard.execute.ExclFixField;
import com.zalmevel.excel.formula.entity.standard.front.DataSourceLinkVo;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

/**
 * excel 函数运行公共接口
 */
public interface ExcelRunService {


	/**
	 *
	 * @Title: run
	 * @Description: 根据excel模型id执行excel公式返回计算结果
	 * @param formulaId
	 * @param fixedFields
	 * @param formulaVars
	 * @param employee
	 * @return 计算结果
	 */
	ExcelResult run(Long formulaId, List<ExclFixField> fixedFields, List<FormulaVar> formulaVars, SimpleEmployee employee);

	/**
	 * Batch version of run by id: one set of fixed fields and variables is shared by every formula
	 * id in the list.
	 */
	List<ExcelResult> batchRunByIds(List<Long> formulaIds, List<ExclFixField> fixedFields, List<FormulaVar> formulaVars, SimpleEmployee employee);

	/**
	 *
	 * @Title: run
	 * @Description: 执行excel公式返回计算结果
	 * @param expressFormula
	 * @param formulaVars
	 * @param employee
	 * @return 计算结果
	 */
	ExcelResult run(ExpressFormula expressFormula, List<FormulaVar> formulaVars, SimpleEmployee employee);

	/**
	 * Runs from an ExcelFormulaAllData bundle instead of a bare formula or id.
	 */
	ExcelResult run(ExcelFormulaAllData allData, List<FormulaVar> formulaVars, SimpleEmployee employee);

	/**
	 * Same as run with an ExpressFormula, plus a custom argument map passed to the run.
	 */
	ExcelResult run(ExpressFormula expressFormula, List<FormulaVar> formulaVars, Map<String, Object> args, SimpleEmployee employee);


	/**
	 *
	 * @Title: runForAssig
	 * @Description: 执行excel公式 更新results表的信息
	 * @param expressFormula
	 * @param formulaVars
	 * @param employee
	 * @return 计算结果
	 */
	ExcelResult runForAssig(ExpressFormula expressFormula, List<FormulaVar> formulaVars, SimpleEmployee employee);

	/**
	 * Synchronous batch; each RunExcelParam carries its own formula and variable inputs.
	 */
	List<ExcelResult> batchRun(List<RunExcelParam> runExcelParams, SimpleEmployee employee);

	/**
	 * 一般在编辑界面保存的时候 调用此方法 异步执行赋值
	 *
	 * @param runExcelParams 传入一组Excel公式Id、固定字段变量、表单字段变量
	 * @return 计算结果
	 */
	List<ExcelResult> batchAsynRun(List<RunExcelParam> runExcelParams, SimpleEmployee employee);

	/**
	 * 异步执行赋值, 带自定义参数
	 * @param runExcelParams 传入一组Excel公式Id、固定字段变量、表单字段变量
	 * @param args 自定义参数
	 * @return 计算结果
	 */
	List<ExcelResult> batchAsynRun(List<RunExcelParam> runExcelParams, Map<String, Object> args, SimpleEmployee employee);

	/**
	 * 同步批量执行函数 并提交计算结果
	 * @param runExcelParams
	 * @return 计算结果
	 */
	 List<ExcelResult> batchRunByAllData(List<RunExcelParam> runExcelParams, Map<String, Object> args, SimpleEmployee employee);



	/**
	 * 同步批量计算 并提交计算结果
	 *
	 * @param formulaData 一组Excel公式Id
	 * @return 计算结果
	 */
	 List<ExcelResult> batchRunByAllData(List<Long> formulaData, List<FormulaVar> formulaVars, Map<String, Object> args, SimpleEmployee employee);

	 /**
	  * Runs formula text that was not saved, with its own variables, data-source links, data ids,
	  * data source, module and module source, and returns the result as an ExcelResult.
	  */
	 ExcelResult varifyRun(String formula, List<FormulaVar> formulaVarList, List<DataSourceLinkVo> linkVos, List<String> dataIds, SimpleEmployee simpleEmployee, String dataSourceId, String module, ModuleSource moduleSource);

	/**
	 * 构建过滤条件
	 * @param expressFormula
	 * @param formulaVars
	 * @return 过滤条件
	 */
	List<FormulaFilterData> buildCndFilter(ExpressFormula expressFormula, List<FormulaVar> formulaVars, SimpleEmployee simpleEmployee);

   /**
    * 构建临时变量
    * @param expressFormula
    * @param formulaVars
    */
	void buildTempVar(ExpressFormula expressFormula, List<FormulaVar> formulaVars, SimpleEmployee simpleEmployee);
	/**
	 * Runs raw formula text directly, without a saved formula record.
	 */
	ExcelResult run(String formula, List<FormulaVar> formulaVars, SimpleEmployee employee);

	/**
	 * Runs from a list of ExcelParamDto entries; formulaVars and employee apply to the whole list.
	 */
	ExcelResult runByDto(List<ExcelParamDto> excelParamDtoList, List<FormulaVar> formulaVars, SimpleEmployee employee);

	// 根据表单数据id查询 数据源id和表单数据id  excel模型查询关联表格的时候也是很随意 A2单元格关联了这个工作表 B2就不一定了
	List<ExcelFormulaAllData> findFormulaData(List<String> dataIds, SimpleEmployee employee);

	// 查询需要赋值的表字段
	Map<String, List<String>> findTargetField(List<String> dataIds, List<FormulaVar> fixedFieldVars, SimpleEmployee employee);

	// 查询计算项所有字段
	List<FormulaAnalysisVars> findAllField(List<String> dataIds, List<FormulaVar> fixedFieldVars, SimpleEmployee employee);

	// 根据dataId及module查询excel公式id
	Map<String,List<FormulaVarIdLink>> findFormulaIds(List<String> dataIds, SimpleEmployee employee);

	/**
	 * Overload that takes the formulas themselves instead of data ids and fixed-field variables.
	 */
	List<FormulaAnalysisVars> findAllField(List<ExpressFormula> expressFormulas, SimpleEmployee simpleEmployee);
}
