/*
 * Unchecked exception that carries only a message and no cause.
 */
package com.zalmevel.excel.formula.core.exception;

public class ExcelRunTimeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ExcelRunTimeException(String message) {
        super(message);
    }
}
