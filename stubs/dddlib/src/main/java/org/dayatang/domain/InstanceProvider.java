package org.dayatang.domain;

/**
 * Stand-in for dddlib's instance provider (not served by any registry): finds the one instance of
 * a type in an IoC container.
 */
public interface InstanceProvider {

    <T> T getInstance(Class<T> beanType);
}
