/*
 * Imports an Excel formula. It first checks whether every function in the text is supported. If
 * so, it rewrites the formula's variables into field names, builds an ExpressFormula with those
 * variables as parameters, saves it through the remote formula service and returns a success
 * result carrying the saved id. Otherwise it returns a failure listing the unsupported functions
 * and the curly-brace fragments, and logs them.
 */
package com.zalmevel.excel.formula.excute;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.excel.formula.api.entity.ExcelTargetField;
import com.zalmevel.excel.formula.api.entity.ExpressFormula;
import com.zalmevel.excel.formula.api.entity.FormulaVar;
import com.zalmevel.excel.formula.api.rest.RemoteExcelformulaService;
import com.zalmevel.excel.formula.entity.parameter.FuncNames;
import com.zalmevel.excel.formula.entity.parameter.ImportField;
import com.zalmevel.excel.formula.entity.parameter.ImportFormulaResult;
import com.zalmevel.excel.formula.entity.standard.front.IMPORTTYPE;
import com.zalmevel.excel.formula.util.AnalysisUtil;
import com.zalmevel.excel.formula.util.ExcelApiTransUtil;
import com.zalmevel.excel.formula.util.ExpressRegularUtil;
import com.zalmevel.excel.formula.util.standard.ExcelDataType;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Spring-managed bean; remoteExcelformulaService is injected as an RPC proxy.
 */
@Service
public class ExcelImportServiceImpl implements ExcelImportService {


    /**
     * Remote formula store; in this class it is used only to save the built formula.
     */
    @RpcReference
    RemoteExcelformulaService remoteExcelformulaService;

    protected final static Logger logger = LoggerFactory.getLogger(ExcelImportServiceImpl.class);

