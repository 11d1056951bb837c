/*
 * Entity row for a user-defined function: its name, title, body, description and result type, plus
 * creator, creation time, delete flag and update time. The five descriptive fields carry
 * ElogTransform display names and label ids, the bookkeeping fields are marked ignore, and the
 * table name given is custom_func. The tenant key comes from BaseEntity's constructor when a
 * tenant is bound.
 */
package com.zalmevel.excel.formula.api.entity;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.common.elog.annotation.ElogTransform;
import com.zalmevel.excel.formula.api.base.entity.BaseEntity;

import java.util.Date;

@ElogTransform(tablename = "custom_func", name = "自定义函数表", labelId = 116829)
public class CustomFunc extends BaseEntity {

	private static final long serialVersionUID = -1949399784054069896L;
	
	@ElogTransform(name = "函数名称", labelId = 116830)
	private String funcName;
	
	@ElogTransform(name = "函数标题", labelId = 116831)
	private String funcTitle;

	@ElogTransform(name = "函数内容", labelId = 116833)
	private String funcContent;

	@ElogTransform(name = "函数描述", labelId = 116834)
	private String funcDesc;

	/**
	 * A free string; nothing here checks it against ExcelFieldType or ExpressApiDataType.
	 */
	@ElogTransform(name = "结果类型", labelId = 116835)
	private String excelDataType;
	
	@ElogTransform(name = "创建时间",ignore = true)
	private Date createDate;

	/**
	 * Primitive, so it is false unless set; the accessors isDelete and setDelete make
	 * JavaBeans-based tools see a property named delete.
	 */
	@ElogTransform(name = "是否删除",ignore = true)
	private boolean isDelete;

	/**
	 * ToStringSerializer writes the id as a JSON string, so JavaScript clients do not lose digits
	 * above 2^53.
	 */
	@ElogTransform(name = "创建人ID",ignore = true)
	@JsonSerialize(using = ToStringSerializer.class)
	private Long creatorId;

	@ElogTransform(name = "创建人名称",ignore = true)
	private String creatorName;

	/**
	 * Nothing in this class sets it, and the service overload update(entity, updateTime) does not
	 * copy its argument here.
	 */
	@ElogTransform(name = "",ignore = true)
	private Date updateTime;

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public String getCreatorName() {
		return creatorName;
	}

	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}

	public String getFuncDesc() {
		return funcDesc;
	}

	public void setFuncDesc(String funcDesc) {
		this.funcDesc = funcDesc;
	}

	public Long getCreatorId() {
		return creatorId;
	}

	public void setCreatorId(Long creatorId) {
		this.creatorId = creatorId;
	}

	public Date getCreateDate() {
		return createDate;
	}
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public boolean isDelete() {
		return isDelete;
	}

	public void setDelete(boolean delete) {
		isDelete = delete;
	}

	public String getFuncName() {
		return funcName;
	}
	public void setFuncName(String funcName) {
		this.funcName = funcName;
	}

	public String getFuncContent() {
		return funcContent;
	}
	public void setFuncContent(String funcContent) {
		this.funcContent = funcContent;
	}


	public String getExcelDataType() {
		return excelDataType;
	}
	public void setExcelDataType(String excelDataType) {
		this.excelDataType = excelDataType;
	}

	public String getFuncTitle() {
		return funcTitle;
	}
	public void setFuncTitle(String funcTitle) {
		this.funcTitle = funcTitle;
	}
}
