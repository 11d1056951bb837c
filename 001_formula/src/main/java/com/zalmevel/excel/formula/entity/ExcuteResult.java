/*
 * Holds the outcome of one execution: a success flag with an info message, plus separate slots for
 * boolean, number and string data. Only the boolean slot is primitive and reads false when unset;
 * the number and string slots are untyped Object, so callers must cast what they read.
 */
package com.zalmevel.excel.formula.entity;

public class ExcuteResult {
    private String info;
    private boolean excuteResult;
    private boolean boolData;
    private Object numberData;
    private Object stringData;

    public Object getNumberData() {
        return this.numberData;
    }

    public void setNumberData(Object numberData) {
        this.numberData = numberData;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public boolean isExcuteResult() {
        return excuteResult;
    }

    public void setExcuteResult(boolean excuteResult) {
        this.excuteResult = excuteResult;
    }

    public boolean getBoolData() {
        return boolData;
    }

    public void setBoolData(boolean boolData) {
        this.boolData = boolData;
    }

    public Object getStringData() {
        return stringData;
    }

    public void setStringData(Object stringData) {
        this.stringData = stringData;
    }
}
