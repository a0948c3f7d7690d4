/*
 * Holds the tenant, a hierarchy path and a name for listing employees. No field is validated, so
 * any of them may be null.
 */
package io.atwork.organization.api;

import java.io.Serializable;

/**
 * 根据名称和层级查询员工清单的请求
 *
 */
public final class EmployeeListByNamePathRequest implements Serializable {

	private static final long serialVersionUID = -9149996914775392878L;
	private String tenantId;
	private String path;
	private String name;

	EmployeeListByNamePathRequest() {
		super();
	}
	
	public EmployeeListByNamePathRequest(String tenantId, String path, String name) {
		super();
		this.tenantId = tenantId;
		this.path = path;
		this.name = name;
	}

	public String tenantId() {
		return tenantId;
	}

	public String path() {
		return path;
	}

	public String name() {
		return name;
	}

}
