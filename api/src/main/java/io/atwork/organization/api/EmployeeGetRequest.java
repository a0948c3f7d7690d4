/*
 * Holds the tenant and employee id for fetching one employee, and the public constructor rejects a
 * missing value for either.
 */
package io.atwork.organization.api;

import java.io.Serializable;

import org.dayatang.utils.Assert;

/**
 * 获取员工请求
 *
 */
public final class EmployeeGetRequest implements Serializable {

    private static final long serialVersionUID = 8781897104314060703L;

    private String tenantId;
    private Long employeeId;

    EmployeeGetRequest() {
        super();
    }

    /**
     * 构造函数。
     *
     * @param tenantId   企业代码
     * @param employeeId 员工ID
     */
    public EmployeeGetRequest(String tenantId, Long employeeId) {
        super();
        Assert.notEmpty(tenantId, "tenantId must not be null or empty.");
        // The Long is checked only for null, so zero or a negative id passes and is stored
        // unchanged.
        Assert.notNull(employeeId, "id must not be null or empty.");
        this.employeeId = employeeId;
        this.tenantId = tenantId;
    }

    public String tenantId() {
        return tenantId;
    }

    public Long employeeId() {
        return employeeId;
    }

}
