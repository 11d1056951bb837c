/*
 * Another getMoney that logs the call, checks its arguments, and then replaces each decimal digit
 * of the first argument with its Chinese capital numeral, one for one, with no place units or 元.
 * It accepts one or two arguments. The first must be a number-typed DataType or a constant that
 * ExcelParamUtil classifies as Number, and only the first is converted.
 */
package com.zalmevel.excel.formula.func.finance;

import java.math.BigDecimal;

import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.excute.RunningDataBuildService;
import com.zalmevel.excel.formula.util.ExcelParamUtil;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("financeServiceTest")
public class FinanceServiceTestImpl implements FinanceService {
    /**
     * Compared case-insensitively with the type name that ExcelParamUtil derives from the
     * constant's class name.
     */
    public static final String NUMBER = "Number";

    protected final static Logger logger = LoggerFactory.getLogger(FinanceServiceTestImpl.class);

    String[] cnNums = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};

    @Autowired
    RunningDataBuildService runningDataBuildService;

    @Override
    public DataType getMoney(Object... objects) {
        // 函数过程收集
        runningDataBuildService.addExecuteLog("getMoney",objects);
        // 参数为空判断
        if(objects == null || objects.length==0){
            // The execution log is written before this check, so an empty call is still recorded.
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198674L,"GETMONEY函数的参数不能为空"));
        }

        // 参数数量校验
        if(objects.length>2){
            throw new RuntimeException("GETMONEY"+ SystemEnv.getHtmlLabelName(251074L,"函数只允许两个参数"));
        }

        Object content;
        // 通过传入的参数获取实际内容
        Object param = objects[0];
        // 参数
        if (param instanceof DataType) {
            DataType dataType = (DataType) param;
            // 获取参数的真实类型
            String paramType = dataType.getDataType();

            if(!paramType.equalsIgnoreCase("number")){
                throw new RuntimeException(SystemEnv.getHtmlLabelName(198571L,"GETMONEY函数只能允许数字类型参数"));
            }

            content = dataType.getContent();
        }else{
            //  获取常量的真实类型
            String constantType =  ExcelParamUtil.getParamType (param.getClass().getName());
            if(!NUMBER.equalsIgnoreCase(constantType)){
                throw new RuntimeException(SystemEnv.getHtmlLabelName(198571L,"GETMONEY函数只能允许数字类型参数"));
            }
            content=param;
        }

        StringBuilder chineseNum = new  StringBuilder();

        // Null or empty content gives an empty string result rather than an error.
        if(content!=null && !"".equals(content.toString())){
            String text = content.toString();
            if ((content instanceof Double || content instanceof Float) && Double.isFinite(((Number) content).doubleValue())) {
                BigDecimal decimal = new BigDecimal(text);
                text = (decimal.scale() < 1 ? decimal.setScale(1) : decimal).toPlainString();
            }
            char[] chars = text.toCharArray();

            for(char cstr : chars){
                String charstr = String.valueOf(cstr);

                // Characters that are not digits, such as a decimal point or a minus sign, are
                // dropped, so 120.5 becomes 壹贰零伍.
                if(StringUtils.isNumeric(charstr)){
                    int csNum = Integer.parseInt(charstr);
                    chineseNum.append(cnNums[csNum]);
                }
            }
            logger.info(chineseNum.toString());
        }
        // 返回值类型需为DataType 或者POI内数据类型
        return new DataType("string",chineseNum.toString());
    }
}
