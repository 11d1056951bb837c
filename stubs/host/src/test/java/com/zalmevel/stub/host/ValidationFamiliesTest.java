package com.zalmevel.stub.host;

import com.zalmevel.excel.formula.api.entity.FormulaVar;
import com.zalmevel.excel.formula.api.utils.ExcelParamUtil;
import com.zalmevel.excel.formula.entity.parameter.standard.ExcelResult;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The validation runner passes each family's formulas, and a wrong call gives the family's own message. */
class ValidationFamiliesTest extends EngineTestSupport {

    /** Checks a formula whose placeholders are typed by their first letter: n number, d date, w person, else text. */
    private static ExcelResult verify(String formula, String returnType) {
        List<FormulaVar> vars = new ArrayList<>();
        for (String name : ExcelParamUtil.extractMessageByRegular(formula)) {
            String componentKey = name.startsWith("n") ? "NumberComponent" : name.startsWith("d") ? "DateComponent" : name.startsWith("w") ? "Employee" : "Text";
            vars.add(var(name, componentKey, null));
        }
        return runService().varifyRun(formula, vars, new ArrayList<>(), new ArrayList<>(), user(), returnType, "", null);
    }

    private static void passes(String returnType, String... formulas) {
        for (String formula : formulas) {
            ExcelResult result = verify(formula, returnType);
            assertTrue(result.isStatus(), formula + ": " + result.getErrorMsg());
        }
    }

    private static void fails(String formula, String message) {
        ExcelResult result = verify(formula, "number");
        assertFalse(result.isStatus(), formula);
        assertEquals(message, result.getErrorMsg());
    }

    @Test
    void operatorsAndLogic() {
        passes("number", "{na}+{nb}", "IF({na}>1,1,2)", "IFS({na}>1,1,2)", "SWITCH({na},1,2,3)");
        passes("boolean", "{na}>{nb}", "IN({na},[1,2])", "AND({na}>1,{nb}<2)");
        fails("{sa}*{na}", "[*] 操作符参数类型不一致");
        fails("IF({na},1,2)", "IF函数判断条件必须是真假值");
    }

    @Test
    void mathStringDateAndFinance() {
        passes("number", "ROUND({na},2)", "MOD({na},2)", "LEN({sa})", "NETWORKDAYSPI({da},{db},{wa},'A','D')");
        passes("string", "MID({sa},1,2)", "IDCARD({sa},'BD')", "DATEADD({da},3)", "LUNAR('2023','09','08')", "GETMONEY({na})");
        fails("ROUND({sa},2)", "ROUND函数只接受数字参数");
        fails("LEN({sa},1,2)", "LEN 函数最多允许1个参数");
        fails("DATEADD({da})", "DATEADD 函数至少需要2个参数");
        fails("GETMONEY({sa})", "GETMONEY函数只能允许数字类型参数");
    }

    @Test
    void aggregationLookupSpecialAndDatabase() {
        passes("number", "SUM({na},{nb})", "SUMDATA({na})", "MATCH({na},[1,2])", "DOUBLEIT({na})");
        passes("string", "GETUSER({wa},'M')", "GETHRMNAME({wa})");
        fails("SUM()", "SUM 函数参数不能为空");
        fails("MATCH({na})", "MATCH 函数至少需要2个参数");
        fails("DISTANCE({sa},{sb})", "DISTANCE函数的参数只能是地理位置控件");
        fails("GETCRMCODE({sa},{sb})", "【GETCRMCODE】获取客户编号函数只允许一个参数");
    }
}
