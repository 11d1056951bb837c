/*
 * Holds final string constants for shared keys and action names, with no behaviour or mutable
 * state.
 */
package com.zalmevel.excel.formula.api.utils;

public class ConstantUtil {
    /**
     * actionMsgFlag
     */
    public static final String ACTION_MSG_FLAG = "actionMsgFlag";

    public static final String LIST = "list";

    public static final String NAME = "name";

    public static final String SEARCH_VALUE = "searchValue";

    public static final String RUN = "run";

}
