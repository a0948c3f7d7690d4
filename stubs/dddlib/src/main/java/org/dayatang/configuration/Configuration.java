package org.dayatang.configuration;

import java.util.Properties;

/**
 * Stand-in for dddlib's configuration (not served by any registry): string settings read from a
 * properties file, where a JVM system property of the same key takes precedence.
 */
public class Configuration {

    private final Properties properties;

    Configuration(Properties properties) {
        this.properties = properties;
    }

    public String getString(String key) {
        return System.getProperty(key, properties.getProperty(key));
    }

    public String getString(String key, String defaultValue) {
        String value = getString(key);
        return value == null ? defaultValue : value;
    }
}
