/*
 * Carries what is needed to place an employee in an organization under a job title. The
 * four-argument constructor checks every value before storing any, while the public no-argument
 * constructor skips all checks and leaves every field null.
 */
package io.atwork.organization.api;

import java.io.Serializable;

import org.dayatang.utils.Assert;

/**
 * Join a department, group or etc organization
 */
public final class OrgJoinRequest implements Serializable {
    private static final long serialVersionUID = -7780950441589876326L;
    private String tenantId;
    private Long employeeId;
    private Long orgId;
    private String jobTitle;

    public OrgJoinRequest() {
    }

    public OrgJoinRequest(String tenantId, Long employeeId, Long orgId, String jobTitle) {
        Assert.notEmpty(tenantId, "tenantId must not be null or empty.");
        Assert.notNull(employeeId, "employeeId must not be null or empty.");
        Assert.notNull(orgId, "orgId must not be null or empty.");
        // A job title is mandatory here, and an empty or null title is refused.
        Assert.notEmpty(jobTitle, "jobTitle must not be null or empty.");
        this.tenantId = tenantId;
        this.employeeId = employeeId;
        this.orgId = orgId;
        this.jobTitle = jobTitle;
    }

    public String tenantId() {
        return tenantId;
    }

    public Long employeeId() {
        return employeeId;
    }

    public Long orgId() {
        return orgId;
    }

    public String jobTitle() {
        return jobTitle;
    }
}
