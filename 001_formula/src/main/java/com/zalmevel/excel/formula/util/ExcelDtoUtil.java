/*
 * Turns a tree of ExcelParamDto nodes into formula text by recursion: function nodes become
 * name(arg,arg), operator nodes put the operator name between two operands, constants become
 * literals and field references become {fieldName}. The two-argument buildFormula also adds a
 * FormulaVar to the caller's list for each field it writes. The one-argument form only produces
 * text and passes a null list to buildVarString, so nothing is collected.
 */
package com.zalmevel.excel.formula.util;

import com.zalmevel.excel.formula.api.entity.FormulaVar;
import com.zalmevel.excel.formula.entity.dto.ExcelParamDto;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExcelDtoUtil {

    private static final Log logger = LogFactory.getLog(ExcelDtoUtil.class);

    /**
     * Node kinds are tested in a fixed order (function, operator, constant, field), so a node
     * matching several is handled by the first. A node matching none yields an empty string. Each
     * field written adds one FormulaVar in left-to-right order, and repeated fields are added
     * again.
     */
    public static String buildFormula(ExcelParamDto excelParamDto, List<FormulaVar> formulaVarList) {
        StringBuilder formulaCnd = new StringBuilder();
        if (excelParamDto.isFunc()) {
            formulaCnd.append(excelParamDto.getFuncName().toString());
            formulaCnd.append("(");
            if (!isEmptyList(excelParamDto.getParamDtos())) {
                int i = 0;
                for (ExcelParamDto subDto : excelParamDto.getParamDtos()) {
                    String subFormula = buildFormula(subDto, formulaVarList);
                    formulaCnd.append(subFormula);
                    // Commas go only between arguments. With three children, the check i < 2 adds
                    // one after the first and second and none after the last, giving name(a,b,c).
                    if (i < excelParamDto.getParamDtos().size() -1 ) {
                        formulaCnd.append(",");
                    } 
                    i++;
                }
            }
            formulaCnd.append(")");
        } else if (excelParamDto.getFuncName() != null && !excelParamDto.isFunc()) {
            // An operator node must carry its operands as children, left then right. A null or
            // empty list is rejected here, and get(1) below needs at least two entries.
            if (!isNotEmptyList(excelParamDto.getParamDtos())) {
                throw new RuntimeException("Excel DTO build error!");
            }
            ExcelParamDto logicParam1 = excelParamDto.getParamDtos().get(0);
            // A child with no children of its own is a leaf and is rendered by buildVarString;
            // anything deeper is rebuilt recursively. For example, field Amount, an operator whose
            // getName() is >, and value 5 give {Amount}>5.
            if (isEmptyList(logicParam1.getParamDtos())) {
                formulaCnd.append(buildVarString(logicParam1, formulaVarList));
                
            } else {
                formulaCnd.append(buildFormula(logicParam1, formulaVarList));
            }

            formulaCnd.append(excelParamDto.getFuncName().getName());

            ExcelParamDto logicParam2 = excelParamDto.getParamDtos().get(1);
            if (isEmptyList(logicParam2.getParamDtos())) {
                formulaCnd.append(buildVarString(logicParam2, formulaVarList));
            } else {
                formulaCnd.append(buildFormula(logicParam2, formulaVarList));
            }
        } else if (excelParamDto.getValue() != null && StringUtils.isEmpty(excelParamDto.getFieldId()) ) {
            if (excelParamDto.getValue() instanceof String || excelParamDto.getValue() instanceof Character) {
                formulaCnd.append("'").append(excelParamDto.getValue()).append("'");
            } else {
                formulaCnd.append(excelParamDto.getValue());
            }
        } else if (StringUtils.isNotEmpty(excelParamDto.getFieldName())) {
            // The braces hold the display name, while the recorded FormulaVar carries the fieldId,
            // data type and current value.
            formulaCnd.append("{").append(excelParamDto.getFieldName()).append("}");

            FormulaVar formulaVar = ExcelApiTransUtil.buildFormulaVarForDto("100", excelParamDto.getFieldId(), excelParamDto.getDataType(), "", excelParamDto.getValue());
            formulaVarList.add(formulaVar);
        }
        return formulaCnd.toString();
    }

    /**
     * Unlike the overload above, the constant branch ignores fieldId. A field node that also has a
     * value is therefore written as that literal rather than as {fieldName}.
     */
    public static String buildFormula(ExcelParamDto excelParamDto) {
        StringBuilder formulaCnd = new StringBuilder();
        if (excelParamDto.isFunc()) {
            formulaCnd.append(excelParamDto.getFuncName().toString());
            formulaCnd.append("(");
            if (!isEmptyList(excelParamDto.getParamDtos())) {
                int i = 0;
                for (ExcelParamDto subDto : excelParamDto.getParamDtos()) {
                    String subFormula = buildFormula(subDto);
                    formulaCnd.append(subFormula);
                    if (i < excelParamDto.getParamDtos().size() -1 ) {
                        formulaCnd.append(",");
                    } 
                    i++;
                }
            }
            formulaCnd.append(")");
        } else if (excelParamDto.getFuncName() != null && !excelParamDto.isFunc()) {
            if (!isNotEmptyList(excelParamDto.getParamDtos())) {
                throw new RuntimeException("Excel DTO build error!");
            }
            ExcelParamDto logicParam1 = excelParamDto.getParamDtos().get(0);
            if (isEmptyList(logicParam1.getParamDtos())) {
                formulaCnd.append(buildVarString(logicParam1, null));
                
            } else {
                formulaCnd.append(buildFormula(logicParam1));
            }

            formulaCnd.append(excelParamDto.getFuncName().getName());

            ExcelParamDto logicParam2 = excelParamDto.getParamDtos().get(1);
            if (isEmptyList(logicParam2.getParamDtos())) {
                formulaCnd.append(buildVarString(logicParam2, null));
            } else {
                formulaCnd.append(buildFormula(logicParam2));
            }
        } else if (excelParamDto.getValue() != null)  {
            if (excelParamDto.getValue() instanceof String || excelParamDto.getValue() instanceof Character) {
                formulaCnd.append("'").append(excelParamDto.getValue()).append("'");
            } else {
                formulaCnd.append(excelParamDto.getValue());
            }
        } else if (StringUtils.isNotEmpty(excelParamDto.getFieldName())) {
            formulaCnd.append("{").append(excelParamDto.getFieldName()).append("}");
        }
        return formulaCnd.toString();
    }

    /**
     * A non-empty fieldId selects the {fieldName} form. Otherwise the value is quoted if it is a
     * String or Character and appended as-is if not, so a null value produces the text null.
     */
    private static String buildVarString(ExcelParamDto logicParam, List<FormulaVar> formulaVarList) {
        StringBuilder formulaCnd = new StringBuilder();
        if (StringUtils.isNotEmpty(logicParam.getFieldId())) {
            formulaCnd.append("{");
            formulaCnd.append(logicParam.getFieldName());
            formulaCnd.append("}");
        } else if (logicParam.getValue() instanceof String || logicParam.getValue() instanceof Character) {
            formulaCnd.append("'").append(logicParam.getValue()).append("'");
        } else {
            formulaCnd.append(logicParam.getValue());
        }
        
        // a null list means the caller does not collect variables
        if (formulaVarList != null && StringUtils.isNotEmpty(logicParam.getFieldId())) {
            FormulaVar formulaVar = ExcelApiTransUtil.buildFormulaVarForDto("100", logicParam.getFieldId(), logicParam.getDataType(), "", logicParam.getValue());
            formulaVarList.add(formulaVar);
        }
        return formulaCnd.toString();
    }

    public static boolean isEmptyList(List list) {
        return list == null || list.size() == 0;
    }

    public static boolean isNotEmptyList(List list) {
        return !isEmptyList(list);
    }

    public static void main(String[] args) {
    }
}
