package com.zalmevel.excel.formula.core.rpc;

import com.zalmevel.excel.formula.api.entity.SimpleExcelEntity;
import com.zalmevel.excel.formula.entity.parameter.ExcelFunc;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;

/**
 * @Descriotion 自定义函数，请放入本jar的spi中：com.zalmevel.excel.formula.core.rpc.RemoteExcelExtendFuncService
 */
public interface RemoteExcelExtendFuncService {

    /**
     * <p>获取自定义函数列表</p>
     *
     * @return List<ExcelFunc>
     */
    List<ExcelFunc> getExtendFuncs();

    /**
     * <p>根据模块Ids，匹配最新的库名称数据</p>
     *
     * @param ids ids
     * @param sourceId sourceId
     * @param currentUser currentUser
     * @return List
     */
    List<SimpleExcelEntity> searchNewFieldData(List<String> ids, String sourceId, SimpleEmployee currentUser);
}
