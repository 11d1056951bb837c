/*
 * Implements special spreadsheet-formula functions as a Spring service: the distance between two
 * positions, employee attribute lookup, concatenation of option values with optional
 * de-duplication, and a fields function that reads one column from a logical data source. The
 * fields path runs in order: getDataSourceGroup turns the module into a data-source group,
 * getDataBaseFieldName builds a map from designer field id to database column name, and
 * getDataSourceFields builds a QueryDto through optimizeFieldId and conditionTreeDtoList.
 * getFieldResult then turns the returned rows into a DataType array. distance, getUser and
 * concatOpt finish by passing their result to GroupDataUtil.executeGroupRow under their own
 * function name. The only state shared across calls is the injected services.
 */
package com.zalmevel.excel.formula.func.special;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.zalmevel.authority.api.entity.AuthRole;
import com.zalmevel.common.authority.cache.UserRoleCache;
import com.zalmevel.common.authority.service.AuthorityCacheService;
import com.zalmevel.common.cache.tablecache.impl.ComInfoCache;
import com.zalmevel.common.form.component.base.ComponentConfig;
import com.zalmevel.common.hrm.cache.HrmEmployeeComInfo;
import com.zalmevel.common.hrm.cache.HrmGradeComInfo;
import com.zalmevel.common.hrm.service.HrmCommonEmployeeService;
import com.zalmevel.ebuilder.datasource.api.enums.SourceType;
import com.zalmevel.ebuilder.datasource.api.query.dto.dw.ConditionTreeDto;
import com.zalmevel.ebuilder.datasource.api.query.dto.dw.FieldQuery;
import com.zalmevel.ebuilder.datasource.api.query.dto.dw.OrderFieldDto;
import com.zalmevel.ebuilder.datasource.api.query.dto.dw.QueryDto;
import com.zalmevel.ebuilder.datasource.api.query.dto.dw.QueryFieldDto;
import com.zalmevel.ebuilder.datasource.api.service.DataSetService;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.standard.FormulaFilterData;
import com.zalmevel.excel.formula.util.ExcelParamUtil;
import com.zalmevel.excel.formula.util.GroupDataUtil;
import com.zalmevel.excel.formula.util.MapUtil;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered under the bean name specialFuncService, so a lookup by that name resolves to this
 * class.
 */
@Service("specialFuncService")
public class SpecialFuncServiceImpl implements SpecialFuncService {

    protected final static Logger logger = LoggerFactory.getLogger(SpecialFuncServiceImpl.class);

    /**
     * getUser uses this cache to resolve employee and grade records by id.
     */
    @Autowired
    ComInfoCache comInfoCache;

    /**
     * fields uses this data-set service twice: getFields for the field-name mapping and
     * getListDatas for the row data.
     */
    @Autowired
    private DataSetService dsSetService;

    /**
     * Used only by the "A" branch of getUser, to find superiors and then load them as employees.
     */
    @Autowired
    private HrmCommonEmployeeService hrmCommonEmployeeService;

    /**
     * Used only by the "R" branch of getUser, to read each employee's role list.
     */
    @Autowired
    AuthorityCacheService authorityCacheService;
    

    /**
     * Needs two DataType arguments that carry coordinates. In every other case the distance stays
     * 0, and a number DataType is still returned.
     */
    @Override
    public Object distance(Object... objects) {
        double distance = 0;
        if (null != objects && objects.length > 1) {
            DataType position = null;
            DataType anotherPosition = null;
            if (objects[0] != null && objects[0] instanceof DataType) {
                position = (DataType) objects[0];
            }
            if (objects[1] != null && objects[1] instanceof DataType) {
                anotherPosition = (DataType) objects[1];
            }
            if (position != null && anotherPosition != null) {
                distance = MapUtil.getDistance(position.getLatitude(), position.getLongitude(),
                        anotherPosition.getLatitude(), anotherPosition.getLongitude());
            }
        }
        // new BigDecimal(double) followed by setScale(0, DOWN) drops the fraction toward zero, so
        // 1234.9 becomes 1234 and 0.7 becomes 0.
        BigDecimal result = new BigDecimal(distance).setScale(0, RoundingMode.DOWN);
        DataType dataType = new DataType("number", result);
        // dataType is returned after this call, so anything GroupDataUtil sets on it for grouped
        // arguments is kept.
        GroupDataUtil.executeGroupRow(dataType, objects, this, "distance", false);
        return dataType;
    }

