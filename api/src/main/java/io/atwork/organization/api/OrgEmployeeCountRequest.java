/*
 * Holds the tenant and organization id for counting that organization's employees. The public
 * constructor checks both values, and the package-private no-argument constructor leaves both
 * fields null for code in the same package.
 */
package io.atwork.organization.api;

import java.io.Serializable;

import org.dayatang.utils.Assert;

/**
 * Count employees by organization id
 */
public final class OrgEmployeeCountRequest implements Serializable {
    private static final long serialVersionUID = 7124010641266563898L;

    private String tenantId;
    private Long orgId;

    OrgEmployeeCountRequest(){}

    public OrgEmployeeCountRequest(String tenantId, Long orgId){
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
