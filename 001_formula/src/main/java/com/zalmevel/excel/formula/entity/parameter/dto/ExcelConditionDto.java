/*
 * Represents one node of a condition tree, which can be a field id and value pair, an operator
 * entry, or a function entry whose children are further nodes. The static builders assemble these
 * nodes: buildVariableCnd turns a map into field nodes, buildLogicCnd returns an operand,
 * operator, operand list, and buildFunctionCnd wraps a child list under an upper-cased function
 * name. Instances are plain mutable beans with no validation, and a list passed to them is stored
 * by reference rather than copied.
 */
package com.zalmevel.excel.formula.entity.parameter.dto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**ExcelConditionDto事件表达式里面的条件参数*/
public class ExcelConditionDto {

    private final Log logger = LogFactory.getLog(this.getClass());
    /**函数名称,只有函数下才含义条件参数DTO*/
    private String funcName;
    /**参数ID*/
    private String fieldId;
    /**参数值*/
    private Object fieldValue;
    /**运算符*/
    private ConditionType conditionType;
    /**子参数*/
    List<ExcelConditionDto> excelConditionDtoList;
    /**是否为逻辑条件*/
    private boolean isLogic;

    String buildFormula(){
        String formula = "";

        return formula;
    }
    /**构建函数参数DTO
     * @param: funcName
     * @param: conditionDtoList
     * @return: com.zalmevel.excel.formula.entity.parameter.dto.ExcelConditionDto
     * */
    public static ExcelConditionDto buildFunctionCnd(String funcName, List<ExcelConditionDto> conditionDtoList){
        ExcelConditionDto funcConditionDto = new ExcelConditionDto();
        // The name is upper-cased with the default locale, so "sum" becomes "SUM". A null funcName
        // throws NullPointerException.
        funcConditionDto.setFuncName(funcName.toUpperCase());
        // The caller's list is kept as-is, so later changes to that list also show up in this
        // node.
        funcConditionDto.setExcelConditionDtoList(conditionDtoList);
        return funcConditionDto;
    }

    /**返回值只有普通条件的字段取值
     * @param: fieldMap 参数ID和参数值
     * @return: java.util.List<com.zalmevel.excel.formula.entity.parameter.dto.ExcelConditionDto>
     * */
    public static List<ExcelConditionDto> buildVariableCnd(Map<String, Object> fieldMap){
        List<ExcelConditionDto> excelConditionDtoList = new ArrayList<>();
        // The order of the result follows the map's keySet, so a HashMap gives no fixed order
        // while a LinkedHashMap keeps insertion order. An empty map yields an empty list.
        for(String key : fieldMap.keySet()){
            // Each node gets only an id and a value, so conditionType stays null and isLogic stays
            // false.
            ExcelConditionDto fieldDto = new ExcelConditionDto();
            fieldDto.setFieldId(key);
            fieldDto.setFieldValue(fieldMap.get(key));
            excelConditionDtoList.add(fieldDto);
        }
        return excelConditionDtoList;
    }


    /**返回值普通逻辑的对象
     * @param: lfFieldId
     * @param: lfFieldValue
     * @param: conditionType
     * @param: rgtFieldId
     * @param: rgtFieldValue
     * @return: java.util.List<com.zalmevel.excel.formula.entity.parameter.dto.ExcelConditionDto>
     * */
    public static List<ExcelConditionDto> buildLogicCnd(String lfFieldId, Object lfFieldValue, ConditionType conditionType,
                                                        String rgtFieldId, Object rgtFieldValue){

        // The result always holds exactly three entries, in the order left operand, operator,
        // right operand.
        List<ExcelConditionDto> excelConditionDtoList = new ArrayList<>();
        //左边参数
        ExcelConditionDto lfExcelConditionDto = new ExcelConditionDto();
        lfExcelConditionDto.setFieldId(lfFieldId);
        lfExcelConditionDto.setFieldValue(lfFieldValue);

        //运算符
        ExcelConditionDto conditionTypeDto = new ExcelConditionDto();
        // The operator entry carries only the type, and its fieldId and fieldValue stay null.
        conditionTypeDto.setConditionType(conditionType);

        //右边参数
        ExcelConditionDto rgtExcelConditionDto = new ExcelConditionDto();
        rgtExcelConditionDto.setFieldId(rgtFieldId);
        rgtExcelConditionDto.setFieldValue(rgtFieldValue);

        // Consumers can depend on these positions, so index 1 is always the operator entry.
        excelConditionDtoList.add(lfExcelConditionDto);
        excelConditionDtoList.add(conditionTypeDto);
        excelConditionDtoList.add(rgtExcelConditionDto);
        return excelConditionDtoList;
    }

    public String getFuncName() {
        return funcName;
    }

    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public Object getFieldValue() {
        return fieldValue;
    }

    public void setFieldValue(Object fieldValue) {
        this.fieldValue = fieldValue;
    }

    public ConditionType getConditionType() {
        return conditionType;
    }

    public void setConditionType(ConditionType conditionType) {
        this.conditionType = conditionType;
    }

    public List<ExcelConditionDto> getExcelConditionDtoList() {
        return excelConditionDtoList;
    }

    public void setExcelConditionDtoList(List<ExcelConditionDto> excelConditionDtoList) {
        this.excelConditionDtoList = excelConditionDtoList;
    }


    public boolean isLogic() {
        return isLogic;
    }

    /**
     * None of the static builders set this flag, so it stays false unless set here.
     */
    public void setLogic(boolean logic) {
        isLogic = logic;
    }
}
