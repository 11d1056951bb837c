/*
 * Rewrites an expression that contains {name} placeholders so that each placeholder holds a
 * generated key, and builds a map from each key to a DataType that holds the value to bind.
 * replaceAllParam pairs the n-th placeholder with the n-th local variable. It takes values from
 * filled-in form data through transFormulaVarToDataType, buildDataType, setContent and
 * setOptionContent, and setSystemParam then overrides them for ids that name the current user,
 * department, clock or a UUID. replaceAllParamForTest pairs placeholders the same way but fills
 * sample values from ParamFactory through buildSqlAndKey, transFormulaVarToDataTypeTesy and
 * buildDataTypeParam, and it also lists the distinct form ids. Both return a map with "sql" and
 * "param" entries; they share no state except the logger, but they change the FormulaVar objects
 * passed in.
 */
package com.zalmevel.excel.formula.util;

import com.google.common.collect.Maps;
import com.zalmevel.common.form.component.base.ComponentType;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.excel.formula.api.entity.DataOption;
import com.zalmevel.excel.formula.api.entity.FormulaVar;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.ParamFactory;
import com.zalmevel.excel.formula.entity.standard.front.CurrentVar;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 表达式引擎工具类
 */
public class ExcelStandardUtil {

    protected static final Logger logger = LoggerFactory.getLogger(ExcelStandardUtil.class);

    /**
     * sql预处理构建：将{xx}变量替换为key，并收集对应的参数
     */
    public static Map<String, Object> replaceAllParam(String sql, List<FormulaVar> localVars, List<FormulaVar> dataVars, SimpleEmployee employee) {
        // Normalizes the local variables in place before matching. A data id fills a missing form
        // id, and the ids current_department and current_superior are forced to department and
        // employee types with the matching ComponentType keys, so the key and type rules below
        // treat them as selection fields. A null list skips this step, and later no placeholder is
        // replaced.
        if (null != localVars) {
            for (FormulaVar formulaVar : localVars) {
                if (StringUtils.isNotEmpty(formulaVar.getDataId()) && StringUtils.isEmpty(formulaVar.getFormId())) {
                    formulaVar.setFormId(formulaVar.getDataId());
                }
                if (StringUtils.isNotEmpty(formulaVar.getId()) && "current_department".equalsIgnoreCase(formulaVar.getId())) {
                    formulaVar.setType("department");
                    formulaVar.setComponentKey(ComponentType.Department.toString());
                }
                if (StringUtils.isNotEmpty(formulaVar.getId()) && "current_superior".equalsIgnoreCase(formulaVar.getId())) {
                    formulaVar.setType("employee");
                    formulaVar.setComponentKey(ComponentType.Employee.toString());
                }
            }
        }

        Map<String, Object> dataMap = Maps.newHashMap();
        // paramKeyMap is shared by all placeholders, so several placeholders that resolve to one
        // key end up with a single parameter entry.
        Map<String, DataType> paramKeyMap = Maps.newHashMap();
        // 替换参数正则匹配
        String partternStr = "\\{.+?\\}{1}?";
        Pattern pt = Pattern.compile(partternStr);
        // The matcher scans the original text, and reassigning sql below does not move it, so
        // placeholders are visited in input order while keys are substituted into the new text.
        Matcher matcher = pt.matcher(sql);
        // loop is the index of the local variable paired with the next placeholder, so variables
        // must be listed in the order their placeholders appear.
        int loop = 0;
        while (matcher.find()) {
            String matherString = matcher.group();
            matherString = matherString.replace("{", "");
            matherString = matherString.replace("}", "");
            // 转化正则符号
            matherString = matherString.replace("\\", "\\\\");
            matherString = matherString.replace("(", "\\(");
            matherString = matherString.replace(")", "\\)");
            matherString = matherString.replace("+", "\\+");
            matherString = matherString.replace("-", "\\-");
            matherString = matherString.replace("*", "\\*");
            matherString = matherString.replace("[", "\\[");
            matherString = matherString.replace("]", "\\]");
            matherString = matherString.replace("|", "\\|");
            matherString = matherString.replace("?", "\\?");
            matherString = matherString.replace(".", "\\.");
            matherString = matherString.replace("$", "\\$");
            matherString = matherString.replace("^", "\\^");

            // Placeholders past the end of the list stay untouched, and loop only advances when a
            // placeholder is paired.
            if (localVars != null && loop < localVars.size()) {
                FormulaVar localFormulaVar = localVars.get(loop);
                // 根据getFieldId来判断参数值
                String key = null;
                // The key comes from the first identifier present: option id, then field id, then
                // form id, then plain id. Example: option id "3,7" gives "key37" because commas
                // are removed.
                if (localFormulaVar.getOptionId() != null && StringUtils.isNotEmpty(localFormulaVar.getOptionId())) {
                    String opId = localFormulaVar.getOptionId();
                    key = "key" + opId;
                    key = key.replace(",", "");
                } else if (localFormulaVar.getFieldId() != null) {
                    // Field id "f1" with form id "100" gives "keyf1_100"; a null form id is
                    // concatenated as the text "null", giving "keyf1_null".
                    key = "key" + localFormulaVar.getFieldId() + "_" + localFormulaVar.getFormId();

                } else if (localFormulaVar.getFormId() != null) {
                    key = "key" + localFormulaVar.getFormId();
                } else if (localFormulaVar.getId() != null) {
                    String opId = localFormulaVar.getId();
                    if (localFormulaVar.getId().contains(",")) {
                        opId = localFormulaVar.getId().replace(",", "");
                    }

                    // action+"" turns a null action into "null", so only an action whose string
                    // form is exactly "system" keeps the raw id, commas included. Other ids lose
                    // their commas and get "_" plus the form id, which is null on this branch and
                    // so appears as "null".
                    if ("system".equals(localFormulaVar.getAction() + "")) {
                        key = "key" + localFormulaVar.getId();
                    } else {
                        key = "key" + opId + "_" + localFormulaVar.getFormId();
                    }
                } else if (CurrentVar.current_user.toString().equalsIgnoreCase(localFormulaVar.getId())) {
                    key = "key" + localFormulaVar.getId() + "";
                    sql = sql.replaceFirst(matherString, key);
                }
                // Only a variable that produced a key is rewritten and recorded; loop advances
                // either way, so the next placeholder pairs with the next variable.
                if (key != null) {
                    sql = replaceContent(sql, matherString, key, localFormulaVar, dataVars, paramKeyMap, employee);
                }
                loop++;
            }
        }
        // Each remaining "?" becomes "\?" (the replacement string yields a literal backslash
        // before the mark), and full-width "？" characters are removed, so "a?b？" comes back as
        // "a\?b".
        sql = sql.replaceAll("\\?", "\\\\?");
        sql = sql.replaceAll("？", "");
        dataMap.put("param", paramKeyMap);
        dataMap.put("sql", sql);
        return dataMap;
    }

