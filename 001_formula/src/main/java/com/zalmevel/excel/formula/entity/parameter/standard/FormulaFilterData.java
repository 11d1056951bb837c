/*
 * Describes one filter condition used when a formula selects form data: the field and sub form it
 * targets, the comparison term, the values to compare, date handling, user and department id
 * lists, sort order and how the condition joins others. The public constants give the expected
 * text for term, condition and sourceType. Those fields are plain Strings, though, and their
 * setters accept any text, including null. Every field is read and written through plain accessors
 * with no checking or conversion.
 */
package com.zalmevel.excel.formula.entity.parameter.standard;

import com.zalmevel.excel.formula.api.base.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName：FormulaFilterData
 * @Description：公式过滤参数信息
 */
public class FormulaFilterData extends BaseEntity implements Serializable {

    // 条件类型
    /** 且 */
    public static final String CONDITION_AND = "and";

    /** 或 */
    public static final String CONDITION_OR = "or";

    /** 等于 */
    public static final String TERM_EQ = "eq";

    /** 不等于 */
    public static final String TERM_NOT_EQ = "neq";

    /** 为空 */
    public static final String TERM_NULL = "null";

    /** 不为空 */
    public static final String TERM_NOT_NULL = "notnull";

    /** 包括 */
    public static final String TERM_LIKE = "like";

    /** 数字大于 */
    public static final String TERM_GT = "gt";

    /** 数字大于等于 */
    public static final String TERM_GE = "ge";

    /** 数字小于等于 */
    public static final String TERM_LE = "le";

    /** 数字小于 */
    public static final String TERM_LT = "lt";

    /** 日期之前 */
    public static final String TERM_BEQ = "beq";

    /** 日期之后 */
    public static final String TERM_SEQ = "seq";

    /**
     * SOURCE_TYPE_CONSTANT and SOURCE_TYPE_VARIABLE are the two sourceType values named here, and
     * sourceType stays null until a caller sets it.
     */
    public static final String SOURCE_TYPE_CONSTANT = "constant";

    public static final String SOURCE_TYPE_VARIABLE= "variable";

    /**
     * The fixed serialVersionUID lets serialized filters be read back after compatible changes to
     * the class.
     */
    private static final long serialVersionUID = 2902385161856666369L;

    /**
     * 字段id
     */
    private String fieldId;

    /**
     * 明细Id
     */
    private String subFormId;

    /**
     * 公式用表单componentKey
     */
    private String componentKey;

    /**
     * 搜索条件
     */
    private String term;

    /**
     * 搜索内容 or 字符串值
     */
    private String tremStr;

    /**
     * 搜索前内容
     */
    private String content;

    /**
     * 搜索后内容
     */
    private String endContent;

    /**
     * ids
     */
    private List<String> ids;

    /**
     * contents
     */
    private List<String> contents;

    /**
     * idObject
     */
    private List<Object> idObjects;

    /**
     * 日期类型
     */
    private String dateType;

    /**
     * 人员下拉需转换名称封装
     */
    private List<String> allUserIds;

    /**
     * 部门下拉需转换名称封装
     */
    private List<String> allDeptIds;

    /**
     * 操作人 - 流程用
     */
    private String operateId;

    /**
     * 所属分部 - 流程用
     */
    private String departmentId;

    /**
     * 获取创建人所属的分部 - 流程用
     */
    private List<String> deptFieldIds;

    /**
     * 创建人所属分部的下级分部 - 流程用
     */
    private String subDept;

    /**
     * 获取所属部门上级管理员id
     */
    private List<String> pIds;

    /**
     * 字符串类型
     */
    private String sourceType;

    /**
     * 字符串值
     */
    private String sourceFile;

    /**
     * idStr
     */
    private String idsStr;

    /**
     * 排序字段
     */
    private String sortStr;

    /**
     * 条件
     */
    private String condition = FormulaFilterData.CONDITION_AND;

    /**
     * 选中项 适用于checkbox
     */
    private List<String> selectIds;

    /**
     * 日期格式
     */
    private String format;

    /**
     * 是否固定值
     */
    private boolean isFixed;

    private String rowId;

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public String getComponentKey() {
        return componentKey;
    }

    public void setComponentKey(String componentKey) {
        this.componentKey = componentKey;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    /**
     * The property name is tremStr exactly as spelled in both accessors, so anything reading it by
     * name must use that spelling.
     */
    public String getTremStr() {
        return tremStr;
    }

    public void setTremStr(String tremStr) {
        this.tremStr = tremStr;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * content and endContent are independent fields: nothing here requires endContent when content
     * is set, or checks their order.
     */
    public String getEndContent() {
        return endContent;
    }

    public void setEndContent(String endContent) {
        this.endContent = endContent;
    }

    /**
     * ids, contents, idObjects and the other lists are stored as passed with no copy, so a
     * caller's later edits are seen here. Each stays null, not empty, until set.
     */
    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public List<String> getContents() {
        return contents;
    }

    public void setContents(List<String> contents) {
        this.contents = contents;
    }

    public List<Object> getIdObjects() {
        return idObjects;
    }

    public void setIdObjects(List<Object> idObjects) {
        this.idObjects = idObjects;
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public List<String> getAllUserIds() {
        return allUserIds;
    }

    public void setAllUserIds(List<String> allUserIds) {
        this.allUserIds = allUserIds;
    }

    public List<String> getAllDeptIds() {
        return allDeptIds;
    }

    public void setAllDeptIds(List<String> allDeptIds) {
        this.allDeptIds = allDeptIds;
    }

    public String getOperateId() {
        return operateId;
    }

    public void setOperateId(String operateId) {
        this.operateId = operateId;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public List<String> getDeptFieldIds() {
        return deptFieldIds;
    }

    public void setDeptFieldIds(List<String> deptFieldIds) {
        this.deptFieldIds = deptFieldIds;
    }

    public String getSubDept() {
        return subDept;
    }

    public void setSubDept(String subDept) {
        this.subDept = subDept;
    }

    public List<String> getpIds() {
        return pIds;
    }

    public void setpIds(List<String> pIds) {
        this.pIds = pIds;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * sourceFile is independent of tremStr, although both are described as string values, and
     * setting one leaves the other unchanged.
     */
    public String getSourceFile() {
        return sourceFile;
    }

    public void setSourceFile(String sourceFile) {
        this.sourceFile = sourceFile;
    }

    /**
     * idsStr is a String kept apart from the ids list and is not kept in step with it.
     */
    public String getIdsStr() {
        return idsStr;
    }

    public void setIdsStr(String idsStr) {
        this.idsStr = idsStr;
    }

    public String getSortStr() {
        return sortStr;
    }

    public void setSortStr(String sortStr) {
        this.sortStr = sortStr;
    }

    /**
     * condition starts as CONDITION_AND, so a filter never given a condition reads as and.
     * setCondition replaces it with any text, and passing null removes the default.
     */
    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public List<String> getSelectIds() {
        return selectIds;
    }

    public void setSelectIds(List<String> selectIds) {
        this.selectIds = selectIds;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    /**
     * The field is named isFixed, but the accessors are isFixed and setFixed, so bean-style
     * introspection sees a property named fixed.
     */
    public boolean isFixed() {
        return isFixed;
    }

    public void setFixed(boolean fixed) {
        isFixed = fixed;
    }

    public String getSubFormId() {
        return subFormId;
    }

    public void setSubFormId(String subFormId) {
        this.subFormId = subFormId;
    }

    public String getRowId() {
        return rowId;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }
}
