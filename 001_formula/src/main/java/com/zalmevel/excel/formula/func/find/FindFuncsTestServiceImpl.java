/*
 * Implements the spreadsheet lookup functions CHOOSE, MATCH, VLOOKUPS, INDEX, UNIQUE and FILTER as
 * argument checks that return a picked or fixed value rather than querying any data. Every public
 * method except findGroupData first records its name and raw arguments through
 * runningDataBuildService, then checks argument count and types. Any broken rule throws a
 * RuntimeException carrying a localized message. choose and vlookups, once their checks pass, call
 * setLocalThreadData, which appends the first argument's form id to a per-thread list stored under
 * "aggSourceId"; that list is the only state shared between calls.
 */
package com.zalmevel.excel.formula.func.find;

import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.FuncNames;
import com.zalmevel.excel.formula.entity.parameter.ThreadLocalMap;
import com.zalmevel.excel.formula.excute.RunningDataBuildService;
import com.zalmevel.excel.formula.util.ErrorUtil;
import com.zalmevel.excel.formula.util.ExcelParamUtil;
import com.zalmevel.excel.formula.util.IgnoreParamFilter;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.compress.utils.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered under the bean name findFuncsTestService, so injection by that name selects this
 * implementation of FindFuncsService.
 */
@Service("findFuncsTestService")
public class FindFuncsTestServiceImpl implements FindFuncsService {
    protected final static Logger logger = LoggerFactory.getLogger(FindFuncsTestServiceImpl.class);
    /**
     * Receives one execution-log entry per function call, made before any validation, so calls
     * that later throw are still logged.
     */
    @Autowired
    RunningDataBuildService runningDataBuildService;

 

