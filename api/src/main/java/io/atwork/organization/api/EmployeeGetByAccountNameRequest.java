/*
 * Holds the tenant and account name used to look up a single employee, and both are checked as
 * non-empty.
 */
package io.atwork.organization.api;

import java.io.Serializable;

import org.dayatang.utils.Assert;

public final class EmployeeGetByAccountNameRequest implements Serializable {

    private static final long serialVersionUID = 8781897104314060703L;
	private String tenantId;
	private String accountName;
	
	EmployeeGetByAccountNameRequest() {
		super();
	}

    public EmployeeGetByAccountNameRequest(String tenantId, String accountName) {
    	super();
        // accountName is validated before tenantId, so an empty account name is the error reported
        // when both are missing.
        Assert.notEmpty(accountName, "accountName must not be null or empty.");
        Assert.notEmpty(tenantId, "tenantId must not be null or empty.");
        this.accountName = accountName;
        this.tenantId = tenantId;
    }

	public String tenantId() {
		return tenantId;
	}

	public String accountName() {
		return accountName;
	}

}
