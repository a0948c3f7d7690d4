/*
 * Builds a paged request for employees under one or more hierarchy paths. The Builder validates
 * the tenant and paths, then takes start and limit. After the request is built, next() moves start
 * forward one page at a time.
 */
package io.atwork.organization.api;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

import org.dayatang.utils.Assert;

/**
 * 根据层级查询员工清单的请求
 *
 */
public final class EmployeeListByPathRequest implements Serializable {

    private static final long serialVersionUID = -9149996914775392878L;
    private String tenantId;
    private List<String> paths;
    /**
     * Both start and limit default to 0 when the builder methods are not called.
     */
    private int start;
    private int limit;

    EmployeeListByPathRequest() {
        super();
    }

    EmployeeListByPathRequest(Builder builder) {
        this.tenantId = builder.tenantId;
        // The request takes the builder's list by reference, so requests built from one builder
        // share it.
        this.paths = builder.paths;
        this.start = builder.start;
        this.limit = builder.limit;
    }

    public static Builder newBuilder(String tenantId, String path) {
        return new Builder(tenantId, path);
    }

    public static Builder newBuilder(String tenantId, List<String> paths) {
        return new Builder(tenantId, paths);
    }

    public static class Builder {
        String tenantId;
        List<String> paths = Lists.newArrayList();
        int start;
        int limit;

        /**
         * The path is added to the builder's own list only after both the path and the tenant pass
         * their non-empty checks.
         */
        Builder(String tenantId, String path) {
            Assert.notEmpty(path, "path must not be null or empty.");
            Assert.notEmpty(tenantId, "tenantId must not be null or empty.");
            this.tenantId = tenantId;
            this.paths.add(path);
        }

        /**
         * Copies the paths into the builder's list, so later changes to the caller's list are not
         * seen.
         */
        Builder(String tenantId, List<String> paths) {
            Assert.notEmpty(paths, "paths must not be null or empty.");
            Assert.notEmpty(tenantId, "tenantId must not be null or empty.");
            this.tenantId = tenantId;
            this.paths.addAll(paths);
        }

        public Builder start(int start) {
            this.start = start;
            return this;
        }

        public Builder limit(int limit) {
            this.limit = limit;
            return this;
        }

        public EmployeeListByPathRequest build() {
            return new EmployeeListByPathRequest(this);
        }
    }

    /**
     * Moves start forward by one page. With start 0 and limit 20, successive calls give 20, then
     * 40. If limit is still 0, start never moves.
     */
    public void next() {
        this.start += this.limit;
    }

    public String tenantId() {
        return tenantId;
    }

    public List<String> paths() {
        return paths;
    }

    public int start() {
        return start;
    }

    public int limit() {
        return limit;
    }
}
