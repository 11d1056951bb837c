/*
 * Pairs one ExcelLogMqEntity result record with a list of CustomScriptLog entries, so both can be
 * passed around as a single log object.
 */
package com.zalmevel.excel.formula.core.thread.entity;

import com.zalmevel.excel.formula.func.custom.CustomScriptLog;

import java.util.List;

/**
 * 公式日志
 *
 */
public class ExcelRunLog {

    private ExcelLogMqEntity excelLogMqEntity;

    private List<CustomScriptLog> customScriptLogList;

    /**
     * The no-argument form leaves both fields null, so readers of a default instance must handle
     * null. The two-argument form stores the given references as passed.
     */
    public ExcelRunLog() {
    }

    public ExcelRunLog(ExcelLogMqEntity excelLogMqEntity, List<CustomScriptLog> customScriptLogList) {
        this.excelLogMqEntity = excelLogMqEntity;
        this.customScriptLogList = customScriptLogList;
    }

    public ExcelLogMqEntity getExcelLogMqEntity() {
        return excelLogMqEntity;
    }

    public void setExcelLogMqEntity(ExcelLogMqEntity excelLogMqEntity) {
        this.excelLogMqEntity = excelLogMqEntity;
    }

    public List<CustomScriptLog> getCustomScriptLogList() {
        return customScriptLogList;
    }

    public void setCustomScriptLogList(List<CustomScriptLog> customScriptLogList) {
        this.customScriptLogList = customScriptLogList;
    }
}
