/*
 * Carries the tenant, the owning account and the contact ids to add for a contact-add call. The
 * public constructor validates all three before any field is set.
 */
package io.atwork.organization.api;

import java.io.Serializable;
import java.util.List;

import org.dayatang.utils.Assert;

/**
 * 添加联系人请求
 *
 *
 */
public final class ContactAddRequest implements Serializable {

    private String tenantId;
    private String owner;
    private List<Long> contactIds;

    ContactAddRequest() {
        super();
    }

    /**
     * 构造方法
     * @param tenantId 租户代码
     * @param owner 联系人拥有者账号
     * @param contactIds 联系人ID列表
     */
    public ContactAddRequest(String tenantId, String owner, List<Long> contactIds) {
        super();
        Assert.notEmpty(tenantId, "tenantId must not be null or empty.");
        Assert.notEmpty(owner, "owner must not be null or empty.");
        // The list must hold at least one id, but it is stored by reference, so later changes the
        // caller makes to it show through contactIds().
        Assert.notEmpty(contactIds, "contactIds must not be null or empty.");
        this.tenantId = tenantId;
        this.owner = owner;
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
