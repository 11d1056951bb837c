/* Stand-in for the host platform's I18nLanguageUtil (see README, "Stand-ins"). */
package com.zalmevel.common.i18n.tool.util;

public class I18nLanguageUtil {
    /** The default language (7, simplified Chinese) for every employee. */
    public static int getLangId(long employeeId) {
        return 7;
    }
}
