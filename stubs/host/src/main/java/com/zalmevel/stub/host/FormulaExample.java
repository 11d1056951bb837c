/* The example that starts the engine on the host's stand-ins (see README, "Start"): saves a formula, runs it with name=value pairs and prints the result as JSON. */
package com.zalmevel.stub.host;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.excel.formula.api.entity.ExpressFormula;
import com.zalmevel.excel.formula.api.entity.FormulaVar;
import com.zalmevel.excel.formula.api.utils.ExcelParamUtil;
import com.zalmevel.excel.formula.entity.parameter.standard.ExcelResult;
import com.zalmevel.excel.formula.excute.ExcelRunService;
import com.zalmevel.stub.StandInData;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.core.io.support.ResourcePropertySource;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FormulaExample {

    public static void main(String[] args) throws IOException {
        // The engine logs every step; the example prints only its result unless a level is given.
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", System.getProperty("org.slf4j.simpleLogger.defaultLogLevel", "off"));
        try (AnnotationConfigApplicationContext context = start()) {
            Map<String, String> values = new HashMap<>();
            for (int i = 1; i < args.length; i++) {
                String[] pair = args[i].split("=", 2);
                values.put(pair[0], pair.length > 1 ? pair[1] : "");
            }
            System.out.println(JSON.toJSONString(run(context, args[0], values)));
        }
    }

    /** The engine and every stand-in in one Spring context, with the settings of formula-example.properties. */
    public static AnnotationConfigApplicationContext start() throws IOException {
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        context.getEnvironment().getPropertySources().addFirst(new ResourcePropertySource("classpath:formula-example.properties"));
        context.scan("com.zalmevel");
        context.refresh();
        return context;
    }

    /** The first person of the data file. */
    public static SimpleEmployee currentUser() {
        return StandInData.employee(1);
    }

    /** Saves the formula in the formula store and runs it by id, one variable a {name}. */
    public static ExcelResult run(ApplicationContext context, String formula, Map<String, String> values) {
        List<FormulaVar> parameters = new ArrayList<>();
        List<FormulaVar> formulaVars = new ArrayList<>();
        for (String name : ExcelParamUtil.extractMessageByRegular(formula)) {
            parameters.add(variable(name, values.get(name), false));
            formulaVars.add(variable(name, values.get(name), true));
        }
        ExpressFormula expressFormula = new ExpressFormula();
        expressFormula.setName("example");
        expressFormula.setModule("excel");
        expressFormula.setFormula(formula);
        JSONObject parameter = new JSONObject();
        parameter.put("formulavars", parameters);
        expressFormula.setParameter(parameter.toJSONString());
        expressFormula = context.getBean(FormulaStoreStandIn.class).saveFormulaData(expressFormula);
        return context.getBean(ExcelRunService.class).run(expressFormula.getId(), null, formulaVars, currentUser());
    }

    /**
     * A field id made of the name's character codes: the engine puts each {name} in the statement by
     * its text, so a field id must not hold a name as a field's real ids don't.
     */
    public static String fieldId(String name) {
        StringBuilder fieldId = new StringBuilder();
        name.chars().forEach(fieldId::append);
        return fieldId.toString();
    }

    private static FormulaVar variable(String name, String value, boolean withContent) {
        boolean number = value != null && value.matches("-?\\d+(\\.\\d+)?");
        FormulaVar formulaVar = new FormulaVar();
        formulaVar.setFieldId(fieldId(name));
        formulaVar.setName(name);
        formulaVar.setComponentKey(number ? "NumberComponent" : "Text");
        formulaVar.setFieldType(number ? "NumberComponent" : "Text");
        if (withContent) {
            formulaVar.setContent(number ? new BigDecimal(value).toPlainString() : value);
        }
        return formulaVar;
    }
}
