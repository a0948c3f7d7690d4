/*
 * Holds a tenant id and an operator string. The public constructor stores them unchecked, and the
 * no-arg constructor leaves both null.
 */
package io.atwork.organization.api;

import java.io.Serializable;

public final class EmployeeUserVerifyRequest implements Serializable {

    private static final long serialVersionUID = -4082586574394755047L;

    private String tenantId;

    private String operator;

    EmployeeUserVerifyRequest() {
    }

    public EmployeeUserVerifyRequest(String tenantId, String operator) {
        this.tenantId = tenantId;
        this.operator = operator;
    }

    public String tenantId() {
        return tenantId;
    }

    public String operator() {
        return operator;
    }
}