    /**
     * Replaces the first occurrence of the escaped name that sits directly between braces and
     * keeps the braces, so "{price}*2" becomes "{keyf1_100}*2". The lookbehind and lookahead leave
     * alone an unbraced "price" or one inside "{xprice}". It then records the key's DataType in
     * paramKeyMap and returns the rewritten text; when several placeholders map to one key, the
     * first DataType stored is kept.
     */
    public static String replaceContent(String sql, String matherString, String key, FormulaVar localFormulaVar, List<FormulaVar> dataVars, Map<String, DataType> paramKeyMap, SimpleEmployee employee) {
        DataType dataType;
        sql = sql.replaceFirst("(?<=\\{)" + matherString + "(?=\\})", key);
        // 转换表单域变量
        dataType = transFormulaVarToDataType(localFormulaVar, dataVars, employee);
        if (dataType != null) {
            if (!paramKeyMap.containsKey(key)) {
                paramKeyMap.put(key, dataType);
            }
        } else {
            // This branch builds a fallback entry with empty content. Its category comes from
            // ExcelParamUtil.findDataType applied to the field type, else the variable type, else
            // the proper key.
            dataType = new DataType();
            String typeKey = localFormulaVar.getProperKey();
            if (StringUtils.isNotEmpty(localFormulaVar.getFieldType())) {
                typeKey = localFormulaVar.getFieldType();
            } else if (StringUtils.isNotEmpty(localFormulaVar.getType())) {
                typeKey = localFormulaVar.getType();
            } else if (StringUtils.isNotEmpty(localFormulaVar.getFieldType())) {
                typeKey = localFormulaVar.getFieldType();
                localFormulaVar.setComponentKey(localFormulaVar.getFieldType());
            }
            dataType.setDataType(ExcelParamUtil.findDataType(typeKey));
            // 默认值
            dataType.setFieldId(localFormulaVar.getFieldId());
            // An empty form id is stored as null, so an empty id and a missing one look the same
            // in the DataType.
            dataType.setFormId(StringUtils.isNotEmpty(localFormulaVar.getFormId()) ? localFormulaVar.getFormId() : null);

            try {
                dataType.setModule(localFormulaVar.getModule());
            } catch (IllegalArgumentException e) {
                logger.error("err", e);
                dataType.setModule(localFormulaVar.getModule());
            }
            dataType.setContent("");
            if (!paramKeyMap.containsKey(key)) {
                paramKeyMap.put(key, dataType);
            }
        }
        return sql;
    }

