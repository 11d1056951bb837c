/*
 * Implements the ordering comparisons >=, >, <= and < for QLExpress filter formulas, with one
 * instance per symbol held in the inherited name. checkParam requires a FormField on the left
 * whose kind (number, date or time) matches the right operand, and throws a localized error
 * otherwise. executeInner then builds a FormulaFilterData with the field id, an optional sub-form
 * id, the component key, the raw content and a term derived from the symbol.
 */
package com.zalmevel.excel.formula.data.func;

import com.google.common.collect.Lists;
import com.ql.util.express.Operator;
import com.zalmevel.common.form.component.base.ComponentConfig;
import com.zalmevel.common.form.component.base.ComponentType;
import com.zalmevel.common.form.excel.validator.Validator;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.standard.FormulaFilterData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LessMoreOperator extends Operator  {

    protected static final Logger logger = LoggerFactory.getLogger(LessMoreOperator.class);

    private static final long serialVersionUID = -1001332992613137814L;

    /**
     * The symbol given here selects the term in executeInner and also fills the {0} placeholder in
     * error messages.
     */
    public LessMoreOperator(String aName) { 
        name = aName; 
    }
    
    @Override
    public Object executeInner(Object[] list) throws Exception {
        return executeInner(list[0], list[1]);
    }

    private Object executeInner(Object obj1, Object obj2) {
    	FormulaFilterData filterFormData = null;

    	FormField field = null;
    	String content = null;
        // checkParam never returns false; it either passes or throws, so field is set once this
        // block completes.
        if(checkParam(obj1, obj2)){
        	field = (FormField)obj1;
        	if(obj2 instanceof DataType){
        		content = ((DataType)obj2).getContent() + "";
        	}else{
        		content = obj2 + "";
        	}
        }
    	if((field != null) && (content != null)){
    		String componentKey = field.getComponentKey();
            if (ComponentConfig.isNumberComponent(componentKey) || 
					(componentKey.equals(ComponentType.DateComponent.toString())) || 
							(componentKey.equals(ComponentType.TimeComponent.toString()))) {
                filterFormData = new FormulaFilterData();
                filterFormData.setFieldId(field.getId()+"");
                if(field.getSubForm() != null){
                	filterFormData.setSubFormId(field.getSubForm().getId()+"");
                }
                filterFormData.setComponentKey(componentKey);
                // Maps the symbol to a term: ">=" with a number field and a right operand of 10
                // gives term "ge" and content "10". A name outside the four leaves the term unset.
                switch (name) {
					case ">=":
						filterFormData.setTerm("ge");
						break;
					case ">":
						filterFormData.setTerm("gt");
						break;
					case "<=":
						filterFormData.setTerm("le");
						break;
					case "<":
						filterFormData.setTerm("lt");
						break;
					default:
						break;
					}
                filterFormData.setContent(content);
            }
    	}
        return filterFormData;
    }
    
    /**
     * Number fields accept a Number or a DataType of type "number". Date and time fields accept a
     * String that Validator.isDate or Validator.isTime approves, or a DataType of type "string".
     * Any other left operand, whether it is not a FormField or has another component kind, reaches
     * the final throw.
     */
    private boolean checkParam(Object obj1, Object obj2){
    	if(obj1 instanceof FormField){
    		String componentKey = ((FormField) obj1).getComponentKey();
    		if (ComponentConfig.isNumberComponent(componentKey)) {
    			if(obj2 instanceof Number){
    				return true;
    			}
    			if(obj2 instanceof DataType && ((DataType)obj2).getDataType().equalsIgnoreCase("number")){
    				return true;
    			}else{
    				throw new RuntimeException(SystemEnv.getHtmlLabelName(196258L, "筛选条件[{0}]:数字控件右边必须是数字"
    			    		, Lists.newArrayList(name)));
    			}
    			
    	    }else if(componentKey.equals(ComponentType.DateComponent.toString())){
    	    	if(obj2 instanceof String && Validator.isDate((String) obj2)){
    	    		return true;
    	    	}
    	    	if(obj2 instanceof DataType && ((DataType)obj2).getDataType().equalsIgnoreCase("string")){
    	    		return true;
    	    	}else{
    	    		throw new RuntimeException(SystemEnv.getHtmlLabelName(196262L,"筛选条件[{0}]:日期控件右边必须是日期字符串"
    	    		, Lists.newArrayList(name)));
    	    	}
    	    }else if(componentKey.equals(ComponentType.TimeComponent.toString())){
    	    	if(obj2 instanceof String && Validator.isTime((String) obj2)){
    	    		return true;
    	    	}
    	    	if(obj2 instanceof DataType && ((DataType)obj2).getDataType().equalsIgnoreCase("string")){
    	    		return true;
    	    	}else{
    	    		throw new RuntimeException(SystemEnv.getHtmlLabelName(196231L,"筛选条件[{0}]:时间控件右边必须是时间字符串"
    	    		, Lists.newArrayList(name)));
    	    	}
    	    }
    	}
    	
    	throw new RuntimeException(SystemEnv.getHtmlLabelName(196263L, "筛选条件[{0}]:左边必须是数字控件或时间控件"
    			, Lists.newArrayList(name)));
    }
}
