/*
 * Writes a money amount out in words for the getMoney formula function. getMoney takes the amount
 * from the first argument and a language code from the second, and normalises the amount text with
 * NumberUtils. Code 7, which is also the default when only one argument is given, goes to
 * convertCurrency; it builds the Chinese capital form with BigDecimal. Any other code goes to
 * getOhterMoney, where code 8 yields English words. A malformed number is caught and leaves an
 * empty string result, which is still passed to GroupDataUtil before being returned.
 */
package com.zalmevel.excel.formula.func.finance;

import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.util.ExcelParamUtil;
import com.zalmevel.excel.formula.util.GroupDataUtil;
import com.zalmevel.excel.formula.util.NumberUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("financeService")
public class FinanceServiceImpl implements FinanceService {
    protected final static Logger logger = LoggerFactory.getLogger(FinanceServiceImpl.class);

    // 英文单位
    private static final String[] ENGLISH_UNITS = {"", "Thousand", "Million", "Billion", "Trillion", "Quadrillion", "Quintillion"};
    // 英文数字（小于20）
    private static final String[] ENGLISH_BELOW_TWENTY = {"", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine", "Ten", "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen", "Seventeen", "Eighteen", "Nineteen"};
    // 英文十位
    private static final String[] ENGLISH_TENS = {"", "Ten", "Twenty", "Thirty", "Forty", "Fifty", "Sixty", "Seventy", "Eighty", "Ninety"};

    // 常量：中文数字
    private static final String[] CHINESE_NUMBERS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};

    @Override
    public DataType getMoney(Object... objects) {
        // Starts as an empty string, so a NumberFormatException in either branch still returns a
        // value.
        DataType moneyDataType = DataType.genString("");

        try {
            String languageId = "7";
            String chineseMoneyType = "1";
            if (objects.length > 1) {
                //获取 语言参数
                languageId = ExcelParamUtil.getParamContent(objects[1], "").toString();
                // 如果是中文的，那么语言类型  中文大写、中文小写
                if ("7".equalsIgnoreCase(languageId)) {
                    chineseMoneyType = "1";
                } else {
                    chineseMoneyType = "0";
                }
            }

            // 入参为三个的情况
            if (objects.length == 3) {

                if ("7".equalsIgnoreCase(languageId)) {
                    chineseMoneyType = "1";
                } else {
                    chineseMoneyType = "0";
                }
            }
            String money = "0";

            // A DataType supplies its content, which may be null. A null constant leaves money at
            // 0.
            if (objects[0] instanceof DataType) {
                DataType dataType = (DataType) objects[0];
                money = dataType.getContent() == null ? null : dataType.getContent().toString();

            } else {
                // 此处处理入参为常量的情况
                if (objects[0] != null) {
                    money = objects[0].toString();
                }
            }

            // 此处整理金额 40.0 = 40

            money = NumberUtils.decimalTextValue(money);

            // With code 7, a null or empty amount makes convertCurrency return an empty string.
            // Other codes map null to 0 and parse the amount as a double.
            if ("7".equalsIgnoreCase(languageId)) {
                moneyDataType = convertCurrency(money);
            } else {

                if (money == null) {
                    money = "0";
                }

                // Here the code is not 7, so chineseMoneyType is always 0 at this point.
                String moneyString = getOhterMoney(Double.parseDouble(money),languageId,chineseMoneyType);
                moneyDataType.setContent(moneyString);
            }

        } catch (NumberFormatException e) {
            logger.error(e.getMessage(), e);
        }

        // Runs whether or not the conversion succeeded.
        GroupDataUtil.executeGroupRow(moneyDataType, objects, this, "getMoney", false);
        return moneyDataType;
    }

