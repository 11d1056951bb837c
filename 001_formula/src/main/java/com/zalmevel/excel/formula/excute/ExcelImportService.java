/*
 * Contract for turning an Excel-style formula string into a saved formula. The caller maps each
 * bracketed variable name in the formula to a field, and gets back an import result.
 */
package com.zalmevel.excel.formula.excute;

import com.zalmevel.excel.formula.entity.parameter.ImportField;
import com.zalmevel.excel.formula.entity.parameter.ImportFormulaResult;
import com.zalmevel.excel.formula.util.standard.ExcelDataType;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Map;

/**
 * Given SUM({[a]}+{[b]}), fieldMap must hold keys a and b; each value names the field that
 * variable is mapped to.
 */
public interface ExcelImportService {

    /**
     * @param formulaName 公式名称
     * @param dataSourceId 外部数据源dataId
     * @param module 模块
     * @param returnType 返回类型
     * @param excelFormula excel公式字符串  A=1表示赋值 是A1=aaaa  A1=表示赋值，  所以语法为  dataname=算式字符串
     * @param fieldMap map的key 是 excel函数 {[ ]}中括号的变量名  SUM({[a]}+{[b]}) 所以key 是a和b
     * 需要A=XXX这项 表示赋值项。是必须有的 如果没有的话表示执行结果不需要赋值 直接返回就行
     * value就是标识映射相关的字段
     * @param simpleEmployee 当前用户
     * @return 导入结果
     */
    ImportFormulaResult importForExcel(String formulaName, String dataSourceId, String module, ExcelDataType returnType,
                            String excelFormula, Map<String, ImportField> fieldMap
                            ,SimpleEmployee simpleEmployee);
}
