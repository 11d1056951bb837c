/*
 * Carries one typed value through formula evaluation: dataType holds a type key such as the
 * constants below and content holds the value itself, with extra slots for form, field, employee,
 * option text, score, latitude and longitude, and group or subform results. Static gen factories
 * build the common scalar kinds, returnType and checkType normalise and compare type keys, and
 * clone and cloneSimple give either a full shallow copy or a copy of selected fields. Most list
 * and map fields start null, while rowResultMap and subLogic start empty and are replaced, not
 * copied, by their setters.
 */
package com.zalmevel.excel.formula.entity.parameter;

import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.excel.formula.entity.parameter.standard.FormulaFilterData;
import com.zalmevel.excel.formula.func.compare.GroupLink;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DataType implements Serializable, Cloneable {
    /**
     * Type keys stored in dataType; DATASOURCE is the only mixed-case one, and returnType still
     * recognises it because it lowercases its input before matching.
     */
    public static final String STRING = "string";
    public static final String NULLDATA = "nulldata";
    public static final String NUMBER = "number";
    public static final String DATE = "date";
    public static final String OPTION = "option";
    public static final String BOOL = "boolean";
    public static final String FORM = "form";
    public static final String EMP = "employee";
    public static final String DEP = "department";
    public static final String DATASOURCE = "dataSource";
    public static final String ALL = "all";

    /**
     * ARRAY has no case in returnType, so it passes through that method unchanged.
     */
    public static final String ARRAY = "array";
    private static final long serialVersionUID = 4694252986617988427L;
    private static final Logger logger = LoggerFactory.getLogger(DataType.class);
    private String fieldId;
    private String dataType;
    private String componentKey;
    private String module;
    private SimpleEmployee employee;
    private String formId;
    private String belongCateId;
    private String appId;
    private String subFormId;
    /**
     * Untyped value whose Java type depends on dataType: genBool stores a Boolean and genOption
     * stores the option id as a String.
     */
    private Object content;
    private List<Object> groupContent;

    private String text;
    private Double score;

    private String name;
    //聚合条件key
    private String aggCndKey;
    /**
     * Set together with the option id by genOption: content holds the id and this field holds the
     * accompanying option content.
     */
    private String optionContent;

    private List<DataType> subFormData;

    private FormField formField;

    private String subFormIds;

    private boolean isGroupData;

    private String groupRowId;

    private List<DataType> groupDataTypeList;

    private List<DataType> groupResultList;

    /**
     * Package-private and null until set; callers must check for null before iterating.
     */
    List<FormulaFilterData> formulaFilterDataList = null;

    Map<String, DataType> allEqResultMap = null;

    /**
     * 记录规则匹配情况
     * */
    List<DataType> sourceDataList;

    /**
     * Paired with sourceDataList under the rule-matching comment above; both start null.
     */
    List<DataType> targetDataList;

    String lastOper;

    GroupLink groupLink;

    /**
     * Starts as an empty HashMap, so getRowResultMap is non-null unless a caller sets null;
     * cloneSimple hands this same map to the copy, so entries written through either object are
     * seen by both.
     */
    Map<String, Object> rowResultMap = new HashMap<>();

    Double latitude;
    Double longitude;

    /**
     * Starts empty, so getSubLogic is non-null until a caller sets null; cloneSimple does not
     * carry it over.
     */
    private List<String> subLogic = new ArrayList<>();

    /**
     * Only the left key is normalised: checkType("date", "string") is true because date maps to
     * string, but checkType("string", "date") is false. A null left key throws
     * NullPointerException inside returnType.
     */
    public static boolean checkType(String dataTypeL, String dataTypeR) {
        return returnType(dataTypeL).equalsIgnoreCase(dataTypeR);
    }

    /**
     * Lowercases only to choose a case. Known keys return the canonical spelling and unknown keys
     * return the input with its original casing. Examples: "DATE" gives "string", "DataSource"
     * gives "option", and "Array" gives "Array". type must be non-null.
     */
    public static String returnType(String type) {
        String finalType;
        switch (type.toLowerCase()) {
            case "string":
            case "date":
                finalType = STRING;
                break;
            case "option":
            case "datasource":
                finalType = OPTION;
                break;
            case "boolean":
                finalType = "boolean";
                break;
            case "form":
                finalType = "form";
                break;
            case "number":
                finalType = "number";
                break;
            default:
                finalType = type;
                break;
        }
        return finalType;
    }

    public DataType() {
    }

    public DataType(String dataType, Object content, String componentKey) {
        this.dataType = dataType;
        this.content = content;
        this.componentKey = componentKey;
    }

    public DataType(String dataType, Object content) {
        this.dataType = dataType;
        this.content = content;
    }

    public DataType(String dataType, String module, SimpleEmployee employee, String formId, Object content, String text, Double score) {
        this.dataType = dataType;
        this.module = module;
        this.employee = employee;
        this.formId = formId;
        this.content = content;
        this.text = text;
        this.score = score;
    }

    public List<String> getSubLogic() {
        return subLogic;
    }

    public void setSubLogic(List<String> subLogic) {
        this.subLogic = subLogic;
    }

    public String getOptionContent() {
        return optionContent;
    }

    public void setOptionContent(String optionContent) {
        this.optionContent = optionContent;
    }

    public String getComponentKey() {
        return componentKey;
    }

    public void setComponentKey(String componentKey) {
        this.componentKey = componentKey;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    /**
     * String concatenation turns the Long into decimal text, so 123L becomes "123"; a null Long
     * becomes the text "null" rather than null.
     */
    public void setFormId(Long formId) {
        this.formId = formId + "";
    }

    public String getSubFormId() {
        return subFormId;
    }

    public void setSubFormId(String subFormId) {
        this.subFormId = subFormId;
    }

    /**
     * Same conversion as setFormId(Long): a null Long is stored as the text "null".
     */
    public void setSubFormId(Long subFormId) {
        this.subFormId = subFormId + "";
    }

    public FormField getFormField() {
        return formField;
    }

    public void setFormField(FormField formField) {
        this.formField = formField;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SimpleEmployee getEmployee() {
        return employee;
    }

    public void setEmployee(SimpleEmployee employee) {
        this.employee = employee;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public static String getString() {
        return STRING;
    }

    public String getFieldId() {
        return fieldId;
    }

    public String getFormId() {
        return formId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public Object getContent() {
        return this.content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAggCndKey() {
        return aggCndKey;
    }

    public void setAggCndKey(String aggCndKey) {
        this.aggCndKey = aggCndKey;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public List<DataType> getSubFormData() {
        return subFormData;
    }

    public void setSubFormData(List<DataType> subFormData) {
        this.subFormData = subFormData;
    }

    public List<FormulaFilterData> getFormulaFilterDataList() {
        return formulaFilterDataList;
    }

    public void setFormulaFilterDataList(List<FormulaFilterData> formulaFilterDataList) {
        this.formulaFilterDataList = formulaFilterDataList;
    }

    public String getSubFormIds() {
        return subFormIds;
    }

    public void setSubFormIds(String subFormIds) {
        this.subFormIds = subFormIds;
    }

    public Map<String, DataType> getAllEqResultMap() {
        return allEqResultMap;
    }

    public void setAllEqResultMap(Map<String, DataType> allEqResultMap) {
        this.allEqResultMap = allEqResultMap;
    }

    public boolean isGroupData() {
        return isGroupData;
    }

    public void setGroupData(boolean groupData) {
        isGroupData = groupData;
    }

    public String getGroupRowId() {
        return groupRowId;
    }

    public void setGroupRowId(String groupRowId) {
        this.groupRowId = groupRowId;
    }

    public List<DataType> getGroupDataTypeList() {
        return groupDataTypeList;
    }

    public void setGroupDataTypeList(List<DataType> groupDataTypeList) {
        this.groupDataTypeList = groupDataTypeList;
    }

    public List<Object> getGroupContent() {
        return groupContent;
    }

    public void setGroupContent(List<Object> groupContent) {
        this.groupContent = groupContent;
    }

    public List<DataType> getGroupResultList() {
        return groupResultList;
    }

    public void setGroupResultList(List<DataType> groupResultList) {
        this.groupResultList = groupResultList;
    }

    public List<DataType> getSourceDataList() {
        return sourceDataList;
    }

    public void setSourceDataList(List<DataType> sourceDataList) {
        this.sourceDataList = sourceDataList;
    }

    public List<DataType> getTargetDataList() {
        return targetDataList;
    }

    public void setTargetDataList(List<DataType> targetDataList) {
        this.targetDataList = targetDataList;
    }

    public String getLastOper() {
        return lastOper;
    }

    public void setLastOper(String lastOper) {
        this.lastOper = lastOper;
    }

    public GroupLink getGroupLink() {
        return groupLink;
    }

    public void setGroupLink(GroupLink groupLink) {
        this.groupLink = groupLink;
    }

    public Map<String, Object> getRowResultMap() {
        return rowResultMap;
    }

    public void setRowResultMap(Map<String, Object> rowResultMap) {
        this.rowResultMap = rowResultMap;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getBelongCateId() {
        return belongCateId;
    }

    public void setBelongCateId(String belongCateId) {
        this.belongCateId = belongCateId;
    }

    /**
     * Object.clone makes a shallow copy, so every list, map, FormField, employee and GroupLink is
     * shared with the original; mutating rowResultMap or subLogic through one object affects the
     * other. A CloneNotSupportedException is logged and null is returned instead of throwing.
     */
    @Override
    public DataType clone() {
        try {
            DataType dataType = (DataType) super.clone();
            return dataType;
        } catch (CloneNotSupportedException e) {
            logger.error("error", e);
            return null;
        }
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * 复制出新的DataType, 只复制部分属性，其他属性采用默认空值
     */
    public DataType cloneSimple() {
        // Fields not copied here, such as module, name, appId, belongCateId, latitude, longitude,
        // subFormData, the filter and result lists and subLogic, keep their defaults: null, or a
        // fresh empty list for subLogic.
        DataType cloneData = new DataType();
        cloneData.setContent(this.getContent());
        cloneData.setText(this.getText());
        cloneData.setOptionContent(this.getOptionContent());
        cloneData.setComponentKey(this.getComponentKey());
        cloneData.setEmployee(this.getEmployee());
        // getSubFormId and getFormId return String, so the String overloads run and no
        // Long-to-text conversion happens.
        cloneData.setSubFormId(this.getSubFormId());
        cloneData.setGroupRowId(this.getGroupRowId());
        cloneData.setFormId(this.getFormId());
        cloneData.setFieldId(this.getFieldId());
        cloneData.setDataType(this.getDataType());
        cloneData.setGroupData(this.isGroupData);
        cloneData.setScore(this.score);
        // groupDataTypeList and rowResultMap are passed by reference, so the copy shares them with
        // this object.
        cloneData.setGroupDataTypeList(this.getGroupDataTypeList());
        cloneData.setRowResultMap(this.getRowResultMap());
        return cloneData;
    }

    /**
     * Leaves content null for the caller to fill.
     */
    public static DataType genNumber() {
        DataType dataType = new DataType();
        dataType.setDataType(NUMBER);
        return dataType;
    }

    public static DataType genNumber(Object obj) {
        DataType dataType = new DataType();
        dataType.setDataType(NUMBER);
        dataType.setContent(obj);
        return dataType;
    }

    public static DataType genString(String value) {
        DataType dataType = new DataType();
        dataType.setDataType(STRING);
        dataType.setContent(value);
        return dataType;
    }

    /**
     * content holds the boxed Boolean, so readers get a Boolean object from getContent.
     */
    public static DataType genBool(boolean value) {
        DataType dataType = new DataType();
        dataType.setDataType(BOOL);
        dataType.setContent(value);
        return dataType;
    }

    /**
     * Same as genBool(boolean) but also records groupRowId, which ties the result to one group
     * row.
     */
    public static DataType genBool(boolean value, String groupRowId) {
        DataType dataType = new DataType();
        dataType.setDataType(BOOL);
        dataType.setContent(value);
        dataType.setGroupRowId(groupRowId);
        return dataType;
    }

    /**
     * optionId goes into content and optionContent into its own field, so both are available from
     * the one object.
     */
    public static DataType genOption(String optionId, String optionContent) {
        DataType dataType = new DataType();
        dataType.setDataType(OPTION);
        dataType.setContent(optionId);
        dataType.setOptionContent(optionContent);
        return dataType;
    }


}
