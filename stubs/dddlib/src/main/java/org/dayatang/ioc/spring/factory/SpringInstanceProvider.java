package org.dayatang.ioc.spring.factory;

import org.dayatang.domain.InstanceProvider;
import org.springframework.context.ApplicationContext;

/**
 * Stand-in for dddlib's Spring instance provider (not served by any registry): the bean of the
 * asked type in the given application context.
 */
public class SpringInstanceProvider implements InstanceProvider {

    private final ApplicationContext applicationContext;

    public SpringInstanceProvider(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
    }

    @Override
    public <T> T getInstance(Class<T> beanType) {
        return applicationContext.getBean(beanType);
    }
}
