/*
 * Fetches the variable values one formula needs from the data source behind a module, as a Spring
 * @Async task that returns a completed future. The module name picks the route: two names share
 * one remote report service, workflow combines a remote call with a separate lookup of system
 * fields, and any other name queries a logical data set by record id. On the data set route,
 * buildFilterParam builds a one-row query for the fields the formula uses, and
 * transDataSourceField copies that row's values onto the formula's variables. Every route stamps
 * the returned entity with the data id, data source id and module.
 */
package com.zalmevel.excel.formula.core.thread;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.context.WeaverSentinelContext;
import com.zalmevel.ebuilder.datasource.api.enums.SourceType;
import com.zalmevel.ebuilder.datasource.api.query.dto.dw.ConditionTreeDto;
import com.zalmevel.ebuilder.datasource.api.query.dto.dw.QueryDto;
import com.zalmevel.ebuilder.datasource.api.query.dto.dw.QueryFieldDto;
import com.zalmevel.ebuilder.datasource.api.service.DataSetService;
import com.zalmevel.excel.formula.api.entity.DataOption;
import com.zalmevel.excel.formula.api.entity.ExpressFormula;
import com.zalmevel.excel.formula.api.entity.FormulaVar;
import com.zalmevel.excel.formula.core.rpc.RemoteExcelDataSourceService;
import com.zalmevel.excel.formula.core.rpc.RemoteExcelExtendService;
import com.zalmevel.excel.formula.entity.parameter.standard.ExcelResult;
import com.zalmevel.excel.formula.entity.standard.execute.ExcelDataEntity;
import com.zalmevel.excel.formula.util.standard.ExcelTransUtil;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.framework.spring.annotation.AopClass;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.scheduling.annotation.AsyncResult;
import org.springframework.stereotype.Component;

@Component
@AopClass
public class ExcelDataSourceTask {
    /**
     * Both remote data services share one interface and differ only by RPC group; the switch below
     * picks between them by module.
     */
    @RpcReference(group = "formdatareport")
    RemoteExcelDataSourceService remoteBiaogeExcelDataSourceService;
    @RpcReference(group = "workflow")
    RemoteExcelDataSourceService remoteFlowExcelDataSourceService;
    @RpcReference(group = "workflow")
    private RemoteExcelExtendService remoteExcelExtendService;
    @Autowired
    private DataSetService dsSetService;