    /**
     * Works from the digit text itself. Example 1005.30: the integer part 1005 gives 壹仟, its two
     * zeros collapse into one 零 before 伍, and 元 closes it. The decimal part 30 adds 叁角 and skips
     * its zero. The result is 壹仟零伍元叁角.
     */
    public DataType convertCurrency(String param) {
        // 常量：中文数字
        String[] cnNums = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
        // 常量：金额的整数部分的基本单位
        String[] cnIntRadice = {"", "拾", "佰", "仟"};

        // 常量：	金额整数部分每四位的单位
        String[] cnIntUnits = {"", "万", "亿", "兆"};
        // 常量：	金额的小数部分的基本单位
        String[] cnDecUnits = {"角", "分", "毫", "厘"};

        String cnInteger = "整";
        String cnIntLast = "元";
        // Amounts at or above this bound return an empty string instead of being converted.
        BigDecimal maxNum = new BigDecimal("999999999999999.9999");
        StringBuilder chineseStr = new StringBuilder();

        if (param != null && !"".equalsIgnoreCase(param)) {

            BigDecimal money = new BigDecimal(param);
            // 超出最大处理数字
            if (money.compareTo(maxNum) >= 0) {
                return new DataType("string", "");
            }
            // 等于0的时候，直接返回“零元整”的大写形式
            if (money.compareTo(BigDecimal.ZERO) == 0) {
                // Zero, written as 0 or as 0.00, returns 零元整 at once, since compareTo ignores
                // scale.
                chineseStr = new StringBuilder(cnNums[0] + cnIntLast + cnInteger);
                return new DataType("string", chineseStr.toString());
            }

            String integerNum; // 金额的整数部分
            String decimalNum; // 金额的小数部分

            // 输入的金额不包含小数部分
            if (!param.contains(".")) {
                integerNum = NumberUtils.getIntValue(money);
                decimalNum = "";
            } else {
                // 输入的金额包含小数部分
                String[] parts = param.split("\\.");
                integerNum = parts[0];
                decimalNum = parts[1];
            }

            // 整数部分开始转换
            if (StringUtils.isNotEmpty(integerNum) && !"0".equals(integerNum)) {
                int zeroCount = 0;
                int intLen = integerNum.length();

                for (int i = 0; i < intLen; i++) {
                    String n = integerNum.substring(i, i + 1);
                    logger.info("转换中文：" + n);

                    // p is the digit's power of ten, q picks the unit for its four-digit group,
                    // and m is the place inside that group. For 100000, the leading 1 has p 5, q 1
                    // and m 1, so it becomes 壹拾.
                    int p = intLen - i - 1;
                    int q = p / 4;
                    int m = p % 4;

                    // Zeros are only counted here. A single 零 is written once the next non-zero
                    // digit arrives, so trailing zeros and runs of zeros never print one by one.
                    if ("0".equals(n)) {
                        // n是零时，记录零的个数
                        zeroCount++;

                    } else {
                        // n不是零时，判断零的个数是否大于0
                        if (zeroCount > 0) {
                            chineseStr.append(cnNums[0]);
                        }

                        // 重置零个数
                        zeroCount = 0;
                        chineseStr.append(cnNums[Integer.parseInt(n)]).append(cnIntRadice[m]);
                    }

                    // Each four-digit group ends with its unit unless the last four digits were
                    // all zero. In 100000, the zero at p 4 adds 万, giving 壹拾万元. In 100000000, four
                    // zeros have been counted by p 4, so no 万 is added and the result is 壹亿元.
                    if (m == 0 && zeroCount < 4) {
                        chineseStr.append(cnIntUnits[q]);
                    }
                }
                chineseStr.append(cnIntLast);
            }

            // 小数部分开始转换
            if (!"".equals(decimalNum)) {
                int decLen = decimalNum.length();
                for (int i = 0; i < decLen; i++) {

                    String n = decimalNum.substring(i, i + 1);
                    // Only the first four decimal digits map to 角, 分, 毫 and 厘. Later digits and
                    // zero digits add nothing.
                    if (!"0".equals(n) && i < cnDecUnits.length) {
                        chineseStr.append(cnNums[Integer.parseInt(n)]).append(cnDecUnits[i]);
                    }
                }
            }

            // 结尾整体处理
            if (StringUtils.isNotEmpty(chineseStr.toString())) {
                // 整 is added only when nothing follows 元; for example, 100000.00 becomes 壹拾万元整.
                if (chineseStr.toString().endsWith("元")) {
                    chineseStr.append(cnInteger);
                }
                // 结果为空但有小数部分时，补“整”
            } else if (StringUtils.isNotEmpty(decimalNum)) {
                // Reached when the integer part is 0 and no decimal digit printed. For example,
                // 0.00001 has its only non-zero digit in fifth place, so the result is just 整.
                chineseStr.append(cnInteger);
            }
        } else {
            return new DataType("string", "");
        }
        return new DataType("string", chineseStr.toString());
    }

