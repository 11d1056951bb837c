/*
 * Evaluates the spreadsheet-style aggregate functions of the formula engine in four families:
 * plain COUNT/SUM/AVG/MAX/MIN, IF variants with an operator condition, IFS variants driven by a
 * boolean condition column, and DATA variants that always query another module. The plain
 * functions ask ExcelValidateFormulaUtil.judgeAgg whether to aggregate the passed values locally
 * through MathFuncsService or to query ExpressDataService using the first argument's form, field,
 * module and employee. The IF variants first null out failing values with filterAggIf, which
 * evaluates each comparison as a small QLExpress expression. They then append the aggregate name
 * with buildAggParam. The IFS variants collect the row ids whose condition is true and reduce the
 * matching rows of the data column through the private aggregation and executeAgg pair, which sort
 * the numbers before reducing them.
 */
package com.zalmevel.excel.formula.func.aggregate;

import com.alibaba.fastjson.JSONObject;
import com.ql.util.express.ExpressRunner;
import com.ql.util.express.IExpressContext;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.excel.formula.data.func.QLExpressContext;
import com.zalmevel.excel.formula.core.RunnerInit;
import com.zalmevel.excel.formula.data.ExpressDataService;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.FuncNames;
import com.zalmevel.excel.formula.func.math.MathFuncsService;
import com.zalmevel.excel.formula.util.ErrorUtil;
import com.zalmevel.excel.formula.util.ExcelParamUtil;
import com.zalmevel.excel.formula.util.ExcelValidateFormulaUtil;
import com.zalmevel.excel.formula.util.GroupDataUtil;
import com.zalmevel.excel.formula.util.IgnoreParamFilter;
import com.zalmevel.excel.formula.util.LogicTools;
import com.zalmevel.excel.formula.util.NumberUtils;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;

/**
 * Registered as the Spring bean named aggregationFunc; the collaborators below are field-injected,
 * so an instance built with new gets none of them.
 */
@Service(value = "aggregationFunc")
public class AggregationFuncImpl implements AggregationFunc, Serializable {

    protected final static Logger logger = LoggerFactory.getLogger(AggregationFuncImpl.class);

    private static final long serialVersionUID = 6489836598204549453L;

    /**
     * executeCnd takes the first entry that prefixes the condition. Two-character operators
     * therefore come before their one-character prefixes, so ">=5" yields ">=" rather than ">",
     * and "==" is tried before "=".
     */
    private static final String[] CND_OPERATORS = {">=", "<=", "==", "!=", ">", "<", "="};

    /**
     * Used by the cross-module branches: getCommonAggregateData is keyed by form id, field id,
     * aggregate name, the argument list, module and the caller's employee.
     */
    @Autowired
    ExpressDataService expressDataService;

    /**
     * Performs the local aggregation for the plain functions, through localAggData, and for the IF
     * variants; the IFS variants use this class's own private aggregation instead.
     */
    @Autowired
    MathFuncsService mathFuncsService;

    @Autowired
    RunnerInit runnerInit;

    /**
     * Passed into each QLExpressContext that executeCnd builds, together with the two comparison
     * operands.
     */
    @Autowired
    private ApplicationContext applicationContext;

    /**
     * judgeAgg decides, on each call, whether the plain functions aggregate the passed values
     * locally (true) or query ExpressDataService (false).
     */
    @Autowired
    private ExcelValidateFormulaUtil excelValidateFormulaUtil;

    /**
     * counts(1,2,3,4)
     * counts(1,xxx)
     * counts(xxx,1,2,3,xxx)
     */
    @Override
    public DataType counts(Object... objects) throws RuntimeException {
        // Local branch: countDataIsEmpty short-circuits to 0 when the first argument is group or
        // sub-form data without real rows, so MathFuncsService is not called. Remote branch: every
        // argument is cast to DataType, and the first one supplies form, field, module and
        // employee. Unlike the other plain functions, the component key and form field come from
        // the second argument, and only when one exists.
        DataType resultData;
        if (this.excelValidateFormulaUtil.judgeAgg()) {
            int result = 0;
            boolean isEmplty = countDataIsEmpty(objects);
            if (!isEmplty) {
                result = localAggData("COUNT", objects).intValue();
            }
            resultData = new DataType("number", result);
            // 分组数据处理
            GroupDataUtil.executeGroupRow(resultData, objects, this, "counts", false);
        } else {
            List<DataType> dataTypeList = new ArrayList<DataType>();
            for (Object object : objects) {
                DataType dataType = (DataType)object;
                dataTypeList.add(dataType);
            }
            String moduleSource = dataTypeList.get(0).getModule();
            Double result = this.expressDataService.getCommonAggregateData(((DataType)dataTypeList.get(0)).getFormId(),
                ((DataType)dataTypeList.get(0)).getFieldId(), "count", dataTypeList, moduleSource, ((DataType)objects[0]).getEmployee());
            // The remote count arrives as a Double and is truncated to int, so 4.0 becomes 4.
            resultData = new DataType("number", result.intValue());
            if (dataTypeList.size() > 1) {
                resultData.setComponentKey(((DataType)dataTypeList.get(1)).getComponentKey());
                resultData.setFormField(((DataType)dataTypeList.get(1)).getFormField());
            }
            // 分组数据处理
            GroupDataUtil.executeGroupRow(resultData, objects, this, "counts", false);
        }
        return resultData;
    }