    /**
     * 异步获取数据报告数据
     * @param dataId
     * @return
     */
    @Async
    public Future<ExcelDataEntity> getModuleData(String dataId, String dataSourceId, ExpressFormula expressFormula, String module, SimpleEmployee simpleEmployee) {
        // Starts as an empty entity so the default branch has one to fill; the remote branches
        // replace it with what the service returns.
        ExcelDataEntity excelDataEntity=new ExcelDataEntity();
        // Repeats the caller's tenant setup on the thread that runs this task body.
        WeaverSentinelContext.setTenantKey(simpleEmployee.getTenantKey());
        // Switching on a null module throws NullPointerException, so module must be set.
        switch (module){
        /**
         * 表格数据和数据报告数据接口都是数据报告和表格模块，所以不需要区分,都走一个数据获取方式
         */
        case "biaoge":
        case "formdatareport":
            excelDataEntity=remoteBiaogeExcelDataSourceService.getModuleData(dataId,simpleEmployee);
            break;
        case "workflow":
            excelDataEntity=remoteFlowExcelDataSourceService.getModuleData(dataId,simpleEmployee);
            //获取系统字段值
            List<String> sysFieldList=new ArrayList<>();
            //解析json获取所有的使用到的字段
            JSONObject paramJson = JSON.parseObject(expressFormula.getParameter());
            // Ids in the formula's formulavars array that are not all digits are collected as
            // system fields. StringUtils.isNumeric is false for null and empty ids, so those are
            // collected too. For example, ids "1001" and "createTime" yield the list
            // ["createTime"].
            if(paramJson!=null && paramJson.containsKey("formulavars")){
                JSONArray paramArray = paramJson.getJSONArray("formulavars");
                if(paramArray!=null && paramArray.size()>0){
                    List<FormulaVar> moduleVarList = paramArray.toJavaList(FormulaVar.class);
                    for(FormulaVar formulaVar:moduleVarList){
                        //过滤系统字段
                        if(!StringUtils.isNumeric(formulaVar.getFieldId())){
                            sysFieldList.add(formulaVar.getFieldId());
                        }

                    }
                }
            }
            Map<String,Object> extendData = new HashMap<>();
            extendData.put("dataId",dataId);
            // The extend service gets the non-numeric ids and the data id, and its result becomes
            // the system variables. dataSourceId must parse as a long, or Long.parseLong throws
            // NumberFormatException.
            ExcelResult excelResult = remoteExcelExtendService.getSysFieldData(dataId, sysFieldList,extendData, simpleEmployee);
            List<FormulaVar> fixFormulaVarList = ExcelTransUtil.buildModuleFixFieldData(excelResult,Long.parseLong(dataSourceId));
            // The remote variable list must be non-null and modifiable, because non-numeric
            // entries are removed from it in place; those fields are served by the system variable
            // list instead.
            List<FormulaVar> flowFormulaVarList = excelDataEntity.getFormulaVarList();
            /**
             * 去除掉系统字段
             */
            flowFormulaVarList.removeIf(formulaVar -> !StringUtils.isNumeric(formulaVar.getFieldId()));
            /**
             * 设置formId为当前的left表单id
             */
            flowFormulaVarList.forEach(val->{
                // Only variables that already carry a form id are pointed at this data source;
                // variables without one keep it empty.
                if(StringUtils.isNotEmpty(val.getFormId())){
                    val.setFormId(dataSourceId);
                }
            });
            excelDataEntity.setFormulaVarList(flowFormulaVarList);
            excelDataEntity.setSysFormulaVarList(fixFormulaVarList);
            break;
        default:
            // This route fills only the plain variable list, and that list is null when the
            // formula has no formulavars array.
            List<FormulaVar> formulaVarList=buildFilterParam(dataId,dataSourceId,expressFormula,module,simpleEmployee);
            excelDataEntity.setFormulaVarList(formulaVarList);
            break;
        }
        // Runs after every branch so the caller can tag each variable with the module and data
        // source it came from.
        excelDataEntity.setDataId(dataId);
        excelDataEntity.setDataSourceId(dataSourceId);
        excelDataEntity.setModule(module);
        // AsyncResult wraps a value that is already computed, so the future is done as soon as it
        // is returned; any asynchrony comes from the @Async proxy.
        return  new AsyncResult<>(excelDataEntity);
    }

    /**
     * 构建获取数据的参数
     * @param dataId
     * @param dataSourceId
     * @param expressFormula
     * @return
     */
    public List<FormulaVar> buildFilterParam(String dataId, String dataSourceId, ExpressFormula expressFormula,String module,SimpleEmployee simpleEmployee){
        // Page 1 with size 1 and no counts asks for at most one row: the record whose id equals
        // dataId in the table named by dataSourceId, with module used as the group id.
        QueryDto queryDto= new QueryDto();
        queryDto.setTableId(dataSourceId);
        queryDto.setStatGroupCount(false);
        queryDto.setTableId(dataSourceId);
        queryDto.setStatGroupCount(false);
        queryDto.setStatCount(false);
        queryDto.setPageNo(1);
        queryDto.setPageSize(1);
        queryDto.setGroupId(module);
        // The outer tree only holds the list, and its single child is the "id equals dataId"
        // condition.
        ConditionTreeDto pConditionTreeDto = new ConditionTreeDto();
        ConditionTreeDto sConditionTreeDto = new ConditionTreeDto();
        sConditionTreeDto.setCompareType("eq");
        sConditionTreeDto.setConditionId("id");
        sConditionTreeDto.setConditionType("String");
        sConditionTreeDto.setIsParent(false);
        sConditionTreeDto.setObjId(dataSourceId);
        sConditionTreeDto.setConditionValue(dataId);
        /*用于传递过滤条件的*/
        List<ConditionTreeDto> conditionTreeDtoList=new ArrayList<>();
        conditionTreeDtoList.add(sConditionTreeDto);
        pConditionTreeDto.setConditionList(conditionTreeDtoList);
        queryDto.setConditionTrees(pConditionTreeDto);
        /*查询字段*/
        List<QueryFieldDto> queryFieldDtoList=new ArrayList<>();
        //解析json获取所有的使用到的字段
        JSONObject paramJson = JSON.parseObject(expressFormula.getParameter());
        List<FormulaVar> localVars=null;
        // Only variables whose form id matches dataSourceId, ignoring case, become query fields.
        // localVars still keeps every parsed variable, and all of them can be filled later.
        // Without a formulavars array, localVars stays null and null is returned.
        if(paramJson!=null && paramJson.containsKey("formulavars")){
            JSONArray paramArray = paramJson.getJSONArray("formulavars");
            if(paramArray!=null){
             localVars = paramArray.toJavaList(FormulaVar.class);
             for (FormulaVar formulaVar:localVars) {
                 if(StringUtils.equalsIgnoreCase(formulaVar.getFormId(), dataSourceId)){
                     QueryFieldDto queryFieldDto = new QueryFieldDto();
                     queryFieldDto.setFieldId(formulaVar.getFieldId());
                     queryFieldDto.setObjId(dataSourceId);
                     queryFieldDtoList.add(queryFieldDto);
                 }
             }
            }
        }
        queryDto.setQueryFields(queryFieldDtoList);
        // The result map is expected to carry the rows under the key list.
        Map<String, Object> dataListMap =dsSetService.getListDatas(SourceType.valueOf("LOGIC"), queryDto);
        return transDataSourceField(dataListMap,localVars);
    }

