/*
 * Handles the || operator by ignoring its operands and always returning a boolean DataType holding
 * true.
 */
package com.zalmevel.excel.formula.func.compare.test;

import com.ql.util.express.Operator;
import com.zalmevel.excel.formula.entity.parameter.DataType;

/**
 * @Description: ||符合
 */
public class OrSymbolTestOperator extends Operator {

    private static final long serialVersionUID = 7998122736234834628L;

    /**
     * Sets the inherited operator name directly.
     */
    public OrSymbolTestOperator(String name) {
        this.name = name;
    }

    @Override
    public Object executeInner(Object[] list) throws Exception {
        return DataType.genBool(true);
    }
}
