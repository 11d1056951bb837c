/*
 * Default implementation of the extension service. Each method logs a message that describes
 * entering fallback logic after a failed RPC, naming the method, and then returns null.
 */
package com.zalmevel.excel.formula.core.rpc;

import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.standard.ExcelResult;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultRemoteExcelExtendServiceImpl implements RemoteExcelExtendService {
    /**
     * Protected logger, shared by the three fallback methods below.
     */
    protected static final Logger logger = LoggerFactory.getLogger(DefaultRemoteExcelExtendServiceImpl.class);

    @Override
    public DataType execute(Object... params) {
        logger.info("RPC请求失败，进入降级逻辑：execute");
        // The varargs params are ignored, so no DataType value comes back for any input.
        return null;
    }

    @Override
    public ExcelResult validate(Object... params) {
        logger.info("RPC请求失败，进入降级逻辑：validate");
        // Null is returned, not a failing ExcelResult, so callers must treat a null validation
        // result as a case of its own.
        return null;
    }

    @Override
    public ExcelResult getSysFieldData(String dataId, List<String> fieldIdList, Map<String, Object> extendData, SimpleEmployee employee) {
        logger.info("RPC请求失败，进入降级逻辑：getSysFieldData");
        // No system field values are fetched for the given dataId.
        return null;
    }

}
