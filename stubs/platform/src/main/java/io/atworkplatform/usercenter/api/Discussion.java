/* Stand-in for the platform's discussions (not served by any registry): a discussion as kept in memory. */
package io.atworkplatform.usercenter.api;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class Discussion {

    private final String tenantId;
    private final String id;
    private final Map<String, String> moreInfo;
    private final Set<String> members = new LinkedHashSet<>();
    private volatile String name;
    private volatile String intro;
    private volatile boolean dismissed;

    Discussion(String tenantId, String id, String name, String intro, Map<String, String> moreInfo) {
        this.tenantId = tenantId;
        this.id = id;
        this.name = name;
        this.intro = intro;
        this.moreInfo = moreInfo == null ? Collections.<String, String>emptyMap()
                : Collections.unmodifiableMap(new HashMap<>(moreInfo));
    }

    public String tenantId() {
        return tenantId;
    }

    public String id() {
        return id;
    }

    public String name() {
        return name;
    }

    public String intro() {
        return intro;
    }

    public Map<String, String> moreInfo() {
        return moreInfo;
    }

    public synchronized Set<String> members() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(members));
    }

    public boolean dismissed() {
        return dismissed;
    }

    void rename(String name, String intro) {
        this.name = name;
        this.intro = intro;
    }

    void dismiss() {
        this.dismissed = true;
    }

    synchronized void join(Iterable<String> newMembers) {
        for (String member : newMembers) {
            members.add(member);
        }
    }

    synchronized boolean leave(String member) {
        return members.remove(member);
    }
}
