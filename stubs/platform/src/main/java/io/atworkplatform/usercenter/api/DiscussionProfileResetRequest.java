/* Stand-in for the platform's discussions (not served by any registry): a request renaming a discussion. */
package io.atworkplatform.usercenter.api;

public final class DiscussionProfileResetRequest {

    private final String tenantId;
    private final String discussionId;
    private final String name;
    private final String intro;

    private DiscussionProfileResetRequest(Builder builder) {
        this.tenantId = builder.tenantId;
        this.discussionId = builder.discussionId;
        this.name = builder.name;
        this.intro = builder.intro;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String tenantId() {
        return tenantId;
    }

    public String discussionId() {
        return discussionId;
    }

    public String name() {
        return name;
    }

    public String intro() {
        return intro;
    }

    public static final class Builder {

        private String tenantId;
        private String discussionId;
        private String name;
        private String intro;

        private Builder() {
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder intro(String intro) {
            this.intro = intro;
            return this;
        }

        public Builder discussionId(String discussionId) {
            this.discussionId = discussionId;
            return this;
        }

        public Builder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public DiscussionProfileResetRequest build() {
            return new DiscussionProfileResetRequest(this);
        }
    }
}