    /**
     * 解析表达式中的{xx}变量，替换为key并生成测试参数
     *
     * @return 处理好的sql、参数及数据源id
     */
    public static Map<String, Object> replaceAllParamForTest(String sql, List<FormulaVar> formulaVars, SimpleEmployee employee) {
        // A null list gives null instead of an empty result, so callers have to check it before
        // reading "sql" or "param".
        if (null == formulaVars) {
            return null;
        }
        Map<String, Object> dataMap = Maps.newHashMap();
        // 构建dataSourceIds参数
        List<String> dataSourceIds = new ArrayList<>();
        for (FormulaVar formulaVar : formulaVars) {
            if (StringUtils.isNotEmpty(formulaVar.getFormId()) && !dataSourceIds.contains(formulaVar.getFormId())) {
                dataSourceIds.add(formulaVar.getFormId());
            }
            if (StringUtils.isNotEmpty(formulaVar.getDataId()) && StringUtils.isEmpty(formulaVar.getFormId())) {
                formulaVar.setFormId(formulaVar.getDataId());
                // For operator or employee variables with no component key, a null key becomes an
                // empty string.
                if (StringUtils.isNotEmpty(formulaVar.getType()) && StringUtils.isEmpty(formulaVar.getComponentKey())
                    && ("operator".equalsIgnoreCase(formulaVar.getType()) || "employee".equalsIgnoreCase(formulaVar.getType()))) {
                    formulaVar.setComponentKey("");
                }
            }

            // Same forcing as in replaceAllParam, but with the literal keys "Department" and
            // "Employee".
            if (StringUtils.isNotEmpty(formulaVar.getId()) && "current_department".equalsIgnoreCase(formulaVar.getId())) {
                formulaVar.setType("department");
                formulaVar.setComponentKey("Department");
            }
            if (StringUtils.isNotEmpty(formulaVar.getId()) && "current_superior".equalsIgnoreCase(formulaVar.getId())) {
                formulaVar.setType("employee");
                formulaVar.setComponentKey("Employee");
            }
        }
        dataMap.put("dataSourceIds", dataSourceIds);
        Map<String, DataType> paramKeyMap = Maps.newHashMap();

        // nameKeyMap stores the key given to each escaped placeholder name, so a repeated
        // placeholder reuses that key and no new parameter is built.
        Map<String, String> nameKeyMap = Maps.newHashMap();
        // 替换参数正则匹配
        String partternStr = "\\{.+?\\}{1}?";
        Pattern pt = Pattern.compile(partternStr);
        Matcher matcher = pt.matcher(sql);
        int loop = 0;
        while (matcher.find()) {
            String matherString = matcher.group();
            logger.info("匹配变量字符：" + matherString);
            matherString = matherString.replace("{", "");
            matherString = matherString.replace("}", "");
            // 转化正则符号
            matherString = matherString.replace("\\", "\\\\");
            matherString = matherString.replace("(", "\\(");
            matherString = matherString.replace(")", "\\)");
            matherString = matherString.replace("+", "\\+");
            matherString = matherString.replace("-", "\\-");
            matherString = matherString.replace("*", "\\*");
            matherString = matherString.replace("[", "\\[");
            matherString = matherString.replace("]", "\\]");
            matherString = matherString.replace("|", "\\|");
            matherString = matherString.replace("?", "\\?");
            // A repeated name still uses up one entry of the variable list, so each occurrence
            // needs an entry. "{a}+{a}" needs two variables and the second is skipped; with only
            // one variable, loop ends at 2 and the size check below throws.
            if (nameKeyMap.containsKey(matherString)) {
                loop++;
                // The cached key replaces the first remaining occurrence of the name anywhere in
                // the text, not only inside braces.
                sql = sql.replaceFirst(matherString, nameKeyMap.get(matherString));
                continue;
            }
            if (loop < formulaVars.size()) {
                FormulaVar formulaVar = formulaVars.get(loop);
                // buildSqlAndKey picks the key and rewrites the text. A variable that fits no rule
                // gives an empty key and unchanged text, and that empty key is still stored the
                // first time it appears.
                Map<String, String> keySqlMap = buildSqlAndKey(formulaVar, sql, matherString);
                String key = keySqlMap.get("key");
                sql = keySqlMap.get("sql");
                if (key != null && !paramKeyMap.containsKey(key)) {
                    paramKeyMap.put(key, transFormulaVarToDataTypeTesy(formulaVar, employee));
                    nameKeyMap.put(matherString, key);
                }
                loop++;
            }
        }
        // Throws a RuntimeException with a localized message whenever the number of consumed
        // entries differs from the list size, for example three variables for two distinct
        // placeholders. Unmatched placeholders past the end of the list do not count, because loop
        // stops growing there.
        if (loop != formulaVars.size()){
            throw  new RuntimeException(SystemEnv.getHtmlLabelName(200836L,"参数列表与执行语句不一致"));
        }
        dataMap.put("param", paramKeyMap);
        dataMap.put("sql", sql);
        return dataMap;
    }

