/*
 * Builds a request to reset an employee's avatar, naming the employee either by id or by account
 * name. Each static factory seeds a Builder with the tenant and exactly one of those keys. The
 * caller then sets avatar and originalAvatar through the public builder methods and calls build().
 * No values are validated, and any field left unset stays null in the request.
 */
package io.atwork.organization.api;

import java.io.Serializable;

/**
 * 重置员工头像的请求
 *
 */
public class EmployeeAvatarResetRequest implements Serializable {

    private String tenantId;
    private String accountName;
    private Long employeeId;
    private String avatar;
    private String originalAvatar;

    EmployeeAvatarResetRequest() {
        super();
    }

    /**
     * Copies each builder field once, so changing the builder after build() does not alter
     * requests already built.
     */
    EmployeeAvatarResetRequest(Builder builder) {
        this.tenantId = builder.tenantId;
        this.accountName = builder.accountName;
        this.employeeId = builder.employeeId;
        this.avatar = builder.avatar;
        this.originalAvatar = builder.originalAvatar;
    }

    /**
     * Leaves accountName null, so whoever handles the request has to tell from the null which key
     * was supplied.
     */
    public static Builder withEmployeeId(String tenantId, Long employeeId) {
        return new Builder().tenantId(tenantId).employeeId(employeeId);
    }

    /**
     * Leaves employeeId null, which mirrors withEmployeeId, where accountName stays null instead.
     */
    public static Builder withAccountName(String tenantId, String accountName) {
        return new Builder().tenantId(tenantId).accountName(accountName);
    }

    public static class Builder {
        String tenantId;
        String accountName;
        Long employeeId;
        String avatar;
        String originalAvatar;

        /**
         * The constructor and the key setters are package-private, so outside code can only obtain
         * a Builder through the two factories and cannot switch or add a key afterwards.
         */
        Builder() {

        }

        Builder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        Builder accountName(String accountName) {
            this.accountName = accountName;
            return this;
        }

        Builder employeeId(Long employeeId) {
            this.employeeId = employeeId;
            return this;
        }

        public Builder avatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public Builder originalAvatar(String originalAvatar) {
            this.originalAvatar = originalAvatar;
            return this;
        }

        public EmployeeAvatarResetRequest build() {
            return new EmployeeAvatarResetRequest(this);
        }
    }

    public String tenantId() {
        return tenantId;
    }

    public String accountName() {
        return accountName;
    }

    public Long employeeId() {
        return employeeId;
    }

    public String avatar() {
        return avatar;
    }

    public String originalAvatar() {
        return originalAvatar;
    }
}