    /**
     * Same two branches as sumNumber with AVG; the local branch performs no empty-data check
     * before calling MathFuncsService.
     */
    @Override
    public DataType avgs(Object... objects) throws RuntimeException {
        DataType resultData;
        if (this.excelValidateFormulaUtil.judgeAgg()) {
            BigDecimal result = localAggData("AVG", objects);
            resultData = new DataType("number", result);
            // 分组数据处理
            GroupDataUtil.executeGroupRow(resultData, objects, this, "avgs", false);
        } else {
            List<DataType> dataTypeList = new ArrayList<DataType>();
            for (Object object : objects) {
                DataType dataType = (DataType)object;
                dataTypeList.add(dataType);
            }
            String moduleSource = dataTypeList.get(0).getModule();
            Double crosResult = this.expressDataService.getCommonAggregateData(((DataType)dataTypeList.get(0)).getFormId(),
                ((DataType)dataTypeList.get(0)).getFieldId(), "AVG", dataTypeList, moduleSource, ((DataType)objects[0]).getEmployee());
            resultData = new DataType("number", crosResult);
            resultData.setComponentKey(((DataType)dataTypeList.get(0)).getComponentKey());
            resultData.setFormField(((DataType)dataTypeList.get(0)).getFormField());
            // 分组数据处理
            GroupDataUtil.executeGroupRow(resultData, objects, this, "avgs", false);
        }
        return resultData;
    }

    /**
     * The local branch parses the MathFuncsService result into a BigDecimal through localAggData.
     * The remote branch passes the arguments to getCommonAggregateData with SUM and copies the
     * component key and form field from the first argument. In both branches the result, the
     * arguments, this bean and the method's own name then go to GroupDataUtil.executeGroupRow.
     */
    @Override
    public DataType sumNumber(Object... objects) throws RuntimeException {
        DataType resultData;
        if (this.excelValidateFormulaUtil.judgeAgg()) {
            BigDecimal result = localAggData("SUM", objects);
            resultData = new DataType("number", result);
            // 分组数据处理
            GroupDataUtil.executeGroupRow(resultData, objects, this, "sumNumber", false);
        } else {
            List<DataType> dataTypeList = new ArrayList<DataType>();
            for (Object object : objects) {
                DataType dataType = (DataType)object;
                dataTypeList.add(dataType);
            }
            String module = dataTypeList.get(0).getModule();
            Double crosResult = this.expressDataService.getCommonAggregateData(((DataType)dataTypeList.get(0)).getFormId(),
                ((DataType)dataTypeList.get(0)).getFieldId(), "SUM", dataTypeList, module, ((DataType)objects[0]).getEmployee());
            resultData = new DataType("number", crosResult);
            resultData.setComponentKey(((DataType)dataTypeList.get(0)).getComponentKey());
            resultData.setFormField(((DataType)dataTypeList.get(0)).getFormField());
            // 分组数据处理
            GroupDataUtil.executeGroupRow(resultData, objects, this, "sumNumber", false);
        }
        return resultData;
    }

    /**
     * Mirrors sumNumber with MAX; as in each plain function, the name string given to
     * GroupDataUtil is this method's own name.
     */
    @Override
    public DataType maxNumber(Object... objects) throws RuntimeException {
        DataType resultData;
        if (this.excelValidateFormulaUtil.judgeAgg()) {
            BigDecimal result = localAggData("MAX", objects);
            resultData = new DataType("number", result);
            // 分组数据处理
            GroupDataUtil.executeGroupRow(resultData, objects, this, "maxNumber", false);
        } else {
            List<DataType> dataTypeList = new ArrayList<DataType>();
            for (Object object : objects) {
                DataType dataType = (DataType)object;
                dataTypeList.add(dataType);
            }
            String module = dataTypeList.get(0).getModule();
            Double crosResult = this.expressDataService.getCommonAggregateData(((DataType)dataTypeList.get(0)).getFormId(),
                ((DataType)dataTypeList.get(0)).getFieldId(), "MAX", dataTypeList, module, ((DataType)objects[0]).getEmployee());
            resultData = new DataType("number", crosResult);
            resultData.setComponentKey(((DataType)dataTypeList.get(0)).getComponentKey());
            resultData.setFormField(((DataType)dataTypeList.get(0)).getFormField());
            // 分组数据处理
            GroupDataUtil.executeGroupRow(resultData, objects, this, "maxNumber", false);
        }
        return resultData;
    }

    /**
     * Mirrors sumNumber with MIN; the remote branch, like the others, takes module and employee
     * from the first argument only.
     */
    @Override
    public DataType minNumber(Object... objects) throws RuntimeException {
        DataType resultData;
        if (this.excelValidateFormulaUtil.judgeAgg()) {
            BigDecimal result = localAggData("MIN", objects);
            resultData = new DataType("number", result);
            // 分组数据处理
            GroupDataUtil.executeGroupRow(resultData, objects, this, "minNumber", false);
        } else {
            List<DataType> dataTypeList = new ArrayList<DataType>();
            for (Object object : objects) {
                DataType dataType = (DataType)object;
                dataTypeList.add(dataType);
            }
            String module = dataTypeList.get(0).getModule();
            Double crosResult = this.expressDataService.getCommonAggregateData(((DataType)dataTypeList.get(0)).getFormId(),
                ((DataType)dataTypeList.get(0)).getFieldId(), "MIN", dataTypeList, module, ((DataType)objects[0]).getEmployee());
            resultData = new DataType("number", crosResult);
            resultData.setComponentKey(((DataType)dataTypeList.get(0)).getComponentKey());
            resultData.setFormField(((DataType)dataTypeList.get(0)).getFormField());
            // 分组数据处理
            GroupDataUtil.executeGroupRow(resultData, objects, this, "minNumber", false);
        }
        return resultData;
    }

