/*
 * Test implementation of the special functions, registered as the Spring bean
 * "specialFuncServiceTest". Each function checks the count and kind of its arguments and throws a
 * RuntimeException carrying a localized message on the first violation. If every check passes, it
 * returns a fixed DataType and computes nothing from the inputs. The private helpers isNoPosition,
 * checkEmployee and checkFieldSupport decide validity by reading a DataType's component key or
 * module. All functions except concatOpt first record their arguments through the injected
 * RunningDataBuildService.
 */
package com.zalmevel.excel.formula.func.special;

import com.google.common.collect.Lists;
import com.zalmevel.common.form.component.base.ComponentType;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.excel.formula.core.exception.ErrorBuilder;
import com.zalmevel.excel.formula.core.exception.ExcelErrorType;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.FuncNames;
import com.zalmevel.excel.formula.excute.RunningDataBuildService;
import com.zalmevel.excel.formula.util.IgnoreParamFilter;

import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 特殊公式
 */
@Service("specialFuncServiceTest")
public class SpecialFuncServiceTestImpl implements SpecialFuncService {

    /**
     * Used only by concatOpt, which builds its error text here instead of through SystemEnv
     * labels.
     */
    @Autowired
    ErrorBuilder errorBuilder;

    /**
     * Shared by distance, getUser and fields to log each call before any validation runs.
     */
    @Autowired
    RunningDataBuildService runningDataBuildService;

