/*
 * Mutable node describing one piece of a formula: its operation name, its kind (function, operator
 * or variable) and an integer sort value. Nodes are built through the constructors and read back
 * through the getters.
 */
package com.zalmevel.excel.formula.entity.standard.validate;

public class ExcelOperNode {

    /**
     * 操作名
     */
    String operName;

    /**
     * 操作类型
     */
    ExcelOperType excelOperType;

    /**
     * 排序值
     */
    int nodePoint;


    /**
     * Leaves nodePoint at its default of 0, so nodes built this way all share the same sort value
     * until setNodePoint is called.
     */
    public ExcelOperNode(String operName, ExcelOperType excelOperType) {
        this.operName = operName;
        this.excelOperType = excelOperType;
    }

    public ExcelOperNode(String operName, ExcelOperType excelOperType, int nodePoint) {
        this.operName = operName;
        this.excelOperType = excelOperType;
        this.nodePoint = nodePoint;
    }

    /**
     * No-argument form, with name and type null and nodePoint 0, for callers that fill the node
     * through the setters.
     */
    public ExcelOperNode() {
    }

    public String getOperName() {
        return operName;
    }

    public void setOperName(String operName) {
        this.operName = operName;
    }

    public ExcelOperType getExcelOperType() {
        return excelOperType;
    }

    public void setExcelOperType(ExcelOperType excelOperType) {
        this.excelOperType = excelOperType;
    }

    public int getNodePoint() {
        return nodePoint;
    }

    public void setNodePoint(int nodePoint) {
        this.nodePoint = nodePoint;
    }


}