    /**
     * The emptiness test runs on the original arguments, not the filtered ones, so a group column
     * without rows yields 0 before any aggregation. Otherwise the filtered array gets COUNT
     * appended. For example, countIf(col, ">3") over rows 2, 5 and 7 passes [col holding rows 5
     * and 7, "COUNT"] to MathFuncsService.
     */
    @Override
    public DataType countIf(Object... objects) {
        Object[] newObjects = filterAggIf(objects);
        DataType result = DataType.genNumber(0);
        boolean isEmplty = countDataIsEmpty(objects);
        if (isEmplty) {
            return result;
        }
        if (newObjects == null || newObjects.length == 0) {
            result = new DataType("number", 0);
        } else {
            result = this.mathFuncsService.aggregation(buildAggParam(newObjects, "COUNT"));
        }
        return result;
    }

    /**
     * An empty filtered array arises only when no arguments are given. filterAggIf returns the
     * arguments themselves for a length of 0 or 1 and an array one shorter otherwise. A null
     * argument array also gives 0.
     */
    @Override
    public DataType sumIf(Object... objects) {
        Object[] newObjects = filterAggIf(objects);
        DataType result;
        if (newObjects == null || newObjects.length == 0) {
            result = new DataType("number", 0);
        } else {
            result = this.mathFuncsService.aggregation(buildAggParam(newObjects, "SUM"));
        }
        return result;
    }

    /**
     * Same flow as sumIf with MIN. Values that fail the condition stay as null slots in the array
     * MathFuncsService receives, except inside group columns, where failing rows are dropped.
     */
    @Override
    public DataType minIf(Object... objects) {
        Object[] newObjects = filterAggIf(objects);
        DataType result;
        if (newObjects == null || newObjects.length == 0) {
            result = new DataType("number", 0);
        } else {
            result = this.mathFuncsService.aggregation(buildAggParam(newObjects, "MIN"));
        }
        return result;
    }

    /**
     * Same flow as sumIf with MAX. When the last argument is not an operator condition, such as a
     * plain 5, filterAggIf returns the arguments untouched and that last value is aggregated with
     * the rest.
     */
    @Override
    public DataType maxIf(Object... objects) {
        Object[] newObjects = filterAggIf(objects);
        DataType result;
        if (newObjects == null || newObjects.length == 0) {
            result = new DataType("number", 0);
        } else {
            result = this.mathFuncsService.aggregation(buildAggParam(newObjects, "MAX"));
        }
        return result;
    }

    /**
     * Same flow as sumIf with AVG. A text condition such as "='abc'" compares each value against
     * the unquoted string abc after toCndOperand strips the quotes.
     */
    @Override
    public DataType avgIf(Object... objects) {
        Object[] newObjects = filterAggIf(objects);
        DataType result;
        if (newObjects == null || newObjects.length == 0) {
            result = new DataType("number", 0);
        } else {
            result = this.mathFuncsService.aggregation(buildAggParam(newObjects, "AVG"));
        }
        return result;
    }

    /**
     * Only the three-argument form is evaluated: data column, then a middle argument, then
     * condition column. The middle argument is not read, and any other argument count returns 0.
     */
    @Override
    public DataType maxIfs(Object... objects) {
        if (objects.length == 3) {
            return aggIfs(objects[0], objects[2], "MAX");
        }
        return DataType.genNumber(0);
    }

    /**
     * Same three-argument rule as maxIfs, reducing the selected rows by summing.
     */
    @Override
    public DataType sumIfs(Object... objects) {
        if (objects.length == 3) {
            return aggIfs(objects[0], objects[2], "SUM");
        }
        return DataType.genNumber(0);
    }

    /**
     * Same three-argument rule as maxIfs, taking the smallest selected value.
     */
    @Override
    public DataType minIfs(Object... objects) {
        if (objects.length == 3) {
            return aggIfs(objects[0], objects[2], "MIN");
        }
        return DataType.genNumber(0);
    }

    /**
     * Same three-argument rule as maxIfs, averaging the selected rows with up to 8 decimals when
     * the quotient does not terminate.
     */
    @Override
    public DataType avgIfs(Object... objects) {
        if (objects.length == 3) {
            return aggIfs(objects[0], objects[2], "AVG");
        }
        return DataType.genNumber(0);
    }

