/*
 * Validates and dissects spreadsheet-style formulas and collects their variables. checkFuncExpress
 * is the entry point for validation, and the regex checks in filter run before the other checks.
 * analysExcelFormula picks a variable finder based on the import type. It then strips the braces
 * from each variable and builds a map with the display formula, an executable formula, the
 * variables and their data-source names. Validation failures reach callers as RuntimeException
 * messages looked up through SystemEnv labels.
 */
package com.zalmevel.excel.formula.util;

import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.excel.formula.entity.parameter.FormulaContext;
import com.zalmevel.excel.formula.entity.standard.front.IMPORTTYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *      表达式的正则工具类
 */
public class ExpressRegularUtil {

    protected static final Logger logger = LoggerFactory.getLogger(ExpressRegularUtil.class);

    /*无参数规则*/
    private static final String[] CHECK_REGULAR_NULL_PARAMETER = {"TRUE","FALSE","NOW","TODAY"};
    /*运算符*/
    private static final String[] OPERA_SYMBOLS = {">",">=","=","<","<=","\\+","-","\\*","\\/","!="};
    /*错误提示*/
    private static final String LEFT_CIRCLE_BRACKET = "Unmatched closing '('";
    /**
     * These English texts are the descriptions that filter's catch block switches on, so each must
     * stay identical to the text used where the exception is thrown.
     */
    private static final String RIGHT_CIRCLE_BRACKET = "Unmatched closing ')'";
    private static final String LEFT_SQUARE_BRACKET = "Unmatched closing '['";
    private static final String RIGHT_SQUAREE_BRACKET = "Unmatched closing ']'";
    private static final String LEFT_BIG_BRACKET = "Unmatched closing '{'";
    private static final String RIGHT_BIG_BRACKET = "Unmatched closing '}'";

    /**
     * The CJK range plus full-width punctuation; a single find anywhere in the string is enough
     * for isContainChinese.
     */
    static final Pattern CHINESE_PATTERN = Pattern.compile("[\u4e00-\u9fa5\\！\\，\\。\\（\\）\\《\\》\\“\\”\\？\\：\\；\\【\\】]");
    /**
     * Matches one or more commas, optional whitespace and then ')', as in "SUM(1,)" or "SUM(1, )".
     */
    static final Pattern TEST_SYMBOL_PATTERN = Pattern.compile(",+?\\s*\\)");
    /**
     * Non-greedy, so each match is one single-quoted segment such as 'a%b', not the span from the
     * first quote to the last.
     */
    static final Pattern REPLACE_PERCENT_PATTERN = Pattern.compile("'(.*?)'");

    /**
     * The checks run in order and each failure throws, so a formula rejected by filter never
     * reaches SafeCheckUtil or IgnoreFilter.
     */
    public static void checkFuncExpress(String str){
        filter(str);
        SafeCheckUtil.checkExpressFormula(str);
        IgnoreFilter.checkInvalidFormula(str);
    }

    public static boolean isContainChinese(String str){
        Matcher m = CHINESE_PATTERN.matcher(str);
        return m.find();
    }

