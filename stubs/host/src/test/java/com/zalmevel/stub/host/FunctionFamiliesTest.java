package com.zalmevel.stub.host;

import com.alibaba.fastjson.JSON;
import com.zalmevel.excel.formula.api.entity.ExpressFormula;
import com.zalmevel.excel.formula.api.entity.FormulaVar;
import com.zalmevel.excel.formula.api.utils.ExcelParamUtil;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.standard.ExcelResult;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Each family of functions and operators gives, through a saved formula, what its description documents. */
class FunctionFamiliesTest extends EngineTestSupport {

    /**
     * Runs the formula with the given values; each {placeholder} is bound to the value of that name.
     */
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

    /** The result as text: a number without trailing zeros, a list as its values' contents. */
    static String calc(String formula, FormulaVar... values) {
        ExcelResult result = result(formula, values);
        assertTrue(result.isStatus(), formula + ": " + result.getErrorMsg());
        return text(result.getData());
    }

    private static String text(Object data) {
        if (data instanceof Object[]) {
            List<String> items = new ArrayList<>();
            for (Object item : (Object[]) data) {
                items.add(text(item instanceof DataType ? ((DataType) item).getContent() : item));
            }
            return items.toString().replace(" ", "");
        }
        return data instanceof Number ? new BigDecimal(data.toString()).stripTrailingZeros().toPlainString() : String.valueOf(data);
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
        assertEquals("7", calc("{e}*2+{k}", number("e", "2"), number("k", "3")));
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
        assertEquals("false", calc("{d}=={f}", date("d", ""), date("f", "2023-09-07")));
        assertEquals("true", calc("{o}=={p}", option("o", "1", "红"), option("p", "1", "红")));
        assertEquals("true", calc("({a}>5)&({b}<3)", number("a", "6"), number("b", "2")));
        assertEquals("false", calc("({a}>5)|({b}<3)", number("a", "1"), number("b", "9")));
        assertEquals("true", calc("IN({a},[2,3,4])", number("a", "3")));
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
        assertEquals("[1,2,3,4,5]", calc("SORT(1,2,5,4,3,'UP')"));
    }

    @Test
    void math() {
        assertEquals("123.46", calc("ROUND({a},2)", number("a", "123.456")));
        assertEquals("77", calc("ROUNDUP(76.9,0)"));
        assertEquals("76", calc("ROUNDDOWN(76.9,0)"));
        assertEquals("1", calc("MOD(7,3)"));
        assertEquals("1", calc("MOD(-3,2)"));
        assertEquals("1300", calc("ROUND(1250,-2)"));
        assertEquals("9", calc("ABS(-9)"));
        assertEquals("4", calc("POWER(2,2)"));
        assertEquals("2", calc("SQRT(4)"));
        assertEquals("24", calc("FACT(4.8)"));
        assertEquals("2.12", calc("TRUNC(2.123,2)"));
        assertEquals("2", calc("AGGREGATION(1,2,3,'AVG')"));
        ExcelResult earlier = result("EARLIER({月份},'UP',{入账},'SUM')", rows("入账", "801", "1000", "2000", "3000"), rows("月份", "802", "10", "11", "12"));
        assertEquals("1000|3000", earlier.getRowData().get("r2").getData() + "|" + earlier.getRowData().get("r3").getData());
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
        assertEquals("abc-cde", calc("TEXTJOIN('-',TRUE(),'abc','cde','')"));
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
        assertEquals("2023-10-04", calc("DATEADD({d},3,'D','w')", date("d", "2023-09-28")));
        assertEquals("2016-12-24 23:00:00", calc("DATEADD('2016-12-24 20:00:00',3,'H','')"));
        assertEquals("癸卯年七月廿四", calc("LUNAR('2023','09','08')"));
        assertEquals("", calc("LUNAR('2023','09',{a})", number("a", "")));
    }

    @Test
    void finance() {
        assertEquals("壹仟贰佰叁拾肆元整", calc("GETMONEY({a})", number("a", "1234")));
        assertEquals("One Thousand Two Hundred Thirty Four and Fifty Cents", calc("GETMONEY({a},8)", number("a", "1234.5")));
    }

    /** A detail-table field with one value a row. */
    static FormulaVar rows(String name, String fieldId, String... contents) {
        List<FormulaVar> rows = new ArrayList<>();
        for (int i = 0; i < contents.length; i++) {
            FormulaVar row = number(name, contents[i]);
            row.setFieldId(fieldId);
            row.setsFormId("900");
            row.setGroupRowId("r" + (i + 1));
            row.setGroupData(true);
            rows.add(row);
        }
        FormulaVar field = number(name, contents[0]);
        field.setFieldId(fieldId);
        field.setsFormId("900");
        field.setGroupData(true);
        field.setGroupDataList(rows);
        return field;
    }

