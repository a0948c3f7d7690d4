/* Stand-in for the platform's message center (not served by any registry): stored messages are kept in memory. */
package io.atworkplatform.msgcenter.api;

import io.atworkcommons.logging.Loggers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MessageService {

    private final Map<String, List<Message>> messages = new ConcurrentHashMap<>();

    private static String key(String tenantId, String owner) {
        return tenantId + "/" + owner;
    }

    public void store(List<MessageStoreRequest> requests) {
        Loggers.me().info(getClass(), "store {} messages", requests.size());
        for (MessageStoreRequest r : requests) {
            messages.computeIfAbsent(key(r.tenantId(), r.owner()),
                    k -> Collections.synchronizedList(new ArrayList<Message>())).add(r.message());
        }
    }

    public List<Message> stored(String tenantId, String owner) {
        Loggers.me().info(getClass(), "read messages of {} in tenant {}", owner, tenantId);
        List<Message> kept = messages.get(key(tenantId, owner));
        if (kept == null) {
            return new ArrayList<>();
        }
        synchronized (kept) {
            return new ArrayList<>(kept);
        }
    }
}
