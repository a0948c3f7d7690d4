/*
 * Carries the account name, password, email and mobile to set for one employee of a tenant. The
 * Builder's constructor sets the employee and tenant, and the other setters are optional. Any
 * field left unset stays null in the built request. No value is checked anywhere in this class.
 */
package io.atwork.organization.api;

import java.io.Serializable;

public final class EmployeeResetRequest implements Serializable {

    private static final long serialVersionUID = -6397878424034383696L;
    private String employee;
    private String tenantId;
    private String email;
    private String mobile;
    private String accountName;
    private String password;

    EmployeeResetRequest() {
    }

    /**
     * Copies each builder field one to one; builder and request use the same field names.
     */
    EmployeeResetRequest(final Builder builder) {
        this.employee = builder.employee;
        this.tenantId = builder.tenantId;
        this.email = builder.email;
        this.mobile = builder.mobile;
        this.accountName = builder.accountName;
        this.password = builder.password;
    }

    public static Builder newBuilder(String employee, String tenantId) {
        return new Builder(employee, tenantId);
    }

    public static class Builder {

        String employee;
        String tenantId;
        String email;
        String mobile;
        String accountName;

        String password;

        /**
         * Goes through the public setters, so these values follow the same path as later calls;
         * either argument may be null.
         */
        Builder(String employee, String tenantId) {
            employee(employee);
            tenantId(tenantId);
        }

        public Builder employee(String employee) {
            this.employee = employee;
            return this;
        }

        public Builder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder accountName(String accountName) {
            this.accountName = accountName;
            return this;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder mobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        /**
         * The password is stored exactly as passed in and returned as-is by password().
         */
        public Builder password(String password) {
            this.password = password;
            return this;
        }

        /**
         * Each call builds a new request from the builder's current values.
         */
        public EmployeeResetRequest build() {
            return new EmployeeResetRequest(this);
        }
    }


    public String tenantId() {
        return tenantId;
    }

    public String email() {
        return email;
    }

    public String mobile() {
        return mobile;
    }

    public String accountName() {
        return accountName;
    }

    public String password() {
        return password;
    }

    public String employee() {
        return employee;
    }
}
