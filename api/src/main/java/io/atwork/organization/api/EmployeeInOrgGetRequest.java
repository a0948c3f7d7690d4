/*
 * Carries the tenant, an organization id and an employee id so the lookup can be scoped to one
 * organization. The public constructor validates all three before storing them.
 */
package io.atwork.organization.api;

import java.io.Serializable;

import org.dayatang.utils.Assert;

/**
 * 获取处于某组织的员工请求
 *
 */
public final class EmployeeInOrgGetRequest implements Serializable {

    private static final long serialVersionUID = 8781897104314060703L;
    private String tenantId;
    private Long orgId;
    private Long employeeId;

    EmployeeInOrgGetRequest() {
        super();
    }

    /**
     * 构造方法。
     *
     * @param tenantId   企业代码
     * @param orgId      组织ID
     * @param employeeId 员工ID
     */
    public EmployeeInOrgGetRequest(String tenantId, Long orgId, Long employeeId) {
        super();
        // The checks run in the order employeeId, orgId, tenantId, so the first missing value in
        // that order is the one reported. Both ids are checked only for null, so any non-null Long
        // value is accepted.
        Assert.notNull(employeeId, "id must not be null or empty.");
        Assert.notNull(orgId, "orgId must not be null or empty.");
        Assert.notEmpty(tenantId, "tenantId must not be null or empty.");
        this.employeeId = employeeId;
        this.tenantId = tenantId;
        this.orgId = orgId;
    }

    public String tenantId() {
        return tenantId;
    }

    public Long employeeId() {
        return employeeId;
    }

    public Long orgId() {
        return orgId;
    }

}
