package org.dayatang.domain;

/**
 * Stand-in for dddlib's instance factory (not served by any registry): a static entry point to the
 * provider the program sets at start.
 */
public class InstanceFactory {

    private static InstanceProvider instanceProvider;

    public static void setInstanceProvider(InstanceProvider provider) {
        instanceProvider = provider;
    }

    public static <T> T getInstance(Class<T> beanType) {
        if (instanceProvider == null) {
            throw new IllegalStateException("InstanceFactory has no InstanceProvider yet.");
        }
        return instanceProvider.getInstance(beanType);
    }

    private InstanceFactory() {
    }
}
