/*
 * Reads ZooKeeper settings from a Configuration, loaded by default from /application.properties on
 * the classpath. Each getter falls back to a built-in default when its key is absent, and both
 * shorter constructors end in the Configuration constructor, which rejects null.
 */
package io.atwork.organization.engine;

import org.dayatang.configuration.Configuration;
import org.dayatang.configuration.ConfigurationFactory;
import org.dayatang.utils.Assert;

public class OrgConfig {

    public static final String DEFAULT_CONFIGURATION_PATH = "/application.properties";

    private final Configuration configuration;

    public OrgConfig() {
        this(DEFAULT_CONFIGURATION_PATH);
    }

    public OrgConfig(String configPath) {
        this(ConfigurationFactory.singleton().fromClasspath(configPath));
    }

    public OrgConfig(Configuration configuration) {
        Assert.notNull(configuration, "configuration must not be null.");
        this.configuration = configuration;
    }

    public String zkServers() {
        return configuration.getString("registry.zkservers", "127.0.0.1:2181");
    }

    public String baseLockPath() {
        return configuration.getString("baseLockPath", "/org-locks");
    }
}
