/* Stand-in for another business module's data provider (see README, "Stand-ins"): the forms and rows of one module in the stand-ins' data file, filtered and aggregated with the conditions a call gives. */
package com.zalmevel.stub.host;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.excel.formula.api.entity.FormulaVar;
import com.zalmevel.excel.formula.api.entity.SimpleExcelEntity;
import com.zalmevel.excel.formula.core.rpc.RemoteExcelDataSourceService;
import com.zalmevel.excel.formula.core.rpc.RemoteExcelExtendService;
import com.zalmevel.excel.formula.core.rpc.RemoteExcelService;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.standard.AggFunc;
import com.zalmevel.excel.formula.entity.parameter.standard.ExcelPage;
import com.zalmevel.excel.formula.entity.parameter.standard.ExcelResult;
import com.zalmevel.excel.formula.entity.parameter.standard.FormulaCategory;
import com.zalmevel.excel.formula.entity.parameter.standard.FormulaDataSource;
import com.zalmevel.excel.formula.entity.parameter.standard.FormulaFilterData;
import com.zalmevel.excel.formula.entity.standard.execute.ExcelDataEntity;
import com.zalmevel.excel.formula.util.ExcelParamUtil;
import com.zalmevel.stub.StandInData;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ModuleDataStandIn implements RemoteExcelService, RemoteExcelDataSourceService, RemoteExcelExtendService {
    private final String module;

    public ModuleDataStandIn(String module) {
        this.module = module;
    }

    @Override
    public ExcelResult aggregation(AggFunc func, String dataId, String fieldId, List<FormulaFilterData> filterFormDataList,
                                   Map<String, Object> extendData, SimpleEmployee currentEmployee) {
        List<BigDecimal> values = new ArrayList<>();
        for (JSONObject row : rows(dataId, filterFormDataList)) {
            String value = row.getString(fieldId);
            values.add(value == null || value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value));
        }
        BigDecimal result = BigDecimal.ZERO;
        switch (func) {
            case COUNT:
                result = new BigDecimal(values.size());
                break;
            case MAX:
                result = values.stream().max(BigDecimal::compareTo).orElse(BigDecimal.ZERO);
                break;
            case MIN:
                result = values.stream().min(BigDecimal::compareTo).orElse(BigDecimal.ZERO);
                break;
            default:
                for (BigDecimal value : values) {
                    result = result.add(value);
                }
                if (func == AggFunc.AVG && !values.isEmpty()) {
                    result = result.divide(new BigDecimal(values.size()), MathContext.DECIMAL64);
                }
        }
        ExcelResult excelResult = new ExcelResult();
        excelResult.setStatus(true);
        excelResult.setData(result);
        return excelResult;
    }

    @Override
    public ExcelPage<FormulaCategory> categoryList(ExcelPage<FormulaCategory> page, Map<String, Object> extendData, SimpleEmployee currentEmployee) {
        Map<String, FormulaCategory> categories = new LinkedHashMap<>();
        for (JSONObject form : forms(null)) {
            FormulaCategory category = new FormulaCategory();
            category.setId(form.getString("categoryId"));
            category.setName(form.getString("categoryName"));
            category.setModule(module);
            category.setType("category");
            categories.putIfAbsent(category.getId(), category);
        }
        return page(page, new ArrayList<>(categories.values()));
    }

    @Override
    public ExcelPage<FormulaVar> fieldList(String sourceId, ExcelPage<FormulaVar> page, Map<String, Object> extendData, SimpleEmployee currentEmployee) {
        throw new UnsupportedOperationException("fieldList");
    }

    /** The forms of a category; the category id comes in the first argument. */
    @Override
    public ExcelPage<FormulaDataSource> dataSourceList(String keyword, ExcelPage<FormulaDataSource> page, Map<String, Object> extendData, SimpleEmployee currentEmployee) {
        List<FormulaDataSource> sources = new ArrayList<>();
        for (JSONObject form : forms(null)) {
            if (keyword == null || keyword.isEmpty() || keyword.equals(form.getString("categoryId"))) {
                FormulaDataSource source = new FormulaDataSource();
                source.setDataId(form.getString("id"));
                source.setTitle(form.getString("name"));
                source.setModule(module);
                sources.add(source);
            }
        }
        return page(page, sources);
    }

    @Override
    public List<FormulaVar> findProperData(String keyword, String fieldId, String symbol, Map<String, Object> extendData, SimpleEmployee currentEmployee) {
        throw new UnsupportedOperationException("findProperData");
    }

    /** Every field of the rows that meet the conditions. */
    @Override
    public List<DataType> choose(String dataId, List<FormulaFilterData> filterFormDataList, Map<String, Object> extendData, SimpleEmployee currentEmployee) {
        return values(dataId, rows(dataId, filterFormDataList), null);
    }

    @Override
    public List<DataType> vlookups(String sourceId, List<FormulaFilterData> filterFormDataList, List<String> returnItemList,
                                   Map<String, Object> extendData, SimpleEmployee currentEmployee) {
        return values(sourceId, rows(sourceId, filterFormDataList), returnItemList);
    }

    @Override
    public Map<String, SimpleExcelEntity> findSourceName(String module, List<String> idList, Map<String, Object> extendData, SimpleEmployee currentEmployee) {
        throw new UnsupportedOperationException("findSourceName");
    }

    @Override
    public List<DataType> getFieldData(String dataId, List<String> fieldIds, SimpleEmployee currentEmployee) {
        throw new UnsupportedOperationException("getFieldData");
    }

    /** The values of the record id, one FormulaVar a field. */
    @Override
    public ExcelDataEntity getModuleData(String id, SimpleEmployee currentEmployee) {
        List<FormulaVar> formulaVars = new ArrayList<>();
        for (JSONObject form : forms(null)) {
            for (JSONObject row : filter(form.getJSONArray("rows"), row -> id.equals(row.getString("id")))) {
                for (Object item : form.getJSONArray("fields")) {
                    JSONObject field = (JSONObject) item;
                    FormulaVar formulaVar = fieldVar(field, form.getString("id"));
                    formulaVar.setContent(row.getString(field.getString("fieldId")));
                    formulaVars.add(formulaVar);
                }
            }
        }
        ExcelDataEntity entity = new ExcelDataEntity();
        entity.setDataId(id);
        entity.setModule(module);
        entity.setFormulaVarList(formulaVars);
        return entity;
    }

    @Override
    public ExcelPage<FormulaDataSource> getModuleDataList(String id, String keyWord, int pageNumber, int pageSize, SimpleEmployee currentEmployee) {
        throw new UnsupportedOperationException("getModuleDataList");
    }

    @Override
    public DataType execute(Object... objects) {
        throw new UnsupportedOperationException("execute");
    }

    @Override
    public ExcelResult validate(Object... objects) {
        throw new UnsupportedOperationException("validate");
    }

    /** The system fields of a workflow request: the request of the data file, its creator and operators. */
    @Override
    public ExcelResult getSysFieldData(String id, List<String> fieldList, Map<String, Object> extendData, SimpleEmployee currentEmployee) {
        JSONObject request = StandInData.find("workflowRequests", id);
        Map<String, Object> data = new HashMap<>();
        if (request != null) {
            data.put("requestId", request.get("id"));
            data.put("workflowId", request.get("workflowId"));
            data.put("requestTime", request.get("requestTime"));
            data.put("printCount", request.get("printCount"));
            data.put("userCurrentNode", request.getJSONArray("userCurrentNode"));
            data.put("currentOperate", employees(request.getJSONArray("currentOperate")));
            data.put("unOperates", employees(request.getJSONArray("unOperates")));
            SimpleEmployee creator = StandInData.employee(request.get("creator"));
            data.put("creator", creator);
            JSONObject department = StandInData.find("departments", creator.getDepartmentId());
            data.put("creatorDepartment", department);
            data.put("creatorSubcompany", StandInData.find("departments", department.get("subcompanyid")));
        }
        ExcelResult excelResult = new ExcelResult();
        excelResult.setStatus(request != null);
        excelResult.setData(data);
        return excelResult;
    }

    private static List<SimpleEmployee> employees(JSONArray ids) {
        List<SimpleEmployee> result = new ArrayList<>();
        for (Object employeeId : ids) {
            result.add(StandInData.employee(employeeId));
        }
        return result;
    }

    private FormulaVar fieldVar(JSONObject field, String formId) {
        FormulaVar formulaVar = new FormulaVar();
        formulaVar.setFieldId(field.getString("fieldId"));
        formulaVar.setName(field.getString("name"));
        formulaVar.setComponentKey(field.getString("componentKey"));
        formulaVar.setFieldType(field.getString("componentKey"));
        formulaVar.setFormId(formId);
        formulaVar.setModule(module);
        return formulaVar;
    }

    private List<JSONObject> forms(String formId) {
        return StandInData.list("forms", form -> module.equals(form.getString("module")) && (formId == null || formId.equals(form.getString("id"))));
    }

    private List<JSONObject> rows(String formId, List<FormulaFilterData> filters) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject form : forms(formId)) {
            result.addAll(filter(form.getJSONArray("rows"), row -> matches(row, filters)));
        }
        return result;
    }

    private static List<JSONObject> filter(JSONArray rows, java.util.function.Predicate<JSONObject> test) {
        List<JSONObject> result = new ArrayList<>();
        for (Object row : rows) {
            if (test.test((JSONObject) row)) {
                result.add((JSONObject) row);
            }
        }
        return result;
    }

    private List<DataType> values(String formId, List<JSONObject> rows, List<String> fieldIds) {
        List<DataType> result = new ArrayList<>();
        for (JSONObject form : forms(formId)) {
            for (JSONObject row : rows) {
                for (Object item : form.getJSONArray("fields")) {
                    JSONObject field = (JSONObject) item;
                    if (fieldIds == null || fieldIds.contains(field.getString("fieldId"))) {
                        DataType dataType = new DataType(ExcelParamUtil.findType(field.getString("componentKey")), row.getString(field.getString("fieldId")),
                                field.getString("componentKey"));
                        dataType.setFieldId(field.getString("fieldId"));
                        dataType.setFormId(formId);
                        dataType.setModule(module);
                        dataType.setGroupRowId(row.getString("id"));
                        result.add(dataType);
                    }
                }
            }
        }
        return result;
    }

    /** Conditions join with "and" unless one of them says "or". */
    private static boolean matches(JSONObject row, List<FormulaFilterData> filters) {
        if (filters == null || filters.isEmpty()) {
            return true;
        }
        boolean or = filters.stream().anyMatch(filter -> FormulaFilterData.CONDITION_OR.equalsIgnoreCase(filter.getCondition()));
        boolean result = !or;
        for (FormulaFilterData filter : filters) {
            boolean test = test(row.getString(filter.getFieldId()), filter);
            result = or ? result || test : result && test;
        }
        return result;
    }

    private static boolean test(String value, FormulaFilterData filter) {
        List<String> expected = new ArrayList<>();
        if (filter.getContent() != null) {
            expected.add(filter.getContent());
        }
        if (filter.getContents() != null) {
            expected.addAll(filter.getContents());
        }
        if (filter.getIds() != null) {
            expected.addAll(filter.getIds());
        }
        String term = filter.getTerm() == null ? FormulaFilterData.TERM_EQ : filter.getTerm();
        switch (term) {
            case FormulaFilterData.TERM_NULL:
                return value == null || value.isEmpty();
            case FormulaFilterData.TERM_NOT_NULL:
                return value != null && !value.isEmpty();
            case FormulaFilterData.TERM_LIKE:
                return value != null && expected.stream().anyMatch(value::contains);
            case FormulaFilterData.TERM_NOT_EQ:
                return expected.stream().noneMatch(item -> StandInData.compare(value, item) == 0);
            case FormulaFilterData.TERM_GT:
                return expected.stream().anyMatch(item -> StandInData.compare(value, item) > 0);
            case FormulaFilterData.TERM_GE:
                return expected.stream().anyMatch(item -> StandInData.compare(value, item) >= 0);
            case FormulaFilterData.TERM_LT:
                return expected.stream().anyMatch(item -> StandInData.compare(value, item) < 0);
            case FormulaFilterData.TERM_LE:
                return expected.stream().anyMatch(item -> StandInData.compare(value, item) <= 0);
            default:
                return expected.stream().anyMatch(item -> StandInData.compare(value, item) == 0);
        }
    }

    private static <T> ExcelPage<T> page(ExcelPage<T> page, List<T> items) {
        ExcelPage<T> result = page == null ? new ExcelPage<>() : page;
        int pageSize = result.getPageSize() > 0 ? result.getPageSize() : items.size();
        int from = Math.min(items.size(), Math.max(result.getPageNo() - 1, 0) * pageSize);
        result.setPageResult(new ArrayList<>(items.subList(from, Math.min(items.size(), from + pageSize))));
        return result;
    }
}
