/*
 * Carries the tenant and one or more ids of the employees to remove, and both public constructors
 * check their inputs before storing them.
 */
package io.atwork.organization.api;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

import org.dayatang.utils.Assert;

/**
 * 删除员工操作（除名）请求
 *
 */
public final class EmployeeFireRequest implements Serializable {

    private static final long serialVersionUID = 3208608284343125897L;
	private String tenantId;
	private List<Long> employeeIds = Lists.newArrayList();
	
	EmployeeFireRequest() {
		super();
	}

    /**
     * The id must not be null and is appended to the default list, which gives a one-element
     * employeeIds.
     */
    public EmployeeFireRequest(String tenantId, Long employeeId) {
    	super();
        Assert.notEmpty(tenantId, "tenantId must not be null or empty.");
        Assert.notNull(employeeId, "employeeId must not be null or empty.");
        this.tenantId = tenantId;
        this.employeeIds.add(employeeId);
    }
	
	/**
	 * The list must be non-empty, and it replaces the default list by reference rather than being
	 * copied.
	 */
	public EmployeeFireRequest(String tenantId, List<Long> employeeIds) {
		super();
        Assert.notEmpty(tenantId, "tenantId must not be null or empty.");
        Assert.notEmpty(employeeIds, "employeeIds must not be null or empty.");
		this.tenantId = tenantId;
		this.employeeIds = employeeIds;
	}

	public List<Long> employeeIds() {
		return employeeIds;
	}

	public String tenantId() {
		return tenantId;
	}

}
