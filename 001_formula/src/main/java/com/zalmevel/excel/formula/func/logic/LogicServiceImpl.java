/*
 * Implements the logic formula functions. Each method reads its arguments through ExcelParamUtil,
 * computes a plain value and wraps it with DataType.genBool or toDataType. Most then pass the
 * result, the raw arguments, this service and their own method name as a string literal to
 * GroupDataUtil.executeGroupRow. AND, OR and LIKE first attach filter parameters through
 * LogicUtils. The private helpers at the end hold the shared truth, emptiness and equality rules.
 */
package com.zalmevel.excel.formula.func.logic;

import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.util.ExcelParamUtil;
import com.zalmevel.excel.formula.util.GroupDataUtil;
import com.zalmevel.excel.formula.util.SortUtil;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 逻辑函数
 * MERGE 没有说明, 这里把各参数的值合并为一个数组
 */
@Service
public class LogicServiceImpl implements LogicService {

    /** 执行失败时 IFERROR 第一个参数被替换成的值 */
    private static final String ERROR_VALUE = "500ERROR";

    public LogicServiceImpl() {
    }

    @Override
    public DataType not(Object... args) {
        // At least one argument is required. Only args[0] is read, so any content other than
        // Boolean TRUE gives true.
        DataType result = DataType.genBool(!isTrueValue(args[0]));
        GroupDataUtil.executeGroupRow(result, args, this, "not", false);
        return result;
    }

    @Override
    public DataType isEmpty(Object... args) {
        // No arguments count as a null value, which is empty.
        DataType result = DataType.genBool(isEmptyValue(args.length == 0 ? null : args[0]));
        GroupDataUtil.executeGroupRow(result, args, this, "isEmpty", false);
        return result;
    }

    @Override
    public DataType notEmpty(Object... args) {
        DataType result = DataType.genBool(!isEmptyValue(args.length == 0 ? null : args[0]));
        GroupDataUtil.executeGroupRow(result, args, this, "notEmpty", false);
        return result;
    }

    @Override
    public DataType isTrue(Object... args) {
        return DataType.genBool(true);
    }

    @Override
    public DataType isFalse(Object... args) {
        return DataType.genBool(false);
    }

    @Override
    public DataType and(Object... args) {
        // Every argument is evaluated, with no short-circuit. No arguments give true.
        boolean value = true;
        for (Object arg : args) {
            value &= isTrueValue(arg);
        }
        DataType result = DataType.genBool(value);
        LogicUtils.buildAndOrFilterParam("AND", result, args);
        GroupDataUtil.executeGroupRow(result, args, this, "and", false);
        return result;
    }

    @Override
    public DataType or(Object... args) {
        boolean value = false;
        for (Object arg : args) {
            value |= isTrueValue(arg);
        }
        DataType result = DataType.genBool(value);
        LogicUtils.buildAndOrFilterParam("OR", result, args);
        GroupDataUtil.executeGroupRow(result, args, this, "or", false);
        return result;
    }

    /**
     * 文本包含任意一个关键字即为真
     */
    @Override
    public DataType likeFunc(Object... args) {
        // args[0] is required. For example, the text "abcd" with the keywords "x" and "bc" gives
        // true.
        String text = ExcelParamUtil.getParamContent(args[0], "string").toString();
        Object[] keywords = Arrays.copyOfRange(args, 1, args.length);
        boolean value = false;
        for (Object keyword : ExcelParamUtil.getAllParam(keywords)) {
            String word = ExcelParamUtil.getParamContent(keyword, "string").toString();
            // Empty keywords are skipped, since every text contains the empty string.
            value |= StringUtils.isNotEmpty(word) && text.contains(word);
        }
        DataType result = DataType.genBool(value);
        // Filter data is built only when the first argument is a DataType. It is built on a clone
        // of that argument and then copied onto the result.
        if (args[0] instanceof DataType) {
            DataType field = ((DataType) args[0]).clone();
            LogicUtils.buildLikeFilterParam(field, ExcelParamUtil.getAllParam(keywords).toArray());
            result.setFormulaFilterDataList(field.getFormulaFilterDataList());
        }
        GroupDataUtil.executeGroupRow(result, args, this, "likeFunc", false);
        return result;
    }

