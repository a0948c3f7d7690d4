/*
 * Carries a tenant id, an account name and a password together. The public constructor stores all
 * three unchecked and exactly as given, and the no-arg constructor leaves them null.
 */
package io.atwork.organization.api;

import java.io.Serializable;

public final class EmployeeVerifyRequest implements Serializable {

    private static final long serialVersionUID = 6857259686803852704L;

    private String tenantId;

    private String accountName;

    private String password;

    EmployeeVerifyRequest() {
    }

    public EmployeeVerifyRequest(String tenantId, String accountName, String password) {
        this.tenantId = tenantId;
        this.accountName = accountName;
        this.password = password;
    }

    public String tenantId() {
        return tenantId;
    }

    public String accountName() {
        return accountName;
    }

    public String password() {
        return password;
    }
}
