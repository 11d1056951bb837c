/*
 * Supplies variables to QLExpress by looking names up in its own map first and, when that yields
 * null, in the Spring application context by bean name. This lets formulas reach beans without
 * those beans being put in the map.
 */
package com.zalmevel.excel.formula.data.func;

import com.ql.util.express.IExpressContext;

import java.util.HashMap;
import java.util.Map;

import org.springframework.context.ApplicationContext;

public class QLExpressContext extends HashMap<String, Object> implements
        IExpressContext<String, Object> {

    private ApplicationContext context;

    public QLExpressContext(ApplicationContext aContext) {
        context = aContext;

    }

    public QLExpressContext(Map<String, Object> aProperties,
                            ApplicationContext aContext) {
        super(aProperties);

        context = aContext;

    }

    @Override
    public Object get(Object name) {

        Object result = null;

        result = super.get(name);

        try {
            // A key mapped to null also falls through to the bean lookup. The name is cast to
            // String, and any failure, including that cast, is rethrown as a RuntimeException that
            // carries only the message.
            if (result == null && context != null
                    && context.containsBean((String) name)) {
                result = context.getBean((String) name);
            }

            return result;

        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }

    }

    @Override
    public Object put(String name, Object object) {
        return super.put(name, object);
    }
}
