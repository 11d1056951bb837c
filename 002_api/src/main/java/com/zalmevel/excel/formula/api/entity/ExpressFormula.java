/*
 * Entity row for an expression formula: display and code forms of the formula and its message
 * formula, their parameters, owner, status, timestamps, nested temp and global formula lists and
 * an Excel target field. It declares private id and tenantKey fields and overrides their
 * accessors, so getId, setId, getTenantKey and setTenantKey use these rather than the fields
 * inherited through BaseEntity. Parameters are held twice, as lists and as fastjson strings, and
 * only the list setters write both. ElogTransform names the table express_formula and labels name,
 * reference type, return type and formula; other annotated fields are marked ignore.
 */
package com.zalmevel.excel.formula.api.entity;

import com.alibaba.fastjson.JSON;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.common.elog.annotation.ElogTransform;
import com.zalmevel.excel.formula.api.base.entity.BaseEntity;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;
import java.util.List;

/**
 * 函数公式表
 */
@ElogTransform(tablename = "express_formula", name = "函数公式表", labelId = 98130)
public class ExpressFormula extends BaseEntity {

    private static final long serialVersionUID = -2998221490239486040L;

    /**
     * Hides the inherited id, so only setId fills the value getId returns; ToStringSerializer
     * writes it to JSON as a string.
     */
    @ElogTransform(name = "", ignore = true)
    @JsonSerialize(using = ToStringSerializer.class)
    private Long id;

    @ElogTransform(name = "名称", labelId = 98131)
    private String name;

    @ElogTransform(name = "", ignore = true)
    private String description;

    @ElogTransform(name = "", ignore = true)
    private String module;//ExpressApiModuleType

    @ElogTransform(name = "", ignore = true)
    private String parameter;

    /**
     * Set independently of creator; nothing keeps userId equal to the creator's id.
     */
    @ElogTransform(name = "", ignore = true)
    private Long userId;

    /**
     * Boxed like isDelete, so it may be null; callers unboxing it into an int get a
     * NullPointerException.
     */
    @ElogTransform(name = "", ignore = true)
    private Integer status;

    /**
     * msgFormula and msgCodeFormula are likewise independent strings.
     */
    @ElogTransform(name = "", ignore = true)
    private String msgFormula;

    @ElogTransform(name = "", ignore = true)
    private String msgParameter;

    @ElogTransform(name = "", ignore = true)
    private Date addTime;

    @ElogTransform(name = "", ignore = true)
    private Date lastUpdate;

    @ElogTransform(name = "", ignore = true)
    private Integer isDelete;

    @ElogTransform(name = "", ignore = true)
    private Long formId;

    /**
     * Primitive, so an unset type reads as 0.
     */
    @ElogTransform(name = "", ignore = true)
    private int type;

    /**
     * Hides the inherited tenantKey; BaseEntity's constructor writes the tenant from TenantContext
     * into the inherited field, not this one, so getTenantKey stays null until setTenantKey is
     * called.
     */
    @ElogTransform(name = "", ignore = true)
    private String tenantKey;

    @ElogTransform(name = "", ignore = true)
    private SimpleEmployee creator;

    @ElogTransform(name = "", ignore = true)
    private List<ExpressFormulaSourceLink> sourceLinks;

    /**
     * Free strings; no check ties referenceType or returnType to the enums in this package.
     */
    @ElogTransform(name = "引用类型", labelId = 97120)
    private String referenceType;

    @ElogTransform(name = "返回类型", labelId = 97121)
    private String returnType;

    /**
     * Display form of the formula; codeFormula is stored separately, and neither setter derives
     * one from the other.
     */
    @ElogTransform(name = "公式内容", labelId = 98132)
    private String formula;

    @ElogTransform(name = "", ignore = true)
    private boolean showInLibrary;  // 控制entity是否需要展示在函数库

    @ElogTransform(name = "", ignore = true)
    private String codeFormula;

    @ElogTransform(name = "", ignore = true)
    private String msgCodeFormula;

    /**
     * Object form of parameter; set it through setParameters so the JSON string follows.
     */
    @ElogTransform(name = "", ignore = true)
    private List<FormulaVar> parameters;

    @ElogTransform(name = "", ignore = true)
    private List<FormulaVar> msgParameters; //替换前端公式对应前面标签的赋值

    @ElogTransform(name = "", ignore = true)
    private String formulaType;//保存操作用的

