/*
 * Serializable settings object for an export run, holding a formula or list of formula ids, the
 * current and source users, old and new entity ids and names, the entity module, and lookup maps
 * for links, related formulas, formula names and middle-table names. It only stores state: callers
 * set what they need and read it back. No field is checked or defaulted, so every reference field
 * stays null until set and fieldNameNoQuery starts false.
 */
package com.zalmevel.excel.formula.api.entity;

import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ExportExcelConfig implements Serializable {

    private static final long serialVersionUID = 5204850856418477392L;

    /**
     * Kept separately from formulaIds and expressFormula; setting one does not update the others.
     */
    private Long formulaId;

    private String formulaName;

    private ExpressFormula expressFormula;

    /**
     * currUser and sourceUser are independent; neither is filled from the other or from
     * UserContext.
     */
    private SimpleEmployee currUser;

    private SimpleEmployee sourceUser;

    /**
     * Entity ids are strings here, unlike the Long formula ids.
     */
    private String oldEntityId;

    private String newEntityId;

    private String oldEntityName;

    private String newEntityName;

    private String entityModule;

    /**
     * Both keys and values are strings; readers must null-check the map, since nothing creates it.
     */
    private Map<String, String> linkIdMap;

    /**
     * Primitive, so it reads false when never set, including after deserializing data that lacks
     * it.
     */
    private boolean fieldNameNoQuery;

    private List<Long> formulaIds;

    /**
     * Keyed by string and yielding a formula id, whereas formulaNameMap is keyed by formula id and
     * yields the name.
     */
    private Map<String, Long> relateFormulaMap;

    private Map<Long, String> formulaNameMap;
    
    /**
     * With that layout, a middle table t under prefix p maps t to p_t.
     */
    private Map<String, String> middleNameMap; // key=中间表名称，value=前缀名称_中间表名称

    public SimpleEmployee getSourceUser() {
        return sourceUser;
    }

    public void setSourceUser(SimpleEmployee sourceUser) {
        this.sourceUser = sourceUser;
    }

    public List<Long> getFormulaIds() {
        return formulaIds;
    }

    public void setFormulaIds(List<Long> formulaIds) {
        this.formulaIds = formulaIds;
    }

    public Map<Long, String> getFormulaNameMap() {
        return formulaNameMap;
    }

    public void setFormulaNameMap(Map<Long, String> formulaNameMap) {
        this.formulaNameMap = formulaNameMap;
    }

    public String getEntityModule() {
        return entityModule;
    }

    public String getOldEntityId() {
        return oldEntityId;
    }

    public void setOldEntityId(String oldEntityId) {
        this.oldEntityId = oldEntityId;
    }

    public String getNewEntityId() {
        return newEntityId;
    }

    public void setNewEntityId(String newEntityId) {
        this.newEntityId = newEntityId;
    }

    public String getOldEntityName() {
        return oldEntityName;
    }

    public void setOldEntityName(String oldEntityName) {
        this.oldEntityName = oldEntityName;
    }

    public String getNewEntityName() {
        return newEntityName;
    }

    public void setNewEntityName(String newEntityName) {
        this.newEntityName = newEntityName;
    }

    public Map<String, String> getLinkIdMap() {
        return linkIdMap;
    }

    public void setLinkIdMap(Map<String, String> linkIdMap) {
        this.linkIdMap = linkIdMap;
    }

    public void setEntityModule(String entityModule) {
        this.entityModule = entityModule;
    }

    public ExpressFormula getExpressFormula() {
        return expressFormula;
    }

    public void setExpressFormula(ExpressFormula expressFormula) {
        this.expressFormula = expressFormula;
    }

    public Long getFormulaId() {
        return formulaId;
    }

    public void setFormulaId(Long formulaId) {
        this.formulaId = formulaId;
    }

    public String getFormulaName() {
        return formulaName;
    }

    public void setFormulaName(String formulaName) {
        this.formulaName = formulaName;
    }

    public SimpleEmployee getCurrUser() {
        return currUser;
    }

    public void setCurrUser(SimpleEmployee currUser) {
        this.currUser = currUser;
    }

    public boolean isFieldNameNoQuery() {
        return fieldNameNoQuery;
    }

    public void setFieldNameNoQuery(boolean fieldNameNoQuery) {
        this.fieldNameNoQuery = fieldNameNoQuery;
    }

    public Map<String, String> getMiddleNameMap() {
        return middleNameMap;
    }

    public void setMiddleNameMap(Map<String, String> middleNameMap) {
        this.middleNameMap = middleNameMap;
    }

    public Map<String, Long> getRelateFormulaMap() {
        return relateFormulaMap;
    }

    public void setRelateFormulaMap(Map<String, Long> relateFormulaMap) {
        this.relateFormulaMap = relateFormulaMap;
    }
}
