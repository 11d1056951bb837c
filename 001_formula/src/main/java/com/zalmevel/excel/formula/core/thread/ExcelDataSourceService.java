/*
 * Declares how formula variable values are fetched for a list of module parameters on behalf of
 * one employee, returning them as one combined list.
 */
package com.zalmevel.excel.formula.core.thread;

import com.zalmevel.excel.formula.api.entity.FormulaVar;
import com.zalmevel.excel.formula.core.thread.entity.ExcelModuleParam;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;

public interface ExcelDataSourceService {

    /**
     * 获取数据
     * @param excelModuleParamList
     *
     */
    List<FormulaVar> getModuleData(List<ExcelModuleParam> excelModuleParamList, SimpleEmployee simpleEmployee);
}
