/* Stand-in for the platform's user center (not served by any registry): a user registration request. */
package io.atworkplatform.usercenter.api;

import java.util.Map;

public final class UserRegisterRequest {

    private final String tenantId;
    private final String account;
    private final String secret;
    private final String avatar;
    private final String originalAvatar;
    private final String nickname;
    private final Map<String, String> moreInfo;
    private final Map<String, String> moreIdentifiers;

    private UserRegisterRequest(Builder builder) {
        this.tenantId = builder.tenantId;
        this.account = builder.account;
        this.secret = builder.secret;
        this.avatar = builder.avatar;
        this.originalAvatar = builder.originalAvatar;
        this.nickname = builder.nickname;
        this.moreInfo = builder.moreInfo;
        this.moreIdentifiers = builder.moreIdentifiers;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String tenantId() {
        return tenantId;
    }

    public String account() {
        return account;
    }

    public String secret() {
        return secret;
    }

    public String avatar() {
        return avatar;
    }

    public String originalAvatar() {
        return originalAvatar;
    }

    public String nickname() {
        return nickname;
    }

    public Map<String, String> moreInfo() {
        return moreInfo;
    }

    public Map<String, String> moreIdentifiers() {
        return moreIdentifiers;
    }

    public static final class Builder {

        private String tenantId;
        private String account;
        private String secret;
        private String avatar;
        private String originalAvatar;
        private String nickname;
        private Map<String, String> moreInfo;
        private Map<String, String> moreIdentifiers;

        private Builder() {
        }

        public Builder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder credentials(String account, String secret) {
            this.account = account;
            this.secret = secret;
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

        public Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder moreInfo(Map<String, String> moreInfo) {
            this.moreInfo = moreInfo;
            return this;
        }

        public Builder moreIdentifiers(Map<String, String> moreIdentifiers) {
            this.moreIdentifiers = moreIdentifiers;
            return this;
        }

        public UserRegisterRequest build() {
            return new UserRegisterRequest(this);
        }
    }
}
