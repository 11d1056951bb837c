package com.zalmevel.excel.formula.func.db.workflow;

import com.zalmevel.excel.formula.entity.parameter.DataType;

/**
 * 流程接口
 */
public interface WorkFlowDbService {

    /**
     * 获取审批编号
     */
     DataType getRequestMark(Object... objects) ;

    /**
     * 获取审批状态
     */
     DataType getRequestStatus(Object... objects);
}
