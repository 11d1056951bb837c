package com.zalmevel.excel.formula.func.extend;

import com.zalmevel.excel.formula.entity.parameter.DataType;

/**
 * @Description: 公式扩展接口，通过实现ExcelExtendFuncService 来实现自定义函数拓展
 */
public interface ExcelExtendFuncService {

    /**
     * 函数具体执行实体，所有产品涉及数字的计算，都不能采用 parseDouble方式，会损失精确度，使用new BigDecimal
     */
    DataType execute(Object... objects);

    /**
     * 特殊函数返回自定义值
     */
    Object executeRetObj(Object... objects);

    /**
     * 函数参数校验的统一函数，函数需要的具体校验自行在该类中处理
     */
    DataType validate(Object... objects);

}
