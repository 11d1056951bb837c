/*
 * Contract for turning an amount argument into written money text.
 */
package com.zalmevel.excel.formula.func.finance;

import com.zalmevel.excel.formula.entity.parameter.DataType;

public interface FinanceService {

    DataType getMoney(Object... objects);

}