    /**
     * Picks the key by priority: option id without commas, then "key" plus field id with no form
     * suffix, so "{f1}" becomes "{keyf1}", then form id, then the id for an option field type,
     * then id-based rules. Each rule replaces the first occurrence of the escaped name. The key
     * starts empty and stays empty when no rule fires; the result map carries "key" and "sql".
     */
    private static Map<String, String> buildSqlAndKey(FormulaVar formulaVar, String sql, String matherString) {
        String key = "";
        Map<String, String> dataMap = Maps.newHashMap();
        if (formulaVar.getOptionId() != null && StringUtils.isNotEmpty(formulaVar.getOptionId())) {
            key = "key" + formulaVar.getOptionId();
            key = key.replace(",", "");
            logger.info("转换选项常量：" + key);
            sql = sql.replaceFirst(matherString, key);

        } else if (formulaVar.getFieldId() != null) {
            key = "key" + formulaVar.getFieldId();
            sql = sql.replaceFirst(matherString, key);
        } else if (formulaVar.getFormId() != null) {
            key = "key" + formulaVar.getFormId();
            sql = sql.replaceFirst(matherString, key);
        } else if (StringUtils.isNotEmpty(formulaVar.getFieldType())) {
            logger.info("转换选项常量（FieldType）：" + key);
            if ("option".equalsIgnoreCase(formulaVar.getFieldType())) {
                key = "key" + formulaVar.getId();
                key = key.replace(",", "");
                sql = sql.replaceFirst(matherString, key);
            }
        } else if (formulaVar.getId() != null) {
            // An id becomes a key only for current_user, current_superior, current_department, a
            // system action, or a department or employee type; any other id leaves the key empty
            // and the text unchanged.
            if ("current_user".equalsIgnoreCase(formulaVar.getId()) || "current_superior".equalsIgnoreCase(formulaVar.getId())
                || "current_department".equalsIgnoreCase(formulaVar.getId())
                || (formulaVar.getAction() != null && "system".equalsIgnoreCase(formulaVar.getAction().toString()))) {
                key = "key" + formulaVar.getId();
                key = key.replace(",", "");
                sql = sql.replaceFirst(matherString, key);
            } else if ((formulaVar.getType() != null && "department".equalsIgnoreCase(formulaVar.getType()))) {
                key = "key" + formulaVar.getId();
                key = key.replace(",", "");
                sql = sql.replaceFirst(matherString, key);
            } else if ((formulaVar.getType() != null && "employee".equalsIgnoreCase(formulaVar.getType()))) {
                key = "key" + formulaVar.getId();
                key = key.replace(",", "");
                sql = sql.replaceFirst(matherString, key);
            }
        } else if (StringUtils.isNotEmpty(formulaVar.getType())) {
            if ("department".equalsIgnoreCase(formulaVar.getType())) {
                key = "key" + formulaVar.getId();
                key = key.replace(",", "");
                sql = sql.replaceFirst(matherString, key);
            } else if ("employee".equalsIgnoreCase(formulaVar.getType())) {
                key = "key" + formulaVar.getId();
                key = key.replace(",", "");
                sql = sql.replaceFirst(matherString, key);
            }
        }
        logger.info("生成key:" + key);
        logger.info("替换后的SQL:" + sql);
        dataMap.put("key", key);
        dataMap.put("sql", sql);
        return dataMap;
    }

    /**
     * 转换表单域变量（测试用，填充随机参数）
     */
    private static DataType transFormulaVarToDataTypeTesy(FormulaVar formulaVar, SimpleEmployee employee) {
        // Builds a DataType with sample values for a test run. Content and text first copy the
        // variable's own content, and the category switch may overwrite them. The type key prefers
        // the proper key when present, then field type, then variable type, which is the reverse
        // of transFormulaVarToDataType.
        DataType dataType = new DataType();

        dataType.setContent(formulaVar.getContent());
        dataType.setText(formulaVar.getContent());
        String typeKey = formulaVar.getProperKey();
        if (StringUtils.isNotEmpty(formulaVar.getFieldType()) && StringUtils.isEmpty(typeKey)) {
            typeKey = formulaVar.getFieldType();
        } else if (StringUtils.isNotEmpty(formulaVar.getType()) && StringUtils.isEmpty(typeKey)) {
            typeKey = formulaVar.getType();
        } else if (StringUtils.isNotEmpty(formulaVar.getFieldType()) && StringUtils.isEmpty(typeKey)) {
            typeKey = formulaVar.getFieldType();
            formulaVar.setComponentKey(formulaVar.getFieldType());
        }
        buildDataTypeParam(typeKey, dataType, formulaVar, employee);
        // An explicit data type on the variable overrides the one the switch chose.
        if (StringUtils.isNotEmpty(formulaVar.getDataType())) {
            dataType.setDataType(formulaVar.getDataType());
        }

        // 默认值
        dataType.setFieldId(formulaVar.getFieldId() + "");
        dataType.setFormId(StringUtils.isNotEmpty(formulaVar.getFormId()) ? formulaVar.getFormId() : null);

        dataType.setEmployee(employee);
        if (StringUtils.isNotEmpty(formulaVar.getModule())) {
            try {
                try {
                    dataType.setModule(formulaVar.getModule());
                } catch (IllegalArgumentException e) {
                    logger.error("err", e);
                    dataType.setModule(formulaVar.getModule());
                }
            } catch (IllegalArgumentException e) {
                logger.error("err", e);
                dataType.setModule(formulaVar.getModule());
            }
        }
        // The title names the parameter, and the variable name is used when the title is empty.
        dataType.setName(formulaVar.getTitle());
        if (StringUtils.isEmpty(dataType.getName())) {
            dataType.setName(formulaVar.getName());
        }
        dataType.setLatitude(formulaVar.getLatitude());
        dataType.setLongitude(formulaVar.getLongitude());

        return dataType;
    }

