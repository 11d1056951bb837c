/*
 * Holds a per-thread JSON map of named values. get creates it lazily for the calling thread,
 * setValue overwrites any earlier value for a key, and removeContext drops the whole context.
 */
package com.zalmevel.excel.formula.entity.parameter;

import com.alibaba.fastjson.JSONObject;

public class ParamContext {

    public static ThreadLocal<ParamContext> fmCtx = new ThreadLocal<>();

    private JSONObject jsonObject = new JSONObject();


    public static ParamContext get(){
        if (null == fmCtx.get()){
            fmCtx.set(new ParamContext());
        }

        return fmCtx.get();

    }

    public void setValue(String func, Object value){

        jsonObject.put(func ,value );

    }

    public Object getValue(String func){
        return jsonObject.get(func);
    }

    public void removeContext(){
        fmCtx.remove();
    }

}
