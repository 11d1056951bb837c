/*
 * Provides checks used while formulas are validated: two flags read from the per-thread
 * ThreadLocalMap, and a parse-based check that rejects an expression containing more than one =.
 * The flags rely on earlier code having stored currentFormula and isSaveNew in that map for the
 * current thread. valid needs only its arguments.
 */
package com.zalmevel.excel.formula.util;

import com.ql.util.express.ExpressRunner;
import com.ql.util.express.InstructionSet;
import com.ql.util.express.instruction.detail.Instruction;
import com.ql.util.express.instruction.detail.InstructionOperator;
import com.ql.util.express.instruction.op.OperatorSelfDefineServiceFunction;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.excel.formula.api.entity.ExpressFormula;
import com.zalmevel.excel.formula.entity.parameter.ThreadLocalMap;
import com.zalmevel.excel.formula.entity.standard.validate.ExcelOperNode;
import com.zalmevel.excel.formula.entity.standard.validate.ExcelOperType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class ExcelValidateFormulaUtil {

    protected final static Logger logger = LoggerFactory.getLogger(ExcelValidateFormulaUtil.class);

    /**
     * True only when the thread's current formula exists, has an add time, and that time is
     * strictly later than the fixed cutoff built by DateUtil. The stored object must be an
     * ExpressFormula, or the cast fails.
     */
    public boolean judgeAgg() {
        Object localFormula = ThreadLocalMap.get().getData("currentFormula");
        if (localFormula == null) {
            return false;
        }

        ExpressFormula expressFormula = (ExpressFormula) localFormula;
        if (expressFormula.getAddTime() == null) {
            return false;
        }

        logger.info("函数添加时间：" + expressFormula.getAddTime());
        Date changeDate = DateUtil.buildDateByDateChar("2023-08-31");
        return expressFormula.getAddTime().getTime() > changeDate.getTime();
    }

    public boolean judgeAggValid() {
        Object localSaveStatus = ThreadLocalMap.get().getData("isSaveNew");
        if (localSaveStatus == null) {
            return false;
        }
        // A missing entry means false; a stored value that is not a Boolean makes this cast fail.
        return (boolean) localSaveStatus;
    }

    public void valid(ExpressRunner rpcRnner, String express) throws Exception {
        // 将表达式解析为指令集合InstructionSet
        InstructionSet instructionSet = null;
        try {
            // Any parse failure becomes a localized syntax-error RuntimeException.
            instructionSet = rpcRnner.parseInstructionSet(express);
        } catch (Exception e) {
            throw new RuntimeException(SystemEnv.getHtmlLabelName(195897L, "语法错误，不满足语法规范"));
        }

        List<ExcelOperNode> excelOperNodes = new ArrayList<>();
        int multiOper = 0;
        // Records each operator instruction with its index: self-defined service functions as FUNC
        // nodes and every other operator as an OPER node, counting the = operators.
        for (int i = 0; i < instructionSet.getInstructionLength(); i++) {
            Instruction instruction = instructionSet.getInstruction(i);
            if (instruction instanceof InstructionOperator) {
                InstructionOperator instructionOperator = (InstructionOperator) instruction;
                if (instructionOperator.getOperator() instanceof OperatorSelfDefineServiceFunction) {
                    OperatorSelfDefineServiceFunction operFunc = (OperatorSelfDefineServiceFunction)instructionOperator.getOperator();

                    excelOperNodes.add(new ExcelOperNode(operFunc.getName(), ExcelOperType.FUNC, i));

                } else {
                    String operName = instructionOperator.getOperator().getName();
                    if ("=".equalsIgnoreCase(operName)) {
                        multiOper++;
                    }
                    excelOperNodes.add(new ExcelOperNode(operName, ExcelOperType.OPER, i));
                }
            }
        }
        // a=b passes, while a=b=c counts two and throws at the first = node, naming the function
        // after it.
        if (multiOper > 1) {
            for (ExcelOperNode excelOperNode : excelOperNodes) {
                if ("=".equalsIgnoreCase(excelOperNode.getOperName())) {
                    throw new RuntimeException(SystemEnv.getHtmlLabelName(235365L,"一条赋值公式中不能同时存在多个等号") + "：[=]，"
                            + SystemEnv.getHtmlLabelName(235366L,"判断变量是否相等请使用双等号") + "：[==]，"
                            + SystemEnv.getHtmlLabelName(235367L,"函数位置：") + nextFunc(excelOperNodes, excelOperNode.getNodePoint()));
                }
            }
        }
    }

    /**
     * Returns the first node after the given index that is neither OPER nor VAR. Since valid adds
     * only FUNC and OPER nodes, this is the next function, or an empty string if none follows.
     */
    private String nextFunc(List<ExcelOperNode> excelOperNodes, int point) {
        for (ExcelOperNode excelOperNode : excelOperNodes) {
            if (excelOperNode.getNodePoint() > point &&
                    excelOperNode.getExcelOperType() != ExcelOperType.OPER &&
                    excelOperNode.getExcelOperType() != ExcelOperType.VAR) {
                return excelOperNode.getOperName();
            }
        }
        return "";
    }
}
