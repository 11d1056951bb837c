/*
 * Holds the metadata of one function entry: its name and Chinese name, description, example and
 * result text, format string, parameter names (paramArray), parameter data (paramData), declared
 * return type, validForm string and optional per-parameter ParamStatus flags. The constructors
 * differ in which of jsonFormat, paramCount and paramStatuses they set, and three of them derive
 * paramCount from the length of paramArray. type defaults to "function" and changes only through
 * setType. module, example, result, paramDescs and tags are filled only by setters.
 */
package com.zalmevel.excel.formula.entity.parameter;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

public class ExcelFunc implements Serializable {

    private String name;
    private String chineseName;
    private String description;
    private String example;
    private String result;
    private List<String> paramDescs;
    private String formatString;
    private String[] paramArray;
    private String[] paramData;
    private String returnType;
    /**
     * Every instance starts with type "function", including one made by the no-arg constructor.
     */
    private String type = "function";
    private String validForm;
    private JSONObject jsonFormat;
    private String module;
    /**
     * Either passed in explicitly or derived as paramArray.length (0 when paramArray is null),
     * depending on the constructor; setParamArray does not update it, so the two can drift apart.
     */
    private int paramCount;
    private ParamStatus[] paramStatuses;
    private List<String> tags;

    public ExcelFunc() {

    }

    /**
     * Takes paramCount as given rather than from paramArray, so the two may differ; paramArray,
     * paramData and paramStatuses are stored by reference, not copied.
     */
    public ExcelFunc(String name, String chineseName, String description, String formatString,
                     String[] paramArray, String[] paramData, String returnType, JSONObject jsonFormat, String validForm,
                     int paramCount, ParamStatus[] paramStatuses) {
        this.name = name;
        this.chineseName = chineseName;
        this.description = description;
        this.formatString = formatString;
        this.paramArray = paramArray;
        this.returnType = returnType;
        this.jsonFormat = jsonFormat;
        this.paramData = paramData;
        this.validForm = validForm;
        this.paramCount = paramCount;
        this.paramStatuses = paramStatuses;
    }

    /**
     * Same as the constructor above, but it leaves jsonFormat null.
     */
    public ExcelFunc(String name, String chineseName, String description, String formatString,
                     String[] paramArray, String[] paramData, String returnType, String validForm,
                     int paramCount, ParamStatus[] paramStatuses) {
        this.name = name;
        this.chineseName = chineseName;
        this.description = description;
        this.formatString = formatString;
        this.paramArray = paramArray;
        this.returnType = returnType;
        this.paramData = paramData;
        this.validForm = validForm;
        this.paramCount = paramCount;
        this.paramStatuses = paramStatuses;
    }

    public ExcelFunc(String name, String chineseName, String description, String formatString,
                     String[] paramArray, String[] paramData, String returnType, JSONObject jsonFormat, String validForm) {
        this.name = name;
        this.chineseName = chineseName;
        this.description = description;
        this.formatString = formatString;
        this.paramArray = paramArray;
        this.returnType = returnType;
        this.jsonFormat = jsonFormat;
        this.paramData = paramData;
        this.validForm = validForm;
        this.paramCount = paramArray != null ? paramArray.length : 0;
        this.paramStatuses = paramStatuses;
    }

    public ExcelFunc(String name, String chineseName, String description, String formatString,
                     String[] paramArray, String[] paramData, String returnType, String validForm) {
        this.name = name;
        this.chineseName = chineseName;
        this.description = description;
        this.formatString = formatString;
        this.paramArray = paramArray;
        this.returnType = returnType;
        this.paramData = paramData;
        this.validForm = validForm;
        // Example: a paramArray of {"a", "b", "c"} gives paramCount 3, and a null paramArray gives
        // 0.
        this.paramCount = paramArray != null ? paramArray.length : 0;
        this.paramStatuses = paramStatuses;
    }

    /**
     * Like the previous constructor, but it also stores statusArray as paramStatuses by reference,
     * with paramCount still taken from paramArray.
     */
    public ExcelFunc(String name, String chineseName, String description, String formatString,
                     String[] paramArray, String[] paramData, String returnType, String validForm, ParamStatus[] statusArray) {
        this.name = name;
        this.chineseName = chineseName;
        this.description = description;
        this.formatString = formatString;
        this.paramArray = paramArray;
        this.returnType = returnType;
        this.paramData = paramData;
        this.validForm = validForm;
        this.paramCount = paramArray != null ? paramArray.length : 0;
        this.paramStatuses = statusArray;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getValidForm() {
        return validForm;
    }

    public void setValidForm(String validForm) {
        this.validForm = validForm;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFormatString() {
        return formatString;
    }

    public void setFormatString(String formatString) {
        this.formatString = formatString;
    }

    /**
     * Returns the stored array itself, so changes made by the caller alter this entry's parameters
     * in place.
     */
    public String[] getParamArray() {
        return paramArray;
    }

    public void setParamArray(String[] paramArray) {
        this.paramArray = paramArray;
    }

    public String getReturnType() {
        return returnType;
    }

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    public JSONObject getJsonFormat() {
        return jsonFormat;
    }

    public void setJsonFormat(JSONObject jsonFormat) {
        this.jsonFormat = jsonFormat;
    }

    public String[] getParamData() {
        return paramData;
    }

    public void setParamData(String[] paramData) {
        this.paramData = paramData;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getParamCount() {
        return paramCount;
    }

    /**
     * Does not touch paramArray; keep the count and the array consistent when changing either.
     */
    public void setParamCount(int paramCount) {
        this.paramCount = paramCount;
    }

    /**
     * Returns the stored array itself, not a copy; it may be null for entries built without
     * statuses.
     */
    public ParamStatus[] getParamStatuses() {
        return paramStatuses;
    }

    public void setParamStatuses(ParamStatus[] paramStatuses) {
        this.paramStatuses = paramStatuses;
    }

    public String getExample() {
        return example;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<String> getParamDescs() {
        return paramDescs;
    }

    public void setParamDescs(List<String> paramDescs) {
        this.paramDescs = paramDescs;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
