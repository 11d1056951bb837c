/*
 * Checks the arguments of each aggregation function during formula testing and returns a fixed
 * number instead of aggregating data: 0 from the plain and cross-table functions, 1 from the IF
 * and IFS functions. Every method first records the call through addExecuteLog and then runs one
 * of the check helpers. A helper throws a RuntimeException with a localized SystemEnv message when
 * the arguments break a rule. The plain functions take a local or a non-local path, chosen by
 * judgeAggValid. The non-local path and the cross-table path also append the first argument's form
 * id to a per-thread list under aggSourceId, so this state builds up across calls on one thread.
 */
package com.zalmevel.excel.formula.func.aggregate;

import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.excel.formula.data.ExpressDataService;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.ParamType;
import com.zalmevel.excel.formula.entity.parameter.ThreadLocalMap;
import com.zalmevel.excel.formula.excute.RunningDataBuildService;
import com.zalmevel.excel.formula.util.ExcelParamUtil;
import com.zalmevel.excel.formula.util.ExcelValidateFormulaUtil;
import com.zalmevel.excel.formula.util.IgnoreParamFilter;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 本地表达式测试函数逻辑实现
 */
@Service("aggregationFuncTest")
public class AggregationFuncTest implements AggregationFunc{
    protected final static Logger logger = LoggerFactory.getLogger(AggregationFuncTest.class);
    /**
     * Receives a log entry with the function name and the raw arguments at the start of every
     * method.
     */
    @Autowired
    RunningDataBuildService runningDataBuildService;
    @Autowired
    ExpressDataService expressDataService;
    /**
     * Decides on each call whether checkAggParam takes the local or the non-local path.
     */
    @Autowired
    private ExcelValidateFormulaUtil excelValidateFormulaUtil;

    /**
     * result is never reassigned, so every call that passes checkAggParam returns 0. The other
     * plain and cross-table functions follow the same pattern.
     */
    @Override
    public DataType counts(Object... objects) {
        runningDataBuildService.addExecuteLog("counts",objects);
        double result=0;
        checkAggParam(objects,"COUNT");
        return new DataType("number",result);
    }

    @Override
    public DataType avgs(Object... objects) {
        runningDataBuildService.addExecuteLog("avgs",objects);
        double result=0;
        checkAggParam(objects,"AVG");
        return new DataType("number",result);
    }

    @Override
    public DataType sumNumber(Object... objects) {
        runningDataBuildService.addExecuteLog("sumNumber",objects);
        double result=0;
        checkAggParam(objects,"SUM");
        return new DataType("number",result);
    }

    @Override
    public DataType maxNumber(Object... objects) {
        runningDataBuildService.addExecuteLog("maxNumber",objects);
        double result=0;
        checkAggParam(objects,"MAX");
        return new DataType("number",result);
    }

    @Override
    public DataType minNumber(Object... objects) {
        runningDataBuildService.addExecuteLog("minNumber",objects);
        double result=0;
        checkAggParam(objects,"MIN");
        return new DataType("number",result);
    }

    /**
     * Only checks that at least one argument is given. Unlike the other IF variants, it does not
     * require numeric arguments. Returns 1.
     */
    @Override
    public DataType countIf(Object... objects) {
        runningDataBuildService.addExecuteLog("countIf",objects);
        checkIfAggParamEmpty(objects);
        return new DataType("number",1);
    }

    @Override
    public DataType sumIf(Object... objects) {
        runningDataBuildService.addExecuteLog("sumIf",objects);
        checkIfAggParamEmpty(objects);
        // Every argument must be numeric or null data, not just the aggregated one.
        checkIfAggParamNumber(objects);
        return new DataType("number",1);
    }

    @Override
    public DataType minIf(Object... objects) {
        runningDataBuildService.addExecuteLog("minIf",objects);
        checkIfAggParamEmpty(objects);
        checkIfAggParamNumber(objects);
        return new DataType("number",1);
    }

