/*
 * Maps organization lifecycle and membership changes onto calls to the platform DiscussionService.
 * The organization's uuid serves as the discussion id, and a tenantId scopes every request. Each
 * public method first checks that the organization is a Department or a subclass of it, and
 * silently skips any other organization kind. Members are identified by the employee profile's
 * accountName.
 */
package io.atwork.organization.usercenter;

import com.google.common.collect.Lists;

import io.atwork.organization.domain.Department;
import io.atwork.organization.domain.Employee;
import io.atwork.organization.domain.Organization;
import io.atworkcommons.logging.Loggers;
import io.atworkplatform.usercenter.api.DiscussionCreateRequest;
import io.atworkplatform.usercenter.api.DiscussionDismissRequest;
import io.atworkplatform.usercenter.api.DiscussionJoinRequest;
import io.atworkplatform.usercenter.api.DiscussionLeaveRequest;
import io.atworkplatform.usercenter.api.DiscussionMemberNotFoundException;
import io.atworkplatform.usercenter.api.DiscussionProfileResetRequest;
import io.atworkplatform.usercenter.api.DiscussionService;

import java.util.Map;

public final class PlatformDiscussionProvider {
    private final DiscussionService discussionService;

    public PlatformDiscussionProvider(DiscussionService discussionService) {
        this.discussionService = discussionService;
    }

    public void create(Organization organization, Map<String, String> moreInfo) {
        if (!support(organization)) return;

        // The organization name is used as both the discussion name and its intro, and
        // resetProfile does the same, so the two stay consistent.
        DiscussionCreateRequest request = DiscussionCreateRequest.newBuilder()
                .tenantId(organization.tenantId())
                .id(organization.uuid())
                .name(organization.name())
                .intro(organization.name())
                .moreInfo(moreInfo)
                .build();
        discussionService.create(request);
    }

    public void dismiss(Organization organization) {
        if (!support(organization)) return;

        DiscussionDismissRequest request = new DiscussionDismissRequest(
                organization.tenantId(),
                organization.uuid());
        discussionService.dismiss(request);
    }

    public void join(Organization organization, Employee employee, Map<String, String> moreInfo) {
        // Employees whose profile settings flag them as imported are not added, so a join for an
        // imported member does nothing here.
        if (!support(organization) || isImport(employee)) return;

        // The member list holds exactly one account name per call.
        discussionService.join(DiscussionJoinRequest.newBuilder()
                .tenantId(organization.tenantId())
                .discussionId(organization.uuid())
                .members(Lists.newArrayList(employee.profile().accountName()))
                .moreInfo(moreInfo)
                .build());
    }

    public void leave(Organization organization, Employee employee) {
        if (!support(organization)) return;

        // Unlike the other requests, this one takes its tenant from the employee rather than from
        // the organization.
        try {
            discussionService.leave(new DiscussionLeaveRequest(
                    employee.tenantId(),
                    organization.uuid(),
                    employee.profile().accountName()));
        } catch (DiscussionMemberNotFoundException e) {
            // A member the discussion service cannot find is logged as a warning and swallowed, so
            // leaving twice does not fail the caller; other exceptions still propagate.
            Loggers.me().warn(getClass(), "ignore the exception: {}", e);
        }
    }

    public void resetProfile(Organization organization) {
        if (!support(organization)) return;

        discussionService.resetProfile(DiscussionProfileResetRequest.newBuilder()
                .name(organization.name())
                .intro(organization.name())
                .discussionId(organization.uuid())
                .tenantId(organization.tenantId())
                .build());
    }

    /**
     * Checks the runtime class, so a Department subclass also qualifies, while any other
     * Organization type returns false.
     */
    private boolean support(Organization organization) {
        return Department.class.isAssignableFrom(organization.getClass());
    }

    private boolean isImport(Employee employee) {
        // A missing settings map or missing "@Import" key means not imported. A present value is
        // unboxed, so it must be a non-null Boolean.
        if (employee.profile().settingMap() == null) return false;

        // Example: settings {"@Import": true} give true, while {} or a map without that key gives
        // false.
        return employee.profile().settingMap().containsKey("@Import") ?
                employee.profile().settingMap().get("@Import")
                :
                false;
    }
}
