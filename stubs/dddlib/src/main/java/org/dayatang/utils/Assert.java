package org.dayatang.utils;

import java.util.Collection;

/**
 * Stand-in for dddlib's argument checks (not served by any registry): each throws
 * IllegalArgumentException with the given message.
 */
public final class Assert {

    public static void notNull(Object object, String message) {
        isTrue(object != null, message);
    }

    public static void notEmpty(String text, String message) {
        isTrue(text != null && !text.isEmpty(), message);
    }

    public static void notEmpty(Collection<?> collection, String message) {
        isTrue(collection != null && !collection.isEmpty(), message);
    }

    public static void notBlank(String text, String message) {
        isTrue(text != null && !text.trim().isEmpty(), message);
    }

    private static void isTrue(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    private Assert() {
    }
}