    @Override
    public Object distance(Object... objects) {
        // Logging comes first, so calls that are later rejected still appear in the execution log.
        runningDataBuildService.addExecuteLog("distance", objects);
        // A null or empty argument array gets its own message before the count checks run.
        if(objects == null || objects.length == 0){
            throw new RuntimeException(SystemEnv.getHtmlLabelName(199117L, "DISTANCE函数的参数不能为空"));
        }
        // Exactly two arguments are accepted: 1 fails the lower bound and 3 fails the upper bound.
        int paramNum = 2;
        if(objects.length < paramNum){
            //DISTANCE函数最少需要2个参数
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198698L, "DISTANCE函数最少需要2个参数"));
        }
        if(objects.length > paramNum){
            //DISTANCE函数最多允许2个参数
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198667L, "DISTANCE函数最多允许2个参数"));
        }
        // Both arguments must be DataType values bound to a position component, so a literal
        // constant in either slot is rejected.
        if(isNoPosition(objects[0]) || isNoPosition(objects[1])){
            //DISTANCE函数的参数只能是地理位置控件
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198542L, "DISTANCE函数的参数只能是地理位置控件"));
        }
        // Any two valid position arguments give the same fixed number, 100.
        return new DataType("number", 100);
    }

    /**
     * Returns false only for a DataType whose componentKey equals the PositionComponent name;
     * non-DataType objects, empty keys and any other key all return true.
     */
    private boolean isNoPosition(Object object){
        boolean isNoPosition = true;
        if(object instanceof DataType){
            DataType dataType = (DataType)object;
            String componentKey = dataType.getComponentKey();
            if(StringUtils.isEmpty(componentKey)){
                isNoPosition = true;
            }else if(ComponentType.PositionComponent.toString().equals(componentKey)){
                isNoPosition = false;
            }
        }
        return isNoPosition;
    }

    @Override
    public Object getUser(Object... objects) {
        runningDataBuildService.addExecuteLog("getUser", objects);
        // objects[0] and objects[1] are indexed directly below, so this filter is relied on to
        // reject calls with fewer than two arguments.
        IgnoreParamFilter.commonFilter("GETUSER", 2, 2, null, objects);
        if(!checkEmployee(objects[0])){
            //GETUSER函数第一个参数只能是人员控件
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198833L, "GETUSER函数第一个参数只能是人员控件"));
        }
        // Codes accepted when the second argument is a constant.
        List<String> userParamTypes = Lists.newArrayList("N", "P", "E", "M", "S", "A", "J", "G", "R");
        Object typeObj = objects[1];
        // A DataType second argument is checked only for the "string" data type; its value is
        // never compared with the code list.
        if(typeObj instanceof DataType){
            DataType tempType = (DataType)objects[1];
            if(!"string".equals(tempType.getDataType())){
                //GETUSER函数第二个参数只能是字符串或者文本控件
                throw new RuntimeException(SystemEnv.getHtmlLabelName(198691L, "GETUSER函数第二个参数只能是字符串或者文本控件"));
            }
        }else{
            // Constants are matched by their string form, case-sensitive: "N" passes, "n" fails,
            // and null becomes "null" and fails.
            if(!userParamTypes.contains(typeObj +"")){
                //GETUSER函数第二个参数只能是N、P、M、E、S、A、J、G、R
                throw new RuntimeException(SystemEnv.getHtmlLabelName(214857L, "GETUSER函数第二个参数只能是N、P、M、E、S、A、J、G、R"));
            }
        }
        // The result is a fixed localized name for every valid call.
        return new DataType("string", SystemEnv.getHtmlLabelName(28607L, "张三"));
    }

    /**
     * True only when the object is a DataType bound to the Employee component; any other object is
     * false.
     */
    private boolean checkEmployee(Object object){
        boolean isEmployee = false;
        if(object instanceof DataType){
            DataType dataType = (DataType)object;
            String componentKey = dataType.getComponentKey();
            if(StringUtils.isNotEmpty(componentKey) && ComponentType.Employee.toString().equals(componentKey)){
                isEmployee = true;
            }
        }
        return isEmployee;
    }

    @Override
    public Object fields(Object... objects) {
        runningDataBuildService.addExecuteLog("fields", objects);
        //校验参数
        //FIELDS(变量1,[条件集合],[排序字段],[排序类型],[页长])
        IgnoreParamFilter.commonFilter("FIELDS",1,5,null,objects);
        //校验适用数据源
        checkFieldSupport(objects);
        //第1个参数校验
        if(!(objects[0] instanceof DataType)){
            //FIELDS函数第一个参数只能是变量
            throw new RuntimeException(SystemEnv.getHtmlLabelName(191959L, "FIELDS函数第一个参数只能是变量"));
        }
        //第2个参数校验
        boolean checkError = false;
        // Missing optional arguments become null, so an absent condition and an explicit null both
        // pass.
        Object condition = objects.length > 1 ? objects[1] : null;
        // A DataType condition must have dataType "boolean", and any non-null constant is rejected
        // outright.
        if(condition instanceof DataType){
            DataType tempParam = (DataType)condition;
            if(!"boolean".equals(tempParam.getDataType())){
                checkError = true;
            }
        }else if(condition != null){
            checkError = true;
        }
        if(checkError){
            //FIELDS函数第二个参数只能是条件
            throw new RuntimeException(SystemEnv.getHtmlLabelName(191970L, "FIELDS函数第二个参数只能是条件"));
        }
        //第3个参数校验
        Object sortObj = objects.length > 2 ? objects[2] : null;
        //排序字段为变量，且数据类型自定
        if(sortObj != null && !(sortObj instanceof DataType)){
            //FIELDS函数第三个参数只能是变量
            throw new RuntimeException(SystemEnv.getHtmlLabelName(191962L, "FIELDS函数第三个参数只能是变量"));
        }
        //第4个参数校验
        Object sortTypeObj = objects.length > 3 ? objects[3] : null;
        //排序类型为变量或者asc/desc
        List<String> sortTypes = Lists.newArrayList("asc", "desc");
        // A DataType sort type must be a string. A constant must be exactly "asc" or "desc", so
        // "ASC" is rejected.
        if(sortTypeObj instanceof DataType){
            DataType tempType = (DataType)sortTypeObj;
            //只能为字符串或者文本控件
            if(!"string".equals(tempType.getDataType())){
                //FIELDS函数第四个参数只能是字符串或者文本控件
                throw new RuntimeException(SystemEnv.getHtmlLabelName(191973L, "FIELDS函数第四个参数只能是字符串或者文本控件"));
            }
        }else{
            if(sortTypeObj != null && !sortTypes.contains(sortTypeObj +"")){
                //FIELDS函数第四个参数为常量时，值只能是asc、desc
                throw new RuntimeException(SystemEnv.getHtmlLabelName(191961L, "FIELDS函数第四个参数为常量时，值只能是asc、desc"));
            }
        }
        //第5个参数校验
        Object pageSizeObj = objects.length > 4 ? objects[4] : null;
        //常量：整数
        int maxPageSize = 50;
        // Only constant page sizes are validated; a DataType page size is accepted without any
        // check.
        if(pageSizeObj != null && !(pageSizeObj instanceof DataType)){
            String pageSizeStr = pageSizeObj +"";
            // Only plain digits match: "10" and "0" pass, while "-1", "1.5" and " 10" fail.
            String numberReg = "^[0-9]+$";
            if(!Pattern.matches(numberReg, pageSizeStr)){
                //FIELDS函数第五个参数为常量时，只能是数字，并且为整数
                throw new RuntimeException(SystemEnv.getHtmlLabelName(191969L, "FIELDS函数第五个参数为常量时，只能是数字，并且为整数"));
            }
            // "050" parses to 50 and passes the limit below; "51" is rejected.
            int pageSize = Integer.parseInt(pageSizeStr);
            if(pageSize > maxPageSize){
                //FIELDS函数第五个参数为常量时，不能大于50
                throw new RuntimeException(SystemEnv.getHtmlLabelName(191958L, "FIELDS函数第五个参数为常量时，不能大于50"));
            }
        }
        //测试实现，返回固定结果
        DataType data = new DataType("number", 1);
        DataType[] dataTypes = {data};
        // Every valid call returns the number 1.
        return dataTypes[0];
    }

    @Override
    public DataType concatOpt(Object... objects) {
        // This method neither logs nor checks module support; it rejects only an empty call,
        // reporting argument index 0 as NOT_NULL.
        String funcName = FuncNames.CONCATOPT.toString();
        if(objects == null || objects.length == 0){
            throw new RuntimeException(errorBuilder.build(funcName, 0, ExcelErrorType.NOT_NULL));
        }
        // Any non-empty argument list gets the same fixed option.
        return DataType.genOption("1000012", "AAABB");
    }

    /**
     * Module names FIELDS refuses; the list belongs to the bean instance and is shared across
     * calls.
     */
    List<String> notSupports = Lists.newArrayList("workflow", "ebuilderform", "hrmsalary", "attend");
    /**
     * Called by fields before any per-position check, so an excluded module wins over every other
     * error. Every DataType argument is scanned, not only the first, which means a sort field from
     * an excluded module also fails.
     */
    private void checkFieldSupport(Object[] objects) {
        if(objects != null){
            for (Object item: objects) {
                if(item instanceof DataType){
                    DataType dataType = (DataType)item;
                    // A DataType with a null or unlisted module passes this check.
                    if(notSupports.contains(dataType.getModule())){
                        //FIELDS函数仅支持上报表格和数据源模块的字段
                        throw new RuntimeException(SystemEnv.getHtmlLabelName(206735L, "FIELDS函数仅支持上报表格和数据源模块的字段"));
                    }
                }
            }
        }
    }
}
