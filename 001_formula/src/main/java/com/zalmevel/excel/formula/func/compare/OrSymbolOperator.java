/*
 * Evaluates a logical OR over any number of operands, each either a plain Boolean or a DataType
 * holding one. The outcome is wrapped in a boolean DataType and handed to the grouped-row rerun.
 */
package com.zalmevel.excel.formula.func.compare;

import com.ql.util.express.Operator;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.util.GroupDataUtil;

public class OrSymbolOperator
    extends Operator {

    private static final long serialVersionUID = -6813624969124425412L;

    public OrSymbolOperator(String name) {
        this.name = name;
    }

    public Object executeInner(Object[] list) throws Exception {

        boolean r = false;
        boolean result = false;
        // Stops at the first true operand. Entries that are neither Boolean nor DataType, and
        // DataTypes with null content, count as false, and an empty list gives false.
        for (Object obj : list) {
            if (obj instanceof DataType) {
                DataType data = (DataType)obj;
                if (data.getContent() != null) {
                    // A DataType whose content is not a Boolean makes this cast throw
                    // ClassCastException.
                    r = (Boolean)data.getContent();
                }
            } else {
                if (obj instanceof Boolean) {
                    r = (Boolean)obj;
                }
            }
            if (r) {
                result = true;
                break;
            }
        }
        DataType resultData = new DataType("boolean", result);
        GroupDataUtil.executeGroupRow(resultData, list, this, "executeInner", false);

        return resultData;
    }

}