    @ElogTransform(name = "", ignore = true)
    private String permission;//保存权限判断用的

    /**
     * Starts null, so code walking nested formulas must check before iterating; the same holds for
     * globalList.
     */
    @ElogTransform(name = "", ignore = true)
    private List<ExpressFormula> tempList = null;

    @ElogTransform(name = "", ignore = true)
    private List<ExpressFormula> globalList = null;

    /**
     * Carries no ElogTransform annotation, unlike every other instance field in this class.
     */
    private ExcelTargetField excelTargetField;

    /**
     * A second timestamp beside lastUpdate; the class links neither to the other.
     */
    @ElogTransform(name = "",ignore = true)
    private Date updateTime;

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public ExcelTargetField getExcelTargetField() {
        return excelTargetField;
    }

    public void setExcelTargetField(ExcelTargetField excelTargetField) {
        this.excelTargetField = excelTargetField;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getFormulaType() {
        return formulaType;
    }

    public void setFormulaType(String formulaType) {
        this.formulaType = formulaType;
    }

    public String getModule() {
        return module;
    }

    public String getCodeFormula() {
        return codeFormula;
    }

    @Override
    public String getTenantKey() {
        return tenantKey;
    }

    @Override
    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    public void setCodeFormula(String codeFormula) {
        this.codeFormula = codeFormula;
    }

    public List<FormulaVar> getParameters() {
        return parameters;
    }

    public void setParameters(List<FormulaVar> parameters) {
        // Serializes the list with fastjson into parameter before storing it, so the string and
        // list match after this call.
        this.parameter = JSON.toJSONString(parameters);
        this.parameters = parameters;
    }

    public String getMsgCodeFormula() {
        return msgCodeFormula;
    }

    public void setMsgCodeFormula(String msgCodeFormula) {
        this.msgCodeFormula = msgCodeFormula;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public List<FormulaVar> getMsgParameters() {
        return msgParameters;
    }

    public void setMsgParameters(List<FormulaVar> msgParameters) {
        // Same pairing as setParameters: msgParameter gets the fastjson text of the list.
        this.msgParameter = JSON.toJSONString(msgParameters);
        this.msgParameters = msgParameters;
    }

    public String getReturnType() {
        return returnType;
    }

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    @Override
    public Long getId() {
        return id;
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public String getParameter() {
        return parameter;
    }

    /**
     * Writes only the string; parameters keeps its old list, so the two can disagree until
     * setParameters runs.
     */
    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMsgFormula() {
        return msgFormula;
    }

    public void setMsgFormula(String msgFormula) {
        this.msgFormula = msgFormula;
    }

    public String getMsgParameter() {
        return msgParameter;
    }

    /**
     * Like setParameter, leaves msgParameters untouched.
     */
    public void setMsgParameter(String msgParameter) {
        this.msgParameter = msgParameter;
    }

    public Date getAddTime() {
        return addTime;
    }

    public void setAddTime(Date addTime) {
        this.addTime = addTime;
    }

    public Date getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    /**
     * May return null, since isDelete is boxed and has no default.
     */
    public Integer getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    /**
     * Writes this class's id field; the inherited id is not changed.
     */
    @Override
    public void setId(Long id) {
        this.id = id;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SimpleEmployee getCreator() {
        return creator;
    }

    public void setCreator(SimpleEmployee creator) {
        this.creator = creator;
    }

    public List<ExpressFormulaSourceLink> getSourceLinks() {
        return sourceLinks;
    }

    public void setSourceLinks(List<ExpressFormulaSourceLink> sourceLinks) {
        this.sourceLinks = sourceLinks;
    }

    public String getReferenceType() {
        return referenceType;
    }

    public void setReferenceType(String referenceType) {
        this.referenceType = referenceType;
    }

    public boolean isShowInLibrary() {
        return showInLibrary;
    }

    public void setShowInLibrary(boolean showInLibrary) {
        this.showInLibrary = showInLibrary;
    }

    public List<ExpressFormula> getTempList() {
        return tempList;
    }

    public void setTempList(List<ExpressFormula> tempList) {
        this.tempList = tempList;
    }

    public List<ExpressFormula> getGlobalList() {
        return globalList;
    }

    public void setGlobalList(List<ExpressFormula> globalList) {
        this.globalList = globalList;
    }
}
