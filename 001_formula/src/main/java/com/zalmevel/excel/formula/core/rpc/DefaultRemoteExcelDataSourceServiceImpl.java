/*
 * Default implementation of the remote data-source service. Each method writes an info log line
 * naming this class and the method, then returns null, so callers get neither a module data entity
 * nor a page of data sources.
 */
package com.zalmevel.excel.formula.core.rpc;

import com.zalmevel.excel.formula.entity.parameter.standard.ExcelPage;
import com.zalmevel.excel.formula.entity.parameter.standard.FormulaDataSource;
import com.zalmevel.excel.formula.entity.standard.execute.ExcelDataEntity;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultRemoteExcelDataSourceServiceImpl implements RemoteExcelDataSourceService {
    /**
     * Class-level logger, shared with subclasses and the package because it is protected.
     */
    protected static final Logger logger = LoggerFactory.getLogger(DefaultRemoteExcelDataSourceServiceImpl.class);

    @Override
    public ExcelDataEntity getModuleData(String dataId, SimpleEmployee currentEmployee) {
        logger.info("*******************走了DefaultRemoteExcelDataSourceServiceImpl的getModuleData");
        // Returns null for any dataId or employee, so callers must handle a null entity.
        return null;
    }

    @Override
    public ExcelPage<FormulaDataSource> getModuleDataList(String dataSourceId, String keyWord, int pageNumber, int pageSize, SimpleEmployee currentEmployee) {
        logger.info("*******************走了DefaultRemoteExcelDataSourceServiceImpl的getModuleDataList");
        // Search and paging arguments are ignored, and null comes back rather than an empty page.
        return null;
    }

}
