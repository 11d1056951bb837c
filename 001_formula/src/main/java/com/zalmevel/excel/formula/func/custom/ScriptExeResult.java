/*
 * Holds the outcome of a trial run of a custom function script: a success flag and, when the run
 * failed, where and why.
 */
package com.zalmevel.excel.formula.func.custom;

/**
 * 自定义函数脚本试运行结果; errorIdx 为 {行, 0, 列}
 */
public class ScriptExeResult {

    private boolean status;

    /**
     * The setter stores the caller's array itself, so later changes to that array show through the
     * getter.
     */
    private int[] errorIdx;

    private String errorMsg;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int[] getErrorIdx() {
        return errorIdx;
    }

    public void setErrorIdx(int[] errorIdx) {
        this.errorIdx = errorIdx;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
