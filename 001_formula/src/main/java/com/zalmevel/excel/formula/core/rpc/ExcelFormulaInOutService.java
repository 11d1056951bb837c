package com.zalmevel.excel.formula.core.rpc;

import com.zalmevel.excel.formula.api.entity.ExportExcelConfig;
import com.zalmevel.excel.formula.api.entity.ExpressFormula;

import java.util.List;
import java.util.Map;

/**
 * <p>excel公式的导入导出</p>
 */
public interface ExcelFormulaInOutService {

    /**
     * <p>复制公式</p>
     *
     * @param exportExcelConfig 导出Excel的dsl配置
     * @return ExpressFormula
     */
    ExpressFormula copyExcelFormula(ExportExcelConfig exportExcelConfig);

    /**
     * <p>根据公式Id和关联数据Id查询公式</p>
     *
     * @param formulaId 公式Id
     * @param dataId    关联数据Id
     * @return ExpressFormula
     */
    ExpressFormula show(Long formulaId, String dataId);

    /**
     * <p>根据模块信息查询公式</p>
     *
     * @param ids ids
     * @return Map
     */
    Map<String,List<ExpressFormula>> searchFormula(List<Long> ids);

    /**
     * <p>导入公式</p>
     *
     * @param exportExcelConfig config
     * @return id
     */
    Long importExpressFormula(ExportExcelConfig exportExcelConfig);
}
