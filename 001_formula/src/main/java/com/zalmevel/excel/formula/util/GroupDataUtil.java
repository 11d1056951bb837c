/*
 * Applies formula functions and arithmetic across grouped sub-table rows, where one DataType holds
 * a list of per-row DataTypes keyed by a group row id. executeGroupRow runs only when the
 * thread-local "isSubExe" flag is true. It splits the call's arguments into one bucket per row id,
 * invokes the named method by reflection once per bucket, and writes the per-row results back onto
 * the main DataType. groupRowExecute and groupExecuteSum pair a left and a right operand either
 * row by row or as totals, and both use executeCalu for the arithmetic. buildGroupLink,
 * getGroupData, getGroupDataTypeList and isMutilData let callers match rows by group row id.
 */
package com.zalmevel.excel.formula.util;

import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.ThreadLocalMap;
import com.zalmevel.excel.formula.func.compare.GroupLink;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 分组转换util
 *
 */
@SuppressWarnings("unchecked")
public class GroupDataUtil {

    /**
     * Every static method here logs what it catches and does not rethrow it, so failures reach
     * callers only as missing or empty results.
     */
    protected static final Logger logger = LoggerFactory.getLogger(GroupDataUtil.class);


    /**
     * 分组数据统一处理
     *
     * @param objects
     *            数据
     * @param targetObj
     *            调用函数的类
     * @param method
     *            函数名称
     * @param notDynamic
     *            是否是不定参数函数
     */
    public static void executeGroupRow(DataType mainData, Object[] objects, Object targetObj, String method, boolean notDynamic) {

        // Any exception in the setup or result handling lands in the catch at the bottom and is
        // only logged. By then mainData may already hold some row results but not the final group
        // lists.
        try {

            // A missing "isSubExe" entry or a false value returns without touching mainData. A
            // value that is not a Boolean fails the cast below and is logged by the outer catch.
            Object boolData = ThreadLocalMap.get().getData("isSubExe");

            if (boolData == null) {
                return;
            }

            boolean isSubExe = (Boolean) boolData;

            if (!isSubExe) {
                return;
            }
            // 子表数据处理
            Map<String, List<DataType>> dataMap = new HashMap<>();
            // With no arguments there is nothing to split per row.
            if (objects == null || objects.length == 0) {
                return;
            }

            // ifs方法参数需要多
            if ("ifs".equalsIgnoreCase(method) && objects.length < 3) {
                // With fewer than three arguments, ifs is never run per row here.
                return;
            }


            // 分组数据统一处理
            for (Object object : objects) {

                // The first pass only gathers the distinct row ids from every grouped argument,
                // reading groupDataTypeList first and groupResultList only when that list is
                // empty. Empty buckets are created so the second pass can append by key. For
                // example, arguments with rows r1,r2 and r2,r3 give buckets r1, r2 and r3.
                if (object instanceof DataType) {
                    DataType obj = (DataType) object;

                    if(obj.getGroupDataTypeList() != null && !obj.getGroupDataTypeList().isEmpty()) {
                        // 初始化分组数据map
                        obj.getGroupDataTypeList().forEach(val -> {
                            if (!dataMap.containsKey(val.getGroupRowId())) {
                                List<DataType> dataTypeList = new ArrayList<>();
                                dataMap.put(val.getGroupRowId(), dataTypeList);
                            }
                        });

                    } else if (obj.getGroupResultList() != null && !obj.getGroupResultList().isEmpty()) {
                        // 初始化分组数据map
                        obj.getGroupResultList().forEach(val -> {
                            if (!dataMap.containsKey(val.getGroupRowId())) {
                                List<DataType> dataTypeList = new ArrayList<>();
                                dataMap.put(val.getGroupRowId(), dataTypeList);
                            }
                        });

                    }
                }
            }

            // When no argument carries rows there is no per-row work, and mainData is left as it
            // is.
            if (dataMap.keySet().isEmpty()) {
                return;
            }

            // The second pass gives each row element of a grouped argument to its own bucket and
            // copies every non-grouped argument into all buckets, keeping argument order. For
            // example, f(A, 5) with A on rows r1,r2 gives r1:[A.r1, 5] and r2:[A.r2, 5]. A row
            // missing from one grouped argument leaves that bucket one entry short.
            for (Object object : objects) {
                if (object instanceof DataType) {
                    DataType obj = (DataType) object;
                    if(obj.getGroupDataTypeList() != null && !obj.getGroupDataTypeList().isEmpty()) {
                        // 按分组填充数据
                        obj.getGroupDataTypeList().forEach(val -> {
                            // The group flag is cleared on the row element object itself, not on a
                            // copy, before it goes into a bucket.
                            val.setGroupData(false);
                            dataMap.get(val.getGroupRowId()).add(val);
                        });

                    } else if (obj.getGroupResultList() != null && !obj.getGroupResultList().isEmpty()) {
                        // 按分组填充数据
                        obj.getGroupResultList().forEach(val -> {
                            // Same in-place flag reset as above, for arguments whose rows are only
                            // in groupResultList.
                            val.setGroupData(false);
                            dataMap.get(val.getGroupRowId()).add(val);
                        });

                    } else {
                        for (String key : dataMap.keySet()) {
                            dataMap.get(key).add(obj);
                        }
                    }
                } else {
                    for (String key : dataMap.keySet()) {
                        // Raw values are wrapped as DataType, with the type inferred by
                        // ExcelParamUtil.getParamType, so that every bucket holds only DataType
                        // entries.
                        dataMap.get(key).add(new DataType(ExcelParamUtil.getParamType(object), object));
                    }
                }
            }
            Class targetClazz = targetObj.getClass();

            List<DataType> resultList = new ArrayList<>();

            Map<String, Object[]> invokeParamMap = new HashMap<>();

            for (String key : dataMap.keySet()) {
                // Each bucket is passed through DataType.clone into an Object array. The Optional
                // guard gives an empty array if a key has no list.
                Object[] params = ((List<DataType>) Optional.ofNullable(dataMap.get(key)).orElse(new ArrayList<DataType>())).stream()
                        .map(DataType::clone).toArray();
                Object[] invokeParams = new Object[1];
                // If notDynamic is true, the entries are spread as separate arguments, so bucket
                // [a,b] becomes invoke(target, a, b). If it is false, the whole array is the
                // single varargs argument: invoke(target, new Object[]{a, b}).
                if (notDynamic) {
                    invokeParams = params;
                } else {
                    invokeParams[0] = params;
                }
                invokeParamMap.put(key, invokeParams);
            }

            for (String key : dataMap.keySet()) {

                // Only methods declared on the target's own class are searched, not inherited
                // ones. The first case-insensitive name match is used, and with overloads that
                // depends on the order getDeclaredMethods returns, which Java does not specify.
                Method[] methods = targetClazz.getDeclaredMethods();

                Method localMethod = null;
                for (Method method1 : methods) {
                    if (method1.getName().equalsIgnoreCase(method)) {
                        localMethod = method1;
                        break;
                    }
                }

                Object resultObj;

                try {
                    assert localMethod != null;
                    // A failed invocation for one row is logged, and that row is left out of
                    // resultList while the other rows still run.
                    resultObj = localMethod.invoke(targetObj, invokeParamMap.get(key));
                } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                    logger.error(e.getMessage(), e);
                    continue;
                }

                // A DataType result is kept as is and tagged with its bucket's row id.
                if (resultObj instanceof DataType) {
                    DataType dataType = (DataType) resultObj;
                    dataType.setGroupRowId(key);
                    resultList.add(dataType);

                    // When the method is not executeInner and mainData has no row results yet,
                    // only the logical functions (or, and, likeFunc, isTrue, isFalse, isEmpty)
                    // create and seed rowResultMap. Results of other functions are not recorded in
                    // it.
                    if (!"executeInner".equalsIgnoreCase(method)
                            && (mainData.getRowResultMap() == null || mainData.getRowResultMap().keySet().isEmpty())) {
                        if ("or".equalsIgnoreCase(method) || "and".equalsIgnoreCase(method) || "likeFunc".equalsIgnoreCase(method) || "isTrue".equalsIgnoreCase(method)
                                || "isFalse".equalsIgnoreCase(method) || "isEmpty".equalsIgnoreCase(method)) {
                            if (mainData.getRowResultMap() == null) {
                                mainData.setRowResultMap(new HashMap<>());
                            }
                            mainData.getRowResultMap().put(key, dataType.getContent());
                        }

                    } else {
                        // This branch covers executeInner and a rowResultMap that already has
                        // entries: the row's content is recorded under its row id.
                        mainData.getRowResultMap().put(key, dataType.getContent());
                    }

                } else {
                    // A raw return value is wrapped with its inferred type so resultList holds
                    // only DataType entries.
                    DataType dataType = new DataType(ExcelParamUtil.getParamType(resultObj), resultObj);
                    dataType.setGroupRowId(key);
                    resultList.add(dataType);
                    // Mirrors the DataType branch, except that a raw result of a logical function
                    // never starts a new rowResultMap.
                    if ("executeInner".equalsIgnoreCase(method)
                            || !(mainData.getRowResultMap() == null || mainData.getRowResultMap().keySet().isEmpty())) {
                        mainData.getRowResultMap().put(key, resultObj);
                    }
                }

            }

            // mainData becomes a group value. groupDataTypeList and groupResultList are set to the
            // same list instance, so a change through one is seen through the other.
            mainData.setGroupData(true);
            mainData.setGroupDataTypeList(resultList);
            mainData.setGroupResultList(resultList);


        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
    }