    /**
     * 参数1 用户
     */
    @Override
    public Object getUser(Object... objects) {
        // result collects comma-joined values. optionName collects the matching display names, and
        // only the option-type branches fill it.
        String result = "";
        String optionName = null;
        Long cid = null;
        String empIds = "";
        SimpleEmployee currEmp = null;
        String type = null;
        // Stays "string" for plain attributes. The A, R, S and G branches switch it to "option",
        // where result holds ids and optionName holds names.
        String rtnType = "string";
        // Index 0 and index 1 are read without checking the length, so callers must pass at least
        // two arguments.
        if (objects[0] instanceof DataType) {
            DataType dataType = (DataType) objects[0];
            if (dataType.getContent() != null) {
                // empIds is a comma-separated id list such as "12,15".
                empIds = dataType.getContent() + "";
            }
            // currEmp supplies the tenant key for the A and R lookups.
            currEmp = dataType.getEmployee();
        }
        if (objects[1] instanceof DataType) {
            DataType dataType = (DataType) objects[1];
            // A null content becomes the text "null" through concatenation. That text matches no
            // type, so result stays empty.
            type = dataType.getContent() + "";
        } else {
            type = objects[1] + "";
        }
        if (StringUtils.isNotEmpty(type) && StringUtils.isNotEmpty(empIds)) {
            String[] idArr = empIds.split(",");
            if (idArr.length > 0) {
                //获取所有上级
                if ("A".equals(type)) {
                    rtnType = "option";
                    List<Long> allSuperiorIds = Lists.newArrayList();
                    for (String s : idArr) {
                        // Each piece must be a numeric id, because parseLong throws on anything
                        // else, including an empty piece.
                        cid = Long.parseLong(s);
                        assert currEmp != null;
                        List<Long> superiorIds = hrmCommonEmployeeService.getNormalDirSuperiors(currEmp.getTenantKey(), cid);
                        if(CollectionUtils.isNotEmpty(superiorIds)){
                            allSuperiorIds.addAll(superiorIds);
                        }
                    }
                    if (CollectionUtils.isNotEmpty(allSuperiorIds)) {
                        List<SimpleEmployee> allSuperiors = hrmCommonEmployeeService.getEmployeeByIds(allSuperiorIds,currEmp.getTenantKey());
                        if (CollectionUtils.isNotEmpty(allSuperiors)) {
                            for (SimpleEmployee item: allSuperiors) {
                                if (item != null) {
                                    // Ids and names are appended in step, so position i in result
                                    // matches position i in optionName. For example, superiors 7
                                    // and 9 named userA and userB give "7,9" and "userA,userB".
                                    result = StringUtils.isEmpty(result) ? item.getId() + "" : result + "," + item.getId();
                                    optionName = StringUtils.isEmpty(optionName) ? item.getUsername() : optionName + "," + item.getUsername();
                                }
                            }
                        }
                    }
                } else {
                    // Empty pieces are skipped here, so "3,,4" is handled as ids 3 and 4.
                    for (String idStr : idArr) {
                        if (!StringUtils.isEmpty(idStr)) {
                            // Every role of every listed employee is appended, so a role held by
                            // two employees appears twice.
                            if ("R".equals(type)) {
                                rtnType = "option";
                                Long empId = Long.parseLong(idStr);
                                assert currEmp != null;
                                UserRoleCache roleCache = authorityCacheService.getUserRoleListCache(currEmp.getTenantKey(),empId);
                                if(roleCache !=null){
                                    List<AuthRole> authRoles = roleCache.getRoleList();
                                    if (CollectionUtils.isNotEmpty(authRoles)) {
                                        for (AuthRole authRole: authRoles) {
                                            if (authRole != null) {
                                                result = StringUtils.isEmpty(result) ? authRole.getId() + "" : result + "," + authRole.getId();
                                                optionName = StringUtils.isEmpty(optionName) ? authRole.getRoleName() : optionName + "," + authRole.getRoleName();
                                            }
                                        }
                                    }
                                }
                            } else {
                                // The cache is looked up by the string id. An id with no cache
                                // entry contributes nothing.
                                HrmEmployeeComInfo info = (HrmEmployeeComInfo) comInfoCache.getCacheById(HrmEmployeeComInfo.class, idStr);
                                if (info != null) {
                                    // Single-letter codes and long names are aliases for the same
                                    // attribute. An unknown type matches no case and leaves result
                                    // unchanged. Empty attributes are skipped, so no empty slots
                                    // appear between commas.
                                    switch (type) {
                                        case "N":
                                        case "name":
                                            if (StringUtils.isNotEmpty(info.getUsername())) {
                                                result = StringUtils.isEmpty(result) ? info.getUsername() : result + "," + info.getUsername();
                                            }
                                            break;
                                        case "P":
                                        case "phone":
                                            if (StringUtils.isNotEmpty(info.getTelephone())) {
                                                result = StringUtils.isEmpty(result) ? info.getTelephone() : result + "," + info.getTelephone();
                                            }
                                            break;
                                        case "M":
                                        case "mobile":
                                            if (StringUtils.isNotEmpty(info.getMobile())) {
                                                result = StringUtils.isEmpty(result) ? info.getMobile() : result + "," + info.getMobile();
                                            }
                                            break;
                                        case "E":
                                        case "email":
                                            if (StringUtils.isNotEmpty(info.getEmail())) {
                                                result = StringUtils.isEmpty(result) ? info.getEmail() : result + "," + info.getEmail();
                                            }
                                            break;
                                        case "S": //直属上级
                                            rtnType = "option";
                                            // The superior id points to another employee record.
                                            // Both its id and its username are added, so the
                                            // function returns an option.
                                            Long superiorId = info.getSuperior();
                                            if (superiorId != null) {
                                                HrmEmployeeComInfo superiorInfo = (HrmEmployeeComInfo) comInfoCache.getCacheById(HrmEmployeeComInfo.class, superiorId);
                                                if (superiorInfo != null) {
                                                    result = StringUtils.isEmpty(result) ? superiorInfo.getId() + "" : result + "," + superiorInfo.getId();
                                                    optionName = StringUtils.isEmpty(optionName) ? superiorInfo.getUsername() : optionName + "," + superiorInfo.getUsername();
                                                }
                                            }
                                            break;
                                        case "J":
                                            if (StringUtils.isNotEmpty(info.getJob_num())) {
                                                result = StringUtils.isEmpty(result) ? info.getJob_num() : result + "," + info.getJob_num();
                                            }
                                            break;
                                        case "G": //职级
                                            rtnType = "option";
                                            if (info.getGrade() != null) {
                                                // The grade id is resolved through the grade cache,
                                                // and the grade's id and name are added as an
                                                // option.
                                                HrmGradeComInfo gradInfo = (HrmGradeComInfo) comInfoCache.getCacheById(HrmGradeComInfo.class, info.getGrade());
                                                if (gradInfo != null) {
                                                    result = StringUtils.isEmpty(result) ? gradInfo.getId() + "" : result + "," + gradInfo.getId();
                                                    optionName = StringUtils.isEmpty(optionName) ? gradInfo.getName() : optionName + "," + gradInfo.getName();
                                                }
                                            }
                                            break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // With no usable input this still returns a "string" DataType with content "" and a null
        // optionContent.
        DataType dataType = new DataType(rtnType,result);
        dataType.setOptionContent(optionName);
        GroupDataUtil.executeGroupRow(dataType, objects, this, "getUser", false);
        return dataType;
    }

    /**
     * 参数1 数据源 (dataType 必须包含模块、formId、fieldId 、名称组件类型)
     * 参数2 筛选条件，DataType类型
     * 参数3 排序字段，DataType类型
     * 参数4 排序规则  asc 或 desc
     * 参数5 显示数量   int
     */
    @Override
    public Object fields(Object... objects) {
        // The first argument is cast without a check. It must be a DataType carrying module,
        // formId, fieldId, componentKey and the employee, because the tenant key comes from that
        // employee.
        DataType fieldObj = (DataType) objects[0];
        DataType conditionObj = null;
        if (objects.length > 1 && objects[1] != null) {
            conditionObj = (DataType) objects[1]; //筛选条件
        }
        // A missing condition argument gives an empty list, which produces a condition tree with
        // no conditions.
        List<FormulaFilterData> conditions = conditionObj != null ? conditionObj.getFormulaFilterDataList() : Lists.<FormulaFilterData>newArrayList();

        //排序字段
        DataType sortObj = null;
        if (objects.length > 2 && objects[2] != null) {
            sortObj = (DataType) objects[2];
        }

        //排序规则
        String sortType = "asc";//排序规则asc,desc
        String descStr = "desc";
        Object sortTypeObj = objects.length > 3 ? objects[3] : null;
        if (sortTypeObj != null) {
            if (sortTypeObj instanceof DataType) {
                DataType sortDataType = (DataType) sortTypeObj;
                if (descStr.equalsIgnoreCase(sortDataType.getContent() + "")) {
                    sortType = descStr;
                }
            } else if (descStr.equalsIgnoreCase(sortTypeObj + "")) {
                sortType = descStr;
            }
        }

        //最大条数
        int pageSize = 50;
        int maxSize = 50;
        Object pageSizeObj = objects.length > 4 ? objects[4] : null;
        String numberReg = "^[0-9]*$";
        if (pageSizeObj instanceof DataType) {
            DataType dataType = (DataType) pageSizeObj;
            String content = dataType.getContent() + "";
            if (StringUtils.isNotEmpty(content) && content.matches(numberReg)) {
                pageSize = Integer.parseInt(dataType.getContent() + "");
            }
        } else {
            if (StringUtils.isNotEmpty(pageSizeObj + "") && ((pageSizeObj + "")).matches(numberReg)) {
                pageSize = Integer.parseInt(pageSizeObj + "");
            }
        }
        //如果最多显示数量设置为0.不查询数据直接返回空
        if (pageSize <= 0) {
            return new DataType[]{};
        }
        // For example, a requested count of 200 is reduced to 50.
        if (pageSize > maxSize) {
            pageSize = maxSize;
        }
        String module = fieldObj.getModule();
        String formId = fieldObj.getFormId();
        // The group and the field-name map are computed once here. They are reused both to build
        // the query and to locate the column in the returned rows.
        String group = getDataSourceGroup(module);
        Map<String, String> dataBaseFieldNameMap = getDataBaseFieldName(group, formId);
        //调用获取数据的方法
        Map<String, Object> datas = getDataSourceFields(fieldObj, conditions, sortObj, sortType, pageSize, dataBaseFieldNameMap);
        if (datas != null) {
            logger.info("***fields函数调用数据源接口获取到结果:" + JSONObject.toJSONString(datas));
        } else {
            logger.info("***fields函数调用数据源接口获取到结果为空");
        }
        // The rows are keyed by the mapped database column name, so the display field goes through
        // the same mapping before the rows are matched.
        String fieldId = optimizeFieldId(dataBaseFieldNameMap, fieldObj.getFieldId());
        // Returns a DataType array, which may be empty, rather than a single DataType.
        return getFieldResult(datas, fieldObj, fieldId, formId);
    }

    /**
     * Joins the ids and names of all arguments into one option value. An optional trailing boolean
     * argument switches de-duplication, which is on by default.
     */
    @Override
    public DataType concatOpt(Object... objects) {
        StringBuilder concatOptNames = new StringBuilder();
        StringBuilder concatOptIds = new StringBuilder();
        boolean noRepeat = true;

        //判断最后一个参数是否是去重规则参数
        boolean hasLastConfig = false;
        // The trailing boolean counts as a setting only when there are at least two arguments. A
        // single boolean argument is treated as a value to concatenate.
        if (objects.length > 1 && objects[objects.length - 1] instanceof DataType) {
            DataType param = (DataType) objects[(objects.length - 1)];
            if (param.getDataType().equalsIgnoreCase("boolean")) {
                // The content is cast straight to boolean, so a DataType typed "boolean" must hold
                // a Boolean content.
                noRepeat = (boolean) param.getContent();
                hasLastConfig = true;
            }
        }

        int loopLenth = hasLastConfig ? objects.length - 1 : objects.length;
        boolean hasSubData = false;
        for (int i = 0; i < loopLenth; i++) {
            Object loopObj = objects[i];
            if (loopObj instanceof DataType) {
                DataType loopDataType = (DataType) loopObj;
                if (loopDataType.isGroupData()) {
                    hasSubData = true;
                }
            }
            // ExcelParamUtil.getParamContent is asked for the same argument twice, once with
            // "String" and once with "". The two results are kept as the name list and the id
            // list.
            String currOptNames = ExcelParamUtil.getParamContent(loopObj, "String").toString();
            String currOptIds = ExcelParamUtil.getParamContent(loopObj, "").toString();
            concatOptNames.append(currOptNames);
            concatOptIds.append(currOptIds);
            // A comma follows each non-empty piece, so both strings end with a trailing comma, for
            // example ids "1,2," and names "a,b,". An argument whose id and name are both empty
            // adds nothing.
            if (StringUtils.isNotEmpty(currOptNames) || StringUtils.isNotEmpty(currOptIds)) {
                concatOptNames.append(",");
                concatOptIds.append(",");
            }
        }
        DataType dataType = DataType.genOption(concatOptIds.toString(), concatOptNames.toString());
        //去重
        if (noRepeat) {
            // filterOption keeps the first occurrence of each id together with its name.
            Map<String, String> norepeatMap = filterOption(concatOptIds.toString(), concatOptNames.toString());
            dataType.setContent(norepeatMap.get("id"));
            dataType.setOptionContent(norepeatMap.get("name"));
        }
        //执行分组计算
        GroupDataUtil.executeGroupRow(dataType, objects, this, "concatOpt", false);
        // When any argument was group data and the grouped results exist, the content is rebuilt
        // from those group results. This replaces the value built by the loop above.
        if (hasSubData && (dataType.getGroupDataTypeList() != null && !(dataType.getGroupDataTypeList().isEmpty()))) {
            StringBuilder allContent = new StringBuilder();
            StringBuilder allOptionIds = new StringBuilder();
            for (int i = 0; i < dataType.getGroupDataTypeList().size(); i++) {
                DataType type = dataType.getGroupDataTypeList().get(i);
                String currentIds = ExcelParamUtil.getParamContent(type, "").toString();
                String currentOptionContents = type.getOptionContent();
                if (StringUtils.isNotEmpty(currentOptionContents)) {
                    allContent.append(currentOptionContents);
                    allContent.append(",");
                }
                if (StringUtils.isNotEmpty(currentIds)) {
                    allOptionIds.append(currentIds);
                    allOptionIds.append(",");
                }
            }
            if (noRepeat) {
                Map<String, String> norepeatMap = filterOption(allOptionIds.toString(), allContent.toString());
                dataType.setContent(norepeatMap.get("id"));
                dataType.setOptionContent(norepeatMap.get("name"));
            } else {
                // Without de-duplication, the joined strings are passed through
                // ExcelParamUtil.subTractStr with a comma separator.
                dataType.setContent(ExcelParamUtil.subTractStr(allOptionIds.toString(), ","));
                dataType.setOptionContent(ExcelParamUtil.subTractStr(allContent.toString(), ","));
            }
        }
        // The final trailing comma is removed from both fields, so "1,2," becomes "1,2". The
        // option content is shortened by one character at the same time, which relies on it
        // carrying the same trailing comma.
        if (dataType.getContent() != null && dataType.getContent().toString().endsWith(",")) {
            String subStrContent = dataType.getContent().toString().substring(0, dataType.getContent().toString().length() - 1);
            String subStrOpContent = dataType.getOptionContent().substring(0, dataType.getOptionContent().length() - 1);
            dataType.setContent(subStrContent);
            dataType.setOptionContent(subStrOpContent);
        }
        return dataType;
    }

    /**
     * 去重参数
     */
    private static Map<String, String> filterOption(String optionIdStr, String optionContentStr) {
        List<String> idArray = new ArrayList<String>(Arrays.asList(optionIdStr.split(",")));
        List<String> optionContentArray = new ArrayList<String>(Arrays.asList(optionContentStr.split(",")));
        // This map is used only as a set of ids already seen.
        Map<String, String> repeatMap = new HashMap<String, String>();
        StringBuilder newIds = new StringBuilder();
        StringBuilder newNames = new StringBuilder();
        for (int i = 0; i < idArray.size(); i++) {
            String id = idArray.get(i);
            String name = i < optionContentArray.size() ? optionContentArray.get(i) : "";
            if (!repeatMap.containsKey(id)) {
                repeatMap.put(id, id);
                newIds.append(id).append(",");
                newNames.append(name).append(",");
            }
        }
        Map<String, String> resultMap = new HashMap<>();
        resultMap.put("id", newIds.toString());
        resultMap.put("name", newNames.toString());
        return resultMap;
    }

    /**
     * 拼装返回数据
     */
    private DataType[] getFieldResult(Map<String, Object> datas, DataType fieldObj, String fieldId, String formId) {
        List<DataType> result = Lists.newArrayList();
        if (MapUtils.isNotEmpty(datas) && datas.containsKey("list")) {
            List<Map> fDatas = (List<Map>) datas.get("list");
            for (Map mapData : fDatas) {
                for (Object keyObj : mapData.keySet()) {
                    String key = (String) keyObj;
                    if (StringUtils.isEmpty(fieldId) || !(fieldId.equalsIgnoreCase(key))) {
                        continue;
                    }
                    // The result type is copied from the display field, so a text field returns
                    // text values and an option field returns option values.
                    String returnType = fieldObj.getDataType(); //待返回的字段类型保持与显示字段一致
                    Object value = mapData.get(key);
                    if (value instanceof List) {
                        List<Map> itemDatas = (List<Map>) value;
                        if (CollectionUtils.isNotEmpty(itemDatas)) {
                            for (Map itemData : itemDatas) {
                                // Items with a null or empty id are dropped.
                                if (itemData.get("id") != null && StringUtils.isNotEmpty(itemData.get("id").toString())) {
                                    DataType dataType = new DataType(returnType, itemData.get("id").toString());
                                    dataType.setFieldId(key);
                                    dataType.setFormId(formId);
                                    dataType.setComponentKey(fieldObj.getComponentKey());
                                    dataType.setModule(fieldObj.getModule());
                                    dataType.setEmployee(fieldObj.getEmployee());
                                    if (itemData.get("name") != null) {
                                        dataType.setOptionContent(itemData.get("name").toString());
                                    }
                                    result.add(dataType);
                                }
                            }
                        }
                    } else {
                        DataType dataType = new DataType(returnType, value);
                        dataType.setFieldId(key);
                        dataType.setFormId(formId);
                        dataType.setComponentKey(fieldObj.getComponentKey());
                        dataType.setModule(fieldObj.getModule());
                        dataType.setEmployee(fieldObj.getEmployee());
                        result.add(dataType);
                    }
                }
            }
        }
        DataType[] rtnResult = result.toArray(new DataType[0]);
        logger.info("fields函数getFieldResult:" + JSONObject.toJSONString(rtnResult));
        return rtnResult;
    }

    /**
     * 调用数据源接口
     */
    private Map<String, Object> getDataSourceFields(DataType fieldObj, List<FormulaFilterData> conditions, DataType sortObj, String sortType, int pageSize, Map<String, String> dataBaseFieldNameMap) {
        Map<String, Object> resultMap;
        if (fieldObj != null && fieldObj.getEmployee() != null) {
            String module = fieldObj.getModule();
            String formId = fieldObj.getFormId();
            String fieldId = fieldObj.getFieldId();
            SimpleEmployee user = fieldObj.getEmployee();
            String group = getDataSourceGroup(module);

            //优化字段id(优先按字段id取映射，取不到再按C_+字段id取)
            fieldId = optimizeFieldId(dataBaseFieldNameMap, fieldId);

            QueryDto queryDto = new QueryDto();
            queryDto.setGroupId(group);
            queryDto.setTableId(formId);
            queryDto.setPageNo(1);
            queryDto.setPageSize(pageSize);
            queryDto.setTenantKey(user.getTenantKey());

            //要返回的字段--只传显示字段即可
            QueryFieldDto queryFieldDto = new QueryFieldDto();
            queryFieldDto.setFieldId(fieldId);
            queryFieldDto.setObjId(formId);
            queryDto.setQueryFields(Lists.newArrayList(queryFieldDto));

            //根节点下子点集合 即所有的筛选条件列表
            ConditionTreeDto rootTreeDto = conditionTreeDtoList(formId, conditions, dataBaseFieldNameMap);
            queryDto.setConditionTrees(rootTreeDto);

            //排序处理
            if (sortObj != null && sortObj.getFieldId() != null) {
                OrderFieldDto orderFieldDto = new OrderFieldDto();
                orderFieldDto.setObjId(formId);
                String sortFieldId = optimizeFieldId(dataBaseFieldNameMap, sortObj.getFieldId());
                orderFieldDto.setFieldId(sortFieldId);
                // The order is ascending when sortType is empty or "asc". fields only ever passes
                // "asc" or "desc".
                orderFieldDto.setAsc(StringUtils.isEmpty(sortType) || "asc".equals(sortType));
                queryDto.setOrderFields(Lists.newArrayList(orderFieldDto));
            }
            logger.info("***开始调用数据源dsSetService.getListDatas接口,查询字段ID:" + fieldId + ",queryDto:" + JSONObject.toJSONString(queryDto));
            // Uses the LOGIC source type, the same one getDataBaseFieldName uses, so the mapped
            // column names match this query.
            resultMap = dsSetService.getListDatas(SourceType.LOGIC, queryDto);
        } else {
            resultMap = Maps.newHashMap();
        }
        return resultMap;
    }

    /**
     * 优化字段ID
     * 优先取映射中字段id对应的字段名，取不到再取C_+字段id对应的字段名
     *
     * @param dataBaseFieldNameMap 组件和设计器字段名映射
     * @param fieldId              组件设计器内的字段id
     * @return 映射后的字段名
     */
    private String optimizeFieldId(Map<String, String> dataBaseFieldNameMap, String fieldId) {
        if (StringUtils.isEmpty(fieldId)) {
            return fieldId;
        }
        return dataBaseFieldNameMap.get(fieldId) != null ? dataBaseFieldNameMap.get(fieldId) : dataBaseFieldNameMap.get("C_" + fieldId);
    }

    /**
     * 获取当前数据源的fieldid和database字段名
     *
     * @param groupId  数据源groupId
     * @param sourceId 数据源 模块id
     * @return 字段名map key:fieldId(设计器内的)；value:databaseName
     */
    private Map<String, String> getDataBaseFieldName(String groupId, String sourceId) {
        Map<String, String> dataBaseFieldNameMap = Maps.newHashMap();
        FieldQuery fieldQuery = new FieldQuery();
        fieldQuery.setGroupId(groupId);
        fieldQuery.setSourceType(SourceType.LOGIC);
        fieldQuery.setSourceId(sourceId);
        List<Map<String, Object>> dataSourceFields = dsSetService.getFields(fieldQuery);
        if (CollectionUtils.isNotEmpty(dataSourceFields)) {
            for (Map<String, Object> dataSourceField : dataSourceFields) {
                if (!sourceId.equals(dataSourceField.get("id") + "")) {
                    continue;
                }
                List<Map<String, Object>> tempFields = (List<Map<String, Object>>) dataSourceField.get("fields");
                if (CollectionUtils.isNotEmpty(tempFields)) {
                    for (Map<String, Object> tempField : tempFields) {
                        if (tempField.get("id") != null) {
                            dataBaseFieldNameMap.put(tempField.get("id") + "", tempField.get("name") + "");
                        }
                    }
                }
                break;
            }
        }
        return dataBaseFieldNameMap;
    }

    /**
     * 构造数据源查询的条件树
     */
    private ConditionTreeDto conditionTreeDtoList(String objId, List<FormulaFilterData> conditions, Map<String, String> dataBaseFieldNameMap) {
        ConditionTreeDto rootTreeDto = new ConditionTreeDto();
        if (CollectionUtils.isNotEmpty(conditions)) {
            List<ConditionTreeDto> conditionTreeDtoList = new ArrayList<>();
            rootTreeDto.setIsParent(true);
            rootTreeDto.setObjId(objId);
            // "1" is the default relationship and "0" means OR. Each condition with a non-empty
            // connector overwrites this value, so the last such connector decides it for every
            // condition.
            rootTreeDto.setRelationship("1");
            for (FormulaFilterData condition : conditions) {
                ConditionTreeDto conditionTreeDto = new ConditionTreeDto();
                String conditionFieldId = optimizeFieldId(dataBaseFieldNameMap, condition.getFieldId());
                String conditionValue = condition.getContent();
                List<String> ids = condition.getIds();
                boolean isMutiOption = false;
                if (StringUtils.isEmpty(conditionValue) && CollectionUtils.isNotEmpty(ids)) {
                    // For example, ids ["3","8"] become "3,8" and set the multi-option flag. A
                    // single id becomes the value but keeps the translated term.
                    conditionValue = String.join(",", ids);
                    if (ids.size() > 1) {
                        isMutiOption = true;
                    }
                }
                if (StringUtils.isEmpty(conditionFieldId)) {
                    continue;
                }
                conditionTreeDto.setConditionId(conditionFieldId);
                if (StringUtils.isNotEmpty(condition.getCondition())) {
                    rootTreeDto.setRelationship("or".equalsIgnoreCase(condition.getCondition()) ? "0" : "1");
                }
                String term = isMutiOption ? "in" : transformTerm(condition.getTerm());
                String conditionType = getConditionType(condition.getComponentKey());
                // The isNull check runs after the term is chosen, so it overrides both "in" and
                // the translated term.
                if (StringUtils.isEmpty(conditionValue)) {
                    term = "isNull";
                }
                conditionTreeDto.setCompareType(term);
                conditionTreeDto.setObjId(objId);
                conditionTreeDto.setConditionType(conditionType);
                conditionTreeDto.setConditionValue(conditionValue);
                conditionTreeDto.setIsParent(false);
                conditionTreeDto.setMainField(true);
                conditionTreeDtoList.add(conditionTreeDto);
            }
            rootTreeDto.setConditionList(conditionTreeDtoList);
        } else {
            rootTreeDto.setConditionList(Lists.<ConditionTreeDto>newArrayList());
        }
        return rootTreeDto;
    }

    /**
     * 翻译compare符号
     */
    private String transformTerm(String term) {
        if (StringUtils.isNotEmpty(term)) {
            switch (term) {
                case "ge":
                    term = "gtAndEq";
                    break;
                case "le":
                    term = "ltAndEq";
                    break;
                case "null":
                    term = "isNull";
                    break;
                case "notnull":
                    term = "isNotNull";
                default:
                    break;
            }
        }
        return term;
    }

    /**
     * 获取conditionType
     */
    private String getConditionType(String componentKey) {
        if (ComponentConfig.isNumberComponent(componentKey) || "number".equalsIgnoreCase(componentKey)) {
            return "Number";
        } else if (ComponentConfig.isDateTimeComponent(componentKey) || "date".equalsIgnoreCase(componentKey)) {
            return "Date";
        } else if (ComponentConfig.isStringComponent(componentKey) || "string".equalsIgnoreCase(componentKey)) {
            return "String";
        }
        return null;
    }

    /**
     * 根据不同模块确定数据源分组
     */
    private String getDataSourceGroup(String module) {
        if (StringUtils.isNotEmpty(module)) {
            switch (module) {
                case "biaoge":
                case "formdatareport":
                    module = "weaver-formreport-service";
                    break;
                case "workflow":
                    module = "weaver-workflow-report-serviceworkflowreport";
                    break;
                case "ebuilderform":
                    module = "weaver-ebuilder-form-service";
                default:
                    break;
            }
        }
        return module;
    }
}
