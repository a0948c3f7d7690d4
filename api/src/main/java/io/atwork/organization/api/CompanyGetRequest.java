/*
 * Holds the tenant id and company id for a company lookup, and the public constructor checks both
 * before storing them.
 */
package io.atwork.organization.api;

import java.io.Serializable;

import org.dayatang.utils.Assert;

public final class CompanyGetRequest implements Serializable {

    private static final long serialVersionUID = -4563010798069041160L;
	private String tenantId;
	private String id;

    /**
     * This constructor skips the checks and leaves both fields null, and only code in this package
     * can call it.
     */
    CompanyGetRequest() {
        super();
    }

    /** 
     * 构造方法。
     * @param tenantId 租户代码
     * @param id 组织ID
     */
    public CompanyGetRequest(String tenantId, String id) {
        super();
        // The id is checked before tenantId, so when both are missing the id failure is the one
        // reported.
        Assert.notEmpty(id, "id must not be null or empty.");
        Assert.notEmpty(tenantId, "tenantId must not be null or empty.");
        this.id = id;
        this.tenantId = tenantId;
    }

	public String tenantId() {
		return tenantId;
	}

	public String id() {
		return id;
	}

}
