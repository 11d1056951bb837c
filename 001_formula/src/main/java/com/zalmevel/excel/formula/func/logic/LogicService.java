/*
 * Declares the logic formula functions (NOT, AND, OR, LIKE, IFS, SWITCH, SORT and others). Each
 * takes variable arguments and returns a DataType, except sort, which returns an array of them.
 */
package com.zalmevel.excel.formula.func.logic;

import com.zalmevel.excel.formula.entity.parameter.DataType;

public interface LogicService {

    DataType not(Object... args);

    DataType isEmpty(Object... args);

    DataType isTrue(Object... args);

    DataType isFalse(Object... args);

    DataType and(Object... args);

    DataType or(Object... args);

    DataType likeFunc(Object... args);

    DataType ifs(Object... args);

    DataType find(Object... args);

    DataType switchs(Object... args);

    DataType[] sort(Object... args);

    DataType ifError(Object... args);

    DataType merge(Object... args);

    DataType notEmpty(Object... args);

}
