/*
 * Carries a tenant and one or more account names for a batch employee lookup. The single-name
 * constructor wraps its name in a list and delegates, so both routes go through the same checks
 * and copy.
 */
package io.atwork.organization.api;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

import org.dayatang.utils.Assert;

/**
 * 查询员工请求
 *
 *
 */
public final class EmployeeListByAccountNameRequest implements Serializable {

    private static final long serialVersionUID = 8781897104314060703L;

	private String tenantId;
	/**
	 * Starts empty so that the delegating constructor can addAll into it.
	 */
	private List<String> accountNames = Lists.newArrayList();
	
	EmployeeListByAccountNameRequest() {
		super();
	}

    /**
     * 构造函数。
     * @param tenantId 企业代码
     * @param accountName 员工账号
     */
    public EmployeeListByAccountNameRequest(String tenantId, String accountName) {
    	// Puts the single name in a new list and calls the list constructor, so the same non-empty
    	// checks apply to it.
    	this(tenantId, Lists.newArrayList(accountName));
    }
	
    /**
     * 构造函数。
     * @param tenantId 企业代码
     * @param accountNames 员工账号列表
     */
	public EmployeeListByAccountNameRequest(String tenantId, List<String> accountNames) {
        super();
        Assert.notEmpty(accountNames, "accountNames must not be null or empty.");
        Assert.notEmpty(tenantId, "tenantId must not be null or empty.");
    	// The names are copied into the request's own list, so later changes to the caller's list
    	// do not appear in accountNames().
    	this.accountNames.addAll(accountNames);
    	this.tenantId = tenantId;
	}

	public String tenantId() {
		return tenantId;
	}

	public List<String> accountNames() {
		return accountNames;
	}

}