    /**
     * 设置随机参数
     */
    private static void buildDataTypeParam(String typeKey, DataType dataType, FormulaVar formulaVar, SimpleEmployee employee) {
        // Sets content, text, data type and component key by the category from
        // ExcelParamUtil.findDataType; a category not listed leaves them as the caller set them.
        // That category must not be null, because a switch on a null String throws
        // NullPointerException. Dates are stored with data type "string" and component
        // "DateComponent".
        ParamFactory paramFactory = ParamFactory.getInstance();
        switch (ExcelParamUtil.findDataType(typeKey)) {
            case "date":
                dataType.setContent(paramFactory.getDateTimeValue());
                dataType.setText(paramFactory.getDateTimeValue());
                dataType.setDataType("string");
                dataType.setComponentKey("DateComponent");
                break;
            case "string":
                dataType.setContent(paramFactory.getCharValue());
                dataType.setText(paramFactory.getCharValue());
                dataType.setDataType("string");
                // Date and date-interval components that fall under string keep a DateComponent
                // key, and position components keep their own key; every other string becomes
                // Text.
                if ("DateComponent".equalsIgnoreCase(typeKey) || "DateInterval".equalsIgnoreCase(typeKey)) {
                    dataType.setComponentKey("DateComponent");
                } else if (ComponentType.PositionComponent.toString().equalsIgnoreCase(typeKey)) {
                    dataType.setComponentKey(ComponentType.PositionComponent.toString());
                } else {
                    dataType.setComponentKey("Text");
                }
                break;
            case "number":
                dataType.setContent(paramFactory.getDoubleValue());
                dataType.setText(paramFactory.getDoubleValue() + "");
                dataType.setDataType("number");
                dataType.setComponentKey("NumberComponent");
                break;
            case "option":
                dataType.setContent(paramFactory.getSelectValue());
                dataType.setOptionContent(paramFactory.getSelectValue());
                dataType.setText(paramFactory.getSelectValue());
                dataType.setScore(paramFactory.getDoubleValue());
                dataType.setDataType("option");
                // Employee variables take the current employee's id, or the superior's id for
                // current_superior, and department variables take the employee's department id, so
                // employee must be non-null on these paths. An employee field type only sets
                // component keys and keeps the sample value; a numeric field id with a proper key
                // uses that key as the component; otherwise RadioBox.
                boolean isEmployee = (formulaVar.getType() != null
                    && ("employee".equalsIgnoreCase(formulaVar.getType()) || "operator".equalsIgnoreCase(formulaVar.getType())))
                    || (formulaVar.getProperKey() != null && "employee".equalsIgnoreCase(formulaVar.getProperKey()));
                boolean isDepartment = (formulaVar.getType() != null && (formulaVar.getType().equalsIgnoreCase(ComponentType.Department.toString())
                    || formulaVar.getType().equalsIgnoreCase(ComponentType.Department.toString())))
                    || (formulaVar.getProperKey() != null && formulaVar.getProperKey().equalsIgnoreCase(ComponentType.Department.toString()));
                // 单独处理各种类型的参数值
                if (isEmployee) {
                    dataType.setContent(employee.getId());        // 当前人员
                    dataType.setComponentKey("Employee");
                    if (formulaVar.getId() != null && "current_superior".equalsIgnoreCase(formulaVar.getId())) {
                        dataType.setContent(employee.getSuperiorId());    // 当前人员上级
                    }
                } else if (isDepartment) {
                    dataType.setContent(employee.getDepartmentId());        // 当前人员所属部门
                    dataType.setComponentKey("Department");
                } else if (formulaVar.getFieldType() != null && "employee".equalsIgnoreCase(formulaVar.getFieldType())) {
                    formulaVar.setComponentKey("Employee");
                    dataType.setComponentKey("Employee");
                } else if (StringUtils.isNumeric(formulaVar.getFieldId()) && StringUtils.isNotEmpty(formulaVar.getProperKey())) {
                    dataType.setComponentKey(formulaVar.getProperKey());
                } else {
                    dataType.setComponentKey("RadioBox");
                }
                break;
            // Data source variables are given the option data type and a RadioBox component.
            case "dataSource":
                dataType.setContent(paramFactory.getSelectValue());
                dataType.setText(paramFactory.getSelectValue());
                dataType.setScore(paramFactory.getDoubleValue());
                dataType.setDataType("option");
                dataType.setComponentKey("RadioBox");
                break;
            case "boolean":
                // Boolean sample content is always true.
                dataType.setContent(true);
                dataType.setDataType("boolean");
                dataType.setComponentKey("Text");
                break;
        }
    }

    /**
     * 转换表单域变量
     */
    private static DataType transFormulaVarToDataType(FormulaVar localFormulaVar, List<FormulaVar> dataVars, SimpleEmployee employee) {
        // Builds the DataType for a real run. The type key prefers the field type, then the
        // variable type, then the proper key. buildDataType copies values from the matching entry
        // of dataVars, and setSystemParam then overwrites content for system ids, so a system id
        // beats form data. Returns null only for a null variable.
        DataType dataType = new DataType();
        if (localFormulaVar == null) {
            return null;
        }
        dataType.setEmployee(employee);
        dataType.setAppId(localFormulaVar.getAppId());
        dataType.setBelongCateId(localFormulaVar.getBelongCateId());
        String typeKey = localFormulaVar.getProperKey();
        if (StringUtils.isNotEmpty(localFormulaVar.getFieldType())) {
            typeKey = localFormulaVar.getFieldType();
        } else if (StringUtils.isNotEmpty(localFormulaVar.getType())) {
            typeKey = localFormulaVar.getType();
        } else if (StringUtils.isNotEmpty(localFormulaVar.getFieldType())) {
            typeKey = localFormulaVar.getFieldType();
            localFormulaVar.setComponentKey(localFormulaVar.getFieldType());
        }
        logger.info(localFormulaVar.getId() + "typeKey=:" + typeKey);
        buildDataType(typeKey, dataType, localFormulaVar, dataVars);
        setSystemParam(localFormulaVar.getId(), dataType, employee);
        // An explicit data type on the variable overrides the one buildDataType set.
        if (StringUtils.isNotEmpty(localFormulaVar.getDataType())) {
            dataType.setDataType(localFormulaVar.getDataType());
        }
        // When the form data gave no component key, the field type is used, then the proper key,
        // then the variable's own component key.
        if (StringUtils.isEmpty(dataType.getComponentKey())) {
            if (StringUtils.isNotEmpty(localFormulaVar.getFieldType())) {
                dataType.setComponentKey(localFormulaVar.getFieldType());
            } else if (StringUtils.isNotEmpty(localFormulaVar.getProperKey())) {
                dataType.setComponentKey(localFormulaVar.getProperKey());
            } else if (StringUtils.isNotEmpty(localFormulaVar.getComponentKey())) {
                dataType.setComponentKey(localFormulaVar.getComponentKey());
            }
        }
        // 默认值
        dataType.setFieldId(localFormulaVar.getFieldId() + "");
        // A form id that setContent set for group data is kept; otherwise the variable's form id
        // is used, with empty stored as null.
        if (StringUtils.isEmpty(dataType.getFormId())) {
            dataType.setFormId(StringUtils.isNotEmpty(localFormulaVar.getFormId()) ? localFormulaVar.getFormId() : null);
        }
        // The sub-form id is set from the variable every time, which replaces any sub-form id
        // setContent copied from the matching entry; empty becomes null.
        dataType.setSubFormId(StringUtils.isNotEmpty(localFormulaVar.getsFormId()) ? localFormulaVar.getsFormId() : null);

        if (StringUtils.isNotEmpty(localFormulaVar.getModule())) {
            try {
                dataType.setModule(localFormulaVar.getModule());
            } catch (IllegalArgumentException e) {
                logger.error("err", e);
                dataType.setModule(localFormulaVar.getModule());
            }
        }
        // Uses the name only when the title is null, so an empty title is kept here, unlike in the
        // test builder.
        dataType.setName(localFormulaVar.getTitle() != null ? localFormulaVar.getTitle() : localFormulaVar.getName());
        return dataType;
    }