    /**
     * With three arguments it behaves like the other IFS functions. With four or five, arguments 3
     * and 4 must be DataType values holding a Boolean. The first of these switches the result to
     * counting comma-separated values from the selected rows; the second removes duplicates among
     * those values.
     */
    @Override
    public DataType countIfs(Object... objects) {
        int subCount = 0;
        if (objects.length == 3) {
            return aggIfs(objects[0], objects[2], "COUNT");
        }
        DataType countField = (DataType)objects[0];
        DataType filterField = (DataType)objects[2];
        boolean filterSubForm = false;
        boolean filterRepeatData = false;
        if (objects.length == 4) {
            filterSubForm = (Boolean)((DataType)objects[3]).getContent();
        } else if (objects.length == 5) {
            filterSubForm = (Boolean)((DataType)objects[3]).getContent();
            filterRepeatData = (Boolean)((DataType)objects[4]).getContent();
        }
        List<DataType> dataColList = new ArrayList<DataType>();
        if (filterField == null || countField == null) {
            return DataType.genNumber(subCount);
        }
        // A condition that is not group data applies to every row: the count column's non-empty
        // rows are then taken without consulting the condition's values.
        boolean filterAll = !filterField.isGroupData();
        List<DataType> groupData = GroupDataUtil.getGroupDataTypeList(filterField);
        List<String> filterRowList = new ArrayList<String>();
        // When the condition has no row list of its own, the first non-empty row list among its
        // all-equal results is used. Failing that, the values of its row-result map are cast to
        // DataType and used as the rows.
        if ((groupData == null || groupData.isEmpty()) && filterField.getAllEqResultMap() != null) {
            Collection<DataType> dataTypes = filterField.getAllEqResultMap().values();
            Iterator<DataType> iterator = dataTypes.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                DataType dataType = iterator.next();
                groupData = GroupDataUtil.getGroupDataTypeList(dataType);
                if (!groupData.isEmpty()) {
                    break;
                }
            }
        } else if ((groupData == null || groupData.isEmpty()) && filterField.getRowResultMap() != null) {
            Collection<Object> dataTypes = filterField.getRowResultMap().values();
            groupData = new ArrayList<DataType>();
            for (Object dataType : dataTypes) {
                groupData.add((DataType)dataType);
            }
        }

        // Covers the cases where rows cannot be matched by id. Only filterAll fills dataColList
        // here, so a missing condition list, or a count column with neither row list, leaves the
        // selection empty.
        if (filterAll || groupData == null || countField.getGroupDataTypeList() == null && countField.getGroupResultList() == null) {
            if (filterAll && countField.getGroupDataTypeList() != null && !countField.getGroupDataTypeList().isEmpty()) {
                for (DataType dataType : countField.getGroupDataTypeList()) {
                    if (dataType.getContent() == null || StringUtils.isEmpty(dataType.getContent().toString()))
                        continue;
                    dataColList.add(dataType);
                }
            }
        } else {
            // Row ids whose condition content is Boolean true select the rows of the count column
            // with the same group row id, whatever their order.
            groupData.forEach(val -> {
                boolean r = (Boolean)val.getContent();
                if (r) {
                    filterRowList.add(val.getGroupRowId());
                }
            });
            if (!countField.getGroupDataTypeList().isEmpty()) {
                countField.getGroupDataTypeList().forEach(val -> {
                    if (filterRowList.contains(val.getGroupRowId())) {
                        dataColList.add(val);
                    }
                });
            }
        }

