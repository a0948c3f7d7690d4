/* Stand-in for the platform's app market (not served by any registry): subscriber syncs are kept in memory. */
package io.atwork.appmarket.api;

import io.atworkcommons.logging.Loggers;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppService {

    private final Map<String, SubscriberSyncRequest> syncs = new ConcurrentHashMap<>();

    public void subscriberSync(SubscriberSyncRequest r) {
        Loggers.me().info(getClass(), "sync subscriber {} (fired: {}, paths: {})", r.account(), r.fired(), r.paths());
        syncs.put(r.account(), r);
    }

    public SubscriberSyncRequest lastSync(String account) {
        Loggers.me().info(getClass(), "read last sync of subscriber {}", account);
        return syncs.get(account);
    }
}
