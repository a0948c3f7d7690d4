/*
 * Pairs a tenant with an organization id for fetching one organization. The public constructor
 * checks the id before the tenant, and the package-private no-argument constructor leaves both
 * fields null.
 */
package io.atwork.organization.api;

import java.io.Serializable;

import org.dayatang.utils.Assert;

/**
 * Get organization by given organization id
 */
public final class OrgGetRequest implements Serializable {
    private static final long serialVersionUID = -4563010798069041160L;

    private String tenantId;

    private Long id;

    OrgGetRequest(){}

    public OrgGetRequest(String tenantId, Long id){
        Assert.notNull(id, "id must not be null or empty.");
        Assert.notEmpty(tenantId, "tenantId must not be null or empty.");
        this.id = id;
        this.tenantId = tenantId;
    }

    public String tenantId() {
        return tenantId;
    }

    public Long id() {
        return id;
    }
}
