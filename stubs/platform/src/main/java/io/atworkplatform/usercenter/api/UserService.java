/* Stand-in for the platform's user center (not served by any registry): users are kept in memory. */
package io.atworkplatform.usercenter.api;

import io.atworkcommons.logging.Loggers;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UserService {

    private final Map<String, UserRecord> users = new ConcurrentHashMap<>();

    private static String key(String tenantId, String username) {
        return tenantId + "/" + username;
    }

    public void register(UserRegisterRequest r) {
        Loggers.me().info(getClass(), "register user {} in tenant {}", r.account(), r.tenantId());
        users.put(key(r.tenantId(), r.account()), new UserRecord(r.tenantId(), r.account(), r.secret(),
                r.nickname(), r.avatar(), r.originalAvatar(), null, null, r.moreInfo(), r.moreIdentifiers()));
    }

    public void resetProfile(UserProfileResetRequest r) {
        Loggers.me().info(getClass(), "reset profile of user {} in tenant {}", r.username(), r.tenantId());
        String key = key(r.tenantId(), r.username());
        UserRecord old = users.get(key);
        if (old == null) {
            Loggers.me().warn(getClass(), "user {} in tenant {} is not registered", r.username(), r.tenantId());
            return;
        }
        users.put(key, new UserRecord(old.tenantId(), old.username(), old.secret(), r.nickname(), r.avatar(),
                r.originalAvatar(), r.phone(), r.email(), r.moreInfo(), r.moreIdentifiers()));
    }

    public void unregister(UserUnregisterRequest r) {
        Loggers.me().info(getClass(), "unregister user {} in tenant {}", r.username(), r.tenantId());
        users.remove(key(r.tenantId(), r.username()));
    }

    public UserRecord get(UserGetRequest r) {
        Loggers.me().info(getClass(), "get user {} in tenant {}", r.username(), r.tenantId());
        return users.get(key(r.tenantId(), r.username()));
    }
}