    /** A field of another module's form. */
    static FormulaVar formField(String name, String module, String formId, String fieldId, String content) {
        FormulaVar var = number(name, content);
        var.setModule(module);
        var.setFormId(formId);
        var.setFieldId(fieldId);
        return var;
    }

    @Test
    void aggregation() {
        assertEquals("15", calc("SUM(1,2,3,4,5)"));
        assertEquals("5", calc("COUNT(1,2,3,4,5)"));
        assertEquals("2", calc("AVG(2,2,2)"));
        assertEquals("5", calc("MAX(1,2,3,4,5)"));
        assertEquals("1", calc("MIN(1,2,3,4,5)"));
        FormulaVar[] detail = {rows("入账", "801", "1000", "2000", "3000"), rows("月份", "802", "10", "10", "11")};
        assertEquals("6000", calc("SUMIF({入账})", detail));
        assertEquals("3000", calc("SUMIFS({入账},{月份},{月份}=10)", detail));
        assertEquals(-1900, ((Number) result("100-{入账}", detail).getRowData().get("r2").getData()).intValue());
        FormulaVar amount = formField("表B.金额", "biaoge", "5001", "6001", "");
        FormulaVar year = formField("表B.年度", "biaoge", "5001", "6002", "");
        FormulaVar current = number("当前.年度", "2023");
        assertEquals("350", calc("SUMDATA({表B.金额},{表B.年度}=={当前.年度})", amount, year, current));
        assertEquals("2", calc("COUNTDATA({表B.金额},{表B.年度}=={当前.年度})", amount, year, current));
    }

    @Test
    void lookup() {
        assertEquals("2", calc("CHOOSE({i},{p},{q},{r})", number("i", "0"), number("p", "2"), number("q", "3"), number("r", "4")));
        assertEquals("1", calc("MATCH(15000,[1000,15000,2000])"));
        assertEquals("3", calc("INDEX(1,[{p},{q},{r}])", number("p", "2"), number("q", "3"), number("r", "5")));
        assertEquals("[A,B]", calc("UNIQUE({p},{q},{r})", text("p", "A"), text("q", "B"), text("r", "B")));
        assertEquals("[B,B]", calc("FILTER([{p},{q},{r}],'B')", text("p", "A"), text("q", "B"), text("r", "B")));
        FormulaVar form = formField("合同表", "biaoge", "5001", null, null);
        FormulaVar customer = formField("合同表.客户", "biaoge", "5001", "6003", null);
        FormulaVar amount = formField("合同表.金额", "biaoge", "5001", "6001", null);
        assertEquals("250", calc("VLOOKUPS({合同表},AND({合同表.客户}=='乙'),[{合同表.金额}])", form, customer, amount));
    }

    static FormulaVar located(String name, double latitude, double longitude) {
        FormulaVar var = text(name, "");
        var.setLatitude(latitude);
        var.setLongitude(longitude);
        return var;
    }

    @Test
    void special() {
        assertEquals("111195", calc("ROUND(DISTANCE({p},{q}),0)", located("p", 0, 0), located("q", 1, 0)));
        assertEquals("13800000002", calc("GETUSER({w},'M')", var("w", "Employee", "2")));
        FormulaVar city = formField("数据集.城市", "dataset", "8001", "city", null);
        FormulaVar amount = formField("数据集.销量", "dataset", "8001", "amount", null);
        assertEquals("[杭州,上海]", calc("FIELDS({数据集.城市},{数据集.销量}>10)", city, amount));
        assertEquals("1,2", calc("CONCATOPT({o},{p})", option("o", "1", "红"), option("p", "2", "蓝")));
    }

    @Test
    void hrCrmDocumentProjectAndWorkflow() {
        FormulaVar person = var("w", "Employee", "2");
        assertEquals("lisi", calc("GETHRMLOGINID({w})", person));
        assertEquals("E002", calc("GETHRMWORKCODE({w})", person));
        assertEquals("1", calc("GETHRMMANAGER({w})", person));
        assertEquals("李四", calc("GETHRMNAME({w})", person));
        assertEquals("李四", calc("GETHRMNAME(GETEMPIDBYIDCARD({i}))", text("i", "110101199203041234")));
        assertEquals("测试组", calc("GETDEPARTMENTNAME({d})", var("d", "Department", "12")));
        assertEquals("CRM-0061", calc("GETCRMCODE({c})", var("c", "CustomerComponent", "61")));
        assertEquals("DOC-2023-0071", calc("GETDOCCODE({c})", var("c", "Document", "71")));
        assertEquals("PRJ-0081", calc("GETPRJCODE({c})", var("c", "Mainline", "81")));
        assertEquals("REQ-2023-0091", calc("GETREQUESTMARK({c})", var("c", "Workflow", "91")));
    }

    @Test
    void customAndExtensionFunctions() {
        assertEquals("42", calc("DOUBLEIT({a})", number("a", "21")));
        assertEquals("abc", calc("default({s})", text("s", "abc")));
    }
}
