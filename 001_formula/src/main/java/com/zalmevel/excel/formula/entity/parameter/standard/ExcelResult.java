/*
 * Carries the outcome of one formula evaluation: a general data value next to typed boolean,
 * string and number values, option lists, a success flag with error text and indexes, formula and
 * field ids, variables, per-row results and a run log. excelResultList holds further ExcelResult
 * objects, so results can nest into a tree. The class only stores what callers set, and nothing
 * here keeps the typed fields consistent with data or with each other.
 */
package com.zalmevel.excel.formula.entity.parameter.standard;

import com.zalmevel.excel.formula.api.entity.DataOption;
import com.zalmevel.excel.formula.api.entity.FormulaVar;
import com.zalmevel.excel.formula.api.entity.SimpleExcuteResult;
import com.zalmevel.excel.formula.core.thread.entity.ExcelRunLog;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * @ClassName：ExcelResult
 * @Description：公式使用简单明细
 */
public class ExcelResult implements Serializable {

    /**
     * The fixed serialVersionUID keeps serialized forms compatible across changes to the class.
     * Java serialization also needs every non-null referenced object, including the list and map
     * entries, to be serializable itself.
     */
    private static final long serialVersionUID = -2888967863005398468L;
    /**
     * 数据
     */
    private Object data;

    /**
     * boolean值
     */
    private boolean boolData;

    /**
     * string值
     */
    private String stringData;

    /**
     * number值
     */
    private BigDecimal numberData;

    /** 数据同步 下拉单选和下拉多选 */
    private List<DataOption> dataOptionList;

    /**
     * 结果是否成功 true表示执行成功 false表示执行失败
     */
    private boolean status;

    /**
     * 执行失败的错误信息
     */
    private String errorMsg;


    /**
     * Stored and returned as the same array with no copy, so a caller's later changes after
     * setErrorIdx or getErrorIdx show up in this result.
     */
    private int[] errorIdx;

    /**
     * 公式id
     */
    private String formulaId;

    /**
     * 字段id
     */
    private String fieldId;

    /**
     * 公式变量信息
     */
    private List<FormulaVar> formulaVarList;

    /**
     * 公式表达式key
     */
    private String key;

    /**
     * 是否包含行数据
     */
    private boolean hasRowData;

    /**
     * 行数据
     */
    private Map<String, SimpleExcuteResult> rowData;

    /**
     * 递归调用参数
     */
    private List<ExcelResult> excelResultList;

    /** 日志 */
    private ExcelRunLog excelRunLog;

    public String getFormulaId() {
        return formulaId;
    }

    public List<DataOption> getDataOptionList() {
        return dataOptionList;
    }

    public void setDataOptionList(List<DataOption> dataOptionList) {
        this.dataOptionList = dataOptionList;
    }

    public void setFormulaId(String formulaId) {
        this.formulaId = formulaId;
    }

    public boolean isBoolData() {
        return boolData;
    }

    public String getStringData() {
        return stringData;
    }

    public void setStringData(String stringData) {
        this.stringData = stringData;
    }

    public BigDecimal getNumberData() {
        return numberData;
    }

    public void setNumberData(BigDecimal numberData) {
        this.numberData = numberData;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * getBoolData and isBoolData read the same field, so either accessor name finds the value.
     */
    public boolean getBoolData() {
        return boolData;
    }

    public void setBoolData(boolean boolData) {
        this.boolData = boolData;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * status defaults to false, so a result whose setStatus was never called reads as failed.
     */
    public boolean isStatus() {
        return status;
    }

    public void setStatus(final boolean status) {
        this.status = status;
    }

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(final String fieldId) {
        this.fieldId = fieldId;
    }

    public List<FormulaVar> getFormulaVarList() {
        return formulaVarList;
    }

    public void setFormulaVarList(final List<FormulaVar> formulaVarList) {
        this.formulaVarList = formulaVarList;
    }

    public String getKey() {
        return key;
    }

    public void setKey(final String key) {
        this.key = key;
    }

    /**
     * hasRowData is a separate flag, not derived from rowData, so it can be false while rowData is
     * set, or the reverse.
     */
    public boolean isHasRowData() {
        return hasRowData;
    }

    public void setHasRowData(final boolean hasRowData) {
        this.hasRowData = hasRowData;
    }

    public Map<String, SimpleExcuteResult> getRowData() {
        return rowData;
    }

    public void setRowData(final Map<String, SimpleExcuteResult> rowData) {
        this.rowData = rowData;
    }

    public List<ExcelResult> getExcelResultList() {
        return excelResultList;
    }

    public void setExcelResultList(final List<ExcelResult> excelResultList) {
        this.excelResultList = excelResultList;
    }

    public int[] getErrorIdx() {
        return errorIdx;
    }

    public void setErrorIdx(int[] errorIdx) {
        this.errorIdx = errorIdx;
    }

    public ExcelRunLog getExcelRunLog() {
        return excelRunLog;
    }

    public void setExcelRunLog(ExcelRunLog excelRunLog) {
        this.excelRunLog = excelRunLog;
    }
}
