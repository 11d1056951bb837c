/* Stand-in for the host platform's RPC framework (see README, "Stand-ins"): fills each @RpcReference field with the context's bean of the field's type, the one named like the group where several share the type. */
package com.zalmevel.stub;

import com.zalmevel.framework.rpc.annotation.RpcReference;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.stereotype.Component;
import org.springframework.util.ReflectionUtils;

import java.util.Map;

@Component
public class RpcReferenceProcessor implements BeanPostProcessor, BeanFactoryAware {
    private ListableBeanFactory beanFactory;

    @Override
    public void setBeanFactory(BeanFactory beanFactory) {
        this.beanFactory = (ListableBeanFactory) beanFactory;
    }

    @Override
    public Object postProcessBeforeInitialization(Object bean, String beanName) throws BeansException {
        ReflectionUtils.doWithFields(bean.getClass(), field -> {
            Map<String, ?> candidates = beanFactory.getBeansOfType(field.getType());
            Object target = candidates.size() == 1 ? candidates.values().iterator().next() : candidates.get(field.getAnnotation(RpcReference.class).group());
            ReflectionUtils.makeAccessible(field);
            ReflectionUtils.setField(field, bean, target);
        }, field -> field.isAnnotationPresent(RpcReference.class));
        return bean;
    }
}
