/*
 * Holds the outcome of evaluating one formula or function: the raw result object, plus the field
 * id, data type and data source it belongs to. The typed getters do not store anything; each one
 * converts the untyped result when called. The caller picks the getter that matches the value it
 * expects.
 */
package com.zalmevel.excel.formula.api.entity;

import com.zalmevel.excel.formula.api.utils.ExcelUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Description: 表达式执行结果数据对象
 */
public class ExpressResult {
    /** 字段ID */
    private String fieldId;
    /** 数据类型 */
    private ExpressApiDataType dataType;
    /** 公式/函数计算结果 */
    private Object result;
    /** 归属数据源 */
    private String dataSourceId;


    /**
     * 获取数字计算结果
     *
     * @return 计算结果
     */
    public BigDecimal getNumberValue() {
        // A missing result stays null here. Otherwise the value goes through its string form, so
        // an Integer 5 becomes "5" and then BigDecimal 5; text that is not numeric makes the
        // BigDecimal constructor throw NumberFormatException.
        if (Objects.isNull(result)) {
            return null;
        }
        return new BigDecimal(result + "");
    }

    /**
     * 获取字符串结果
     *
     * @return 计算结果
     */
    public String getStringValue() {
        // String concatenation turns a null result into the four-letter text "null", not a Java
        // null.
        return result + "";
    }

    /**
     * 获取布尔计算结果
     *
     * @return 计算结果
     */
    public boolean getBooleanValue() {
        // The cast unboxes a Boolean, so a null result throws NullPointerException and any other
        // type throws ClassCastException.
        return (boolean)result;
    }

    /**
     * 获取选项结果
     *
     * @return 计算结果
     */
    @SuppressWarnings("unchecked")
    public List<DataOption> getOptionValue() {
        List<DataOption> optionList = new ArrayList<>();
        // A null result gives an empty list, never null; otherwise each string becomes an option
        // that carries only its id.
        if (Objects.nonNull(result)) {
            List<String> stringList = ExcelUtil.castList(result, String.class);
            for (String sv : stringList) {
                DataOption dataOption = new DataOption();
                dataOption.setOptionId(sv);
                optionList.add(dataOption);
            }
        }
        return optionList;
    }

    /**
     * 获取字段ID字段
     *
     * @return 字段ID
     */
    public String getFieldId() {
        return fieldId;
    }

    /**
     * 设置字段ID字段
     *
     * @param fieldId 字段ID
     */
    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    /**
     * 获取归属数据源
     *
     * @return 归属数据源
     */
    public String getDataSourceId() {
        return dataSourceId;
    }

    /**
     * 设置归属数据源
     *
     * @param dataSourceId 归属数据源
     */
    public void setDataSourceId(String dataSourceId) {
        this.dataSourceId = dataSourceId;
    }

    /**
     * 获取公式/函数计算结果
     *
     * @return 公式/函数计算结果
     */
    public Object getResult() {
        return result;
    }

    /**
     * 设置公式/函数计算结果
     *
     * @param result 公式/函数计算结果
     */
    public void setResult(Object result) {
        this.result = result;
    }

    /**
     * 获取数据类型
     *
     * @return 数据类型
     */
    public ExpressApiDataType getDataType() {
        return dataType;
    }

    /**
     * 设置数据类型
     *
     * @param dataType 数据类型
     */
    public void setDataType(ExpressApiDataType dataType) {
        this.dataType = dataType;
    }
}