    @Override
    public DataType maxIf(Object... objects) {
        runningDataBuildService.addExecuteLog("maxIf",objects);
        checkIfAggParamEmpty(objects);
        checkIfAggParamNumber(objects);
        return new DataType("number",1);
    }

    @Override
    public DataType avgIf(Object... objects) {
        runningDataBuildService.addExecuteLog("avgIf",objects);
        checkIfAggParamEmpty(objects);
        checkIfAggParamNumber(objects);
        return new DataType("number",1);
    }
    /**
     * Needs exactly three DataType arguments: a column whose data type is number, a filter column,
     * and a boolean condition.
     */
    @Override
    public DataType maxIfs(Object... objects) {
        runningDataBuildService.addExecuteLog("maxIfs",objects);
        checkAggIfsParam(objects,"MAX","MAXIFS");
        return DataType.genNumber(1);
    }

    @Override
    public DataType sumIfs(Object... objects) {
        runningDataBuildService.addExecuteLog("sumIfs",objects);
        checkAggIfsParam(objects,"SUM","SUMIFS");
        return DataType.genNumber(1);
    }

    @Override
    public DataType minIfs(Object... objects) {
        runningDataBuildService.addExecuteLog("minIfs",objects);
        checkAggIfsParam(objects,"MIN","MINIFS");
        return DataType.genNumber(1);
    }
    @Override
    public DataType avgIfs(Object... objects) {
        runningDataBuildService.addExecuteLog("avgIfs",objects);
        checkAggIfsParam(objects,"AVG","AVGIFS");
        return DataType.genNumber(1);
    }


    /**
     * The only IFS form that accepts three to five arguments and an aggregated column of any data
     * type. The fourth and fifth arguments must be boolean.
     */
    @Override
    public DataType countIfs(Object... objects) {
        runningDataBuildService.addExecuteLog("countIfs",objects);
        checkAggIfsParam(objects,"COUNT","COUNTIFS");
        return DataType.genNumber(1);
    }

    @Override
    public DataType sumData(Object... objects) {
        runningDataBuildService.addExecuteLog("sumData",objects);
        double result=0;
        // The error prefix becomes SUMDATA because checkCrosAggParam appends DATA to the name it
        // is given.
        checkCrosAggParam(objects,"SUM");
        return new DataType("number",result);
    }

    @Override
    public DataType countData(Object... objects) {
        runningDataBuildService.addExecuteLog("countData",objects);
        double result=0;
        checkCrosAggParam(objects,"COUNT");
        return new DataType("number",result);
    }

    @Override
    public DataType maxData(Object... objects) {
        runningDataBuildService.addExecuteLog("maxData",objects);
        double result=0;
        checkCrosAggParam(objects,"MAX");
        return new DataType("number",result);
    }

    @Override
    public DataType minData(Object... objects) {
        runningDataBuildService.addExecuteLog("minData",objects);
        double result=0;
        checkCrosAggParam(objects,"MIN");
        return new DataType("number",result);
    }

    @Override
    public DataType avgData(Object... objects) {
        runningDataBuildService.addExecuteLog("avgData",objects);
        double result=0;
        checkCrosAggParam(objects,"AVG");
        return new DataType("number",result);
    }