    @Override
    public ImportFormulaResult importForExcel(String formulaName, String dataSourceId, String module,
                                              ExcelDataType returnType,
                                              String excelFormula, Map<String, ImportField> fieldMap,
                                              SimpleEmployee simpleEmployee) {
        //过滤花括号
        List<String> curlyBracesCharList = AnalysisUtil.filterCurlyBraces(excelFormula);
        // Logs the raw formula text before any analysis.
        logger.info(excelFormula);
        //过滤函数
        List<String> funcNameList = ExpressRegularUtil.findExcelFuncName(excelFormula);
        // Holds the function names that filterFuncNames returns from the names found in the
        // formula; an empty list selects the save path.
        List<String> exceptNames = AnalysisUtil.filterFuncNames(funcNameList);
        // Set on both branches below, so the method never returns null unless a builder returns
        // null.
        ImportFormulaResult importFormulaResult = null;

        if (exceptNames.isEmpty()) {
            //全部支持的话执行的话 则保存 然后返回公式id
            Map<String, Object> resultMap = ExpressRegularUtil.analysExcelFormula(excelFormula, IMPORTTYPE.excel);
            // toString() throws NullPointerException if the analysis result has no "formula"
            // entry.
            String formula = resultMap.get("formula").toString();
            // Unchecked cast; the "vars" entry must be a List of String or the loop below fails
            // with ClassCastException.
            List<String> excelVarList = (List<String>) resultMap.get("vars");
            List<FormulaVar> formulaVarList = new ArrayList<>();
            for (String excelData : excelVarList) {
                // Variables with no entry in fieldMap are neither added as parameters nor
                // replaced, so their text stays in the saved formula as parsed.
                if (fieldMap.containsKey(excelData)) {
                    FormulaVar formulaVar = null;
                    ImportField importField = fieldMap.get(excelData);

                    // Only the number, string, option and date kinds build a variable; any other
                    // kind leaves formulaVar null, so that variable is skipped.
                    if (importField.getExcelDataType() == ExcelDataType.number) {
                        formulaVar = ExcelApiTransUtil.buildExcelField(dataSourceId, importField.getFieldId(), "number", module, null, null);
                    } else if (importField.getExcelDataType() == ExcelDataType.string) {
                        formulaVar = ExcelApiTransUtil.buildExcelField(dataSourceId, importField.getFieldId(), "string", module, null, null);
                    } else if (importField.getExcelDataType() == ExcelDataType.option) {
                        formulaVar = ExcelApiTransUtil.buildExcelField(dataSourceId, importField.getFieldId(), "option", module, null, null);
                    } else if (importField.getExcelDataType() == ExcelDataType.date) {
                        formulaVar = ExcelApiTransUtil.buildExcelField(dataSourceId, importField.getFieldId(), "date", module, null, null);
                    }

                    if (formulaVar != null) {
                        formulaVarList.add(formulaVar);
                        // replaceFirst treats excelData as a regular expression and the field name
                        // as a replacement string, where $ and backslash are special. It changes
                        // only the first match after no letter (S3 in DAYS360 stays), so a name
                        // listed twice in vars is replaced once per listing, from left to right.
                        formula = formula.replaceFirst("(?<![A-Z])" + excelData, importField.getFieldName());
                    }

                }
            }

            // Builds the record to save. It is listed in the library, marked not deleted, typed
            // "normal" and referenced as "assign".
            ExpressFormula expressFormula = new ExpressFormula();
            expressFormula.setName(formulaName);
            expressFormula.setShowInLibrary(true);
            expressFormula.setFormula(formula);
            expressFormula.setCreator(simpleEmployee);
            // simpleEmployee must be non-null here, or this line throws NullPointerException.
            expressFormula.setUserId(simpleEmployee.getUserId());
            expressFormula.setTenantKey(simpleEmployee.getTenantKey());
            expressFormula.setIsDelete(0);
            JSONObject paramJson = new JSONObject();
            expressFormula.setParameters(formulaVarList);
            // Parameters are stored twice: as the list and as a JSON string under "formulavars"
            // inside the parameter JSON.
            paramJson.put("formulavars", JSON.toJSONString(expressFormula.getParameters()));
            expressFormula.setParameter(paramJson.toJSONString());
            expressFormula.setAddTime(new Date());
            expressFormula.setUpdateTime(new Date());
            expressFormula.setFormulaType("normal");
            expressFormula.setModule(module);
            expressFormula.setReferenceType("assign");
            // The reserved key "targetField" in fieldMap names the field the result is assigned
            // to; without it no target field is set.
            if (fieldMap.containsKey("targetField")) {
                ExcelTargetField excelTargetField = new ExcelTargetField();
                ImportField importField = fieldMap.get("targetField");
                excelTargetField.setFieldId(importField.getFieldId());
                excelTargetField.setFieldName(importField.getFieldName());
                expressFormula.setExcelTargetField(excelTargetField);
            }

            // Only string, number and bool map to a return type; any other returnType leaves it
            // unset.
            if (returnType == ExcelDataType.string) {
                expressFormula.setReturnType("string");
            } else if (returnType == ExcelDataType.number) {
                expressFormula.setReturnType("number");
            } else if (returnType == ExcelDataType.bool) {
                expressFormula.setReturnType("boolean");
            }

            // The saved object replaces the local one, so the id read below comes from the remote
            // service.
            expressFormula = remoteExcelformulaService.saveFormulaData(expressFormula);
            importFormulaResult = ImportFormulaResult.buildSuccess("", formula);
            importFormulaResult.setExpressFormula(expressFormula);
            // getId() must be non-null after saving, or toString() throws NullPointerException.
            importFormulaResult.setFormulaId(expressFormula.getId().toString());
        } else {
            // The failure result carries the original formula, the unsupported function names and
            // the curly-brace fragments found at the start.
            importFormulaResult = ImportFormulaResult.buildFail(null, excelFormula, exceptNames, curlyBracesCharList);

            importFormulaResult.getUnsupportedFuncs().forEach(val -> logger.info("函数[" + val + "]未覆盖"));
            importFormulaResult.getUnsupportedSytaxes().forEach(val -> logger.info("语法[" + val + "]未覆盖"));

            // Logs every FuncNames constant, which lists the supported names next to the
            // unsupported ones logged above.
            for (FuncNames names : FuncNames.values()) {
                logger.info(names.toString());
            }
        }

        return importFormulaResult;
    }

}
