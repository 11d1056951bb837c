/*
 * Checked exception carrying a numeric error code, whose text also serves as the message.
 */
package com.zalmevel.excel.formula.api.entity;

public class AppException extends Exception {

    private static final long serialVersionUID = 1L;

    private final int code;

    public AppException(int code) {
        super(String.valueOf(code));
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