    /**
     * 封装非中文货币的函数式
     */
    public String getOhterMoney(double amount, String language, String chineseStyle) {
        // Returns an empty string for any language code other than 7 or 8.
        String result = "";
        //支持英语转换、支持小数
        if ("8".equalsIgnoreCase(language)) {
            // 保留两位小数
            DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
            // Keeps at most two decimals and drops trailing zeros, so 1234.5 formats as 1234.5 and
            // 1234.0 as 1234.
            String numStr = df.format(amount);
            String[] parts = numStr.split("\\.");
            String wholePart = NumberUtils.getIntValue(new BigDecimal(parts[0]));
            // 小数部分补足两位，按分计
            int decimalPart = parts.length > 1 ? Integer.parseInt(StringUtils.rightPad(parts[1], 2, '0')) : 0;

            // 转换整数部分
            result = convertToEnglish(wholePart);

            // For 1234.5 the cents value is 50. With chineseStyle 0, this adds " and Fifty Cents"
            // after the whole-number words. With no cents, the text ends in Only, or in 元整 when
            // chineseStyle is 1.
            if (decimalPart > 0) {
                if ("1".equalsIgnoreCase(chineseStyle)) {

                    result += " and " + convertToChinese(decimalPart / 10) + "角" + convertToChinese((decimalPart % 10)) + "分";
                } else {
                    // 如果有小数部分，添加“and”和小数部分
                    result += " and " + convertToEnglish(decimalPart + "") + " Cents";
                }
            } else {
                if ("1".equalsIgnoreCase(chineseStyle)) {
                    result += "元整";
                } else {
                    result += " Only";
                }
            }
        } else if ("7".equalsIgnoreCase(language)) {
            if ("1".equalsIgnoreCase(chineseStyle)) {
                // 大写金额
                result = convertToChinese((int) amount) + "元";
                // Cents come from truncating the fractional part times 100 to an int; 12.5 gives
                // 50.
                int decimalPart = (int) ((amount - (int) amount) * 100);
                if (decimalPart > 0) {
                    // 数字的大写转为中文
                    result += convertToChinese(decimalPart / 10) + "角" + convertToChinese((decimalPart % 10)) + "分";
                } else {
                    result += "整";
                }


            } else {
                // 大写金额 英语
                result = convertToEnglish((int) amount + "");
                int decimalPart = (int) ((amount - (int) amount) * 100);
                if (decimalPart > 0) {
                    // 如果有小数部分，添加“and”和小数部分
                    result += " and " + convertToEnglish(decimalPart + "") + " Cents";
                } else {
                    result += " Only";
                }
            }
        }

        return result;
    }

    // 英语帮助函数出口
    private String convertToEnglish(String num) {
        // Takes the number three digits at a time from the low end and puts each non-zero group,
        // with its scale word, in front of the result so far. Example 1234: 234 becomes Two
        // Hundred Thirty Four, then 1 becomes One Thousand, giving One Thousand Two Hundred Thirty
        // Four after trimming. An input of 0 returns Zero.
        Long longNum = Long.parseLong(num);
        if (longNum == 0) {
            return "Zero";
        }
        StringBuilder result = new StringBuilder();
        int index = 0;
        while (longNum > 0) {
            if (longNum % 1000 != 0) {
                result.insert(0, helperEnglish(longNum % 1000) + ENGLISH_UNITS[index] + " ");
            }
            longNum /= 1000;
            index++;
        }
        return result.toString().trim();
    }

    // 英语帮助函数：转换千以内的数字
    private String helperEnglish(Long num) {
        // Spells 0 to 999 recursively. Every word it returns ends in a space, and 0 returns an
        // empty string, so a zero units digit adds nothing: 50 gives Fifty. Numbers 10 to 19 come
        // straight from the teens table.
        if (num == 0) {
            return "";
        }
        if (num < 20) {
            return ENGLISH_BELOW_TWENTY[num.intValue()] + " ";
        }
        if (num < 100) {
            Long val = num / 10;
            return ENGLISH_TENS[val.intValue()] + " " + helperEnglish(num % 10);
        }
        Long val = num / 100;
        return ENGLISH_BELOW_TWENTY[val.intValue()] + " Hundred " + helperEnglish(num % 100);
    }

    // 将数字转换为中文
    private static String convertToChinese(int num) {
        // Spells a number digit by digit with 千, 百 and 十, skipping zero digits. For example, 1234
        // gives 壹千贰百叁十肆, 1010 gives 壹千壹十, and 0 gives an empty string.
        String result = "";

        // 处理千位
        int thousand = num / 1000;
        // 处理百位
        int hundred = (num % 1000) / 100;
        // 处理十位
        int ten = (num % 100) / 10;
        // 处理个位
        int digit = num % 10;

        if (thousand > 0) {
            result += CHINESE_NUMBERS[thousand] + "千";
        }

        if (hundred > 0) {
            result += CHINESE_NUMBERS[hundred] + "百";
        }

        if (ten > 0) {
            result += CHINESE_NUMBERS[ten] + "十";
        }

        if (digit > 0) {
            result += CHINESE_NUMBERS[digit];
        }

        // 去除多余的0
        result = result.replace("零零", "零");
        result = result.replace("零千", "零");
        result = result.replace("零百", "零");
        result = result.replace("零十", "零");
        // 一十要改为十
        result = result.replace("一十", "十");

        // 零元要改为元
        result = result.replace("零元", "元");
        // 零角零分要改为整
        result = result.replace("零角零分", "整");

        return result;
    }

}
