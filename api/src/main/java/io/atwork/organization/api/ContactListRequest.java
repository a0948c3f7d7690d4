/*
 * Carries the tenant and the owning account whose contacts are to be listed.
 */
package io.atwork.organization.api;

import java.io.Serializable;

import org.dayatang.utils.Assert;

/**
 * 获取联系人请求
 *
 *
 */
public final class ContactListRequest implements Serializable {

    private String tenantId;
    private String owner;

    /**
     * Unlike the checked constructor, this public no-arg constructor leaves both tenantId and
     * owner null, so callers using it must not rely on them being set.
     */
    public ContactListRequest() {
        super();
    }

    /**
     * 构造方法
     * 
     * @param tenantId 租户代码
     * @param owner 联系人拥有者账号
     */
    public ContactListRequest(String tenantId, String owner) {
        super();
        Assert.notEmpty(tenantId, "tenantId must not be null or empty.");
        Assert.notEmpty(owner, "owner must not be null or empty.");
        this.tenantId = tenantId;
        this.owner = owner;
    }

    public String tenantId() {
        return tenantId;
    }

    public String owner() {
        return owner;
    }

}
