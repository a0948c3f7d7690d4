/*
 * Names one organization, by tenant id and org id, as an assignment target. The public constructor
 * rejects an empty tenant id or a null org id through Assert before storing them.
 */
package io.atwork.organization.api;

import java.io.Serializable;

import org.dayatang.utils.Assert;

public final class OrgAssignRequest implements Serializable {

    private static final long serialVersionUID = 221980216210523464L;

    private String tenantId;

    private Long orgId;

    /**
     * Bypasses the constructor checks and leaves both fields null.
     */
    OrgAssignRequest() {
    }

    public OrgAssignRequest(String tenantId, Long orgId) {
        Assert.notEmpty(tenantId, "tenantId must not be null or empty.");
        // The org id only has to be non-null, so 0 or negative values pass.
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
