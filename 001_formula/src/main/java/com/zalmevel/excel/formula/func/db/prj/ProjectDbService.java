package com.zalmevel.excel.formula.func.db.prj;

import com.zalmevel.excel.formula.entity.parameter.DataType;

/**
 * 项目库
 */
public interface ProjectDbService {

    /**
     * 获取项目编号
     */
    DataType getPrjCode(Object... objects) ;

}