        // Each selected row's content is split on commas, so a row holding "a,b" contributes two
        // entries. With duplicate removal, rows "a,b" and "b" give 2 entries; without it, 3. An
        // empty content still yields one empty entry from split.
        List<String> dataList = new ArrayList<String>();
        if (!dataColList.isEmpty()) {
            for (DataType loopData : dataColList) {
                String[] array = ExcelParamUtil.getParamContent(loopData, "").toString().split(",");
                if (filterRepeatData) {
                    for (String currOpId : array) {
                        if (!dataList.contains(currOpId)) {
                            dataList.add(currOpId);
                        }
                    }
                    continue;
                }
                dataList.addAll(Arrays.asList(array));
            }
        }
        // Without the sub-form flag the selection is ignored: the result is the total row count of
        // a group count column, or 0 for any other column.
        if (filterSubForm) {
            subCount = dataList.size();
        } else if (countField.isGroupData()) {
            subCount = countField.getGroupDataTypeList().size();
        }
        return DataType.genNumber(subCount);
    }

    /**
     * sumdata(ROW(EXPDATA("E1",D4)),ROW(EXPDATA("E1",C4)))
     */
    @Override
    public DataType sumData(Object... objects) {
        // Always aggregates through executeCrosAgg, whatever judgeAgg says; array arguments are
        // flattened into the DataType list before the query.
        DataType resultData = executeCrosAgg("SUM", objects);
        // 分组数据处理
        GroupDataUtil.executeGroupRow(resultData, objects, this, "sumData", false);

        return resultData;
    }

    /**
     * Unlike the other DATA functions, it does not flatten arrays: every argument is cast directly
     * to DataType. As in counts, the component key and form field come from the second argument
     * when there is one, and the count is kept as a double.
     */
    @Override
    public DataType countData(Object... objects) {
        List<DataType> dataTypeList = new ArrayList<DataType>();
        for (Object object : objects) {
            DataType dataType = (DataType)object;
            dataTypeList.add(dataType);
        }
        String moduleSource = dataTypeList.get(0).getModule();
        double result = this.expressDataService.getCommonAggregateData(dataTypeList.get(0).getFormId(),
            dataTypeList.get(0).getFieldId(), "count", dataTypeList, moduleSource, ((DataType)objects[0]).getEmployee());
        DataType resultData = DataType.genNumber(result);
        if (dataTypeList.size() > 1) {
            resultData.setComponentKey(dataTypeList.get(1).getComponentKey());
            resultData.setFormField(dataTypeList.get(1).getFormField());
        }
        // 分组数据处理
        GroupDataUtil.executeGroupRow(resultData, objects, this, "countData", false);

        return resultData;
    }

    /**
     * Cross-module MAX through executeCrosAgg, followed by the same group-row handling as sumData.
     */
    @Override
    public DataType maxData(Object... objects) {
        DataType resultData = executeCrosAgg("MAX", objects);
        // 分组数据处理
        GroupDataUtil.executeGroupRow(resultData, objects, this, "maxData", false);

        return resultData;
    }

    /**
     * Cross-module MIN through executeCrosAgg, followed by the same group-row handling as sumData.
     */
    @Override
    public DataType minData(Object... objects) {
        DataType resultData = executeCrosAgg("MIN", objects);
        // 分组数据处理
        GroupDataUtil.executeGroupRow(resultData, objects, this, "minData", false);

        return resultData;
    }

    /**
     * Cross-module AVG through executeCrosAgg, followed by the same group-row handling as sumData.
     */
    @Override
    public DataType avgData(Object... objects) {
        DataType resultData = executeCrosAgg("AVG", objects);
        // 分组数据处理
        GroupDataUtil.executeGroupRow(resultData, objects, this, "avgData", false);

        return resultData;
    }

    /**
     * 本地聚合数据服务
     *
     * @params String funcName
     * @params Object[] params
     */
    private BigDecimal localAggData(String funcName, Object[] params) {
        // Appends the aggregate name as the last element, delegates to MathFuncsService and parses
        // the result's content string into a BigDecimal. The content must be number text such as
        // "12.5", or the BigDecimal constructor throws NumberFormatException.
        DataType dataType = this.mathFuncsService.aggregation(buildAggParam(params, funcName));
        return new BigDecimal(ExcelParamUtil.getParamContent(dataType, "").toString());
    }

    /**
     * 跨模块聚合数据调用服务
     *
     * @params String funcName
     * @params List<DataType> dataTypeList
     * @params String module
     * @params SimpleEmployee employee
     */
    private BigDecimal croAggData(String funcName, List<DataType> dataTypeList, String module, SimpleEmployee employee) {
        // The first list element supplies form and field ids. BigDecimal.valueOf converts the
        // double through its canonical string, so 0.1 stays 0.1 instead of the long binary
        // expansion that new BigDecimal(0.1) would give.
        double crosResult = this.expressDataService.getCommonAggregateData(dataTypeList.get(0).getFormId(),
            dataTypeList.get(0).getFieldId(), funcName, dataTypeList, module, employee);
        BigDecimal result = BigDecimal.valueOf(crosResult);
        return result;
    }

    /**
     * 执行跨模块聚合计算
     * 支持多参数处理
     *
     * @params String funcName
     * @params Object[] objects
     */
    private DataType executeCrosAgg(String funcName, Object[] objects) {
        // Flattens the arguments into one DataType list. DataType values go in as they are; array
        // arguments go in element by element and must be DataType[] at run time for the cast;
        // anything else is wrapped as a number, with null read as 0. Module comes from the first
        // flattened element and employee from the first raw argument, which must therefore be a
        // DataType.
        List<DataType> dataTypeList = new ArrayList<DataType>();
        for (Object object : objects) {
            if (object instanceof DataType) {
                DataType dataType = (DataType)object;
                dataTypeList.add(dataType);
            } else if (object instanceof Object[]) {
                DataType[] subDataArray = (DataType[])object;
                dataTypeList.addAll(Arrays.asList(subDataArray));
            } else {
                DataType dataType = DataType.genNumber(object == null ? 0 : object);
                dataTypeList.add(dataType);
            }
        }
        String moduleSource = dataTypeList.get(0).getModule();
        SimpleEmployee employee = ((DataType)objects[0]).getEmployee();

        BigDecimal result = croAggData(funcName, dataTypeList, moduleSource, employee);
        DataType resultData = new DataType("number", result);
        resultData.setComponentKey(dataTypeList.get(0).getComponentKey());
        resultData.setFormField(dataTypeList.get(0).getFormField());
        return resultData;
    }

    /**
     * 执行聚合计算
     * 支持多参数处理
     *
     * @params String funcName
     * @params Object[] objects
     */
    private DataType executeAgg(String funcName, Object[] objects) {
        // Builds the same flattened list as executeCrosAgg but branches on judgeAgg. The local
        // path passes the raw arguments to localAggData, while the remote path passes the
        // flattened list. The list is built in both cases because its first element also supplies
        // the component key and form field.
        List<DataType> dataTypeList = new ArrayList<DataType>();
        for (Object object : objects) {
            if (object instanceof DataType) {
                DataType dataType = (DataType)object;
                dataTypeList.add(dataType);
            } else if (object instanceof Object[]) {
                DataType[] subDataArray = (DataType[])object;
                dataTypeList.addAll(Arrays.asList(subDataArray));
            } else {
                DataType dataType = DataType.genNumber(object == null ? 0 : object);
                dataTypeList.add(dataType);
            }
        }
        String moduleSource = dataTypeList.get(0).getModule();
        BigDecimal result;
        if (this.excelValidateFormulaUtil.judgeAgg()) {
            result = localAggData(funcName, objects);
        } else {
            SimpleEmployee employee = ((DataType)objects[0]).getEmployee();
            result = croAggData(funcName, dataTypeList, moduleSource, employee);
        }
        DataType resultData = new DataType("number", result);
        // When NumberUtils.isInterger accepts the result, the content is replaced by its long
        // value; the type stays number.
        if (NumberUtils.isInterger(result)) {
            resultData.setContent(result.longValue());
        }
        resultData.setComponentKey(dataTypeList.get(0).getComponentKey());
        resultData.setFormField(dataTypeList.get(0).getFormField());
        return resultData;
    }

    /**
     * 按条件列中为真的行过滤数据列，再对过滤后的数据做聚合
     */
    private DataType aggIfs(Object dataColObj, Object cndDataObj, String aggType) {
        // A null condition gives 0. The condition's own row list is used, or, when it has none,
        // the first non-empty row list among its all-equal results. Unlike countIfs, there is no
        // row-result map fallback here.
        DataType result = DataType.genNumber(0);
        DataType dataCol = (DataType)dataColObj;
        DataType cndData = (DataType)cndDataObj;
        if (cndData == null) {
            return result;
        }
        List<DataType> groupData = GroupDataUtil.getGroupDataTypeList(cndData);
        List<String> filterRowList = new ArrayList<String>();
        if ((groupData == null || groupData.isEmpty()) && cndData.getAllEqResultMap() != null) {
            Collection<DataType> dataTypes = cndData.getAllEqResultMap().values();
            Iterator<DataType> iterator = dataTypes.iterator();
            while (iterator.hasNext()) {
                DataType dataType = iterator.next();
                groupData = GroupDataUtil.getGroupDataTypeList(dataType);
                if (!groupData.isEmpty()) {
                    break;
                }
            }
        }
        // Without a condition row list or a data-column row list the result is 0. Otherwise rows
        // are matched by group row id: conditions true for rows r1 and r3 select only those two
        // rows of the data column.
        if (groupData == null || dataCol.getGroupDataTypeList() == null) {
            return result;
        }
        groupData.forEach(val -> {
            boolean r = (Boolean)val.getContent();
            if (r)
                filterRowList.add(val.getGroupRowId());
        });
        List<DataType> dataColList = new ArrayList<DataType>();
        dataCol.getGroupDataTypeList().forEach(val -> {
            if (filterRowList.contains(val.getGroupRowId())) {
                dataColList.add(val);
            }
        });
        // The selected rows become the arguments of the private aggregation, with the aggregate
        // name appended. When no row is selected, that array holds only the name and the result is
        // 0.
        Object[] newObjects = new Object[dataColList.size()];
        newObjects = dataColList.toArray(newObjects);
        result = aggregation(buildAggParam(newObjects, aggType));
        return result;
    }

    /**
     * 聚合执行
     */
    private DataType aggregation(Object... objects) {
        // The last argument names the aggregate, either as text or as a DataType's content, and
        // every earlier argument is reduced to BigDecimal values. errorNumber is the number
        // configured for the aggregation function and is used in both error messages.
        Integer errorNumber = IgnoreParamFilter.getSetFuncNumber(FuncNames.AGGREGATION.getName());
        String aggType = objects[objects.length - 1].toString().toLowerCase();
        if (objects[objects.length - 1] instanceof DataType) {
            aggType = ((DataType)objects[objects.length - 1]).getContent().toString();
        }
        List<BigDecimal> dataList = new ArrayList<BigDecimal>();
        for (int i = 0; i < objects.length - 1; i++) {
            List<DataType> groupDataList;
            Object objectData;
            boolean isArray = false;
            List<DataType> currentGroupDataList = new ArrayList<DataType>();
            // Group data is flattened by joining each row's string content with # and splitting it
            // again below. Rows 3, empty and 5 become "3##5#" and then the values 3, 0 and 5.
            // Trailing empty rows vanish, because String.split drops trailing empty strings.
            if (objects[i] instanceof DataType) {
                DataType dataType1 = (DataType)objects[i];
                if (dataType1.isGroupData()) {
                    isArray = true;
                    groupDataList = dataType1.getGroupDataTypeList();
                    objectData = "";
                    if (groupDataList != null && !groupDataList.isEmpty()) {
                        currentGroupDataList = groupDataList;
                        for (DataType groupData : groupDataList) {
                            objectData = objectData.toString() + ExcelParamUtil.getParamContent(groupData, "string") + "#";
                        }
                    } else {
                        objectData = ExcelParamUtil.getParamContent(dataType1, "string");
                    }
                } else {
                    objectData = ExcelParamUtil.getParamContent(dataType1, "string");
                }
            } else if (objects[i] instanceof Object[]) {
                isArray = true;
                Object[] array = (Object[])objects[i];
                String arrayType = null;
                objectData = "";
                // All elements of an array argument must map to the same parameter type in
                // ExcelParamUtil.getParamType. The first element fixes the type, and any later
                // mismatch throws a RuntimeException carrying the localized message.
                for (Object arrayObj : array) {
                    String lcoalType;
                    if (arrayObj instanceof DataType) {
                        lcoalType = ExcelParamUtil.getParamType(arrayObj);
                        objectData = objectData.toString() + ExcelParamUtil.getParamContent(arrayObj, "string") + "#";
                    } else {
                        lcoalType = ExcelParamUtil.getParamType(arrayObj.getClass().getName());
                        objectData = objectData.toString() + arrayObj + "#";
                    }
                    if (arrayType == null) {
                        arrayType = lcoalType;
                        continue;
                    }
                    if (!arrayType.equals(lcoalType)) {
                        JSONObject errorJson = ErrorUtil.buildError(FuncNames.AGGREGATION.toString(), errorNumber, errorNumber,
                            SystemEnv.getHtmlLabelName(198696L, "操作符参数类型不一致"));
                        throw new RuntimeException(errorJson.getString("msg"));
                    }
                }
            } else {
                objectData = objects[i];
            }
            // For count the values are not parsed: one zero is added per group row, or a single
            // zero per other argument, so only the list length matters. For the other aggregates,
            // non-numeric text makes the BigDecimal constructor throw NumberFormatException.
            if (!"count".equalsIgnoreCase(aggType)) {
                if (isArray) {
                    String[] arrayStrs = objectData.toString().split("#");
                    for (String arrayStr : arrayStrs) {
                        BigDecimal data = new BigDecimal(arrayStr != null && !StringUtils.isEmpty(arrayStr) ? arrayStr : "0");
                        dataList.add(data);
                    }
                } else {
                    BigDecimal data;
                    if (objectData instanceof DataType) {
                        DataType dataType = (DataType)objectData;
                        String content = dataType.getContent() == null ? "0" : dataType.getContent().toString();
                        data = new BigDecimal(StringUtils.isEmpty(content) ? "0" : content);
                    } else {
                        data = new BigDecimal(objectData.toString());
                    }
                    dataList.add(data);
                }
            } else if (!currentGroupDataList.isEmpty()) {
                currentGroupDataList.forEach(val -> {
                    dataList.add(new BigDecimal(0));
                });
            } else {
                dataList.add(new BigDecimal(0));
            }
        }
        // Sorting ascending lets executeAgg read the minimum as the first element and the maximum
        // as the last.
        Collections.sort(dataList);
        return new DataType("number", executeAgg(aggType.toLowerCase(), dataList, errorNumber), "NumberComponent");
    }

    /**
     * 数据聚合处理
     *
     * @param aggType 聚合类型
     * @param dataList 已排序的数据
     * @param errorNumber 错误编号
     * @return 聚合结果
     */
    private BigDecimal executeAgg(String aggType, List<BigDecimal> dataList, Integer errorNumber) {
        // Expects a list sorted ascending. An empty list yields 0 for every aggregate name, even
        // an unknown one, because the switch is then skipped.
        BigDecimal result = new BigDecimal(0);
        if (dataList.isEmpty()) {
            return new BigDecimal("0");
        } else {
            switch (aggType) {
                case "count":
                    result = new BigDecimal(dataList.size() + "");
                    break;
                case "sum":
                    for (BigDecimal data : dataList) {
                        result = result.add(data);
                    }
                    break;
                case "avg":
                    for (BigDecimal data : dataList) {
                        result = result.add(data);
                    }
                    // BigDecimal.divide without a scale throws ArithmeticException when the
                    // quotient does not terminate. For 10 / 3 the retry rounds half-up to 8
                    // decimals and gives 3.33333333, while an exact quotient such as 10 / 4 keeps
                    // 2.5.
                    try {
                        result = result.divide(new BigDecimal(dataList.size()));
                    } catch (Exception e) {
                        result = result.divide(new BigDecimal(dataList.size()), 8, RoundingMode.HALF_UP);
                    }
                    break;
                case "max":
                    result = dataList.get(dataList.size() - 1);
                    break;
                case "min":
                    result = dataList.get(0);
                    break;
                // Any name other than the five, which are compared in lower case, throws a
                // RuntimeException with the localized message.
                default:
                    JSONObject errorJson = ErrorUtil.buildError(FuncNames.AGGREGATION.toString(), errorNumber, errorNumber,
                        SystemEnv.getHtmlLabelName(198605L, "统计函数需要类型参数"));
                    throw new RuntimeException(errorJson.getString("msg"));
            }
        }
        return result;
    }

    /**
     * 过滤COUNTIF/SUMIF/MINIF/MAXIF/AVGIF的符号处理
     */
    private Object[] filterAggIf(Object[] objects) {
        // Treats the last argument as an operator condition such as ">=5". Returns an array one
        // shorter, with the condition removed and a null left in place of each value that fails
        // it. Arguments of length 0 or 1, a null condition, or a condition without a leading
        // operator return the arguments unchanged.
        if (objects == null || objects.length <= 1) {
            return objects;
        }
        // 前面是数据列
        Object[] resultObjList = new Object[objects.length - 1];
        // 最后一个是判断值
        Object lastObj = objects[objects.length - 1];
        if (lastObj == null) {
            return objects;
        }
        String content;
        if (lastObj instanceof DataType) {
            DataType lastData = (DataType)lastObj;
            content = lastData.getContent() == null ? "" : lastData.getContent().toString();
        } else {
            content = lastObj.toString();
        }
        // Accepts the same prefixes as CND_OPERATORS; "=5" passes this test and is later compared
        // with ==.
        if (!StringUtils.isNotEmpty(content) || !(content.startsWith(">") || content.startsWith(">=") || content.startsWith("<") || content.startsWith("<=") || content.startsWith("=")
            || content.startsWith("==") || content.startsWith("!="))) {
            return objects;
        }
        for (int i = 0; i < objects.length - 1; i++) {
            Object loopObj = objects[i];
            Object calData;
            if (loopObj instanceof DataType) {
                DataType loopDataType = (DataType)loopObj;
                calData = loopDataType.getContent();
                // 分组数据逐行递归过滤
                if (loopDataType.getGroupDataTypeList() != null && !loopDataType.getGroupDataTypeList().isEmpty()) {
                    Object[] groupDataList = new Object[loopDataType.getGroupDataTypeList().size() + 1];
                    groupDataList = loopDataType.getGroupDataTypeList().toArray(groupDataList);
                    groupDataList[groupDataList.length - 1] = content;
                    Object[] results = filterAggIf(groupDataList);
                    if (results != null && results.length > 0) {
                        List<DataType> dataTypeList = new ArrayList<DataType>();
                        for (Object obj : results) {
                            if (obj != null) {
                                dataTypeList.add((DataType)obj);
                            }
                        }
                        loopDataType.setGroupDataTypeList(dataTypeList);
                        resultObjList[i] = loopDataType;
                        continue;
                    }
                }
            } else {
                calData = loopObj;
            }
            // Non-group values, and group values without rows, are tested directly using their
            // content.
            boolean r = executeCnd(calData, content);
            if (r) {
                resultObjList[i] = loopObj;
            }
        }
        return resultObjList;
    }

    /**
     * Finds the leading operator and compares the value with the rest of the condition text
     * through a new QLExpress ExpressRunner. No recognized operator gives false, a non-Boolean
     * result leaves the answer true, and any evaluation error is logged and gives false.
     */
    private boolean executeCnd(Object obj, String formula) {
        boolean cndResult = true;
        String operator = null;
        for (String op : CND_OPERATORS) {
            if (formula != null && formula.startsWith(op)) {
                operator = op;
                break;
            }
        }
        if (operator == null) {
            return false;
        }
        // For "<= 10 " the target is "10" after trimming, and toCndOperand turns it into
        // BigDecimal 10 so that numbers compare numerically.
        String target = formula.substring(operator.length()).trim();
        if ("=".equals(operator)) {
            operator = "==";
        }
        Map<String, Object> variables = new HashMap<String, Object>();
        variables.put("cndValue", toCndOperand(obj));
        variables.put("cndTarget", toCndOperand(target));
        IExpressContext<String, Object> expressContext = new QLExpressContext(variables, applicationContext);
        ExpressRunner expressRunner = new ExpressRunner();
        try {
            Object result = expressRunner.execute("cndValue " + operator + " cndTarget", expressContext, null, true, false);
            if (result instanceof Boolean) {
                cndResult = (Boolean)result;
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            cndResult = false;
        }
        return cndResult;
    }

    /**
     * 将条件两侧的值转换为比较用的操作数
     */
    private Object toCndOperand(Object value) {
        // Non-string values pass through unchanged. A string wrapped in matching single or double
        // quotes loses them and stays text, so "'12'" becomes the text 12. Any other string
        // becomes a BigDecimal when it parses, as "12.0" does, and otherwise stays as trimmed
        // text.
        if (!(value instanceof String)) {
            return value;
        }
        String text = ((String)value).trim();
        if (text.length() >= 2 && ((text.startsWith("'") && text.endsWith("'")) || (text.startsWith("\"") && text.endsWith("\"")))) {
            return text.substring(1, text.length() - 1);
        }
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return text;
        }
    }

    /**
     * 构建聚合类型
     *
     * @param objects 参与聚合的参数
     * @param type 聚合类型
     * @return 末尾追加聚合类型后的参数
     */
    private Object[] buildAggParam(Object[] objects, String type) {
        // Copies the arguments into a new array one element longer and puts the aggregate name in
        // the last slot, where both aggregation methods read it; the input array itself is left as
        // it was.
        Object[] newArray = new Object[objects.length + 1];
        System.arraycopy(objects, 0, newArray, 0, objects.length);
        newArray[objects.length] = type;
        return newArray;
    }

    /**
     * 计数是否没有数据
     */
    private boolean countDataIsEmpty(Object... objects) {
        // Only the first argument is examined, and only when it is group data or has a non-empty
        // sub-form id. It counts as empty when LogicTools.isEmptyList accepts its row list, or
        // when that list holds exactly one row whose group row id is empty. Any other argument
        // gives false.
        boolean isEmplty = false;
        if (objects != null && objects.length > 0 && objects[0] instanceof DataType) {
            DataType dataType = (DataType)objects[0];
            if (dataType.isGroupData() || StringUtils.isNotEmpty(dataType.getSubFormId())) {
                if (LogicTools.isEmptyList(dataType.getGroupDataTypeList())) {
                    isEmplty = true;
                } else if (LogicTools.isNotEmptyList(dataType.getGroupDataTypeList()) && dataType.getGroupDataTypeList().size() == 1) {
                    Object subData1 = dataType.getGroupDataTypeList().get(0);
                    if (subData1 instanceof DataType) {
                        DataType dataType1 = (DataType)subData1;
                        if (StringUtils.isEmpty(dataType1.getGroupRowId())) {
                            isEmplty = true;
                        }
                    }
                }
            }
        }
        return isEmplty;
    }
}
