/* Stand-in for the platform's discussions (not served by any registry): a request removing a member from a discussion. */
package io.atworkplatform.usercenter.api;

public final class DiscussionLeaveRequest {

    private final String tenantId;
    private final String discussionId;
    private final String member;

    public DiscussionLeaveRequest(String tenantId, String discussionId, String member) {
        this.tenantId = tenantId;
        this.discussionId = discussionId;
        this.member = member;
    }

    public String tenantId() {
        return tenantId;
    }

    public String discussionId() {
        return discussionId;
    }

    public String member() {
        return member;
    }
}
