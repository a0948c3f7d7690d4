/* Stand-in for the platform's discussions (not served by any registry): a request creating a discussion. */
package io.atworkplatform.usercenter.api;

import java.util.Map;

public final class DiscussionCreateRequest {

    private final String tenantId;
    private final String id;
    private final String name;
    private final String intro;
    private final Map<String, String> moreInfo;

    private DiscussionCreateRequest(Builder builder) {
        this.tenantId = builder.tenantId;
        this.id = builder.id;
        this.name = builder.name;
        this.intro = builder.intro;
        this.moreInfo = builder.moreInfo;
    }

    public static Builder newBuilder() {
        return new Builder();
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

    public static final class Builder {

        private String tenantId;
        private String id;
        private String name;
        private String intro;
        private Map<String, String> moreInfo;

        private Builder() {
        }

        public Builder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder intro(String intro) {
            this.intro = intro;
            return this;
        }

        public Builder moreInfo(Map<String, String> moreInfo) {
            this.moreInfo = moreInfo;
            return this;
        }

        public DiscussionCreateRequest build() {
            return new DiscussionCreateRequest(this);
        }
    }
}
