package io.atworkcommons.logging;

import org.slf4j.LoggerFactory;

/**
 * Stand-in for the platform commons' logging facade (not served by any registry): hands each call
 * on to the slf4j logger of the given type, with "{}" placeholders.
 */
public final class Loggers {

    private static final Loggers ME = new Loggers();

    public static Loggers me() {
        return ME;
    }

    public void info(Class<?> type, String format, Object... args) {
        LoggerFactory.getLogger(type).info(format, args);
    }

    public void warn(Class<?> type, String format, Object... args) {
        LoggerFactory.getLogger(type).warn(format, args);
    }

    public void error(Class<?> type, String format, Object... args) {
        LoggerFactory.getLogger(type).error(format, args);
    }

    private Loggers() {
    }
}
