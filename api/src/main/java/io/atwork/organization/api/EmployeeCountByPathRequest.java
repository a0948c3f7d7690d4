/*
 * Builds a request to count employees under lists of organization paths and employee paths for one
 * tenant. The newBuilder factories create a Builder, which validates its inputs and copies the
 * initial lists. The list setters can then swap either list, and build() hands the builder's
 * current lists to the request.
 */
package io.atwork.organization.api;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.dayatang.utils.Assert;

/**
 * 按组织层级查询员工数量的请求
 *
 */
public final class EmployeeCountByPathRequest implements Serializable {

    private static final long serialVersionUID = 7124010641266563898L;

    private String tenantId;
    private List<String> orgPaths;
    private List<String> employeePaths;

    EmployeeCountByPathRequest() {
        super();
    }

    /**
     * The lists are taken by reference from the builder, so two requests built from one builder
     * share the same list objects.
     */
    EmployeeCountByPathRequest(Builder builder) {
        this.tenantId = builder.tenantId;
        this.orgPaths = builder.orgPaths;
        this.employeePaths = builder.employeePaths;
    }

    /**
     * 起始一个构造器。
     *
     * @param tenantId 租户代码
     * @return 员工数量查询请求构造器
     */
    public static Builder newBuilder(String tenantId) {
        // Passes two empty lists, so both of the builder's lists start empty but remain mutable.
        return newBuilder(tenantId, Collections.<String>emptyList(), Collections.<String>emptyList());
    }

    /**
     * 以层级路径起始一个构造器。
     *
     * @param tenantId 企业代码
     * @param orgPaths 待查组织层级路径列表
     * @param employeePaths 待查员工层级路径列表
     * @return 员工数量查询请求构造器
     */
    public static Builder newBuilder(String tenantId, List<String> orgPaths, List<String> employeePaths) {
        return new Builder(tenantId, orgPaths, employeePaths);
    }

    public static class Builder {

        String tenantId;
        /**
         * These defaults are the lists that the constructor fills through addAll, and they are
         * replaced outright if orgPaths or employeePaths is called.
         */
        List<String> orgPaths = Lists.newArrayList();
        List<String> employeePaths = Lists.newArrayList();

        /**
         * Null lists or an empty tenantId fail the checks. Otherwise the paths are copied into the
         * builder's own lists, so later changes to the caller's lists do not reach the builder.
         */
        Builder(String tenantId, List<String> orgPaths, List<String> employeePaths) {
            Assert.notNull(employeePaths, "employeePaths must not be null or empty.");
            Assert.notNull(orgPaths, "orgPaths must not be null or empty.");
            Assert.notEmpty(tenantId, "tenantId must not be null or empty.");
            this.tenantId = tenantId;
            this.orgPaths.addAll(orgPaths);
            this.employeePaths.addAll(employeePaths);
        }

        /**
         * Replaces the copied list with the caller's reference without any check, so a null passed
         * here ends up in the request.
         */
        public Builder orgPaths(List<String> orgPaths) {
            this.orgPaths = orgPaths;
            return this;
        }

        /**
         * Behaves like orgPaths: it stores the reference and performs no null check.
         */
        public Builder employeePaths(List<String> employeePaths) {
            this.employeePaths = employeePaths;
            return this;
        }

        public EmployeeCountByPathRequest build() {
            return new EmployeeCountByPathRequest(this);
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

}
