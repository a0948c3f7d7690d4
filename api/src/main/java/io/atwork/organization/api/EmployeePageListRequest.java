/*
 * Carries one tenant's paged request for all employees, with an optional name filter. newBuilder
 * checks the tenant id, and the Builder defaults to page 0 with 10 rows until these are
 * overridden. build() copies the four values into the request.
 */
package io.atwork.organization.api;

import java.io.Serializable;

import org.dayatang.utils.Assert;

/**
 *
 * 查询所有员工数据的请求对象
 *
 *
 */
public final class EmployeePageListRequest implements Serializable {

    private String tenantId;

    private String name;

    private int pageIndex;

    private int pageSize;

    /**
     * Leaves the tenant and name null and both paging values 0.
     */
    EmployeePageListRequest() {
    }

    EmployeePageListRequest(final Builder builder) {
        this.tenantId = builder.tenantId;
        this.pageIndex = builder.pageIndex;
        this.pageSize = builder.pageSize;
        this.name = builder.name;
    }

    public static Builder newBuilder(String tenantId) {
        // The non-empty check runs only here; Builder.tenantId can later store any value,
        // including null or an empty string.
        Assert.notEmpty(tenantId, "tenantId must not be null or empty.");
        return new Builder(tenantId);
    }


    public static class Builder {

        String tenantId;
        String name;
        /**
         * Paging starts at index 0 with 10 rows unless pageIndex or pageSize override these
         * values.
         */
        int pageIndex = 0;
        int pageSize = 10;

        Builder(String tenantId) {
            tenantId(tenantId);
        }

        public Builder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder pageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
            return this;
        }

        public Builder pageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public EmployeePageListRequest build() {
            return new EmployeePageListRequest(this);
        }

    }


    public String tenantId() {
        return tenantId;
    }

    public int pageIndex() {
        return pageIndex;
    }

    public int pageSize() {
        return pageSize;
    }

    public String name() {
        return name;
    }
}
