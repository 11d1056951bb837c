/*
 * Describes one variable used by a formula: keys and ids that locate a field within a form, module
 * or parent, plus value data such as content, score, options and coordinates. Almost every member
 * is a plain getter and setter pair. The long constructor fills only some of the fields, and the
 * rest keep their Java defaults. Detail-group data uses a flag, a row id and a nested list of
 * variables. clone relies on Object.clone, so the copy shares the same lists and ids array with
 * the original.
 */
package com.zalmevel.excel.formula.api.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FormulaVar implements Serializable, Cloneable {

	/**
	 * An explicit UID stops serialization from deriving one from the class shape, so adding
	 * accessors does not change it.
	 */
	private static final long serialVersionUID = 3606744212825099359L;
    /**
     * Leaves every field at its default; only formulaParentVarList starts non-null, because its
     * initializer supplies an empty list.
     */
    public FormulaVar(){

    }
    /**
     * Arguments are matched by position, and most of them are Strings, so swapping two of them
     * compiles but stores the values in the wrong fields. The 28 parameters leave these unset:
     * belongCateId, appId, dataId, dataTypeName, belongType, direct, directFormId, middleFieldIds,
     * fieldDataType, the group fields, the delete and repeat flags, the coordinates and
     * dataSourceField.
     */
    public FormulaVar(String id, String name, String fixName, String key, String aggKey, String componentKey, String fieldId, String fixFieldKey,
                       String properKey, String optionId, String optionContent, String term, String formId, String content, String fieldType,
                       String type, String module, String idsStr, String[] ids, String parentKey, String dataTemplateId, String title, String parent,
                       String sFormId, ActionType action, String dataType,  Double score,List<DataOption> dataOptionList) {
        this.id = id;
        this.name = name;
        this.fixName = fixName;
        this.key = key;
        this.aggKey = aggKey;
        this.componentKey = componentKey;
        this.fieldId = fieldId;
        this.fixFieldKey = fixFieldKey;
        this.properKey = properKey;
        this.optionId = optionId;
        this.optionContent = optionContent;
        this.term = term;
        this.formId = formId;
        this.content = content;
        this.fieldType = fieldType;
        this.type = type;
        this.module = module;
        // idsStr and ids are stored side by side and neither is derived from the other, so callers
        // must keep them consistent.
        this.idsStr = idsStr;
        // The array is kept by reference, so later changes the caller makes to it show through
        // getIds.
        this.ids = ids;
        this.parentKey = parentKey;
        this.dataTemplateId = dataTemplateId;
        this.title = title;
        this.parent = parent;
        this.sFormId = sFormId;
        this.action = action;
        this.dataType = dataType;
        this.score = score;
        this.dataOptionList = dataOptionList;
    }

    private String id;


	private String name;

	private String fixName;

	private String key;

	private String aggKey;

	private String componentKey;

	private String fieldId;
	
	private String fixFieldKey;

	private String properKey;
	
	private String optionId;
	
	private String optionContent;
	
	private String term;
	
	/** 表单ID **/
	private String formId;

	private String belongCateId;


	private String appId;


	private String dataId;

	private String content;

	private String fieldType;

	private String type;

	private String module;

	private String idsStr;

	private String[] ids;

	private String parentKey;

	private String dataTemplateId;

	private String title;

	private String parent;

	private String sFormId;

	private ActionType action;
	
	private String dataType;
	
	private String dataTypeName;
	
	/**
	 * A boxed Double, so a score that was never set reads as null rather than 0.
	 */
	private Double score;
	
	private List<DataOption> dataOptionList;

	private String belongType;

	/**
	 * A primitive flag, so it reads false until setDirect is called; directFormId is stored
	 * independently.
	 */
	private boolean direct;

	private String directFormId;

	private List<String> middleFieldIds;
	/**
	 * Null until setFieldDataType is called; the constructor never assigns it.
	 */
	private FieldDataType fieldDataType;

	/**
	 * The only collection that starts non-null, so getFormulaParentVarList returns an empty list
	 * unless null is set explicitly. dataOptionList, middleFieldIds and groupDataList all start
	 * null.
	 */
	private List<FormulaParentVar> formulaParentVarList=new ArrayList<>();

	public List<FormulaParentVar> getFormulaParentVarList() {
		return formulaParentVarList;
	}

	public void setFormulaParentVarList(List<FormulaParentVar> formulaParentVarList) {
		this.formulaParentVarList = formulaParentVarList;
	}

	public boolean isDirect() {
		return direct;
	}

	public void setDirect(boolean direct) {
		this.direct = direct;
	}

	public String getBelongType() {
		return belongType;
	}

	public void setBelongType(String belongType) {
		this.belongType = belongType;
	}

	public String getDataTypeName() {
		return dataTypeName;
	}

	public void setDataTypeName(String dataTypeName) {
		this.dataTypeName = dataTypeName;
	}

	public String getDataId() {
		return dataId;
	}

	public void setDataId(String dataId) {
		this.dataId = dataId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFixName() {
		return fixName;
	}

	public void setFixName(String fixName) {
		this.fixName = fixName;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getAggKey() {
		return aggKey;
	}

	public void setAggKey(String aggKey) {
		this.aggKey = aggKey;
	}

	public String getComponentKey() {
		return componentKey;
	}

	public void setComponentKey(String componentKey) {
		this.componentKey = componentKey;
	}

	public String getFieldId() {
		return fieldId;
	}

	public void setFieldId(String fieldId) {
		this.fieldId = fieldId;
	}
	public String getFixFieldKey() {
		return fixFieldKey;
	}

	public void setFixFieldKey(String fixFieldKey) {
		this.fixFieldKey = fixFieldKey;
	}

	public String getProperKey() {
		return properKey;
	}

	public void setProperKey(String properKey) {
		this.properKey = properKey;
	}
	
	public String getOptionId() {
		return optionId;
	}

	public void setOptionId(String optionId) {
		this.optionId = optionId;
	}

	public String getOptionContent() {
		return optionContent;
	}

	public void setOptionContent(String optionContent) {
		this.optionContent = optionContent;
	}

	public String getTerm() {
		return term;
	}

	public void setTerm(String term) {
		this.term = term;
	}

	public String getFormId() {
		return formId;
	}

	public void setFormId(String formId) {
		this.formId = formId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getFieldType() {
		return fieldType;
	}

	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public String getIdsStr() {
		return idsStr;
	}

	public void setIdsStr(String idsStr) {
		this.idsStr = idsStr;
	}

	public String[] getIds() {
		return ids;
	}

	public void setIds(String[] ids) {
		this.ids = ids;
	}

	public String getParentKey() {
		return parentKey;
	}

	public void setParentKey(String parentKey) {
		this.parentKey = parentKey;
	}

	public String getDataTemplateId() {
		return dataTemplateId;
	}

	public void setDataTemplateId(String dataTemplateId) {
		this.dataTemplateId = dataTemplateId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public String getsFormId() {
		return sFormId;
	}

	public void setsFormId(String sFormId) {
		this.sFormId = sFormId;
	}

	public ActionType getAction() {
		return action;
	}

	public void setAction(ActionType action) {
		this.action = action;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public Double getScore() {
		return score;
	}

	public void setScore(Double score) {
		this.score = score;
	}
	public List<DataOption> getDataOptionList() {
		return dataOptionList;
	}
	public void setDataOptionList(List<DataOption> dataOptionList) {
		this.dataOptionList = dataOptionList;
	}

	public FieldDataType getFieldDataType() {
		return fieldDataType;
	}

	public void setFieldDataType(FieldDataType fieldDataType) {
		this.fieldDataType = fieldDataType;
	}

	public List<String> getMiddleFieldIds() {
		return middleFieldIds;
	}

	public void setMiddleFieldIds(List<String> middleFieldIds) {
		this.middleFieldIds = middleFieldIds;
	}

	public String getDirectFormId() {
		return directFormId;
	}

	public void setDirectFormId(String directFormId) {
		this.directFormId = directFormId;
	}

	/**明细数据变量专用字段**/
	//是否是明细数据变量
	private boolean isGroupData=false;

	public boolean isGroupData() {
		return isGroupData;
	}

	/**
	 * The setter name drops the "is" prefix, which pairs it with isGroupData() as the bean
	 * property groupData. The del and repeat flags below follow the same pattern.
	 */
	public void setGroupData(boolean groupData) {
		isGroupData = groupData;
	}

	//明细组rowId(无需入参)
	private String groupRowId;

	public String getGroupRowId() {
		return groupRowId;
	}

	public void setGroupRowId(String groupRowId) {
		this.groupRowId = groupRowId;
	}

	//明细数据变量集合，用于存取单个值(无需入参)
	private List<FormulaVar> groupDataList;

	/**
	 * Null until set; for group variables it holds the nested per-row variables. A clone shares
	 * this same list.
	 */
	public List<FormulaVar> getGroupDataList() {
		return groupDataList;
	}

	public void setGroupDataList(List<FormulaVar> groupDataList) {
		this.groupDataList = groupDataList;
	}

    /**
     * Both flags default to false, and no constructor sets them.
     */
    private boolean isDel;

	private boolean isRepeat;

    public boolean isDel() {
        return isDel;
    }

    public void setDel(boolean del) {
        isDel = del;
    }

	public boolean isRepeat() {
		return isRepeat;
	}

	public void setRepeat(boolean repeat) {
		isRepeat = repeat;
	}

	/**
	 * Boxed coordinates, so null means "not set", unlike the primitive flags, which default to
	 * false.
	 */
	Double latitude;
	Double longitude;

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

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	/**
	 * Defaults to false and is set only through its setter.
	 */
	boolean dataSourceField;

	public boolean isDataSourceField() {
		return dataSourceField;
	}

	public void setDataSourceField(boolean dataSourceField) {
		this.dataSourceField = dataSourceField;
	}

	@Override
	protected FormulaVar clone() throws CloneNotSupportedException {
		// Object.clone copies field values only, so every list and the ids array are shared with
		// the copy. Because the class implements Cloneable, the checked exception is never thrown
		// here.
		return (FormulaVar) super.clone();
	}
}
