/*
 * Holds the tenant and organization id for counting employees of an organization together with its
 * sub-organizations. The public constructor checks the org id before the tenant id, and the
 * package-private no-argument constructor leaves both fields null.
 */
package io.atwork.organization.api;

import java.io.Serializable;

import org.dayatang.utils.Assert;

/**
 * Count employees of an organization and its sub-organizations
 */
public final class OrgEmployeeRecursionCountRequest implements Serializable {
    private static final long serialVersionUID = -6971830192329659484L;

    private String tenantId;
    private Long orgId;

    OrgEmployeeRecursionCountRequest(){}

    public OrgEmployeeRecursionCountRequest(String tenantId, Long orgId){
        Assert.notNull(orgId, "orgId must not be null or empty.");
        Assert.notEmpty(tenantId, "tenantId must not be null or empty.");
        this.tenantId = tenantId;
        this.orgId = orgId;
    }

    public String tenantId() {
        return tenantId;
    }

    public Long orgId() {
        return orgId;
    }
}