    /**
     * chooseOne 的参数只要满足类型一致即可，返回数据为多行或者为空都算正常
     */
    @Override
    public Object chooseOne(Object... objects) {
        runningDataBuildService.addExecuteLog("chooseOne", objects);

        // Flow: count check, then type agreement of the trailing arguments, then the first
        // argument is turned into an index, and finally one value is picked and wrapped.
        if (objects != null && objects.length >= 2) {//最少两个参数
            DataType dataType = new DataType();

            //对第二个参数到n参数进行类型一致性检测
            Object[] paramArr2 = new Object[objects.length];
            // The copy has the full argument length but receives only the arguments after the
            // first, so its last slot stays null.
            System.arraycopy(objects, 1, paramArr2, 0, objects.length - 1);
            // A false result from IgnoreParamFilter.checkType leads to the "parameter types
            // differ" error in the outer else branch.
            boolean b = IgnoreParamFilter.checkType(paramArr2);
            if (b) {
                int i = 0; //默认取第一个
                Object o = objects[0]; //第一个参数
                try {
                    if (o == null) {//第一个参数不能为空
                        throw new RuntimeException(SystemEnv.getHtmlLabelName(198536L, "CHOOSE函数第一个参数不能为空"));
                    }
                    //x是第一个参数
                    Double x = null;
                    if (o instanceof DataType) {//第一个参数可能是DataType
                        DataType dataType1 = (DataType) o;
                        // A DataType whose type is not number, or whose content is null, leaves x
                        // null, so the index silently falls back to 0 instead of failing.
                        if (ExcelParamUtil.findDataType(dataType1.getDataType()).equalsIgnoreCase("number")) {//第一个参数只能是number类型才可以
                            if (dataType1.getContent() != null) {//第一个参数有内容
                                //组装从第二个参数开始的数据，即哪个参数的值
                                x = Double.parseDouble(dataType1.getContent() + "");
                            }
                        }
                    } else {
                        x = Double.parseDouble(o + "");
                    }
                    // intValue truncates toward zero, e.g. 2.7 gives index 2.
                    i = x == null ? 0 : x.intValue();
                } catch (NumberFormatException err) {
                    // Only parse failures are translated into the "must be a number" message;
                    // other exceptions pass through unchanged.
                    logger.error("err", err);
                    throw new RuntimeException(SystemEnv.getHtmlLabelName(199136L, "CHOOSE函数第一个参数必须为数字")); //第一个参数无法转换成数字
                }
                //从第二个参数开始数据，后续可能是常量，可能是表字段
                List<Object> paramContent = ExcelParamUtil.getParamContent(objects);
                // Oversized indexes are clamped to the last element, e.g. with 3 entries an index
                // of 5 becomes 2.
                if (i >= paramContent.size()) {//如果指定行索引超过数据行的最大索引，向下取最大索引
                    i = paramContent.size() - 1;
                }
                if (i < 0) {
                    i = 0;
                }

                //取出第i行的数据内容
                Object o2 = paramContent.get(i);
                // A null entry yields the empty DataType created at the start.
                if (o2 != null) {
                    if (o2 instanceof DataType) {
                        dataType = (DataType) o2;
                    } else {
                        String paramType = ExcelParamUtil.getParamType(o2.getClass().getName());
                        dataType.setDataType(paramType);
                        dataType.setContent(o2);
                    }
                }
                // A DataType entry is returned as the same object; a plain value is wrapped with a
                // type derived from its class name.
                return dataType;
            } else {
                throw new RuntimeException(SystemEnv.getHtmlLabelName(198611L, "CHOOSE函数的参数类型不一致"));
            }
        } else {
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198729L, "CHOOSE函数的参数不能少于两个"));
        }
    }

    /**
     * 查询匹配给定条件的数据行
     * 参数1：来源表
     * 参数2：条件
     * 返回值是一个包含数字的列表
     */
    @Override
    public Object choose(Object... objects) {
        runningDataBuildService.addExecuteLog("choose", objects);
        String func = FuncNames.CHOOSE.toString();
        // Both bounds passed to commonFilter are 2, so CHOOSE takes exactly two arguments.
        IgnoreParamFilter.commonFilter(func, 2, 2, null, objects);
        //判断第一个参数是否是表
        if (!(objects[0] instanceof DataType) || !"form".equals(((DataType) objects[0]).getDataType())) {
            // The first argument must be a DataType whose type is exactly "form"; the error is
            // built through ErrorUtil and only its "msg" text is thrown.
            Integer setFuncNumber = IgnoreParamFilter.getSetFuncNumber(func);
            JSONObject error = ErrorUtil.buildError(func, setFuncNumber, setFuncNumber,
                    func + " " + SystemEnv.getHtmlLabelName(200837L, "函数第一个参数必须是来源表"));
            throw new RuntimeException(error.getString("msg"));
        }

        List<Object> paramContent = ExcelParamUtil.getParamContent(objects[1]);
        // An empty content list from the second argument is treated as a condition that yields no
        // boolean value.
        if (CollectionUtils.isEmpty(paramContent)) {
            Integer setFuncNumber = IgnoreParamFilter.getSetFuncNumber(func);
            JSONObject error = ErrorUtil.buildError(func, setFuncNumber, setFuncNumber,
                    func + " " + SystemEnv.getHtmlLabelName(198637L, "函数第二个参数返回值必须是boolean类型"));
            throw new RuntimeException(error.getString("msg"));
        }
        // The form id is recorded only after both checks pass, so a rejected call leaves the
        // thread-local list untouched.
        setLocalThreadData(objects);
        // The result is always a one-element list holding the number 1, whatever the table or
        // condition holds.
        DataType t = new DataType("number", 1);
        List<DataType> rtnList = Lists.newArrayList();
        rtnList.add(t);
        return rtnList;
    }

    /**
     * 给定目标值，在第二个参数的内容中找到其索引位序
     */
    @Override
    public DataType match(Object... objects) {
        runningDataBuildService.addExecuteLog("match", objects);
        String func = FuncNames.MATCH.toString();
        IgnoreParamFilter.commonFilter(func, 2, 2, null, objects);
        Object oTarget = objects[0];
        List<Object> paramContent = ExcelParamUtil.getParamContent(objects[1]);
        // A DataType target is compared by its content, so a wrapped "a" and a plain "a" match the
        // same element.
        if (oTarget instanceof DataType) {
            DataType targetDataType = (DataType) oTarget;
            oTarget = targetDataType.getContent();
        }

        // An empty second argument is rejected before the search runs.
        if (CollectionUtils.isEmpty(paramContent)) {
            Integer setFuncNumber = IgnoreParamFilter.getSetFuncNumber(func);
            JSONObject error = ErrorUtil.buildError(func, setFuncNumber, setFuncNumber,
                    func + " " + SystemEnv.getHtmlLabelName(198381L, "函数第二个参数必须是数组类型"));
            throw new RuntimeException(error.getString("msg"));
        }
        //在paramContent中寻找oTarget
        int index = paramContent.indexOf(oTarget);

        // The index comes from List.indexOf: it is zero-based and is -1 when nothing equals the
        // target. Comparison uses equals, so Integer 1 and Double 1.0 do not match.
        DataType dataType = new DataType("number", index);
        return dataType;
    }

    /**
     * 校验VLOOKUPS的参数
     * 第二个参数是条件，第三个参数是返回列
     */
    @Override
    public Object vlookups(Object... objects) {
        runningDataBuildService.addExecuteLog("vlookups", objects);
        String func = FuncNames.VLOOKUPS.toString();
        // Exactly three arguments are required.
        IgnoreParamFilter.commonFilter(func, 3, 3, null, objects);

        List<Object> paramContent = ExcelParamUtil.getParamContent(objects[1]);
        DataType dataType = new DataType();
        // With two or more condition entries the first one is cast to DataType and inspected.
        // With exactly one entry, it is inspected when it is a DataType.
        if (paramContent.size() > 1 || (paramContent.size() == 1 && paramContent.get(0) instanceof DataType)) {
            dataType = (DataType) paramContent.get(0);
        }

        List<Object> rtnCols = ExcelParamUtil.getParamContent(objects[2]);

        if (CollectionUtils.isEmpty(paramContent)) {
            Integer setFuncNumber = IgnoreParamFilter.getSetFuncNumber(func);
            JSONObject error = ErrorUtil.buildError(func, setFuncNumber, setFuncNumber,
                    func + " " + SystemEnv.getHtmlLabelName(198637L, "函数第二个参数返回值必须是boolean类型"));
            throw new RuntimeException(error.getString("msg"));
        }

        // More than one sub-logic entry means the condition nests AND or OR, which VLOOKUPS
        // rejects.
        if (dataType != null && dataType.getSubLogic() != null && dataType.getSubLogic().size() > 1) {
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198756L, "VLOOKUPS函数的第二组参数不能嵌套使用逻辑函数（AND、OR）"));
        }

        if (CollectionUtils.isEmpty(rtnCols)) {
            Integer setFuncNumber = IgnoreParamFilter.getSetFuncNumber(func);
            JSONObject error = ErrorUtil.buildError(func, setFuncNumber, setFuncNumber,
                    func + " " + SystemEnv.getHtmlLabelName(198642L, "函数第三个参数返回值必须是集合类型"));
            throw new RuntimeException(error.getString("msg"));
        }
        // Reached only after the condition and the return columns have passed their checks. The
        // returned value is always the number 1.
        setLocalThreadData(objects);

        DataType t = new DataType("number", 1);
        return t;


    }

    /**
     * 按第一个参数的索引，返回其余参数中对应位置的值
     * 索引小于0时取第一个，超过最大范围时取最后一个
     *
     * @param objs
     * @return
     */
    @Override
    public Object index(Object... objs) {
        runningDataBuildService.addExecuteLog("index", objs);
        // 支持单一或多个值，但是如果是单个值，那就仅返回它本身
        // 参数比较特殊，第一个是索引
        // 其余的索引目标应该都是类型一致的数据，否则就报错提示。而且是允许是数组的（包含数据引用的部分）

        if (objs.length < 2) {
            //INDEX函数至少需要两个参数
            throw new RuntimeException(SystemEnv.getHtmlLabelName(149996L, "INDEX函数至少需要两个参数"));
        }

        //第一个参数必须是数字
        Object paramIdx = objs[0];
        // The index argument's type is normalized by checkParamType before being compared with
        // "number", case-insensitively.
        String idxTypeStr = ExcelParamUtil.getParamType(paramIdx); //使用getParamType方法，返回一般类型
        idxTypeStr = ExcelParamUtil.checkParamType(idxTypeStr);
        if (!idxTypeStr.equalsIgnoreCase("number")) {
            //INDEX函数第一个索引参数必须为数字
            throw new RuntimeException(SystemEnv.getHtmlLabelName(149997L, "INDEX函数第一个索引参数必须为数字"));
        }

        // The index stays a double until the final cast, so a fractional value is truncated only
        // at lookup time.
        double idx; //第一个参数的值
        if (paramIdx instanceof DataType) { //如果是DataType方式
            Object idxObj = ExcelParamUtil.getParamContent(paramIdx, "");
            idx = Double.parseDouble(idxObj.toString());
        } else {
            //如果是常数方式
            idx = Double.parseDouble(paramIdx.toString());
        }

        /*
        目标检索对象必须保持类型一致，否则报错
            + 如果检索内容是多个参数，则全部参数作为一个检索群体，必须保持类型一致
            + 如果检索内容是数组，则其中的元素需要保持类型一致
         */
        List<Object> targetParamList = new ArrayList<>(); //参数列表，用于校验数据的类型是否一致
        // targetParamList feeds the type-consistency check, while targetContentList holds the
        // candidates that the index selects from.
        List<Object> targetContentList = new ArrayList<>(); //对象列表，用于检索实际的对象

        // Stays empty if the first target is an empty array and no later plain argument sets it.
        String paramDataType = ""; //数据类型

        //对于第二个参数之后的数据都进行一次组装，形成统一的列表来判断
        for (int i = 1; i < objs.length; ++i) {
            Object currentParam = objs[i];
            logger.info("Index参数类型：{}", currentParam.getClass().getName());
            //首先判断参数的大类
            if (!currentParam.getClass().isArray()) {
                //普通参数，该参数是普通参数或表参数时，用作对比
                targetParamList.add(currentParam);
            } else {
                logger.info("当前检索目标是数组");
            }

            //单个参数的情况，如果是常量字段的DataType或普通参数直接行了
            if (currentParam instanceof DataType) {
                //首先判断第一行数据的类型
                if (i == 1) {
                    // Only the first target argument decides the result type when it is a
                    // DataType; later DataType arguments do not change it.
                    String typeStr = ExcelParamUtil.getParamType(currentParam);
                    paramDataType = ExcelParamUtil.checkParamType(typeStr);
                }
                DataType dataType = (DataType) currentParam;
                // For a DataType argument its content, not the wrapper, becomes the candidate.
                Object content = ExcelParamUtil.getParamContent(dataType, "");
                targetContentList.add(content);
                continue;
            }

            // A plain value that is neither an array nor a DataType overwrites paramDataType each
            // time, so the last such argument decides the type.
            if (currentParam.getClass().isArray()) {
                //如果该对象的本身是数组类型，则直接对其内部参数展开
                Object[] sonArray = (Object[]) currentParam;
                //首先判断第一行数据的类型
                if (i == 1 && sonArray.length > 0) {
                    // An array given as the first target takes its result type from its first
                    // element.
                    String typeStr = ExcelParamUtil.getParamType(sonArray[0]);
                    paramDataType = ExcelParamUtil.checkParamType(typeStr);
                }

                for (Object currentObj : sonArray) {
                    //数据引用数组本身也是单个参数，所以对检索目标的类型也有影响，但本质上分解开后，都是数字和字符串
                    targetParamList.add(currentObj);
                    //如果是数据引用数组，则它不能包含除数字或字符串之外的任何参数，否则不能解析成功
                    if (currentObj instanceof DataType) {
                        DataType currentDataType = (DataType) currentObj;
                        // Array elements are stored as they are, so a DataType element stays
                        // wrapped and is later wrapped again in the returned DataType.
                        targetContentList.add(currentDataType);
                        if (!currentDataType.getDataType().equalsIgnoreCase("string") &&
                                !currentDataType.getDataType().equalsIgnoreCase("number"))
                            throw new RuntimeException(SystemEnv.getHtmlLabelName(149998L, "INDEX函数只允许数字和字符"));
                    } else {
                        targetContentList.add(currentObj);
                    }
                }
            } else {
                //不是数组，普通数据那没法子，直接被装入
                targetContentList.add(currentParam);
                //判断这个类型是否符合检索条件
                paramDataType = ExcelParamUtil.checkParamType(currentParam);
            }
        }
        //判断参数列表中的所有目标是否具备相同类型
        boolean isSameType = ExcelParamUtil.checkParamListType(targetParamList.toArray());
        // Array elements are checked one by one, while a DataType argument is checked as a whole.
        if (!isSameType) {
            //INDEX索引目标必须保持类型一致
            throw new RuntimeException(SystemEnv.getHtmlLabelName(149999L, "INDEX索引目标必须保持类型一致"));
        }

        // Negative indexes are clamped to the first candidate.
        if (idx < 0) idx = 0;
        if (idx >= targetContentList.size()) idx = targetContentList.size() - 1;
        // Indexing is zero-based over the flattened candidates. For example, INDEX(1, "a",
        // {"b","c"}) has candidates a, b, c; 1 picks "b", 7 is clamped to "c", and 1.9 truncates
        // to 1.
        Object result = targetContentList.get((int) idx);

        // The value is returned with the type picked up while scanning.
        return new DataType(paramDataType, result);
    }

    @Override
    public DataType[] unique(Object... objects) {
        runningDataBuildService.addExecuteLog("unique", objects);
        // UNIQUE needs at least one argument.
        if (objects.length == 0) {
            //UNIQUE函数至少需要一个参数
            throw new RuntimeException(SystemEnv.getHtmlLabelName(149994L, "UNIQUE函数至少需要一个参数"));
        }

        // 检验参数值是否都是string或number类型
        for (Object currentObj : objects) {
            // Only DataType arguments have their type checked; plain values are accepted without
            // any check.
            if (currentObj instanceof DataType) {
                DataType currentDataType = (DataType) currentObj;
                if (!currentDataType.getDataType().equalsIgnoreCase("string") &&
                        !currentDataType.getDataType().equalsIgnoreCase("number"))
                    throw new RuntimeException(SystemEnv.getHtmlLabelName(149995L, "UNIQUE函数只允许数字和字符"));
            }
        }

        // 检验参数通过后，将参数统一包装成DataType
        // 创建结果数组
        DataType[] returnArray = new DataType[objects.length];
        // The output has one entry per argument, in the same order, with nothing dropped, e.g. (1,
        // 1, 2) gives three entries.
        for (int i = 0; i < objects.length; i++) {
            Object obj = objects[i];
            if (obj instanceof DataType) {
                returnArray[i] = (DataType) obj;
            } else {
                DataType dataType = new DataType();
                dataType.setContent(obj);
                // A plain value gets its type from ExcelParamUtil.getParamType.
                String type = ExcelParamUtil.getParamType(obj);
                dataType.setDataType(type);
                returnArray[i] = dataType;
            }
        }

        return returnArray;
    }

    @Override
    public DataType[] filter(Object... objects) {
        runningDataBuildService.addExecuteLog("filter", objects);
        // 参数一：变量组合返回的数据
        // 参数二：筛选条件
        // 校验通过后返回参数一的第一个元素

        if (objects.length < 2) {
            //FILTER函数需要两个参数
            throw new RuntimeException(SystemEnv.getHtmlLabelName(149991L, "FILTER函数需要两个参数"));
        }

        Object array = objects[0];
        // The first argument must be a reference array, i.e. castable to Object[].
        if (!array.getClass().isArray()) {
            // FILTER函数第一个参数必须是数组类型
            throw new RuntimeException(SystemEnv.getHtmlLabelName(149992L, "FILTER函数第一个参数必须是数组类型"));
        }

        Object[] objArray = (Object[]) array;
        // Every element must be a DataType, so an array containing any constant is rejected.
        for (Object loopObj : objArray) {
            if (!(loopObj instanceof DataType)) {
                // FILTER函数第一个参数必须是变量类型的集合，不允许输入常量
                throw new RuntimeException(SystemEnv.getHtmlLabelName(149993L, "FILTER函数第一个参数必须是变量类型的集合，不允许输入常量"));
            }
        }

        // The condition argument is never examined. The result is a one-element array holding the
        // first element of the first argument, or an empty array when it has no elements.
        if (objArray.length == 0) {
            return new DataType[0];
        }
        DataType[] dataTypes = new DataType[1];
        dataTypes[0] = (DataType) objArray[0];
        return dataTypes;

    }

    @Override
    public DataType findGroupData(Object... objects) {
        // Always returns null without logging or checks.
        return null;
    }

    /**
     * Any failure here, such as a first argument that is not a DataType, is logged and swallowed,
     * so callers never see it.
     */
    public void setLocalThreadData(Object[] objects) {
        try {
            if (objects != null && objects.length > 0) {
                DataType d = (DataType) objects[0];
                List<String> aggDataSourceIds = new ArrayList<>();
                // An existing list is mutated in place, so ids collect across calls on the same
                // thread, duplicates included: recording the same form twice stores it twice.
                if (ThreadLocalMap.get().getData("aggSourceId") != null) {
                    aggDataSourceIds = (List<String>) ThreadLocalMap.get().getData("aggSourceId");
                    aggDataSourceIds.add(d.getFormId());
                } else {
                    aggDataSourceIds.add(d.getFormId());
                    // The first call on a thread stores the new list, and later calls append to
                    // this same instance.
                    ThreadLocalMap.get().setData("aggSourceId", aggDataSourceIds);
                }
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
    }

}
