/*
 * One field-check finding: the form and field concerned, plus its warning kind.
 */
package com.zalmevel.excel.formula.api.entity;

public class FormulaFieldCheckData {

    String formId;
    String formName;
    String fieldId;
    String fieldName;
    FieldWarTypeEnum warType;

}
