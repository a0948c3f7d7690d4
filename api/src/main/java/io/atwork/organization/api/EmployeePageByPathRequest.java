/*
 * Carries a tenant id, organization and employee path lists, an optional name filter and paging
 * values for a paged employee query. Callers get a nested Builder from newBuilder, which checks
 * the tenant and lists, may adjust fields, and calls build(). build() copies each builder field
 * into a new request that exposes them through accessors. The request keeps the builder's own list
 * objects by reference.
 */
package io.atwork.organization.api;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.dayatang.utils.Assert;

/**
 *
 * 按路径分页查询员工数据请求对象
 *
 */
public final class EmployeePageByPathRequest implements Serializable {

    private static final long serialVersionUID = 7124010641266563898L;

    private String tenantId;

    private List<String> orgPaths;

    private List<String> employeePaths;

    private String name;

    private int pageIndex;

    private int pageSize;

    /**
     * Leaves every field at its default: null tenant, lists and name, with page index and size
     * both 0. This differs from a built request, whose page size defaults to 10.
     */
    EmployeePageByPathRequest() {
    }

    /**
     * Assigns the builder's lists, not copies of them, so the builder and this request share the
     * same list objects.
     */
    EmployeePageByPathRequest(final Builder builder) {
        this.tenantId = builder.tenantId;
        this.orgPaths = builder.orgPaths;
        this.employeePaths = builder.employeePaths;
        this.pageIndex = builder.pageIndex;
        this.pageSize = builder.pageSize;
        this.name = builder.name;
    }

    public static Builder newBuilder(String tenantId) {
        // Empty lists satisfy the builder's non-null checks, so both path lists start empty.
        return newBuilder(tenantId, Collections.emptyList(), Collections.emptyList());
    }

    public static Builder newBuilder(String tenantId, List<String> orgPaths, List<String> employeePaths) {
        return new Builder(tenantId, orgPaths, employeePaths);
    }

    public static class Builder {

        String tenantId;
        /**
         * Starts as a fresh list that the constructor fills with addAll, so the caller's lists are
         * copied rather than kept.
         */
        List<String> orgPaths = Lists.newArrayList();
        List<String> employeePaths = Lists.newArrayList();
        String name;
        /**
         * Defaults give the first page with 10 rows until pageIndex or pageSize is called.
         */
        int pageIndex = 0;
        int pageSize = 10;

        Builder(String tenantId, List<String> orgPaths, List<String> employeePaths) {
            // The tenant id must be non-empty, but the two lists only need to be non-null, so
            // empty lists pass.
            Assert.notEmpty(tenantId, "tenantId must not be null or empty.");
            Assert.notNull(employeePaths, "employeePaths must not be null or empty.");
            Assert.notNull(orgPaths, "orgPaths must not be null or empty.");
            this.tenantId = tenantId;
            this.orgPaths.addAll(orgPaths);
            this.employeePaths.addAll(employeePaths);
        }

        /**
         * Replaces the list with the caller's own list, with no copy and no null check, so a null
         * here reaches the built request as null.
         */
        public Builder orgPaths(List<String> orgPaths) {
            this.orgPaths = orgPaths;
            return this;
        }

        public Builder employeePaths(List<String> employeePaths) {
            this.employeePaths = employeePaths;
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

        public EmployeePageByPathRequest build() {
            return new EmployeePageByPathRequest(this);
        }

    }

    public String tenantId() {
        return tenantId;
    }

    public List<String> orgPaths() {
        return orgPaths;
    }

    public List<String> employeePaths() {
        return employeePaths;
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
