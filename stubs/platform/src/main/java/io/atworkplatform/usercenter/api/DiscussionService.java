/* Stand-in for the platform's discussions (not served by any registry): discussions are kept in memory. */
package io.atworkplatform.usercenter.api;

import io.atworkcommons.logging.Loggers;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DiscussionService {

    private final Map<String, Discussion> discussions = new ConcurrentHashMap<>();

    private static String key(String tenantId, String discussionId) {
        return tenantId + "/" + discussionId;
    }

    private Discussion find(String tenantId, String discussionId) {
        Discussion discussion = discussions.get(key(tenantId, discussionId));
        if (discussion == null) {
            Loggers.me().warn(getClass(), "discussion {} in tenant {} is unknown", discussionId, tenantId);
        }
        return discussion;
    }

    public void create(DiscussionCreateRequest r) {
        Loggers.me().info(getClass(), "create discussion {} in tenant {}", r.id(), r.tenantId());
        discussions.put(key(r.tenantId(), r.id()),
                new Discussion(r.tenantId(), r.id(), r.name(), r.intro(), r.moreInfo()));
    }

    public void resetProfile(DiscussionProfileResetRequest r) {
        Loggers.me().info(getClass(), "reset profile of discussion {} in tenant {}", r.discussionId(), r.tenantId());
        Discussion discussion = find(r.tenantId(), r.discussionId());
        if (discussion != null) {
            discussion.rename(r.name(), r.intro());
        }
    }

    public void dismiss(DiscussionDismissRequest r) {
        Loggers.me().info(getClass(), "dismiss discussion {} in tenant {}", r.discussionId(), r.tenantId());
        Discussion discussion = find(r.tenantId(), r.discussionId());
        if (discussion != null) {
            discussion.dismiss();
        }
    }

    public void join(DiscussionJoinRequest r) {
        Loggers.me().info(getClass(), "members {} join discussion {} in tenant {}",
                r.members(), r.discussionId(), r.tenantId());
        Discussion discussion = find(r.tenantId(), r.discussionId());
        if (discussion != null) {
            discussion.join(r.members());
        }
    }

    public void leave(DiscussionLeaveRequest r) {
        Loggers.me().info(getClass(), "member {} leaves discussion {} in tenant {}",
                r.member(), r.discussionId(), r.tenantId());
        Discussion discussion = discussions.get(key(r.tenantId(), r.discussionId()));
        if (discussion == null || !discussion.leave(r.member())) {
            throw new DiscussionMemberNotFoundException("member " + r.member() + " is not in discussion "
                    + r.discussionId() + " of tenant " + r.tenantId());
        }
    }

    public Discussion get(String tenantId, String discussionId) {
        Loggers.me().info(getClass(), "get discussion {} in tenant {}", discussionId, tenantId);
        return discussions.get(key(tenantId, discussionId));
    }
}