    /**
     * Regroups the row elements of every input's groupDataTypeList by row id, keeping input order
     * within each id. Inputs without rows and rows with an empty id are skipped. For example,
     * X[r1,r2] and Y[r1] give r1:[X.r1, Y.r1] and r2:[X.r2].
     */
    public static Map<String, List<DataType>> sortDataTypeList(List<DataType> dataTypeList) {

        Map<String, List<DataType>> dataTypeMap = new HashMap<>();

        dataTypeList.forEach(val -> {
            if(val.getGroupDataTypeList() != null && !val.getGroupDataTypeList().isEmpty()) {
                val.getGroupDataTypeList().forEach(loopVal -> {
                    if(StringUtils.isNotEmpty(loopVal.getGroupRowId())) {
                        List<DataType> subDataTypeList;
                        if(dataTypeMap.containsKey(loopVal.getGroupRowId())) {
                            subDataTypeList = dataTypeMap.get(loopVal.getGroupRowId());
                        } else {
                            subDataTypeList = new ArrayList<>();
                        }
                        subDataTypeList.add(loopVal);
                        dataTypeMap.put(loopVal.getGroupRowId(), subDataTypeList);
                    }
                });
            }
        });

        return dataTypeMap;
    }


    /**
     * 构建分组关系
     */
    public static List<GroupLink> buildGroupLink(List<Object> sourceDataList, List<Object> targetDataList, Object sourceData, Object targetData, String oper) {

        List<GroupLink> groupLinkList = new ArrayList<>();


        // The longer of the two lists sets both the number of links built and how far the target
        // scan in buildMainSubLink runs.
        int maxLength = Math.max(sourceDataList.size(), targetDataList.size());


        // 主子表关系处理
        buildMainSubLink(maxLength, sourceDataList, targetDataList, sourceData, targetData, groupLinkList);


        return groupLinkList;
    }


