/*
 * Declares the customer-code lookup formula function, which takes untyped arguments and returns a
 * DataType.
 */
package com.zalmevel.excel.formula.func.db.crm;

import com.zalmevel.excel.formula.entity.parameter.DataType;

public interface CrmDbService {

    public DataType getCrmCode(Object... objects);
}
