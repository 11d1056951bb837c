/*
 * Keeps a per-thread count of how often each function name is recorded, held in a JSON object that
 * get creates lazily for the calling thread and removeContext drops.
 */
package com.zalmevel.excel.formula.entity.parameter;

import com.alibaba.fastjson.JSONObject;

public class FormulaContext {

    public static ThreadLocal<FormulaContext> fmCtx = new ThreadLocal<>();

    private JSONObject formulaJson = new JSONObject();


    public static FormulaContext get(){
        if (null == fmCtx.get()){
            fmCtx.set(new FormulaContext());
        }

        return fmCtx.get();

    }

    public JSONObject getFormulaJson() {
        return formulaJson;
    }


    /**
     * Adds one to the stored count, or starts it at 1 when the name is absent; for example, two
     * calls with "sum" leave 2 under that key.
     */
    public void setValue(String func){
        if (formulaJson.getInteger(func) != null){
            int i = formulaJson.getInteger(func) + 1;
            formulaJson.put(func ,i );
        }else {
            formulaJson.put(func ,1 );
        }

    }

    public Integer getValue(String func){
        return formulaJson.getInteger(func);
    }

    public void removeContext(){
        fmCtx.remove();
    }

}
