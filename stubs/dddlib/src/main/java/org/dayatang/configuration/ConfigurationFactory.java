package org.dayatang.configuration;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Stand-in for dddlib's configuration factory (not served by any registry): reads a UTF-8
 * properties file from the classpath.
 */
public final class ConfigurationFactory {

    private static final ConfigurationFactory SINGLETON = new ConfigurationFactory();

    public static ConfigurationFactory singleton() {
        return SINGLETON;
    }

    public Configuration fromClasspath(String path) {
        Properties properties = new Properties();
        try (InputStream in = ConfigurationFactory.class.getResourceAsStream(path)) {
            if (in == null) {
                throw new IllegalArgumentException("No classpath resource " + path);
            }
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + path, e);
        }
        return new Configuration(properties);
    }

    private ConfigurationFactory() {
    }
}