    /**
     * Sets the data type for each category and looks up dataVars by field id. Date and string
     * default content to "" when nothing matched, number leaves content null, and boolean sets
     * only the type. dataSource uses option matching with no fallback.
     */
    private static void buildDataType(String typeKey, DataType dataType, FormulaVar localFormulaVar, List<FormulaVar> dataVars) {
        switch (ExcelParamUtil.findDataType(typeKey)) {
            case "date":
                dataType.setDataType("string");
                setContent(dataType, typeKey, localFormulaVar.getFormId(), localFormulaVar.getFieldId(), dataVars, "field");
                if (dataType.getContent() == null) {
                    dataType.setContent("");
                }
                break;
            case "string":
                dataType.setDataType("string");
                setContent(dataType, typeKey, localFormulaVar.getFormId(), localFormulaVar.getFieldId(), dataVars, "field");
                if (dataType.getContent() == null) {
                    dataType.setContent("");
                }
                break;
            case "number":
                dataType.setDataType("number");
                setContent(dataType, typeKey, localFormulaVar.getFormId(), localFormulaVar.getFieldId(), dataVars, "field");
                break;
            case "option":
                // The data type is set before setContent because group rows copy the parent's data
                // type.
                dataType.setDataType("option");
                setContent(dataType
                    , typeKey
                    , localFormulaVar.getFormId()
                    , localFormulaVar.getFieldId()
                    , dataVars
                    , "option");
                // Without a match, an option falls back to the variable's id, else its option id,
                // and the text is its string form; id "opt1" gives content and text "opt1".
                if (dataType.getContent() == null) {
                    dataType.setContent(localFormulaVar.getId() != null ? localFormulaVar.getId() : localFormulaVar.getOptionId());
                   dataType.setText(dataType.getContent()+"");
                }
                break;
            case "dataSource":
                dataType.setDataType("dataSource");
                setContent(dataType
                    , typeKey
                    , localFormulaVar.getFormId()
                    , localFormulaVar.getFieldId()
                    , dataVars
                    , "option");
                break;
            case "boolean":
                dataType.setDataType("boolean");
                break;
        }
    }

