/* Stand-in for the platform's discussions (not served by any registry): a request dismissing a discussion. */
package io.atworkplatform.usercenter.api;

public final class DiscussionDismissRequest {

    private final String tenantId;
    private final String discussionId;

    public DiscussionDismissRequest(String tenantId, String discussionId) {
        this.tenantId = tenantId;
        this.discussionId = discussionId;
    }

    public String tenantId() {
        return tenantId;
    }

    public String discussionId() {
        return discussionId;
    }
}