    /**
     * Builds one link per index up to maxLength. Source element i supplies the row key if it is
     * grouped. The scan then takes the first grouped target whose row id is unclaimed and equal to
     * the key, ignoring case. If the source has no key, the first unclaimed grouped target sets
     * it. A matched row id is claimed, so no later link can take it.
     */
    private static void buildMainSubLink(int maxLength, List<Object> sourceDataList, List<Object> targetDataList, Object sourceData,
                                         Object targetData, List<GroupLink> groupLinkList) {
        // 主子表语法比较，主表数据可固定 ，默认主表数据取第一个，每个主表数据根据groupid匹配相应子表数据
        List<String> rowIds = new ArrayList<>();
        for (int i = 0; i < maxLength; i++) {
            // Indexes past the end of sourceDataList leave the link's source empty, to be filled
            // with sourceData further down.
            Object sourceObj = null;
            String groupRowId = "";
            if (sourceDataList.size() > i) {
                sourceObj = sourceDataList.get(i);
                if (sourceObj instanceof DataType) {
                    if (isMutilData(sourceObj)) {
                        DataType dataType = (DataType) sourceObj;
                        groupRowId = dataType.getGroupRowId();
                    }
                }
            }


            GroupLink groupLink = new GroupLink();
            groupLink.setSourceData(sourceObj);
            groupLink.setRowid(groupRowId);
            groupLink.setSourceGroupRowId(groupRowId);

            for (int jj = 0; jj < maxLength; jj++) {
                if (targetDataList.size() > jj) {
                    Object targetObj = targetDataList.get(jj);
                    if (targetObj instanceof DataType && isMutilData(targetObj)) {
                        DataType dataType = (DataType) targetObj;

                        String targetRowId = dataType.getGroupRowId();
                        // Hitting a row that an earlier link already claimed resets the key to
                        // empty, so the next unclaimed grouped target is adopted whatever the
                        // source's own id was. For example, with source r2 and targets [r2
                        // (claimed), r3], this link pairs with r3.
                        if (rowIds.contains(targetRowId)) {
                            groupRowId = "";
                            continue;
                        }

                        if (StringUtils.isEmpty(groupRowId)) {
                            groupRowId = targetRowId;
                        }

                        if (groupRowId.equalsIgnoreCase(targetRowId)) {
                            groupLink.setTargetData(targetObj);
                            groupLink.setTargetGroupRowId(targetRowId);

                            // 不同表单时，源数据的groupid改用匹配到的子表groupid
                            if (sourceData instanceof DataType && targetData instanceof DataType) {
                                DataType sourceDataType = (DataType) sourceData;
                                DataType targetDataType = (DataType) targetData;

                                if (sourceDataType.getFormId() != null && targetDataType.getFormId() != null) {

                                    if (!sourceDataType.getFormId().equalsIgnoreCase(targetDataType.getFormId())) {
                                        groupLink.setSourceGroupRowId(targetRowId);
                                        groupLink.setRowid(targetRowId);
                                    }

                                }
                            }

                            rowIds.add(groupRowId);
                            break;
                        }
                    } else {
                        // A non-grouped target is kept as a provisional partner. A later matching
                        // grouped target overwrites it, and otherwise the last non-grouped one
                        // seen stays.
                        groupLink.setTargetData(targetObj);
                    }
                }
            }

            // Links that found no target fall back to the whole targetData operand, and links with
            // no source element fall back to sourceData.
            if (groupLink.getTargetData() == null) {
                groupLink.setTargetData(targetData);
            }

            if (groupLink.getSourceData() == null) {
                groupLink.setSourceData(sourceData);
            }
            groupLinkList.add(groupLink);
        }

    }

