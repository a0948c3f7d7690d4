/*
 * Holds the tenant id and department id for a department lookup, and the public constructor checks
 * both before storing them.
 */
package io.atwork.organization.api;

import java.io.Serializable;

import org.dayatang.utils.Assert;

public final class DepartmentGetRequest implements Serializable {

	private static final long serialVersionUID = 4674041351446679296L;
	private String tenantId;
	private String id;

    /**
     * This constructor leaves both fields null and can only be used from within this package.
     */
    DepartmentGetRequest() {
        super();
    }

    /** 
     * 构造方法。
     * @param tenantId 租户代码
     * @param id 组织ID
     */
    public DepartmentGetRequest(String tenantId, String id) {
        super();
        // The id is validated before tenantId, so an empty id is reported first even when tenantId
        // is also missing.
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