    /**
     * 将获取数据转换成FormulaVar
     * @param dataListMap
     * @param localVars
     * @return
     */
    @SuppressWarnings("unchecked")
    private List<FormulaVar> transDataSourceField(Map<String,Object> dataListMap,List<FormulaVar> localVars){
        // Returns localVars untouched when there is no data, no list key or no variables, and
        // returns null when localVars is null. Values are written onto the same FormulaVar
        // objects, so with several rows a later row overwrites an earlier one.
        if(dataListMap!=null && dataListMap.containsKey("list") && localVars!=null){
            List<Object> dataList = (List<Object>)dataListMap.get("list");
            if(dataList!=null){
                for(Object object:dataList){
                    // Each row must be a map keyed by field id; any other element type throws
                    // ClassCastException.
                    Map<String,Object> dataMap= (Map<String, Object>) object;
                    for (FormulaVar formulaVar:localVars) {
                        String fieldId = formulaVar.getFieldId();
                        // A variable is filled whenever the row has its field id, whatever its
                        // form id is.
                        if(StringUtils.isNotEmpty(fieldId) && dataMap.containsKey(fieldId)){
                            Object obj = dataMap.get(fieldId);
                            // List values are option fields: each element map gives an option id
                            // and a name, and a missing one reads as empty. For
                            // [{id:1,name:A},{id:2,name:B}] this yields options (1,A) and (2,B),
                            // optionContent "A,B" and content "1,2".
                            if(obj instanceof List){
                                List<Map> opotionDataMap=(List<Map>)obj;
                                List<DataOption> dataOptionList = new ArrayList<>();
                                StringBuilder optionContent = new StringBuilder();
                                StringBuilder content = new StringBuilder();
                                for(Map map:opotionDataMap){
                                    String name = map.get("name")==null?"":map.get("name").toString();
                                    String id = map.get("id")==null?"":map.get("id").toString();
                                    optionContent.append(name).append(",");
                                    content.append(id).append(",");
                                    DataOption dataOption = new DataOption();
                                    dataOption.setOptionContent(name);
                                    dataOption.setOptionId(id);
                                    dataOptionList.add(dataOption);
                                }
                                // The trailing comma is dropped only when it sits past index 0. A
                                // single element with an empty name leaves just "," in place, and
                                // an empty list gives empty strings.
                                if(optionContent.lastIndexOf(",")>0){
                                    optionContent = new StringBuilder(optionContent.substring(0, optionContent.lastIndexOf(",")));
                                }
                                if(content.lastIndexOf(",")>0){
                                    content = new StringBuilder(content.substring(0, content.lastIndexOf(",")));
                                }
                                formulaVar.setDataOptionList(dataOptionList);
                                formulaVar.setOptionContent(optionContent.toString());
                                formulaVar.setContent(content.toString());
                            }else{
                                // Scalar values are stored as their string form, and null is
                                // stored as an empty string.
                                formulaVar.setContent(obj==null?"":obj+"");
                            }
                        }
                    }
                }
            }
        }
        return localVars;
    }
}
