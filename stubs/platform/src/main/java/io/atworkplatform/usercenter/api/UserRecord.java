/* Stand-in for the platform's user center (not served by any registry): a user as kept in memory. */
package io.atworkplatform.usercenter.api;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class UserRecord {

    private final String tenantId;
    private final String username;
    private final String secret;
    private final String nickname;
    private final String avatar;
    private final String originalAvatar;
    private final String phone;
    private final String email;
    private final Map<String, String> moreInfo;
    private final Map<String, String> moreIdentifiers;

    UserRecord(String tenantId, String username, String secret, String nickname, String avatar,
               String originalAvatar, String phone, String email,
               Map<String, String> moreInfo, Map<String, String> moreIdentifiers) {
        this.tenantId = tenantId;
        this.username = username;
        this.secret = secret;
        this.nickname = nickname;
        this.avatar = avatar;
        this.originalAvatar = originalAvatar;
        this.phone = phone;
        this.email = email;
        this.moreInfo = copy(moreInfo);
        this.moreIdentifiers = copy(moreIdentifiers);
    }

    private static Map<String, String> copy(Map<String, String> map) {
        return map == null ? Collections.<String, String>emptyMap()
                : Collections.unmodifiableMap(new HashMap<>(map));
    }

    public String tenantId() {
        return tenantId;
    }

    public String username() {
        return username;
    }

    public String secret() {
        return secret;
    }

    public String nickname() {
        return nickname;
    }

    public String avatar() {
        return avatar;
    }

    public String originalAvatar() {
        return originalAvatar;
    }

    public String phone() {
        return phone;
    }

    public String email() {
        return email;
    }

    public Map<String, String> moreInfo() {
        return moreInfo;
    }

    public Map<String, String> moreIdentifiers() {
        return moreIdentifiers;
    }

    @Override
    public String toString() {
        return "UserRecord{tenantId=" + tenantId + ", username=" + username + ", nickname=" + nickname + "}";
    }
}
