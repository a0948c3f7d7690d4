/*
 * Carries the tenant and account name for fetching one employee's details.
 */
package io.atwork.organization.api;

import java.io.Serializable;

import org.dayatang.utils.Assert;

/**
 * 获取员工详细请求
 *
 */
public final class EmployeeGetByNameRequest implements Serializable {
	
	private String tenantId;
	private String accountName;
	
	/**
	 * The package-private no-arg constructor skips the checks and leaves both fields null.
	 */
	EmployeeGetByNameRequest() {
		super();
	}

    /** 
     * 构造函数。
     * @param tenantId 企业代码
     * @param accountName 账号
     */
    public EmployeeGetByNameRequest(String tenantId, String accountName) {
    	super();
    	// tenantId is checked first here, the reverse of EmployeeGetByAccountNameRequest.
    	Assert.notEmpty(tenantId, "tenantId must not be null or empty.");
        Assert.notEmpty(accountName, "accountName must not be null or empty.");
        this.tenantId = tenantId;
        this.accountName = accountName;
    }

	public String tenantId() {
		return tenantId;
	}

	public String accountName() {
		return accountName;
	}

}
