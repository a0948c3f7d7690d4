/* Stand-in for the platform's user center (not served by any registry): a request replacing a user's profile. */
package io.atworkplatform.usercenter.api;

import java.util.Map;

public final class UserProfileResetRequest {

    private final String tenantId;
    private final String username;
    private final String nickname;
    private final Map<String, String> moreInfo;
    private final String avatar;
    private final String originalAvatar;
    private final String phone;
    private final String email;
    private final Map<String, String> moreIdentifiers;

    private UserProfileResetRequest(Builder builder) {
        this.tenantId = builder.tenantId;
        this.username = builder.username;
        this.nickname = builder.nickname;
        this.moreInfo = builder.moreInfo;
        this.avatar = builder.avatar;
        this.originalAvatar = builder.originalAvatar;
        this.phone = builder.phone;
        this.email = builder.email;
        this.moreIdentifiers = builder.moreIdentifiers;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String tenantId() {
        return tenantId;
    }

    public String username() {
        return username;
    }

    public String nickname() {
        return nickname;
    }

    public Map<String, String> moreInfo() {
        return moreInfo;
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

    public Map<String, String> moreIdentifiers() {
        return moreIdentifiers;
    }

    public static final class Builder {

        private String tenantId;
        private String username;
        private String nickname;
        private Map<String, String> moreInfo;
        private String avatar;
        private String originalAvatar;
        private String phone;
        private String email;
        private Map<String, String> moreIdentifiers;

        private Builder() {
        }

        public Builder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder username(String username) {
            this.username = username;
            return this;
        }

        public Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder moreInfo(Map<String, String> moreInfo) {
            this.moreInfo = moreInfo;
            return this;
        }

        public Builder avatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public Builder originalAvatar(String originalAvatar) {
            this.originalAvatar = originalAvatar;
            return this;
        }

        public Builder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder moreIdentifiers(Map<String, String> moreIdentifiers) {
            this.moreIdentifiers = moreIdentifiers;
            return this;
        }

        public UserProfileResetRequest build() {
            return new UserProfileResetRequest(this);
        }
    }
}