    /**
     * Returns the row list of a grouped DataType whose groupDataTypeList is non-empty. Any other
     * value is returned as a one-element list holding the value itself, including null and grouped
     * values with no row list.
     */
    public static List<Object> getGroupData(Object param) {
        List<Object> groupDataTypeList = new ArrayList<>();
        if (param instanceof DataType) {
            if (isMutilData(param)) {
                DataType leftDataType = (DataType) param;
                if (leftDataType.getGroupDataTypeList() != null && !leftDataType.getGroupDataTypeList().isEmpty()) {
                    groupDataTypeList.addAll(leftDataType.getGroupDataTypeList());
                } else {
                    groupDataTypeList.add(param);
                }
            } else {
                groupDataTypeList.add(param);
            }
        } else {
            groupDataTypeList.add(param);
        }
        return groupDataTypeList;
    }

    /**
     * Returns the DataType's own list, not a copy, so callers that change it also change param.
     * groupResultList takes precedence over groupDataTypeList. Null input or nothing found gives a
     * new empty list.
     */
    public static List<DataType> getGroupDataTypeList(DataType param) {
        List<DataType> groupDataTypeList = new ArrayList<>();

        if (param == null) {
            return groupDataTypeList;
        }
        if (isMutilData(param)) {
            if (param.getGroupResultList() != null && !param.getGroupResultList().isEmpty()) {
                groupDataTypeList = param.getGroupResultList();
            } else if (param.getGroupDataTypeList() != null && !param.getGroupDataTypeList().isEmpty()) {
                groupDataTypeList = param.getGroupDataTypeList();
            }
        } else {
            // For a non-grouped value with sub-logic, every grouped entry of allEqResultMap
            // overwrites the result, so the last one met in iteration order wins.
            if (param.getSubLogic() != null && !param.getSubLogic().isEmpty()) {
                for (String val : param.getAllEqResultMap().keySet()) {
                    DataType logicDataType = (DataType) param.getAllEqResultMap().get(val);
                    if (logicDataType.isGroupData()) {
                        groupDataTypeList = logicDataType.getGroupResultList();
                    }
                }

            }
        }

        return groupDataTypeList;
    }

