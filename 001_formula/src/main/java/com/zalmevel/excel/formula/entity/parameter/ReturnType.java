/*
 * Holds integer codes for boolean, number and string results, plus arrays of component type names
 * grouped by kind.
 */
package com.zalmevel.excel.formula.entity.parameter;

/**
 * @config: 返回参数类型--逻辑,数字,文本
 */
public class ReturnType {

    public static final int BOOLEAN_VALUE = 0;
    public static final int NUMBER_VALUE = 1;
    public static final int STRING_VALUE = 2;
    public static final String[] NUMBER_TYPE = {"NumberComponent", "Money", "Raty","score","Monitor"};
    public static final String[] DATETIME_TYPE = {"DateComponent","DateInterval"};
    public static final String[] CHECK_TYPE = {"RadioBox","CheckBox","Select","ComboSelect"};
    /**
     * DROPDOWN_LIST and CHECKBOX_LIST together hold exactly the four names in CHECK_TYPE.
     */
    public static final String[] DROPDOWN_LIST = {"Select","ComboSelect"};
    public static final String[] CHECKBOX_LIST = {"RadioBox","CheckBox"};
}
