/*
 * Carries the tenant, the owning account and the contact ids to delete, validated by the
 * three-argument constructor.
 */
package io.atwork.organization.api;

import java.io.Serializable;
import java.util.List;

import org.dayatang.utils.Assert;

/**
 * 删除联系人请求
 *
 *
 */
public final class ContactRemoveRequest implements Serializable {

    private String tenantId;
    private String owner;
    private List<Long> contactIds;

    /**
     * This public no-arg constructor bypasses every check and leaves all three fields null.
     */
    public ContactRemoveRequest() {
        super();
    }

    public ContactRemoveRequest(String tenantId, String owner, List<Long> contactIds) {
        super();
        Assert.notEmpty(tenantId, "tenantId must not be null or empty.");
        Assert.notEmpty(owner, "owner must not be null or empty.");
        Assert.notEmpty(contactIds, "contactIds must not be null or empty.");
        this.tenantId = tenantId;
        this.owner = owner;
        // The caller's list is kept as given rather than copied, so it must not be changed after
        // the request is built.
        this.contactIds = contactIds;
    }

    public String tenantId() {
        return tenantId;
    }

    public String owner() {
        return owner;
    }

    public List<Long> contactIds() {
        return contactIds;
    }

}
