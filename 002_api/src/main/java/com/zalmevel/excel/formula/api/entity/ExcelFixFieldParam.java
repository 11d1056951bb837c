/*
 * Serializable marker class with no fields beyond its serialVersionUID.
 */
package com.zalmevel.excel.formula.api.entity;

import java.io.Serializable;

public class ExcelFixFieldParam implements Serializable {

    private static final long serialVersionUID = 1L;

}
