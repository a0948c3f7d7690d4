/*
 * Holds the tenant and organization id for listing that organization's employees. The public
 * constructor checks both values, and the package-private no-argument constructor leaves both
 * fields null for code in the same package.
 */
package io.atwork.organization.api;

import java.io.Serializable;

import org.dayatang.utils.Assert;

/**
 * List employees by organization id
 */
public final class OrgEmployeeListRequest implements Serializable {
    private static final long serialVersionUID = -7803761542601046884L;

    private String tenantId;
    private Long orgId;

    OrgEmployeeListRequest(){}

    public OrgEmployeeListRequest(String tenantId, Long orgId){
        Assert.notEmpty(tenantId, "tenantId must not be null or empty.");
        Assert.notNull(orgId, "orgId must not be null or empty.");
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