    /**
     * 聚合函数的ifs参数校验
     * @param objects
     */
    private void checkAggIfsParam(Object[] objects,String aggType,String funcName) {
        // Non-COUNT functions need exactly three arguments; COUNT allows three to five. For
        // example, SUMIFS with four arguments fails here, while COUNTIFS with four arguments moves
        // on to the later checks.
        if(objects.length!=3&&!"COUNT".equalsIgnoreCase(aggType)){
            throw new RuntimeException(funcName+" "+ SystemEnv.getHtmlLabelName(231963,"函数的入参必须为3个"));
        }
        if(objects.length>5&&"COUNT".equalsIgnoreCase(aggType)){
            throw new RuntimeException(funcName+ SystemEnv.getHtmlLabelName(249297,"函数的入参至多允许5个"));
        }
        if(objects.length<3&&"COUNT".equalsIgnoreCase(aggType)){
            throw new RuntimeException(funcName+" "+ SystemEnv.getHtmlLabelName(249298,"函数的入参至少需要3个"));
        }
        // The count checks above guarantee at least three arguments, so these indexes are in
        // range.
        Object dataCol = objects[0];//聚合列
        Object filterData = objects[1];//过滤列
        Object cndData = objects[2];//过滤条件
        // The filter column only has to be a DataType; its data type is never inspected.
        if(!(dataCol instanceof DataType)||!(filterData instanceof DataType)||!(cndData instanceof DataType)){
            throw new RuntimeException(funcName+" "+ SystemEnv.getHtmlLabelName(231965,"函数的入参必须为变量"));
        }
        DataType dataDataType = (DataType) dataCol;
        DataType cndDataType = (DataType) cndData;
        // A null data type fails for every function. Otherwise only non-COUNT functions require
        // number, compared ignoring case.
        if(dataDataType.getDataType()==null||(!"count".equalsIgnoreCase(aggType)&&!dataDataType.getDataType().equalsIgnoreCase("number"))){
            throw new RuntimeException(funcName+" "+ SystemEnv.getHtmlLabelName(231966,"函数的聚合列必须为数字"));
        }
        if(!cndDataType.getDataType().equalsIgnoreCase("boolean")){
            throw new RuntimeException(funcName+" "+ SystemEnv.getHtmlLabelName(231967,"函数的过滤条件必须为布尔值"));
        }
        // For COUNTIFS, a fourth argument that is not a DataType becomes null, so it fails with
        // the localized message instead of a cast error.
        if("COUNT".equalsIgnoreCase(aggType)){//如果是COUNTIFS，则可多出第4、5个布尔入参，需要校验
            if(objects.length>=4){
                DataType filterType = objects[3] instanceof DataType ? (DataType)objects[3] : null;
                if(filterType==null||!filterType.getDataType().equalsIgnoreCase("boolean")){
                    throw new RuntimeException(funcName+" "+ SystemEnv.getHtmlLabelName(249299,"函数的第4个参数必须为布尔值，可使用TRUE()或FALSE()函数"));
                }
            }
            if(objects.length==5){
                DataType filterType = (DataType)objects[4];
                if(!filterType.getDataType().equalsIgnoreCase("boolean")){
                    throw new RuntimeException(funcName+" "+ SystemEnv.getHtmlLabelName(249300,"函数的第5个参数必须为布尔值，可使用TRUE()或FALSE()函数"));
                }
            }
        }
    }

