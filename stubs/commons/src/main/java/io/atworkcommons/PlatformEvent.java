package io.atworkcommons;

import java.io.Serializable;

/**
 * Stand-in for the platform commons' event base class (not served by any registry): an event
 * stamped with the time it occurred, in epoch milliseconds.
 */
public abstract class PlatformEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    private long occurredTime;

    protected PlatformEvent() {
        this(System.currentTimeMillis());
    }

    protected PlatformEvent(long occurredTime) {
        this.occurredTime = occurredTime;
    }

    public long occurredTime() {
        return occurredTime;
    }
}
