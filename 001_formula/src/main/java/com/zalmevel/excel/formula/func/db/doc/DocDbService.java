/*
 * Declares the document-code lookup formula function, which takes untyped arguments and returns a
 * DataType.
 */
package com.zalmevel.excel.formula.func.db.doc;

import com.zalmevel.excel.formula.entity.parameter.DataType;

public interface DocDbService {

    /**
     * 获取文档编码
     * @param objects
     * @return
     */
    public DataType getDocCode(Object... objects);
}
