package com.zalmevel.excel.formula.core.export;

import com.zalmevel.excel.formula.api.entity.ExportExcelConfig;
import com.zalmevel.excel.formula.api.entity.ExpressFormula;

import java.util.List;
import java.util.Map;

/**
 * Every method returns null and leaves its arguments unused, so callers of this implementation
 * must handle null results.
 */
public class DefaultExcelFormulaExportServiceImpl implements ExcelFormulaExportService {
    @Override
    public ExpressFormula show(Long formulaId, String tenantKey) {
        return null;
    }

    @Override
    public Map<String, List<ExpressFormula>> searchFormula(List<Long> formulaId) {
        return null;
    }

    @Override
    public Long importExpressFormula(ExportExcelConfig exportExcelConfig) {
        return null;
    }
}
