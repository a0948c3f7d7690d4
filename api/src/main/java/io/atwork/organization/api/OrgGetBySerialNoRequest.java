/*
 * Pairs a tenant with a serial number for looking up one organization. The public constructor
 * validates both with notBlank rather than the notEmpty used by most sibling requests, and the
 * package-private no-argument constructor leaves both fields null.
 */
package io.atwork.organization.api;

import java.io.Serializable;

import org.dayatang.utils.Assert;

/**
 * Get organization by given serial number
 */
public class OrgGetBySerialNoRequest implements Serializable {
    private static final long serialVersionUID = 3552136332913768277L;

    private String tenantId;

    private String serialNo;

    OrgGetBySerialNoRequest(){}

    public OrgGetBySerialNoRequest(String tenantId, String serialNo){
        Assert.notBlank(tenantId, "tenantId must not be null or empty.");
        Assert.notBlank(serialNo, "serialNo must not be null or empty.");
        this.tenantId = tenantId;
        this.serialNo = serialNo;
    }

    public String serialNo(){
        return this.serialNo;
    }

    public String tenantId() {
        return tenantId;
    }
}