    /**
     * Overwrites content, and for some ids the option display text, with current-user or clock
     * values chosen by id; an id not listed leaves the DataType as it was. Exceptions, such as a
     * null user, are logged and swallowed, which keeps earlier values. Concatenating with "" turns
     * a null superior, department or position id into the text "null".
     */
    private static void setSystemParam(String id, DataType dataType, SimpleEmployee user) {
        if (StringUtils.isEmpty(id) || dataType == null) {
            return;
        }
        try {
            switch (id) {
                case "current_user":
                    dataType.setContent(user.getId());
                    dataType.setOptionContent(user.getUsername());
                    break;
                case "current_superior":
                    dataType.setContent(user.getSuperiorId() + "");
                    if (user.getSuperior() != null) {
                        dataType.setOptionContent(user.getSuperior().getName());
                    }
                    break;
                case "current_superior_id":
                    dataType.setContent(user.getSuperiorId() + "");
                    break;
                case "current_department":
                case "current_department_id":
                    dataType.setContent(user.getDepartmentId() + "");
                    break;
                case "current_user_id":
                    dataType.setContent(user.getId() + "");
                    break;
                case "current_position":
                    dataType.setContent(user.getPositionId() + "");
                    break;
                case "current_grade":
                    if (user.getGrade() != null) {
                        dataType.setContent(user.getGrade().getId());
                        dataType.setOptionContent(user.getGrade().getName());
                    }
                    break;
                case "current_user_name":
                    dataType.setContent(user.getUsername());
                    break;
                case "current_department_name":
                    if (user.getDepartment() != null) {
                        dataType.setContent(user.getDepartment().getName());
                    }
                    break;
                case "current_date_time":
                    // The time values are formatted in the JVM default time zone and locale, with
                    // a new formatter for each call.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String nowStr = format.format(new Date());
                    dataType.setContent(nowStr);
                    break;
                case "current_date":
                    format = new SimpleDateFormat("yyyy-MM-dd");
                    String now = format.format(new Date());
                    dataType.setContent(now);
                    break;
                case "current_time_hm":
                    format = new SimpleDateFormat("HH:mm");
                    String nowHm = format.format(new Date());
                    dataType.setContent(nowHm);
                    break;
                case "current_time_hms":
                    format = new SimpleDateFormat("HH:mm:ss");
                    String nowHms = format.format(new Date());
                    dataType.setContent(nowHms);
                    break;
                case "uuid":
                    // A random UUID with the hyphens removed gives 32 lowercase hex characters.
                    String uuid = UUID.randomUUID().toString().replace("-", "").toLowerCase();
                    dataType.setContent(uuid);
                    break;
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * 获取表单域的content 并将其赋值到填充变量DataType中<br>
     *
     * @param dataType      多选或者单选变量对象
     * @param typeKey       选择组件类型
     * @param formId        表单id
     * @param sourceVar     (${})中的值
     * @param targetVarList 表单填写数据列表
     * @param type          与选择标识一致 field选择类型 form 表单类型
     */
    private static void setContent(DataType dataType, String typeKey, String formId, String sourceVar, List<FormulaVar> targetVarList, String type) {
        // Scans every entry of targetVarList, and each match overwrites the last, so the last
        // match wins. A null source field id returns at once; otherwise the list must be non-null.
        // Field mode matches on field id ignoring case and accepts an entry when either form id is
        // empty or the two are equal ignoring case, so source form "100" matches an entry with an
        // empty form id.
        if (sourceVar == null) {
            return;
        }
        for (FormulaVar loopVar : targetVarList) {
            switch (type) {
                case "field":
                    if (sourceVar.equalsIgnoreCase(loopVar.getFieldId())) {
                        // 第一选择是fieldId,当formId存在时再按formId取值
                        boolean isFormIdEqual = StringUtils.isEmpty(formId)
                            || StringUtils.isEmpty(loopVar.getFormId())
                            || (StringUtils.isNotEmpty(formId) && formId.equalsIgnoreCase(loopVar.getFormId()));
                        if (isFormIdEqual) {
                            // A match copies content (empty string if null), the text form of the
                            // content, coordinates, the sub-form id when present, and the entry's
                            // component key.
                            dataType.setContent(loopVar.getContent() != null ? loopVar.getContent() : "");
                            dataType.setText(dataType.getContent()+"");
                            dataType.setLatitude(loopVar.getLatitude());
                            dataType.setLongitude(loopVar.getLongitude());
                            if (StringUtils.isNotEmpty(loopVar.getsFormId())) {
                                // 子表：当选择域为子表字段时，在dataType中设置子表id
                                dataType.setSubFormId(loopVar.getsFormId());
                            }
                            dataType.setComponentKey(loopVar.getComponentKey());

                            // 如果是分组数据：在dataType中设置分组数据列表参数
                            if (loopVar.isGroupData()) {
                                dataType.setGroupData(loopVar.isGroupData());
                                dataType.setGroupRowId(loopVar.getGroupRowId());
                                List<FormulaVar> groupVarList = loopVar.getGroupDataList();
                                if (groupVarList != null && groupVarList.size() > 0) {
                                    List<DataType> groupDataTypeList = new ArrayList<>();
                                    for (FormulaVar groupVar : groupVarList) {
                                        DataType groupDataType = new DataType();
                                        groupDataType.setFormId(groupVar.getFormId());
                                        groupDataType.setContent(groupVar.getContent());
                                        groupDataType.setFieldId(groupVar.getFieldId());
                                        groupDataType.setGroupData(true);
                                        groupDataType.setComponentKey(groupVar.getComponentKey());
                                        groupDataType.setDataType(dataType.getDataType());
                                        groupDataType.setScore(groupVar.getScore());
                                        groupDataType.setText(groupVar.getContent());
                                        // 分组内嵌入行号id
                                        groupDataType.setGroupRowId(groupVar.getGroupRowId());
                                        groupDataType.setSubFormId(StringUtils.isNotEmpty(groupVar.getsFormId()) ? groupVar.getsFormId() : null);
                                        groupDataType.setEmployee(dataType.getEmployee());
                                        groupDataTypeList.add(groupDataType);
                                    }
                                    dataType.setGroupDataTypeList(groupDataTypeList);
                                    dataType.setFormId(formId);
                                }
                            }
                        }
                    } else if (StringUtils.isEmpty(dataType.getComponentKey())) {
                        dataType.setComponentKey(typeKey);
                    }
                    break;
                case "form":
                    // Form mode takes content from an entry whose form id equals the source, or
                    // from any entry when no form id was given.
                    if (formId == null || sourceVar.equalsIgnoreCase(loopVar.getFormId())) {
                        dataType.setContent(loopVar.getContent());
                    }
                    break;
                case "option":
                case "Employee":
                    setOptionContent(sourceVar, loopVar, formId, dataType);
                    break;
                case "boolean":
                    if (sourceVar.equalsIgnoreCase(loopVar.getFieldId())) {
                        dataType.setContent(loopVar.getContent());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Matches field id and form id the same way as setContent. Content comes from the entry, or
     * else its option id, which is also used as the text. The option display text prefers the
     * entry's option content, then the joined DataOption contents, then the raw content.
     */
    private static void setOptionContent(String sourceVar, FormulaVar loopVar, String formId, DataType dataType) {
        if (sourceVar.equalsIgnoreCase(loopVar.getFieldId())) {
            // 第一选择是fieldId,当formId存在时再按formId取值
            boolean isFormIdEqual = StringUtils.isEmpty(formId)
                || StringUtils.isEmpty(loopVar.getFormId())
                || (StringUtils.isNotEmpty(formId) && formId.equalsIgnoreCase(loopVar.getFormId()));
            if (isFormIdEqual) {
                dataType.setContent(loopVar.getContent());
                if (dataType.getContent() == null) {
                    dataType.setContent(loopVar.getOptionId());
                    dataType.setText(loopVar.getOptionId());
                }
                if (StringUtils.isNotEmpty(loopVar.getOptionContent())) {
                    dataType.setOptionContent(loopVar.getOptionContent());
                } else if (loopVar.getDataOptionList() != null && !loopVar.getDataOptionList().isEmpty()) {
                    // Options "Red" and "Blue" build "Red,Blue,", and the trailing comma is
                    // trimmed to "Red,Blue"; the trim needs the last comma to lie past index 0.
                    StringBuilder optionContents = new StringBuilder();
                    List<DataOption> dataOptions = loopVar.getDataOptionList();
                    for (DataOption dataOption : dataOptions) {
                        optionContents.append(dataOption.getOptionContent()).append(",");
                    }
                    if (optionContents.lastIndexOf(",") > 0) {
                        optionContents = new StringBuilder(optionContents.substring(0, optionContents.lastIndexOf(",")));
                    }
                    dataType.setOptionContent(optionContents.toString());
                } else {
                    dataType.setOptionContent(loopVar.getContent());
                }
                dataType.setScore(loopVar.getScore());
                if (StringUtils.isNotEmpty(loopVar.getsFormId())) {
                    // 子表：当选择域为子表字段时，在dataType中设置子表id
                    dataType.setSubFormId(loopVar.getsFormId());
                }
                // The component key is set before the group loop because each group row copies it
                // from the parent.
                dataType.setComponentKey(loopVar.getComponentKey());
                // 如果是分组数据：在dataType中设置分组数据列表参数
                if (loopVar.isGroupData()) {
                    dataType.setGroupData(loopVar.isGroupData());
                    dataType.setGroupRowId(loopVar.getGroupRowId());
                    List<FormulaVar> groupVarList = loopVar.getGroupDataList();
                    if (groupVarList != null && groupVarList.size() > 0) {
                        List<DataType> groupDataTypeList = new ArrayList<>();
                        for (FormulaVar groupVar : groupVarList) {
                            DataType groupDataType = new DataType();
                            groupDataType.setFieldId(groupVar.getFieldId());
                            groupDataType.setFormId(groupVar.getFormId());
                            groupDataType.setContent(groupVar.getContent());
                            groupDataType.setComponentKey(dataType.getComponentKey());
                            groupDataType.setText(groupVar.getContent());
                            groupDataType.setGroupData(true);
                            groupDataType.setScore(groupVar.getScore());
                            groupDataType.setDataType(dataType.getDataType());
                            // 分组内嵌入行号id
                            groupDataType.setGroupRowId(groupVar.getGroupRowId());
                            groupDataType.setSubFormId(StringUtils.isNotEmpty(groupVar.getsFormId()) ? groupVar.getsFormId() : null);
                            groupDataType.setEmployee(dataType.getEmployee());
                            buildOptionGroupData(groupDataType, groupVar);
                            // The parent's score is overwritten by each row in turn, so it ends
                            // with the last row's score.
                            dataType.setScore(groupVar.getScore());
                            groupDataTypeList.add(groupDataType);
                        }
                        dataType.setGroupDataTypeList(groupDataTypeList);
                    }
                }
            }
        }
    }

    /**
     * Applies the same option display-text order as setOptionContent to one group row: explicit
     * option content, then the comma-joined DataOption contents with the trailing comma trimmed,
     * then the raw content.
     */
    private static void buildOptionGroupData(DataType dataType, FormulaVar loopVar) {
        if (StringUtils.isNotEmpty(loopVar.getOptionContent())) {
            dataType.setOptionContent(loopVar.getOptionContent());
        } else if (loopVar.getDataOptionList() != null && !loopVar.getDataOptionList().isEmpty()) {
            StringBuilder optionContents = new StringBuilder();
            List<DataOption> dataOptions = loopVar.getDataOptionList();
            for (DataOption dataOption : dataOptions) {
                optionContents.append(dataOption.getOptionContent()).append(",");
            }
            if (optionContents.lastIndexOf(",") > 0) {
                optionContents = new StringBuilder(optionContents.substring(0, optionContents.lastIndexOf(",")));
            }
            dataType.setOptionContent(optionContents.toString());
        } else {
            dataType.setOptionContent(loopVar.getContent());
        }
    }
}
