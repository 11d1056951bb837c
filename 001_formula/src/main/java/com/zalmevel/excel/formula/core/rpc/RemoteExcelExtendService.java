package com.zalmevel.excel.formula.core.rpc;

import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.standard.ExcelResult;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

/**
 * @Descriotion 用户自定义函数(避免出现函数超出1个)，由于Java流程类和Excel引擎无法兼容，所以要以对应接口的形式来实现，单个函数，请放入spi中
 */
public interface RemoteExcelExtendService {
    /**
     * execute
     * @param objects objects
     * @return DataType
     */
    DataType execute(Object... objects);

    /**
     * validate
     * @param objects objects
     * @return ExcelResult
     */
    ExcelResult validate(Object... objects);

    /**
     * 特殊函数： X函数 -> 获取指定数据的系统字段值
     * @param id id
     * @param fieldList fieldList
     * @param extendData extendData
     * @param currentEmployee currentEmployee
     */
    ExcelResult getSysFieldData(String id, List<String> fieldList, Map<String, Object> extendData, SimpleEmployee currentEmployee);
}
