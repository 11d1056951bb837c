/*
 * Attaches filter conditions to a target DataType for the AND/OR, LIKE and IN-style formula
 * functions. Each method builds FormulaFilterData entries from its arguments and replaces the
 * target's filter list with them.
 */
package com.zalmevel.excel.formula.func.logic;

import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.standard.FormulaFilterData;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogicUtils {
  
  protected static final Logger logger = LoggerFactory.getLogger(LogicUtils.class);

  /**
   * Gathers the filter entries of every DataType argument, setting each entry's condition to "and"
   * or "or" by a case-insensitive match on func. Other func names leave conditions unchanged. The
   * target's list is replaced whenever objs is non-empty, even if it ends up empty. An exception
   * is logged and swallowed before the target is touched.
   */
  public static void buildAndOrFilterParam(String func, DataType dataType, Object... objs) {
      List<FormulaFilterData> filterFormDataList = new ArrayList<>();
      try {
          if (objs != null && objs.length > 0) {
              for (int i = 0; i < objs.length; i++) {
                  if (objs[i] instanceof DataType) {
                      DataType paramData = (DataType) objs[i];
                      List<FormulaFilterData> paramFilterDataList = paramData.getFormulaFilterDataList();
                      if (paramFilterDataList != null) {
                          paramFilterDataList.forEach(val -> {
                              if ("AND".equalsIgnoreCase(func)) {
                                  val.setCondition("and");
                              } else if ("OR".equalsIgnoreCase(func)) {
                                  val.setCondition("or");
                              }
                          });
                          filterFormDataList.addAll(paramFilterDataList);
                      }
                  }
              }
              dataType.setFormulaFilterDataList(filterFormDataList);
          }
      } catch (Exception e) {
          logger.error("err",e);
      }
  }

  /**
   * LIKE rejects a target of type dataSource, option or form, logging and rethrowing the error.
   * Otherwise every argument is stringified into one entry with term "like" and the target's field
   * id. A DataType contributes its content; other values contribute their string form. For
   * example, "ab" and a DataType with content 3 give contents ["ab", "3"].
   */
  public static void buildLikeFilterParam(DataType dataType, Object... objs) {
      try {
          if (dataType != null && objs.length > 0) {
              if (dataType.getDataType().equalsIgnoreCase("dataSource") || dataType.getDataType().equalsIgnoreCase("option") || dataType.getDataType().equalsIgnoreCase("form")) {
                  throw new RuntimeException(SystemEnv.getHtmlLabelName(198415L,"筛选条件函数[LIKE]:第一个参数不能是选项型"));
              }
              List<FormulaFilterData> formulaFilterDataList = new ArrayList<>();
              FormulaFilterData formulaFilterData = new FormulaFilterData();
              List<String> contents = new ArrayList<>();
              for (Object str : objs) {
                  if (str instanceof DataType) {
                      DataType data = (DataType) str;
                      contents.add(data.getContent() + "");
                  } else {
                      contents.add(str + "");
                  }
              }
              formulaFilterData.setContents(contents);
              formulaFilterData.setTerm("like");
              formulaFilterData.setFieldId(dataType.getFieldId() + "");
              formulaFilterDataList.add(formulaFilterData);
              dataType.setFormulaFilterDataList(formulaFilterDataList);
          }
      } catch (RuntimeException e) {
          logger.error(e.getMessage(),e);
          throw e;
      }
  }

  /**
   * Only dataSource and option targets get a filter; any other type returns without changes. Only
   * DataType arguments contribute ids, taken from their content, and plain values are skipped. The
   * single entry uses term "eq". Exceptions are logged and swallowed.
   */
  public static void buildInFilterParam(DataType dataType, Object... objs) {
      try {
          if (dataType == null || objs.length <= 0) {
              return;
          }
          if (dataType.getDataType().equalsIgnoreCase("dataSource") || dataType.getDataType().equalsIgnoreCase("option")) {
              List<FormulaFilterData> formulaFilterDataList = new ArrayList<>();
              FormulaFilterData formulaFilterData = new FormulaFilterData();
              List<String> ids = new ArrayList<>();
              for (Object option : objs) {
                  if (option instanceof DataType) {
                      DataType data = (DataType) option;
                      ids.add(data.getContent() + "");
                  }
              }
              formulaFilterData.setIds(ids);
              formulaFilterData.setFieldId(dataType.getFieldId() + "");
              formulaFilterData.setTerm("eq");
              formulaFilterDataList.add(formulaFilterData);
              dataType.setFormulaFilterDataList(formulaFilterDataList);
          } else {
              return;
          }
      } catch (Exception e) {
          logger.error("err",e);
      }
  }
}
