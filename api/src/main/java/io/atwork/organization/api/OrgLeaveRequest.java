/*
 * Carries the tenant, employee and organization for removing an employee from an organization;
 * unlike the join request it has no job title.
 */
package io.atwork.organization.api;

import java.io.Serializable;

import org.dayatang.utils.Assert;

/**
 * Quit a department, group or etc organization
 */
public final class OrgLeaveRequest implements Serializable {
    private static final long serialVersionUID = -8142209482844984321L;

    private String tenantId;

    private Long employeeId;

    private Long orgId;


    /**
     * This constructor is public and unchecked, so an instance made here has all three fields
     * null.
     */
    public OrgLeaveRequest() {
    }

    /**
     * Each value is checked before any field is assigned.
     */
    public OrgLeaveRequest(String tenantId, Long employeeId, Long orgId) {
        Assert.notEmpty(tenantId, "tenantId must not be null or empty.");
        Assert.notNull(employeeId, "employeeId must not be null or empty.");
        Assert.notNull(orgId, "orgId must not be null or empty.");
        this.tenantId = tenantId;
        this.employeeId = employeeId;
        this.orgId = orgId;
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
}
