/*
 * QLExpress operator for field assignment. It copies the left operand's field, form, sub-form and
 * component ids into a new DataType and stores the right operand's type and content there. For
 * grouped values it maps each group row id to that row's content. The left operand is kept on the
 * thread as "eqTargetData".
 */
package com.zalmevel.excel.formula.func.compare.assignment;

import com.ql.util.express.Operator;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.ThreadLocalMap;
import com.zalmevel.excel.formula.util.ExcelParamUtil;
import com.zalmevel.excel.formula.util.GroupDataUtil;

/**
 * 字段赋值 {目标字段} = 表达式: 返回带目标字段id与右侧结果的 DataType, 明细数据按行给出结果
 */
public class EqAssigOperator extends Operator {

    private static final long serialVersionUID = 1L;

    public EqAssigOperator(String name) {
        this.name = name;
    }

    @Override
    public Object executeInner(Object[] list) throws Exception {
        DataType target = list[0] instanceof DataType ? (DataType) list[0] : new DataType();
        Object value = list[1];
        DataType result = new DataType();
        // When the target has no field id, the left operand's string form is used instead.
        result.setFieldId(target.getFieldId() == null ? String.valueOf(list[0]) : target.getFieldId());
        result.setFormId(target.getFormId());
        result.setSubFormId(target.getSubFormId());
        result.setComponentKey(target.getComponentKey());
        result.setDataType(ExcelParamUtil.getParamType(value));
        result.setContent(ExcelParamUtil.getParamContent(value, ""));
        if (value instanceof DataType) {
            DataType valueData = (DataType) value;
            result.setOptionContent(valueData.getOptionContent());
            for (DataType row : GroupDataUtil.getGroupDataTypeList(valueData)) {
                // Rows without a group row id are skipped, and groupData becomes true only once a
                // row with an id is added.
                if (row.getGroupRowId() != null) {
                    result.getRowResultMap().put(row.getGroupRowId(), ExcelParamUtil.getParamContent(row, ""));
                    result.setGroupData(true);
                }
            }
        }
        ThreadLocalMap.get().setData("eqTargetData", target);
        return result;
    }
}
