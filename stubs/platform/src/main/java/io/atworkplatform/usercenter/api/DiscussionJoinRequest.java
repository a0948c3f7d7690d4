/* Stand-in for the platform's discussions (not served by any registry): a request adding members to a discussion. */
package io.atworkplatform.usercenter.api;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class DiscussionJoinRequest {

    private final String tenantId;
    private final String discussionId;
    private final List<String> members;
    private final Map<String, String> moreInfo;

    private DiscussionJoinRequest(Builder builder) {
        this.tenantId = builder.tenantId;
        this.discussionId = builder.discussionId;
        this.members = builder.members == null ? Collections.<String>emptyList() : builder.members;
        this.moreInfo = builder.moreInfo;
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

    public List<String> members() {
        return members;
    }

    public Map<String, String> moreInfo() {
        return moreInfo;
    }

    public static final class Builder {

        private String tenantId;
        private String discussionId;
        private List<String> members;
        private Map<String, String> moreInfo;

        private Builder() {
        }

        public Builder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder discussionId(String discussionId) {
            this.discussionId = discussionId;
            return this;
        }

        public Builder members(List<String> members) {
            this.members = members;
            return this;
        }

        public Builder moreInfo(Map<String, String> moreInfo) {
            this.moreInfo = moreInfo;
            return this;
        }

        public DiscussionJoinRequest build() {
            return new DiscussionJoinRequest(this);
        }
    }
}
