/*
 * Carries a tenant and the employee ids to list, without any validation.
 */
package io.atwork.organization.api;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

/**
 * 查询员工清单请求。
 * 
 */
public final class EmployeeListRequest implements Serializable {

	private String tenantId;
	private List<Long> employeeIds = Lists.newArrayList();
	
	EmployeeListRequest() {
		super();
	}
	
	public EmployeeListRequest(String tenantId, List<Long> employeeIds) {
		super();
		this.tenantId = tenantId;
		// Replaces the default list with the caller's reference, and a null passed here is stored
		// as is.
		this.employeeIds = employeeIds;
	}

	public EmployeeListRequest(String tenantId, Long orgId) {
		super();
		this.tenantId = tenantId;
		// Appends the single Long to the default list, which gives a one-element employeeIds.
		this.employeeIds.add(orgId);
	}
	
	public String tenantId() {
		return tenantId;
	}

	public List<Long> employeeIds() {
		return employeeIds;
	}

}