    /**
     * IFS(条件1, 结果1, 条件2, 结果2, ..., 默认值)
     */
    @Override
    public DataType ifs(Object... args) {
        // An odd count makes the last argument the default. An even count falls back to the empty
        // string.
        Object value = args.length % 2 == 1 ? args[args.length - 1] : "";
        // The bound i + 1 < length keeps a trailing default out of the pairs; for example, five
        // arguments test the pairs at 0 and 2. The first true condition wins.
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (isTrueValue(args[i])) {
                value = args[i + 1];
                break;
            }
        }
        DataType result = toDataType(value);
        GroupDataUtil.executeGroupRow(result, args, this, "ifs", false);
        return result;
    }

    /**
     * FIND(列表1, 列表2, 1|2): 1 以第一个列表的各项到第二个列表中查找, 2 以第二个列表的各项到第一个列表中查找; 全部找到为真
     */
    @Override
    public DataType find(Object... args) {
        // Any third argument other than "2", or no third argument, means mode 1.
        String where = args.length > 2 ? ExcelParamUtil.getParamContent(args[2], "string").toString() : "1";
        Object list = "2".equals(where) ? args[0] : args[1];
        Object target = "2".equals(where) ? args[1] : args[0];
        List<String> values = textList(list);
        // An empty target gives false. Otherwise each comma-split target item must appear in the
        // other list; for example, FIND("a,b", "a,b,c") is true.
        boolean value = !textList(target).isEmpty();
        for (String item : textList(target)) {
            value &= values.contains(item);
        }
        DataType result = DataType.genBool(value);
        GroupDataUtil.executeGroupRow(result, args, this, "find", false);
        return result;
    }

    /**
     * SWITCH(值, 匹配值1, 结果1, ..., 默认值)
     */
    @Override
    public DataType switchs(Object... args) {
        // The tested value is followed by match/result pairs, so an even total has a trailing
        // default, as in SWITCH(v, m1, r1, d).
        Object value = args.length % 2 == 0 ? args[args.length - 1] : "";
        for (int i = 1; i + 1 < args.length; i += 2) {
            // When either side has the number type and both sides parse as numbers, 5 matches
            // "5.00". Otherwise the texts must be equal.
            if (sameValue(args[0], args[i])) {
                value = args[i + 1];
                break;
            }
        }
        DataType result = toDataType(value);
        GroupDataUtil.executeGroupRow(result, args, this, "switchs", false);
        return result;
    }

    /**
     * SORT(值1, 值2, ..., 'UP'|'DOWN'): 数值按大小, 其余按文本排序
     */
    @Override
    public DataType[] sort(Object... args) {
        // The last argument is always the order, so one argument is the minimum. Null items are
        // dropped after flattening.
        String order = ExcelParamUtil.getParamContent(args[args.length - 1], "string").toString();
        List<DataType> items = new ArrayList<>();
        for (Object item : ExcelParamUtil.getAllParam(Arrays.copyOfRange(args, 0, args.length - 1))) {
            if (item != null) {
                items.add(toDataType(item));
            }
        }
        // Numeric order needs every item to be number-typed with BigDecimal content. An empty list
        // passes this check and returns an empty array.
        boolean numeric = true;
        for (DataType item : items) {
            numeric &= DataType.NUMBER.equals(ExcelParamUtil.checkParamType(item))
                    && ExcelParamUtil.getParamContent(item, "") instanceof BigDecimal;
        }
        if (numeric) {
            items.sort((a, b) -> ((BigDecimal) ExcelParamUtil.getParamContent(a, "")).compareTo((BigDecimal) ExcelParamUtil.getParamContent(b, "")));
            if ("DOWN".equalsIgnoreCase(order)) {
                Collections.reverse(items);
            }
            return items.toArray(new DataType[0]);
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = ExcelParamUtil.getParamContent(items.get(i), "string").toString();
        }
        // SortUtil sorts plain strings, so the items are then matched back by their text.
        SortUtil.sortChar(texts, order);
        DataType[] sorted = new DataType[texts.length];
        List<DataType> rest = new ArrayList<>(items);
        // Removing each match from rest maps equal texts to distinct items.
        for (int i = 0; i < texts.length; i++) {
            for (DataType item : rest) {
                if (texts[i].equals(ExcelParamUtil.getParamContent(item, "string").toString())) {
                    sorted[i] = item;
                    rest.remove(item);
                    break;
                }
            }
        }
        return sorted;
    }

    /**
     * IFERROR(表达式, 出错时的值)
     */
    @Override
    public DataType ifError(Object... args) {
        Object value = args[0];
        // Only a first argument whose text equals ERROR_VALUE is replaced. A missing fallback
        // gives the empty string.
        if (ERROR_VALUE.equals(ExcelParamUtil.getParamContent(value, "string"))) {
            value = args.length > 1 ? args[1] : "";
        }
        return toDataType(value);
    }

    @Override
    public DataType merge(Object... args) {
        List<Object> values = new ArrayList<>();
        // Number-typed DataType items become BigDecimal, while plain values stay as given.
        for (Object item : ExcelParamUtil.getAllParam(args)) {
            values.add(ExcelParamUtil.getParamContent(item, ""));
        }
        return new DataType(DataType.ARRAY, values.toArray());
    }

    private static boolean isTrueValue(Object arg) {
        // A DataType with the text true, in any case, is converted first. A bare String "true" is
        // returned unchanged and so counts as false.
        Object value = ExcelParamUtil.getParamContent(arg, "boolean");
        return Boolean.TRUE.equals(value);
    }

    private static boolean isEmptyValue(Object arg) {
        // An array is empty only at length zero, even if its items are blank. Other values are
        // empty when null or blank.
        Object value = arg instanceof DataType ? ((DataType) arg).getContent() : arg;
        if (value instanceof Object[]) {
            return ((Object[]) value).length == 0;
        }
        return value == null || StringUtils.isBlank(value.toString());
    }

    private static boolean sameValue(Object left, Object right) {
        // Without a numeric pair, the text forms must match exactly; for example, "a" and "A"
        // differ.
        List<Object> values = ExcelParamUtil.converParamValue(left, right);
        if (values.get(0) instanceof BigDecimal && values.get(1) instanceof BigDecimal) {
            return ((BigDecimal) values.get(0)).compareTo((BigDecimal) values.get(1)) == 0;
        }
        return ExcelParamUtil.getParamContent(left, "string").toString().equals(ExcelParamUtil.getParamContent(right, "string").toString());
    }

    private static List<String> textList(Object param) {
        List<String> result = new ArrayList<>();
        // A scalar is wrapped so both shapes share one path. The text "a, b" yields a and b.
        Object[] items = param instanceof Object[] ? (Object[]) param : new Object[]{param};
        for (Object item : ExcelParamUtil.getAllParam(items)) {
            result.addAll(ExcelParamUtil.spliteContent(ExcelParamUtil.getParamContent(item, "string")));
        }
        return result;
    }

    private static DataType toDataType(Object value) {
        // A DataType comes back as the same instance. Other values are typed by their class; for
        // example, Boolean gives the boolean key.
        if (value instanceof DataType) {
            return (DataType) value;
        }
        return new DataType(ExcelParamUtil.getParamType(value), value);
    }
}
