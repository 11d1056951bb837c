/*
 * Implements the '=' operator of the QLExpress engine, used when a filter formula compares a form
 * field with a value. checkParam first checks that the left operand is a FormField and that the
 * right operand suits that field's kind, throwing a localized RuntimeException otherwise.
 * executeInner then turns the pair into a FormulaFilterData carrying the field id, an optional
 * sub-form id, the component key and an "eq" or "null" term.
 */
package com.zalmevel.excel.formula.data.func;

import com.ql.util.express.Operator;
import com.zalmevel.common.form.component.base.ComponentConfig;
import com.zalmevel.common.form.component.base.ComponentType;
import com.zalmevel.common.form.excel.validator.Validator;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.standard.FormulaFilterData;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * @说明：<br>
 * (1) '='符号 <br>
 */
public class EqOperator extends Operator  { 

    private static final long serialVersionUID = -6647187680280498682L;
    
    @Override
    public Object executeInner(Object[] list) throws Exception {
        // The engine passes the operands as an array; only the first two are read, left side
        // first.
        return executeInner(list[0], list[1]);
    }

    public Object executeInner(Object obj1, Object obj2) throws Exception {
        FormulaFilterData filterFormData = null;
    	String content = null;
    	FormField field = null;
        // checkParam either returns true or throws, so field is always set once this block
        // completes.
        if(checkParam(obj1, obj2)){
        	field = (FormField)obj1;
        	
        	if(obj2 instanceof DataType){
        		// A DataType whose content is null gives null here, which later selects the "null"
        		// term instead of "eq".
        		content = ((DataType)obj2).getContent() == null ? null : ((DataType)obj2).getContent() + "";
        	}else{
        		content = obj2 + "";
        	}
        }
        
    	if(field != null){
    		String componentKey = field.getComponentKey();
            filterFormData = new FormulaFilterData();
            filterFormData.setFieldId(field.getId()+"");
            if(field.getSubForm() != null){
            	filterFormData.setSubFormId(field.getSubForm().getId()+"");
            }
            filterFormData.setComponentKey(componentKey);
    		// Empty content means the field should have no value: a DataType with null content
    		// produces term "null" and sets no content or ids.
    		if(StringUtils.isEmpty(content)){
    			filterFormData.setTerm("null");
    		}else{
    			filterFormData.setTerm("eq");
    			// Number, date and time fields keep the raw string as their content.
    			if (ComponentConfig.isNumberComponent(componentKey) || 
    					(componentKey.equals(ComponentType.DateComponent.toString()) || 
    							(componentKey.equals(ComponentType.TimeComponent.toString())))) {
    				filterFormData.setContent(content);
    	    	}else if(ComponentConfig.isOptionComponent(componentKey)){
    	    		List<String> ids = new ArrayList<String>();
    	    		// Option values arrive as a comma-separated id list and blank pieces are
    	    		// dropped, so "3,,5" gives ids ["3","5"].
    	    		String[] idsArray = content.split(",");
    	    		for(String idStr : idsArray){
    	    			if(StringUtils.isNotBlank(idStr)){
    	    				ids.add(idStr);
    	    			}
    	    		}
    	    		filterFormData.setIds(ids);
    	    	}else{
    	    		filterFormData.setContent(content);
    	    	}
    		}
    	}
        return filterFormData;
    }

    /**
     * Checks by component kind. Number fields need a DataType of type "number", or a string that
     * Validator.isFloat accepts. Option fields need, when non-empty, a DataType of type "option".
     * Every other kind, including date and time, needs a String, a Character or a DataType of type
     * "string".
     */
    private boolean checkParam(Object obj1, Object obj2){
    	String content = "";
    	if(obj1 instanceof FormField){
    		FormField formField = (FormField) obj1;
    		String componentKey = formField.getComponentKey();
    		if(ComponentConfig.isNumberComponent(componentKey)){
    			if(obj2 instanceof DataType){
    				if(((DataType)obj2).getDataType().equalsIgnoreCase("number")){
    		    		return true;
    				}else{
    					throw new RuntimeException(SystemEnv.getHtmlLabelName(196159L, "筛选条件[=]:数字控件右边必须是数字"));
    				}
    			}
    			// Plain values are checked through their string form; an empty form skips the
    			// float check and passes.
    			content = obj2 + "";
    			if(!StringUtils.isEmpty(content)){
    				if(!Validator.isFloat(content)){
    					throw new RuntimeException(SystemEnv.getHtmlLabelName(196159L, "筛选条件[=]:数字控件右边必须是数字"));
    				}
    			}
    		}else if(ComponentConfig.isOptionComponent(componentKey)){
    			if(!StringUtils.isEmpty(obj2 + "")){
    				if(obj2 instanceof DataType){
    					if(!((DataType)obj2).getDataType().equalsIgnoreCase("option")){
    						throw new RuntimeException(SystemEnv.getHtmlLabelName(196234L, "筛选条件[=]:选项控件右边必须是选项"));
        	    		}
    				}else{
    					throw new RuntimeException(SystemEnv.getHtmlLabelName(196234L, "筛选条件[=]:选项控件右边必须是选项"));
    				}
        		}
        	
    		}else{
    			if(!StringUtils.isEmpty(obj2 + "")){
    				if(obj2 instanceof String || obj2 instanceof Character){
    					return true;
    				}
    				if(obj2 instanceof DataType){
    					if(((DataType) obj2).getDataType().equalsIgnoreCase("string")){
    						return true;
    					}else if(((DataType) obj2).getDataType().equalsIgnoreCase("string")){
        					return true;
        				}else{
        					throw new RuntimeException(SystemEnv.getHtmlLabelName(196238L, "筛选条件[=]:文本控件右边必须是字符"));
    					}
    					
    				}else{
    					throw new RuntimeException(SystemEnv.getHtmlLabelName(196238L, "筛选条件[=]:文本控件右边必须是字符"));
    	    		}
        		}
    		}
    		return true;
        	
    	}
    	// Reached only when the left operand is not a FormField.
    	throw new RuntimeException(SystemEnv.getHtmlLabelName(196235L, "筛选条件[=]:左边必须是表单控件"));
    }
}
