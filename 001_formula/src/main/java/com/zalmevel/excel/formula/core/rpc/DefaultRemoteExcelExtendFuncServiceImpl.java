/*
 * Default implementation of the extension-function service. Both methods return null without
 * logging, so it offers no custom functions and no refreshed field data.
 */
package com.zalmevel.excel.formula.core.rpc;

import com.zalmevel.excel.formula.api.entity.SimpleExcelEntity;
import com.zalmevel.excel.formula.entity.parameter.ExcelFunc;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;

public class DefaultRemoteExcelExtendFuncServiceImpl implements RemoteExcelExtendFuncService {
    /**
     * <p>获取自定义函数列表</p>
     *
     * @return List<ExcelFunc>
     */
    @Override
    public List<ExcelFunc> getExtendFuncs() {
        // Returns null rather than an empty list, so callers that iterate the result must check
        // for null first.
        return null;
    }

    @Override
    public List<SimpleExcelEntity> searchNewFieldData(List<String> fieldList, String dataSourceId, SimpleEmployee currentUser) {
        // The field list, source id and user are all unused.
        return null;
    }
}
