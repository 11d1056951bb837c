package com.zalmevel.stub.host;

import com.alibaba.fastjson.JSON;
import com.zalmevel.excel.formula.api.entity.ExpressFormula;
import com.zalmevel.excel.formula.api.entity.FormulaVar;
import com.zalmevel.excel.formula.api.utils.ExcelParamUtil;
import com.zalmevel.excel.formula.entity.parameter.standard.ExcelResult;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Each family of functions and operators gives, through a saved formula, what its description documents. */
class FunctionFamiliesTest extends EngineTestSupport {

    /** Runs the formula with the given values; each {placeholder} is bound to the value of that name. */
    static ExcelResult result(String formula, FormulaVar... values) {
        List<FormulaVar> parameters = new ArrayList<>();
        for (String name : ExcelParamUtil.extractMessageByRegular(formula)) {
            for (FormulaVar value : values) {
                if (value.getName().equals(name)) {
                    parameters.add(JSON.parseObject(JSON.toJSONString(value), FormulaVar.class));
                    break;
                }
            }
        }
        ExpressFormula saved = saved(formula, null, parameters.toArray(new FormulaVar[0]));
        return runService().run(saved.getId(), null, values(values), user());
    }

    /** The result as text: a number without trailing zeros, a list as its contents. */
    static String calc(String formula, FormulaVar... values) {
        ExcelResult result = result(formula, values);
        assertTrue(result.isStatus(), formula + ": " + result.getErrorMsg());
        Object data = result.getData();
        return data instanceof Number ? new java.math.BigDecimal(data.toString()).stripTrailingZeros().toPlainString() : JSON.toJSONString(data).replace("\"", "");
    }

    static FormulaVar date(String name, String content) {
        return var(name, "DateComponent", content);
    }

    static FormulaVar option(String name, String optionId, String optionContent) {
        FormulaVar var = var(name, "Select", optionId);
        var.setOptionContent(optionContent);
        return var;
    }

    @Test
    void operators() {
        assertEquals("3", calc("{a}+{b}", number("a", "1"), number("b", "2")));
        assertEquals("xy", calc("{s}+{t}", text("s", "x"), text("t", "y")));
        assertEquals("-1", calc("{a}-{b}", number("a", "1"), number("b", "2")));
        assertEquals("1.5", calc("{a}*{b}/2", number("a", "1.5"), number("b", "2")));
        assertEquals("0.50", calc("{a}%", number("a", "50")));
        assertEquals("true", calc("{a}>{b}", number("a", "10"), number("b", "9")));
        assertEquals("false", calc("{a}<=4", number("a", "5")));
        assertEquals("true", calc("{a}>=5", number("a", "5")));
        assertEquals("true", calc("{a}<5.5", number("a", "5")));
        assertEquals("true", calc("{s}=={t}", text("s", "x"), text("t", "x")));
        assertEquals("true", calc("{s}!={t}", text("s", "x"), text("t", "y")));
        assertEquals("true", calc("{d}>{f}", date("d", "2023-09-08"), date("f", "2023-09-07")));
        assertEquals("true", calc("{o}=={p}", option("o", "1", "红"), option("p", "1", "红")));
        assertEquals("true", calc("({a}>5)&({b}<3)", number("a", "6"), number("b", "2")));
        assertEquals("false", calc("({a}>5)|({b}<3)", number("a", "1"), number("b", "9")));
        assertEquals("true", calc("IN({a},[2,3,4])", number("a", "3")));
        assertEquals("false", calc("IN({s},['x','y'])", text("s", "z")));
        assertEquals("退休", calc("IF({a}>60,'退休','在职')", number("a", "61")));
    }

    @Test
    void logic() {
        assertEquals("false", calc("AND(2=2,2<2)"));
        assertEquals("true", calc("OR(2=2,2>3)"));
        assertEquals("true", calc("NOT(2>3)"));
        assertEquals("true", calc("LIKE('大家好',['大家','好'])"));
        assertEquals("true", calc("ISEMPTY({s})", text("s", "")));
        assertEquals("true", calc("NOTEMPTY({s})", text("s", "x")));
        assertEquals("2", calc("IFS(1>1,1,1=1,2,0)"));
        assertEquals("B", calc("SWITCH({a},1,'A',2,'B','C')", number("a", "2")));
        assertEquals("true", calc("FIND([1,2,3],[1,2,3,4],1)"));
        assertEquals("0", calc("IFERROR(10/0,'0')"));
        assertEquals("[1,2]", calc("MERGE(1,2)"));
        assertTrue(calc("SORT(1,2,5,4,3,'UP')").matches("\\[\\{content:1.*content:2.*content:3.*content:4.*content:5.*"));
    }

    @Test
    void math() {
        assertEquals("123.46", calc("ROUND({a},2)", number("a", "123.456")));
        assertEquals("77", calc("ROUNDUP(76.9,0)"));
        assertEquals("76", calc("ROUNDDOWN(76.9,0)"));
        assertEquals("1", calc("MOD(7,3)"));
        assertEquals("9", calc("ABS(-9)"));
        assertEquals("4", calc("POWER(2,2)"));
        assertEquals("2", calc("SQRT(4)"));
        assertEquals("24", calc("FACT(4.8)"));
        assertEquals("2.12", calc("TRUNC(2.123,2)"));
        assertEquals("2", calc("AGGREGATION(1,2,3,'AVG')"));
    }

    @Test
    void strings() {
        assertEquals("100万元", calc("CONCAT({a}/10000,'万元')", number("a", "1000000")));
        assertEquals("11", calc("LEN('大家好dajiahao')"));
        assertEquals("4", calc("SEARCH('大家','大家好大家好',3)"));
        assertEquals("大dajia家好", calc("REPLACE('大家好大家好',2,3,'dajia')"));
        assertEquals("你你你好", calc("PAD('你好',4,'你','LEFT')"));
        assertEquals("家", calc("MID({s},2,1)", text("s", "大家好")));
        assertEquals("abc-cde", calc("TEXTJOIN('-',TRUE(),'abc','cde')"));
        assertEquals("1998-07-06", calc("IDCARD({s},'BD')", text("s", "11010119980706123X")));
        assertEquals("北京市", calc("IDCARD({s},'NA')", text("s", "11010119980706123X")));
        assertEquals("男", calc("IDCARD({s},'GENDER')", text("s", "11010119980706123X")));
    }

    @Test
    void datesAndTimes() {
        assertEquals("2016-12-24", calc("DATEADD({d},3)", date("d", "2016-12-21")));
        assertEquals("3", calc("DATEDIFF('2016-12-21','2016-12-24')"));
        assertEquals("6", calc("WEEKDAY('2016-12-24')"));
        assertEquals("5", calc("NETWORKDAYSPI('2021-11-07','2021-11-12',{u},'A','D')", var("u", "Employee", "1")));
        assertEquals("5", calc("COMPAREWORKDATE('2021-11-07','2021-11-12',{u},'A','D')", var("u", "Employee", "1")));
        assertEquals("2023-10-04", calc("DATEADD({d},3,'D','w')", date("d", "2023-09-28")));
        assertEquals("癸卯年七月廿四", calc("LUNAR('2023','09','08')"));
        assertEquals("", calc("LUNAR('2023','09',{a})", number("a", "")));
    }

    @Test
    void finance() {
        assertEquals("壹仟贰佰叁拾肆元整", calc("GETMONEY({a})", number("a", "1234")));
        assertEquals("One Thousand Two Hundred Thirty Four and Fifty Cents", calc("GETMONEY({a},8)", number("a", "1234.5")));
    }
}