    /**
     * 过滤
     * @param formula
     */
    private static void filter(String formula){

        // Order matters: the comma check and the no-argument check throw PatternSyntaxException,
        // which the catch below rethrows as RuntimeException, while checkOperatorNullParam throws
        // RuntimeException directly and bypasses the catch.
        try {
            replaceVar(formula);
            //检查 ，)连在一起的情况
            testSymbol(formula);
            //验证无参数规则
            checkNullRegular(formula);
            //验证操作符两端是否有值
            checkOperatorNullParam(formula);

            // Inserting '#' between every character does not change how many brackets the string
            // holds, so the length comparisons below still measure bracket counts.
            formula = formula.replaceAll("", "#");

            //检查括号的正确性
           String leftReplace = formula.replaceAll("\\(", "");
           String rightReplace = formula.replaceAll("\\)", "");

            // Removing '(' shortens the string by the number of '(' characters, so the longer
            // remainder marks the scarcer bracket; for "a)(b)" there is one '(' and two ')',
            // leftReplace is longer, and the message points at the last ')'.
            if(leftReplace.length() > rightReplace.length()){
                throw new PatternSyntaxException(LEFT_CIRCLE_BRACKET, formula, formula.lastIndexOf(")"));
            } else if(leftReplace.length() < rightReplace.length()){
                throw new PatternSyntaxException(RIGHT_CIRCLE_BRACKET, formula, formula.indexOf("("));
            }

            leftReplace = formula.replaceAll("\\{", "");
            rightReplace = formula.replaceAll("}", "");

            if(leftReplace.length() > rightReplace.length()){
                throw new PatternSyntaxException(LEFT_BIG_BRACKET, formula, formula.lastIndexOf("}"));
            } else if(leftReplace.length() < rightReplace.length()){
                throw new PatternSyntaxException(RIGHT_BIG_BRACKET, formula, formula.indexOf("{"));
            }

            leftReplace = formula.replaceAll("\\[", "");
            rightReplace=formula.replaceAll("]", "");
            if(leftReplace.length() > rightReplace.length()){
                throw new PatternSyntaxException(LEFT_SQUARE_BRACKET, formula, formula.lastIndexOf("]"));
            } else if(leftReplace.length() < rightReplace.length()){
                throw new PatternSyntaxException(RIGHT_SQUAREE_BRACKET, formula, formula.indexOf("["));
            }
        } catch (PatternSyntaxException e){
            // PatternSyntaxException.getDescription returns the bare text passed to the
            // constructor, which is why it can be compared with the constants.
            logger.error(e.getMessage(), e);
            String error = e.getDescription().trim();
            // There is no default branch, so descriptions from testSymbol and checkNullRegular
            // pass through unchanged as the error text.
            switch (error){
                case LEFT_CIRCLE_BRACKET :
                    error = SystemEnv.getHtmlLabelName(200942L,"'('括号没有找到") ;
                    break;
                case RIGHT_CIRCLE_BRACKET :
                    error = SystemEnv.getHtmlLabelName(200943L,"'('括号没有闭合") ;
                    break;
                case LEFT_SQUARE_BRACKET :
                    error = SystemEnv.getHtmlLabelName(200843L,"'['括号没有找到") ;
                    break;
                case RIGHT_SQUAREE_BRACKET :
                    error = SystemEnv.getHtmlLabelName(200896L,"'['括号没有闭合") ;
                    break;
                case LEFT_BIG_BRACKET :
                    error = SystemEnv.getHtmlLabelName(200861L,"'{'括号没有找到") ;
                    break;
                case RIGHT_BIG_BRACKET :
                    error = SystemEnv.getHtmlLabelName(200827L,"'{'括号没有闭合") ;
                    break;
            }
            throw new RuntimeException(error);
        }
    }

    /**
     * 检查无参数的规则 eg:NOW()
     * @param formula
     */
    private static void checkNullRegular(String formula){

        // The names are found only as whole words, so "NOW" inside a longer word does not
        // trigger the check that follows.
        for (String s : CHECK_REGULAR_NULL_PARAMETER) {
            int eidx = formula.indexOf(s);
            if(eidx>=0 && Pattern.compile("(?<![A-Za-z0-9_])"+s+"(?![A-Za-z0-9_])").matcher(formula).find()){
                if(FormulaContext.get().getValue(s)!=null){
                    FormulaContext.get().setValue(s);
                }else{
                    FormulaContext.get().setValue(s);
                }
                // Builds, for example, "NOW{1}\({1}\){1}", which only matches the exact text
                // "NOW()"; any argument between the brackets fails the find.
                String filterPattern = s+"{1}\\({1}\\){1}";
                Pattern pattern = Pattern.compile(filterPattern);
                Matcher matcher = pattern.matcher(formula);
                boolean excuteBool = matcher.find();
                if(!excuteBool){
                    // The error position is rebuilt from pieces split at the function name: for
                    // "1+NOW(2)" the pieces are "1+" and "(2)", and an errorIndex of 1 sums just
                    // "1+", giving 2, where NOW starts.
                    eidx = 0;
                    Integer errorIndex = FormulaContext.get().getFormulaJson().getInteger(s);
                    String[] errorCutArray = formula.split(s);
                    for(int fi=0;fi<errorIndex;fi++){
                        eidx+=errorCutArray[fi].length();
                        if(errorCutArray.length>1&&fi>0){
                            eidx+=s.length();
                        }
                    }
                    throw new PatternSyntaxException(s+" "+ SystemEnv.getHtmlLabelName(200825L,"函数不能有参数"), formula,eidx);
                }
            }
        }
    }

