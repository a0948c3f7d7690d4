/* Stand-in for the platform's app market (not served by any registry): a request syncing an app subscriber. */
package io.atwork.appmarket.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SubscriberSyncRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private final List<String> paths;
    private final String account;
    private final boolean fired;

    public SubscriberSyncRequest(List<String> paths, String account, boolean fired) {
        this.paths = paths == null ? Collections.<String>emptyList()
                : Collections.unmodifiableList(new ArrayList<>(paths));
        this.account = account;
        this.fired = fired;
    }

    public SubscriberSyncRequest(String account, boolean fired) {
        this(Collections.<String>emptyList(), account, fired);
    }

    public List<String> paths() {
        return paths;
    }

    public String account() {
        return account;
    }

    public boolean fired() {
        return fired;
    }
}
