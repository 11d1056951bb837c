/*
 * Checks IN expressions instead of computing membership. Each call is first recorded in a
 * per-thread execution log. The tested value and the string content of each candidate then go to
 * IgnoreParamFilter.filterInFunc, and the call returns a boolean DataType holding true. With fewer
 * than two arguments or a null candidate list, it throws a RuntimeException carrying a localized
 * message built by ErrorUtil.
 */
package com.zalmevel.excel.formula.func.compare.test;

import com.alibaba.fastjson.JSONObject;
import com.ql.util.express.instruction.op.OperatorIn;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.ThreadLocalMap;
import com.zalmevel.excel.formula.util.ErrorUtil;
import com.zalmevel.excel.formula.util.ExcelParamUtil;
import com.zalmevel.excel.formula.util.IgnoreParamFilter;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Description: IN 运算校验，参数不足两个时抛出错误，否则返回true
 */
public class OperatorInTest extends OperatorIn{

    private static final long serialVersionUID = 7492618096859088000L;
    protected static final Logger logger = LoggerFactory.getLogger(OperatorInTest.class);
    /**
     * Separator written before each parameter in an execution-log entry.
     */
    private static final String VAR_C = "<EXCEL_PARAM:>";

    public Object executeInner(Object[] list) throws Exception {
        // Logging comes before validation, so a call that then fails still leaves an entry.
        setLocalTreadLog(list);
        DataType result = new DataType();
        result.setDataType("boolean");
        result.setContent(true);
        if(list.length>=2 && list[1] != null){
            List<Object> paramList = new ArrayList<>();
            paramList.add(list[0]);
            // The second argument must be an Object[] of candidates; each is reduced to its
            // content with a string type hint before filtering.
            Object[] objectArray = (Object[]) list[1];
            for(Object o : objectArray){
                paramList.add(ExcelParamUtil.getParamContent(o, "string"));
            }
            IgnoreParamFilter.filterInFunc(paramList , "IN");
            return result;
        }else {
            // The same number is passed to both number arguments of buildError, and only the msg
            // field of the built error reaches the exception.
            Integer number = IgnoreParamFilter.getSetFuncNumber("IN");
            JSONObject errorJson = ErrorUtil.buildError("IN", number, number, SystemEnv.getHtmlLabelName(198669L , "IN函数至少需要两个参数"));
            throw new RuntimeException(errorJson.getString("msg"));
        }
    }

    /**
     * Appends one entry to the thread-local list under "executeList", creating the list on first
     * use and storing it back. An entry is IN followed by the separator and each non-null
     * argument, using the DataType name where there is one; e.g. a DataType named f1 and the
     * string x give IN<EXCEL_PARAM:>f1<EXCEL_PARAM:>x. Any exception is logged and swallowed, so
     * logging never stops the IN check.
     */
    private void setLocalTreadLog(Object[] list){
        try{
            String funcname = "IN";
            Object localData = ThreadLocalMap.get().getData("executeList");
            if(localData == null){
                localData = new ArrayList<String>();
            }
            List<String> executeList = (List<String>)localData;
            StringBuilder logData = new StringBuilder(funcname);
            Object[] params;
            if(list!=null){
                params = list;
            }else {
                params = new Object[0];
            }
            for(Object curr:params){
                if(curr!=null){
                    if(curr instanceof DataType){
                        DataType currDataType = (DataType)curr;
                        logData.append(OperatorInTest.VAR_C).append(currDataType.getName());
                    }else{
                        logData.append(OperatorInTest.VAR_C).append(curr);
                    }
                }
            }
            executeList.add(logData.toString());
            ThreadLocalMap.get().setData("executeList" , executeList);
        }catch (Exception e){
            logger.error(e.getMessage() , e);
        }
    }

    public OperatorInTest(String aName) {
        super(aName);
    }

    /**
     *加入一个完整参数
     * @param aAliasName
     * @param aName
     * @param aErrorInfo
     */
    public OperatorInTest(String aAliasName, String aName, String aErrorInfo) {
        super(aAliasName, aName, aErrorInfo);
    }
}
