/*
 * An operator whose execution ignores every argument and always returns null.
 */
package com.zalmevel.excel.formula.func.compare.test;

import com.ql.util.express.Operator;

/**
 * @Description: 始终返回null的运算符
 */
public class Persent extends Operator {

    @Override
    public Object executeInner(Object[] list) throws Exception {
        return null;
    }
}
