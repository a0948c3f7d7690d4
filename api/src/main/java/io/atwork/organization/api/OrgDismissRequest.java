/*
 * Names one organization within a tenant to dismiss. The two-argument constructor checks both
 * values, while the public no-argument constructor skips the checks and leaves both fields null.
 */
package io.atwork.organization.api;

import java.io.Serializable;

import org.dayatang.utils.Assert;

/**
 * Dismiss an organization
 */
public final class OrgDismissRequest implements Serializable{
    private static final long serialVersionUID = -5412981200286984732L;
    private Long orgId;
    private String tenantId;

    public OrgDismissRequest(){}

    /**
     * Both checks run before any field is set.
     */
    public OrgDismissRequest(String tenantId, Long orgId){
        Assert.notEmpty(tenantId, "tenantId must not be null or empty.");
        Assert.notNull(orgId, "orgId must not be null or empty.");
        this.tenantId = tenantId;
        this.orgId = orgId;
    }

    public Long orgId() {
        return orgId;
    }

    public String tenantId() {
        return tenantId;
    }
}