    /**
     * A DataType counts as multi-row when it has a non-empty row id, as a single row element does,
     * or when its group flag is set. For example, an element with id r1 and the flag false still
     * returns true. Non-DataType values are never multi-row.
     */
    public static boolean isMutilData(Object object) {
        if (object instanceof DataType) {
            DataType dataType = (DataType) object;
            if (StringUtils.isNotEmpty(dataType.getGroupRowId())) {
                return true;
            }
            return dataType.isGroupData();
        }
        return false;
    }


    /**
     * 多数据交叉运算
     */
    public static void groupRowExecute(Object[] list, String oper, DataType dataType) {

        try {

            // A missing operand defaults to the Integer 0.
            Object leftParam = list.length > 0 ? list[0] : 0;
            Object rightParam = list.length > 1 ? list[1] : 0;


            // 获取多数据运算列表
            List<Object> leftDataTypeList = new ArrayList<>();
            List<Object> rightDataTypeList = new ArrayList<>();

            boolean leftGroup = false;
            boolean rightGroup = false;

            // Filled from the left operand's rows, or from the right rows a scalar left operand is
            // spread over. It is the set of rows the right side is checked against when padding.
            List<String> leftRowIdList = new ArrayList<>();


            if (leftParam instanceof DataType) {
                DataType leftDataType = (DataType) leftParam;
                if (leftDataType.getGroupDataTypeList() != null && !leftDataType.getGroupDataTypeList().isEmpty()) {
                    leftGroup = true;
                    leftDataTypeList.addAll(leftDataType.getGroupDataTypeList());
                    leftDataType.getGroupDataTypeList().forEach(val -> {
                        leftRowIdList.add(val.getGroupRowId());
                    });
                } else {
                    leftDataTypeList.add(leftDataType);
                }
            } else {
                leftDataTypeList.add(leftParam);
            }

            if (rightParam instanceof DataType) {
                DataType rightDataType = (DataType) rightParam;
                if (rightDataType.getGroupDataTypeList() != null && !rightDataType.getGroupDataTypeList().isEmpty()) {
                    rightGroup = true;
                    rightDataTypeList.addAll(rightDataType.getGroupDataTypeList());
                } else {
                    rightDataTypeList.add(rightDataType);
                }
            } else {
                rightDataTypeList.add(rightParam);
            }

            // 确定主分组数据
            if (!leftGroup && rightGroup) {
                Object leftValue = leftDataTypeList.get(0);
                Object leftContent = leftValue instanceof DataType ? ((DataType) leftValue).getContent() : leftValue;
                List<Object> scalarRowList = new ArrayList<>();
                for (Object rightObj : rightDataTypeList) {
                    DataType rightRow = (DataType) rightObj;
                    DataType rowData = new DataType();
                    rowData.setGroupRowId(rightRow.getGroupRowId());
                    rowData.setDataType(rightRow.getDataType());
                    rowData.setContent(leftContent);
                    scalarRowList.add(rowData);
                    leftRowIdList.add(rightRow.getGroupRowId());
                }
                leftDataTypeList = scalarRowList;
            }

            // 主分组数据每一条数据对应从分组数据中取值进行运算

            List<Object> mainGroup = leftDataTypeList;

            // Each right row whose id is absent from the left row ids is added to the main group
            // as a "0"-content copy carrying the right row's metadata. For example, left r1,r2 and
            // right r1,r3 produce results for r1, r2 and r3. A failure here is logged, and the
            // calculation goes on with whatever was padded.
            try {
                for (Object rightObj : rightDataTypeList) {
                    if (rightObj instanceof DataType) {
                        DataType rightDataType = (DataType) rightObj;
                        if (StringUtils.isNotEmpty(rightDataType.getGroupRowId()) && !leftRowIdList.contains(rightDataType.getGroupRowId())) {
                            DataType newData = new DataType();
                            newData.setGroupRowId(rightDataType.getGroupRowId());
                            newData.setFieldId(rightDataType.getFieldId());
                            newData.setFormId(rightDataType.getFormId());
                            newData.setSubFormId(rightDataType.getSubFormId());
                            newData.setContent("0");
                            newData.setDataType(rightDataType.getDataType());
                            newData.setEmployee(rightDataType.getEmployee());
                            newData.setComponentKey(rightDataType.getComponentKey());
                            mainGroup.add(newData);
                        }

                    }
                }
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
            }

            Map<String, Object> rowResultMap = new HashMap<>();
            List<DataType> colResultList = new ArrayList<>();
            // 遍历分组进行逐一处理
            executeRow(mainGroup, rightDataTypeList, oper, rowResultMap, colResultList);
            // rowResultMap is always replaced, but groupDataTypeList is set only when at least one
            // row produced a result.
            dataType.setRowResultMap(rowResultMap);
            if (!colResultList.isEmpty()) {
                dataType.setGroupDataTypeList(colResultList);
            }

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * 运算逻辑
     */
    private static void executeRow(List<Object> mainGroup, List<Object> rightDataTypeList, String oper, Map<String, Object> rowResultMap,
            List<DataType> colResultList) {
        // Non-DataType entries of the main group produce no row. A null row id is treated as "",
        // and null or empty content counts as 0.
        for (Object mainGroupObj : mainGroup) {
            // 主分组的行数据
            DataType currentRowData = new DataType();
            if (mainGroupObj instanceof DataType) {
                DataType mainDataType = (DataType) mainGroupObj;
                String mainGroupRowId = (mainDataType.getGroupRowId() == null ? "" : mainDataType.getGroupRowId());
                Object param1 = mainDataType.getContent();
                if(param1 == null || "".equalsIgnoreCase(param1.toString())) {
                    param1 = 0;
                }
                // 从分组查询数据
                Object param2 = null;
                Object nullValue2 = null;
                // The first right DataType with the same row id, ignoring case, supplies param2,
                // and a raw non-DataType right value applies to every row. nullValue2 tracks the
                // content of the last right DataType without a row id, and it becomes the fallback
                // below when nothing matched.
                for (Object rightObj : rightDataTypeList) {
                    if (rightObj instanceof DataType) {
                        DataType rightDataType = (DataType) rightObj;
                        if (StringUtils.isEmpty(rightDataType.getGroupRowId())) {
                            nullValue2 = rightDataType.getContent();
                        }
                        if (mainGroupRowId.equalsIgnoreCase(rightDataType.getGroupRowId())) {
                            param2 = rightDataType.getContent();
                        } else {
                            continue;
                        }
                    } else {
                        param2 = rightObj;
                    }

                    if (param2 != null) {
                        break;
                    }
                }

                // When no usable right value was found, the fallback content is used, or 0 if no
                // right DataType without a row id was seen.
                if(param2 == null || "".equalsIgnoreCase(param2.toString())) {
                    if(nullValue2 != null) {
                        param2 = nullValue2;
                    } else {
                        param2 = 0;
                    }

                }
                // 单数据运算结果
                BigDecimal leftResult = new BigDecimal(0);
                // Content that is not a valid decimal throws NumberFormatException, which aborts
                // every row, and groupRowExecute's catch leaves dataType unchanged.
                if (StringUtils.isNotEmpty(param1.toString())) {
                    leftResult = new BigDecimal(param1.toString());
                }
                BigDecimal rightResult = new BigDecimal(0);
                if (StringUtils.isNotEmpty(param2.toString())) {
                    rightResult = new BigDecimal(param2.toString());
                }

                // Example: main row r1 with "3", right r1 with "4" and oper "plus" store 7 under
                // r1 in rowResultMap and as a new group DataType in colResultList.
                Object rowResult = executeCalu(leftResult, rightResult, oper);

                // The result of executeCalu is turned back into a BigDecimal from its string form
                // and passed through transNumberResult again.
                Object exeResult = NumberUtils.transNumberResult(new BigDecimal(rowResult.toString()));

                rowResultMap.put(mainGroupRowId, exeResult);
                // 分组数据
                currentRowData.setGroupRowId(mainGroupRowId);
                currentRowData.setContent(exeResult);
                currentRowData.setDataType(mainDataType.getDataType());
                currentRowData.setGroupData(true);
                colResultList.add(currentRowData);
            }
        }
    }


    /**
     * 返回单个值
     */
    public static DataType groupExecuteSum(Object[] list, String oper) {
        DataType dataType = new DataType();

        try {
            // Type, group flag and last operator are set before the try body can fail, so even the
            // error path returns a number-typed group value with content "".
            dataType.setDataType("number");
            dataType.setGroupData(true);
            dataType.setLastOper(oper);

            // Fewer than two elements throw ArrayIndexOutOfBoundsException, which is caught below
            // and gives empty content.
            Object leftParam = list[0];
            Object rightParam = list[1];

            BigDecimal leftResult = new BigDecimal(0);
            BigDecimal rightResult = new BigDecimal(0);

            List<String> groupIdList = new ArrayList<>();

            // Row ids come only from the first multi-row element in the list. They are used below
            // to spread a scalar operand across the same rows.
            for (Object loopData : list) {
                if (isMutilData(loopData)) {

                    DataType leftDataType = (DataType) loopData;
                    List<DataType> groupDatas = leftDataType.getGroupDataTypeList();
                    if(groupDatas != null) {
                        groupDatas.forEach(val -> {
                            groupIdList.add(val.getGroupRowId());
                        });
                    }
                    break;

                }
            }

            // A grouped left operand is totalled over its rows by sumData, and its own row list
            // becomes sourceDataList, which may be null.
            if (isMutilData(leftParam)) {
                DataType leftDataType = (DataType) leftParam;
                List<DataType> groupDatas = leftDataType.getGroupDataTypeList();
                dataType.setSourceDataList(groupDatas);
                if (groupDatas != null && !groupDatas.isEmpty()) {
                    leftResult = sumData(groupDatas);
                }
            } else {
                // A scalar left operand must parse as a decimal. Otherwise the catch sets the
                // content to "".
                leftResult = new BigDecimal(ExcelParamUtil.getParamContent(leftParam, "").toString());

                List<DataType> sourceDataList = new ArrayList<>();

                // 填充其他分组数据
                DataType targetData;

                if (leftParam instanceof DataType) {
                    targetData = (DataType) leftParam;
                } else {
                    String dtype = ExcelParamUtil.getParamType(leftParam);

                    // Only a "number" type keeps its type, and every other inferred type, "string"
                    // included, becomes a string DataType.
                    switch (dtype) {
                        case "string":
                            targetData = new DataType("string", leftParam);
                            break;
                        case "number":
                            targetData = new DataType("number", leftParam);
                            break;
                        default:
                            targetData = new DataType("string", leftParam);
                            break;
                    }

                }

                // One simple clone per row id gives the scalar a copy on every row, so ids r1,r2
                // produce two clones tagged r1 and r2.
                for (String val : groupIdList) {
                    DataType clone = targetData.cloneSimple();
                    clone.setGroupRowId(val);
                    sourceDataList.add(clone);
                }

                dataType.setSourceDataList(sourceDataList);

            }

            // The right operand follows the same rule. For a grouped right side, targetDataList is
            // set only when its row list is non-empty.
            if (isMutilData(rightParam)) {
                DataType rightDataType = (DataType) rightParam;
                List<DataType> groupDatas = rightDataType.getGroupDataTypeList();
                if (groupDatas != null && !groupDatas.isEmpty()) {
                    rightResult = sumData(groupDatas);
                    dataType.setTargetDataList(groupDatas);

                }
            } else {
                rightResult = new BigDecimal(ExcelParamUtil.getParamContent(rightParam, "").toString());

                buildTargetDataList(dataType, rightParam, groupIdList);
            }

            dataType.setContent(executeCalu(leftResult, rightResult, oper));

            return dataType;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            dataType.setContent("");
        }

        return dataType;

    }

    /**
     * Spreads a scalar right operand across the given row ids as simple clones and stores them as
     * targetDataList. Only a "number" type is kept, and other types become string. An empty id
     * list gives an empty targetDataList.
     */
    private static void buildTargetDataList(DataType dataType, Object rightParam, List<String> groupIdList) {
        List<DataType> targetDataList = new ArrayList<>();
        DataType targetData;

        if (rightParam instanceof DataType) {
            targetData = (DataType) rightParam;
        } else {
            String dtype = ExcelParamUtil.getParamType(rightParam);

            switch (dtype) {
                case "string":
                    targetData = new DataType("string", rightParam);
                    break;
                case "number":
                    targetData = new DataType("number", rightParam);
                    break;
                default:
                    targetData = new DataType("string", rightParam);
                    break;
            }

        }

        for (String val : groupIdList) {
            DataType clone = targetData.cloneSimple();

            clone.setGroupRowId(val);
            targetDataList.add(clone);
        }

        dataType.setTargetDataList(targetDataList);
    }


    /**
     * 具体算法
     */
    public static Object executeCalu(BigDecimal leftResult, BigDecimal rightResult, String oper) {

        // Operators are matched case-sensitively, and an unknown operator gives 0. A null operator
        // throws NullPointerException from the switch.
        BigDecimal colResult = new BigDecimal(0);

        switch (oper) {
            case "plus":
                colResult = leftResult.add(rightResult);
                break;
            case "subtract":
                colResult = leftResult.subtract(rightResult);
                break;
            case "multi":
                colResult = rightResult.multiply(leftResult);
                break;
            case "div":
                // Exact division is tried first, so 10/4 gives 2.5. A non-terminating quotient
                // such as 1/3 throws ArithmeticException and is recomputed to 8 decimal places
                // with HALF_DOWN, giving 0.33333333. Division by zero fails again inside the catch
                // and propagates to the caller.
                try {
                    colResult = leftResult.divide(rightResult);
                } catch (ArithmeticException arithmeticException) {
                    colResult = leftResult.divide(rightResult, 8, RoundingMode.HALF_DOWN);
                } catch (Exception e) {
                    logger.info("除不尽，走舍余，保留10位小数");
                    colResult = leftResult.divide(rightResult, 8, RoundingMode.HALF_DOWN);
                }
                break;
            default:
                break;
        }

        return NumberUtils.transNumberResult(colResult);

    }


    /**
     * Adds the decimal content of every row. An entry that does not parse is logged and skipped,
     * so ["2", "x", "3"] sums to 5. An empty list sums to 0.
     */
    private static BigDecimal sumData(List<DataType> groupDatas) {
        BigDecimal sumResult = new BigDecimal(0);
        for (DataType dataType : groupDatas) {
            try {

                String param2 = ExcelParamUtil.getParamContent(dataType, "").toString();

                Object executeResult = sumResult.add(new BigDecimal(param2));

                sumResult = new BigDecimal(executeResult.toString());

            } catch (Exception e) {
                logger.error(e.getMessage(), e);
            }

        }
        return sumResult;
    }

}
