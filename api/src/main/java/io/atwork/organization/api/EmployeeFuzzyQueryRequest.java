/*
 * Carries a tenant and a free-text query string for a fuzzy employee search, and both must be
 * non-empty when the public constructor is used.
 */
package io.atwork.organization.api;

import java.io.Serializable;

import org.dayatang.utils.Assert;

/**
 * 员工查询请求对象
 * 
 * 
 */
public final class EmployeeFuzzyQueryRequest implements Serializable {

    private static final long serialVersionUID = 7546975465786857380L;
	private String tenantId;
	private String queryString;

    EmployeeFuzzyQueryRequest() {
        super();
    }

	public EmployeeFuzzyQueryRequest(String tenantId, String queryString) {
        super();
        Assert.notEmpty(tenantId, "tenantId must not be null or empty.");
        // Both checks run before any assignment, so a failed check never leaves a half-filled
        // request.
        Assert.notEmpty(queryString, "queryString must not be null or empty.");
		this.tenantId = tenantId;
		this.queryString = queryString;
	}
	
	public String queryString() {
		return queryString;
	}

	public String tenantId() {
		return tenantId;
	}

}