    /**
     *  检查 : [ + * 这些符号两侧的数字或参数是不能为空的
     *  @param formula
     */
    private static void checkOperatorNullParam(String formula){
        // Trimming first stops leading or trailing spaces from hiding an operator at either end of
        // the formula.
        formula = formula.trim();
        Map<String, Integer> operMap = new HashMap<>();

        for(String operSymb:OPERA_SYMBOLS){
            if(formula.contains(operSymb.replace("\\",""))){
                //统计操作符出现的次数
                operMap.merge(operSymb, 1, Integer::sum);
                // Each symbol in OPERA_SYMBOLS is already a regex fragment, so escaped entries
                // such as "\\+" match a literal plus sign inside these patterns.
                String commonP = "("+operSymb+")";
                //左侧或者右侧是空的时候有多个运算符在一起的情况
                Pattern wrongPone = Pattern.compile("^.+"+commonP+"+?$");
                Pattern wrongPtwo = Pattern.compile("^"+commonP+"+?.+$");
                //只有运算符的情况
                Pattern wrongPthree = Pattern.compile("^"+commonP+"+?$");
                // Pattern one catches a formula that ends in the operator, such as "A1+", and
                // reports the position as the formula's length.
                Matcher m = wrongPone.matcher(formula);
                if(m.find()){
                    JSONObject errorJson = ErrorUtil.buildError(
                            operSymb, formula.length(), operMap.get(operSymb), SystemEnv.getHtmlLabelName(200871L, "操作符两端的参数不能为空"));
                    throw new RuntimeException(errorJson.getString("msg"));
                }

                // Pattern two catches a formula that starts with the operator, such as "=A1", and
                // reports position 1.
                Matcher mtwo = wrongPtwo.matcher(formula);
                if(mtwo.find()){
                    JSONObject errorJson = ErrorUtil.buildError(
                            operSymb, 1, operMap.get(operSymb), SystemEnv.getHtmlLabelName(200871L, "操作符两端的参数不能为空"));
                    throw new RuntimeException(errorJson.getString("msg"));
                }

                Matcher mthree = wrongPthree.matcher(formula);
                if(mthree.find()){
                    JSONObject errorJson = ErrorUtil.buildError(
                            operSymb, 1, operMap.get(operSymb), SystemEnv.getHtmlLabelName(200871L,"操作符两端的参数不能为空"));
                    throw new RuntimeException(errorJson.getString("msg"));
                }
            }
        }
    }

    /**
     * 检查 ，) 符号的情况
     */
    public static void testSymbol(String formula){
        // Only the first match is reported, even if the formula has several ", )" spots.
        Matcher m = TEST_SYMBOL_PATTERN.matcher(formula);
        if(m.find()){
            // indexOf returns the first occurrence of the matched text, which is the same place
            // find stopped at because find scans from the start.
            int idx = formula.indexOf(m.group());

            throw new PatternSyntaxException(SystemEnv.getHtmlLabelName(200839L,"参数格式错误"), formula, idx);
        }
    }

    /**
     * 替换{}中的() -
     * @param formula
     */
    public static void replaceVar(String formula){

        // Non-greedy, so each match runs from a '{' to the nearest following '}', one variable
        // group at a time.
        String partternStr = "\\{.+?\\}{1}?";
        Pattern pt = Pattern.compile(partternStr);
        Matcher matcher = pt.matcher(formula);
        while(matcher.find()){
            String matherString = matcher.group();
            String oldString = matherString;
            matherString=matherString.replace("\\(","");
            matherString=matherString.replace("\\)","");
            matherString=matherString.replace("\\+","");
            matherString=matherString.replace("-","");
            matherString=matherString.replace("\\*","");
            matherString=matherString.replace("\\/","");
            formula = formula.replace(oldString, matherString);
        }
    }

