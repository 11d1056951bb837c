/*
 * Describes one node of a parameter tree. A node is either a variable, which is a field reference
 * or a literal value and can be tagged with a data type, or a node with funcName and isFunc set
 * whose children sit in paramDtos. The static builders create each kind, and nodes nest by passing
 * already-built DTOs as arguments to buildFuncDto, which copies them into a new list.
 */
package com.zalmevel.excel.formula.entity.dto;

import com.zalmevel.excel.formula.entity.parameter.FuncNames;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ExcelParamDto implements Serializable {

    private static final long serialVersionUID = 7674737288686142404L;

    private FuncNames funcName;

    /**
     * Defaults to false, so DTOs from buildVarDto or the no-arg constructor count as non-function
     * nodes.
     */
    private boolean isFunc = false;

    private String fieldId;

    private String fieldName;

    private Object value;

    private String dataType;

    private List<ExcelParamDto> paramDtos;

    /**
     * Fills paramDtos only while it is still null; if a list is already present, including one set
     * by buildFuncDto, the arguments are ignored. The varargs array is copied into a new
     * ArrayList, so later changes to the array don't reach the list.
     */
    public void putParams(ExcelParamDto... params) {
        if (this.paramDtos == null) {
            paramDtos = new ArrayList<>();
            paramDtos.addAll(Arrays.asList(params));
        }

    }

    /**
     * Stores the given paramDtos list by reference, unlike buildFuncDto, which builds its own
     * list.
     */
    public ExcelParamDto(FuncNames funcName, boolean isFunc, String fieldId, String fieldName, Object value, List<ExcelParamDto> paramDtos) {
        this.funcName = funcName;
        this.isFunc = isFunc;
        this.fieldId = fieldId;
        this.fieldName = fieldName;
        this.value = value;
        this.paramDtos = paramDtos;
    }

    /**
     * With a non-empty fieldId the node records the field id and name and drops value; with a null
     * or empty fieldId only value is kept. Example: buildVarDto("", "x", 5) stores value 5 and no
     * field name.
     */
    public static ExcelParamDto buildVarDto(String fieldId, String fieldName, Object value) {
        ExcelParamDto excelParamDto = new ExcelParamDto();
        if (StringUtils.isNotEmpty(fieldId)) {
            excelParamDto.setFieldId(fieldId);
            excelParamDto.setFieldName(fieldName);
        } else {
            excelParamDto.setValue(value);
        }
        return excelParamDto;
    }

    /**
     * Unlike the three-argument form, value is kept in both branches, so a field node also carries
     * its value; dataType is set only when excelDataType is non-null and otherwise stays null.
     */
    public static ExcelParamDto buildVarDto(String fieldId, String fieldName, Object value,String excelDataType) {
        ExcelParamDto excelParamDto = new ExcelParamDto();
        if (StringUtils.isNotEmpty(fieldId)) {
            excelParamDto.setFieldId(fieldId);
            excelParamDto.setFieldName(fieldName);
            excelParamDto.setValue(value);
        } else {
            excelParamDto.setValue(value);
        }

        if(null != excelDataType){
            excelParamDto.setDataType(excelDataType);
        }

        return excelParamDto;
    }

    /**
     * A null or empty paramDtos argument leaves the node's paramDtos null rather than empty, so
     * readers of getParamDtos must check for null.
     */
    public static ExcelParamDto buildFuncDto(FuncNames funcName, boolean isFunc, ExcelParamDto... paramDtos) {
        ExcelParamDto excelParamDto = new ExcelParamDto();
        if (paramDtos != null && paramDtos.length > 0) {
            List<ExcelParamDto> excelParamDtoList = new ArrayList<>(Arrays.asList(paramDtos));
            excelParamDto.setParamDtos(excelParamDtoList);
        }
        excelParamDto.setFuncName(funcName);
        excelParamDto.setFunc(isFunc);
        return excelParamDto;
    }

    public ExcelParamDto() {
    }

    public FuncNames getFuncName() {
        return funcName;
    }

    public void setFuncName(FuncNames funcName) {
        this.funcName = funcName;
    }

    public boolean isFunc() {
        return isFunc;
    }

    public void setFunc(boolean func) {
        isFunc = func;
    }

    public List<ExcelParamDto> getParamDtos() {
        return paramDtos;
    }

    public void setParamDtos(List<ExcelParamDto> paramDtos) {
        this.paramDtos = paramDtos;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }
}
