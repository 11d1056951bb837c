/*
 * An expression operator that ignores its operands and always returns DataType.genBool(true); the
 * constructor stores the given name in the inherited name field.
 */
package com.zalmevel.excel.formula.func.compare.test;

import com.ql.util.express.Operator;
import com.zalmevel.excel.formula.entity.parameter.DataType;

public class AndSymbolTestOperator extends Operator {
    private static final long serialVersionUID = -1002340354330946709L;

    public AndSymbolTestOperator(String name) {
        this.name = name;
    }

    @Override
    public Object executeInner(Object[] list) throws Exception {
        return DataType.genBool(true);
    }
}
