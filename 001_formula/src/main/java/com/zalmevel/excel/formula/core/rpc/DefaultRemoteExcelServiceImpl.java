/*
 * Default implementation of the remote Excel query service. It covers aggregation, category, field
 * and data-source listing, proper-data lookup, choose, vlookups, source-name search and field
 * data. Every method ignores all its arguments and returns null without logging. The paged methods
 * do not hand back the page object they are given. The list and map methods return null instead of
 * an empty collection.
 */
package com.zalmevel.excel.formula.core.rpc;

import com.zalmevel.excel.formula.api.entity.FormulaVar;
import com.zalmevel.excel.formula.api.entity.SimpleExcelEntity;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.standard.AggFunc;
import com.zalmevel.excel.formula.entity.parameter.standard.ExcelPage;
import com.zalmevel.excel.formula.entity.parameter.standard.ExcelResult;
import com.zalmevel.excel.formula.entity.parameter.standard.FormulaCategory;
import com.zalmevel.excel.formula.entity.parameter.standard.FormulaDataSource;
import com.zalmevel.excel.formula.entity.parameter.standard.FormulaFilterData;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

public class DefaultRemoteExcelServiceImpl implements RemoteExcelService {
    @Override
    public ExcelResult aggregation(AggFunc func, String sourceId, String fieldId, List<FormulaFilterData> filterFormDataList, Map<String, Object> extendParam, SimpleEmployee employee) {
        // Gives no aggregate for any AggFunc, source, field or filter list.
        return null;
    }

    @Override
    public ExcelPage<FormulaCategory> categoryList(ExcelPage<FormulaCategory> page, Map<String, Object> extendParam, SimpleEmployee employee) {
        // The incoming page is neither filled nor returned, so callers that expect their page
        // echoed back get null.
        return null;
    }

    @Override
    public ExcelPage<FormulaVar> fieldList(String sourceId, ExcelPage<FormulaVar> page, Map<String, Object> extendParam, SimpleEmployee employee) {
        // Like categoryList, no field page is produced for the sourceId.
        return null;
    }

    @Override
    public ExcelPage<FormulaDataSource> dataSourceList(String categoryId, ExcelPage<FormulaDataSource> page, Map<String, Object> extendParam, SimpleEmployee employee) {
        // Returns no data-source page for the given category.
        return null;
    }

    @Override
    public List<FormulaVar> findProperData(String dataId, String fieldId, String fieldType, Map<String, Object> extendParam, SimpleEmployee employee) {
        // Returns null, not an empty list, when asked for proper data.
        return null;
    }

    @Override
    public List<DataType> choose(String sourceId, List<FormulaFilterData> filterFormDataList, Map<String, Object> extendParam, SimpleEmployee employee) {
        // The filter list is not evaluated, so choose gives no candidate values.
        return null;
    }

    @Override
    public List<DataType> vlookups(String sourceId, List<FormulaFilterData> filterFormDataList, List<String> returnFields, Map<String, Object> extendParam, SimpleEmployee employee) {
        // The returnFields are ignored along with the filters.
        return null;
    }

    @Override
    public Map<String, SimpleExcelEntity> findSourceName(String module, List<String> idList, Map<String, Object> extendParam, SimpleEmployee employee) {
        // Returns null instead of an id-to-entity map.
        return null;
    }

    @Override
    public List<DataType> getFieldData(String dataId, List<String> fieldIds, SimpleEmployee employee) {
        // No field values are looked up for any of the fieldIds.
        return null;
    }
}
