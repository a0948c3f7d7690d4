package io.atworkcommons;

import java.util.UUID;

/**
 * Stand-in for the platform commons' id generator (not served by any registry): random UUIDs
 * without dashes.
 */
public final class UUIDGenerator {

    public static String nextUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private UUIDGenerator() {
    }
}