    /**
     * 查询公式中的变量 //取得公式中的变量
     * @param formula  对公式中进行正则运算，获取所有的变量
     * @return
     */
    public static List<String> findVars(String formula){

        // Same brace-group pattern as replaceVar: "{a.b}+{c}" yields "{a.b}" and "{c}", with the
        // braces still attached.
        String partternStr = "\\{.+?\\}{1}?";
        Pattern pt = Pattern.compile(partternStr);
        Matcher matcher = pt.matcher(formula);
        List<String> varList = new ArrayList<String>();
        while(matcher.find()){
            String matherString = matcher.group();
            // Both branches add the match, so every brace group is returned in order of
            // appearance, duplicates included.
            if(matherString.indexOf(".")<=0&&matherString.indexOf("C:")<=0&&matherString.indexOf("D:")<=0&&matherString.indexOf("U:")<=0){
                if(matherString.indexOf(".")<=0&&matherString.contains("{")&&matherString.contains("}")){
                    varList.add(matherString);
                }
            }else{
                varList.add(matherString);
            }
        }
        return varList;
    }

    /**
     * 查询Excel公式中 var 的值
     * @param formula
     * @return
     */
    public static List<String> findExcelVars(String formula){

        // The range alternative is tried first, so "SUM(A1:B2)+C3" yields "A1:B2" and "C3" rather
        // than splitting the range; "SUM" has no digits and "DAYS360(" is a function, not a cell.
        String partternStr = "([A-Z]+\\d+:{1}[A-Z]+\\d+)|([A-Z]+\\d+(?![\\d(]))";
        Pattern pt = Pattern.compile(partternStr);
        Matcher matcher = pt.matcher(formula);
        List<String> varList = new ArrayList<String>();
        while(matcher.find()){
            String matherString = matcher.group();
            varList.add(matherString);
        }
        return varList;
    }

    /**
     *   查ExcelE9 {res}
     * @param formula
     * @return
     */
    public static List<String> findE9ExcelVars(String formula){

        return findVars(formula);
    }

    public static List<String> findExcelFuncName(String formula){
        // An uppercase name, '(' and the shortest text up to a run of ')'; for "ROUND(SUM(A1))"
        // the whole string matches because the trailing "))" is one run.
        String partternStr = "[A-Z]+\\({1}.*?\\)+";
        Pattern pt = Pattern.compile(partternStr);
        Matcher matcher = pt.matcher(formula);
        List<String> varList = new ArrayList<String>();
        while(matcher.find()){
            String matherString = matcher.group();
            // The name is the text before the first '(', for example "ROUND".
            varList.add(matherString.substring(0,matherString.indexOf("(")));
            int startIdx = matherString.indexOf("(");
            int endIdx = matherString.lastIndexOf(")");
            // The inside is searched again for nested calls, closing ')' included:
            // "ROUND(STDEV(A2,B2)" recurses on "(STDEV(A2,B2)" and adds "STDEV".
            if(startIdx>0&&endIdx>startIdx){
                String subString = matherString.substring(startIdx,endIdx+1);
                List<String> subFuncs = findExcelFuncName(subString);
                if(subFuncs.size()>0){
                    varList.addAll(subFuncs);
                }
            }
        }
        return varList;
    }
    public static Map<String,Object> analysExcelFormula(String formula, IMPORTTYPE importType){
        Map<String,Object> newMap = new HashMap<String, Object>();
        List<String> varList = new ArrayList<String>();
        String executeFormula = formula;
        //查询公式中的变量

        if (IMPORTTYPE.e10 ==importType) {
            // An import type that matches none of the branches leaves varList empty, so the result
            // only carries the default data source.
            varList = findVars(formula);
        } else if (IMPORTTYPE.excel==importType) {
            varList = findExcelVars(formula);
        }else if (IMPORTTYPE.e9==importType) {
            // E9 square brackets become braces so findVars can read them, but executeFormula was
            // captured earlier and keeps the original brackets.
            formula = formula.replaceAll("\\[","\\{");
            formula = formula.replaceAll("\\]","\\}");
            varList = findE9ExcelVars(formula);
        }

        // The braces are removed here, so every variable returned in "vars" is bare, for example
        // "a.b" instead of "{a.b}".
        varList=replaceChar(varList);

        // For plain Excel, "A1+B2" becomes the display formula "{A1}+{B2}" and the executable
        // formula "var0+var1".
        if(importType == IMPORTTYPE.excel){
            Map<String,String> uniqMap = new HashMap<String, String>();
            int lastReplaceIdx = 0;
            for(String var:varList){
                // The placeholder step keeps a later replacement from rewriting text already
                // wrapped in braces by an earlier one; the numbers follow the order of varList.
                // A cell after a letter, as S3 in DAYS360, is part of a name and stays.
                String content = "#var"+lastReplaceIdx+"#";
                String exeContent = "var"+lastReplaceIdx;
                formula = formula.replaceFirst("(?<![A-Z])"+var,content);
                executeFormula = executeFormula.replaceFirst("(?<![A-Z])"+var,exeContent);
                uniqMap.put(content,var);
                lastReplaceIdx++;
            }
            //还原被替换的内容  #var0# ---> {变量}
            if(uniqMap.keySet().size()>0){
                for(String key:uniqMap.keySet()){
                    formula = formula.replace(key,"{"+uniqMap.get(key)+"}");
                }
            }
        }

        Map<String,String> dataSourceNameMap = new HashMap<String,String>();
        for(String var:varList){
            // The data-source name is the text before the first dot, so "ds.field" gives "ds".
            String[] dataNameArray = var.split("\\.");
            String dataSourceName = dataNameArray[0];
            // Names with a ':' after position 0, such as "A1:B2", are not treated as data sources;
            // a HashMap keyed by name removes duplicates.
            if(dataSourceName.indexOf(":")<=0){
                dataSourceNameMap.put(dataSourceName,dataSourceName);
            }
        }
        // Iteration follows HashMap order, so dataSourceList does not keep the order in which
        // variables appear in the formula.
        Iterator<String> varNameIter = dataSourceNameMap.keySet().iterator();
        List<String> dataSourceList = new ArrayList<String>();
        while(varNameIter.hasNext()){
            String dataSourceName = varNameIter.next();
            if("系统变量".equalsIgnoreCase(dataSourceName)){
                throw new RuntimeException(SystemEnv.getHtmlLabelName(200834L,"暂不支持系统变量的导入"));
            }
            dataSourceList.add(dataSourceName);
        }

        // When no data-source name is found, the localized default data-source label is used as
        // the single entry.
        if(dataSourceList.size()==0){
            dataSourceList.add(SystemEnv.getHtmlLabelName(200858L,"默认数据源"));
        }

        // The result keys are "formula", "exeFormula", "vars" and "dataSourceList", and callers
        // read the map by these names.
        newMap.put("formula",formula);
        newMap.put("exeFormula",executeFormula);
        newMap.put("vars",varList);
        newMap.put("dataSourceList",dataSourceList);
        return  newMap;
    }

