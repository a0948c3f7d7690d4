package org.dayatang.domain;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for dddlib's named query parameters (not served by any registry).
 */
public class NamedParameters {

    private final Map<String, Object> params;

    private NamedParameters(Map<String, Object> params) {
        this.params = params;
    }

    public static NamedParameters create() {
        return new NamedParameters(new HashMap<>());
    }

    public static NamedParameters create(Map<String, Object> params) {
        return new NamedParameters(new HashMap<>(params));
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