    /**
     * 聚合函数的if参数校验
     * @param objects
     */
    private void checkIfAggParamEmpty(Object[] objects) {
        // A null or empty argument array is rejected before any type check.
        if(objects==null||objects.length==0){
            throw new RuntimeException(SystemEnv.getHtmlLabelName(250608,"聚合函数的参数不能为空"));
        }

    }
    private void checkIfAggParamNumber(Object[] objects) {
        // Each argument's type name from ExcelParamUtil must match the DOUBLE name or the NULLDATA
        // name, or equal Number ignoring case. The first argument that does not match throws.
        for(Object obj:objects){
            String paramType = ExcelParamUtil.getParamType(obj);
            if(!paramType.equalsIgnoreCase(ParamType.DOUBLE.getName())&&!paramType.equalsIgnoreCase(ParamType.NULLDATA.getName())
                    &&!"Number".equalsIgnoreCase(paramType)){
                throw new RuntimeException(SystemEnv.getHtmlLabelName(206872,"聚合函数的参数只能是数字"));
            }
        }
    }
    /**
     * 聚合函数的参数校验（本地和非本地）
     *
     * @param objects
     */
    public void checkAggParam(Object[] objects,String func) {
        List<DataType> dataTypeList = new ArrayList();
        //查看是否是前台聚合
        boolean isLocal=excelValidateFormulaUtil.judgeAggValid();
        // true means local aggregation, where every variable must be a plain field.
        logger.info("是否是本地聚合："+isLocal);
        //查看校验本地聚合还是非本地聚合
        if (isLocal){
            if(objects==null||objects.length==0){
                throw new RuntimeException(func+" "+ SystemEnv.getHtmlLabelName(91326,"函数参数不能为空"));
            }
            // Only DataType arguments are checked. A field id that is null, empty, or the text
            // null in any case marks a table or data source argument, which is rejected with a
            // pointer to the cross-table functions.
            for (int i = 0; i < objects.length; i++) {
                if (objects[i] instanceof DataType) {
                    DataType currentData = (DataType) objects[i];
                    logger.info("本地聚合字段"+ StringUtils.isEmpty(currentData.getFieldId()));
                    if(currentData.getFieldId()==null||"null".equalsIgnoreCase(currentData.getFieldId())||StringUtils.isEmpty(currentData.getFieldId())){
                        throw new RuntimeException(func+SystemEnv.getHtmlLabelName(235915,"函数的变量只能是常规字段，不能使用表或数据源为参数，如需使用跨表聚合请参考如下函数：")+"[COUNTDATA、SUMDATA、AVGDATA、MINDATA、MAXDATA]");
                    }
                }

            }

        } else {
            //第一位不需要校验
            for (int i = 1; i < objects.length; i++) {
                if (objects[i] instanceof DataType) {
                    DataType currentData = (DataType) objects[i];
                    logger.info("当局聚合函数的字段ID ："+currentData.getFieldId());
                    dataTypeList.add(currentData);
                }

            }
            // Only DataType arguments from the second position on reach
            // IgnoreParamFilter.checkType. The first argument is skipped here and instead supplies
            // the form id recorded by setLocalThreadData.
            if (!IgnoreParamFilter.checkType(dataTypeList.toArray())) {
                throw new RuntimeException(func+" "+ SystemEnv.getHtmlLabelName(196859,"函数参数类型不对"));
            }
            //设置本地聚合数据
            setLocalThreadData(objects);
        }

    }
    /**
     * 聚合函数的参数校验(非本地)
     *
     * @param objects
     */
    public void checkCrosAggParam(Object[] objects,String func) {
        List<DataType> dataTypeList = new ArrayList();
        //第一位不能是集合
        if (objects.length > 0){
            Object formObj=objects[0];
            if (formObj instanceof Object[]){
                throw new RuntimeException(func+"DATA "+ SystemEnv.getHtmlLabelName(236471,"函数不能同时统计多个字段"));
            }
        }
        //第一位不需要校验
        for (int i = 1; i < objects.length; i++) {
            if (objects[i] instanceof DataType) {
                DataType currentData = (DataType) objects[i];
                dataTypeList.add(currentData);
            }

        }
        if (!IgnoreParamFilter.checkType(dataTypeList.toArray())) {
            throw new RuntimeException(func+"DATA "+ SystemEnv.getHtmlLabelName(196859,"函数参数类型不对"));
        }
        //设置本地聚合数据
        setLocalThreadData(objects);
    }
    /**
     * 放置当前数据
     */
    public void setLocalThreadData(Object[] objects) {
        // Exceptions are caught and logged, so a first argument that is not a DataType does not
        // fail validation.
        try {
            if (objects != null && objects.length > 0) {
                // objects[0] is cast without a type check; a non-DataType value ends in the catch
                // below.
                DataType dataType = (DataType) objects[0];
                List<String>aggDataSourceIds=new ArrayList<>();
                // The stored list is changed in place, so it is put into ThreadLocalMap only when
                // first created. Each call appends, so repeated calls on one thread add the same
                // form id again.
                if (ThreadLocalMap.get().getData("aggSourceId")!=null){
                    aggDataSourceIds=(List<String>) ThreadLocalMap.get().getData("aggSourceId");
                    aggDataSourceIds.add(dataType.getFormId());
                }else {
                    aggDataSourceIds.add(dataType.getFormId());
                    ThreadLocalMap.get().setData("aggSourceId", aggDataSourceIds);
                }

            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
    }
}