    /**
     * Returns a new list and removes every brace in each entry, not only the outer pair.
     */
    protected static List<String> replaceChar(List<String> varList){
        List<String> newVarList = new ArrayList<String>();
        for(String var:varList){
            String newVar = var.replace("{","");
            newVar = newVar.replace("}","");
            newVarList.add(newVar);
        }
        return newVarList;
    }

    /**
     * 修复格式化字符串时，造成的 %
     */
    public static String replacePercent(String formula){
        String newformula;
        try {
            // Quoted segments are swapped for "##Nchar##" markers so that percent signs inside
            // quotes keep their original form.
            Matcher m = REPLACE_PERCENT_PATTERN.matcher(formula);
            Map<String,String> rpMap = new HashMap<String,String>();
            int i=0;
            while(m.find()){
                String mathChar = m.group();
                // String.replace swaps every occurrence of that quoted text at once, so repeated
                // identical quotes share one marker value.
                formula = formula.replace(mathChar,"##"+i+"char##");
                rpMap.put("##"+i+"char##",mathChar);
                i++;
            }
            logger.info(formula);
            if(i>0){
                // For "'50%'+10%" the text outside quotes becomes "##0char##+10%1", and restoring
                // the marker gives "'50%'+10%1".
                formula = formula.replaceAll("%", "%1");
                for(String key:rpMap.keySet()){

                    String value = rpMap.get(key);
                    // Quoting the value keeps '$' or '\' inside the restored segment from being
                    // read as group references by replaceAll.
                    value = Matcher.quoteReplacement(value);
                    formula = formula.replaceAll(key, value);

                }
                logger.info(formula);
                newformula = formula;
            }else{
                newformula = formula.replaceAll("%", "%1");
            }

        } catch (Exception e){
            // On failure the formula is returned as it stood at that moment, which may still hold
            // markers.
            logger.error(e.getMessage(), e);
            newformula = formula;
        }
        return newformula;
    }


}
