/*
 * Pairs a tenant id with an employee string for a lookup of that employee's parent organizations;
 * the public constructor stores both unchecked.
 */
package io.atwork.organization.api;

import java.io.Serializable;

/**
 *
 * 获取某个员工的上级组织的请求对象
 *
 *
 */
public final class EmployeeParentOrgsListRequest implements Serializable {

    private String tenantId;

    private String employee;

    /**
     * Leaves both fields null.
     */
    EmployeeParentOrgsListRequest() {
    }

    public EmployeeParentOrgsListRequest(String tenantId, String employee) {
        this.tenantId = tenantId;
        this.employee = employee;
    }

    public String employee() {
        return employee;
    }

    public String tenantId() {
        return tenantId;
    }
}
