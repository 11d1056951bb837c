/*
 * Contract for reading and importing formulas for export: look one up by id and tenant, search
 * many by id, or import one.
 */
package com.zalmevel.excel.formula.core.export;

import com.zalmevel.excel.formula.api.entity.ExportExcelConfig;
import com.zalmevel.excel.formula.api.entity.ExpressFormula;

import java.util.List;
import java.util.Map;

public interface ExcelFormulaExportService {
    ExpressFormula show(Long formulaId,String tenantKey);

    /**
     * 按公式ID查询公式数据
     */
    Map<String,List<ExpressFormula>> searchFormula(List<Long> formulaId);

    /**
     * 导入公式
     */
    Long importExpressFormula(ExportExcelConfig exportExcelConfig);
}
