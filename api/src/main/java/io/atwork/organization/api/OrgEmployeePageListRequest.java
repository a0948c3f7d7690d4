/*
 * Describes one page of employees drawn from one or more organizations, with an optional name
 * filter and a flag for including sub-organizations. Callers start from a newBuilder factory,
 * which validates the tenant and ids, then chain the fluent setters and call build, which copies
 * the builder's fields into the request. The two factories differ only in how the id list starts.
 */
package io.atwork.organization.api;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

import org.dayatang.utils.Assert;

/**
 * Page employees of the given organizations, optionally fetching sub-organizations recursively.
 */
public final class OrgEmployeePageListRequest implements Serializable {
    private static final long serialVersionUID = 997615695414572817L;

    private String tenantId;
    private List<Long> orgIds;
    private String name;
    private int pageIndex;
    private int pageSize;
    private boolean recursionFetch;

    OrgEmployeePageListRequest(){}

    OrgEmployeePageListRequest(Builder builder){
        this.tenantId = builder.tenantId;
        this.orgIds = builder.orgIds;
        this.name = builder.name;
        this.pageIndex = builder.pageIndex;
        this.pageSize = builder.pageSize;
        this.recursionFetch = builder.recursionFetch;
    }

    /**
     * Starts a builder whose own fresh list holds this id; for example newBuilder("t",
     * 5L).orgId(7L).build() yields orgIds [5, 7], pageIndex 0, pageSize 10 and recursionFetch
     * true.
     */
    public static Builder newBuilder(String tenantId, Long orgId){
        Assert.notEmpty(tenantId, "tenantId must not be null or empty.");
        Assert.notNull(orgId, "orgId must not be null or empty.");
        return new Builder(tenantId, orgId);
    }

    /**
     * The builder keeps the caller's list itself rather than a copy, so later orgId calls append
     * to that same list.
     */
    public static Builder newBuilder(String tenantId, List<Long> orgIds){
        Assert.notEmpty(tenantId, "tenantId must not be null or empty.");
        Assert.notEmpty(orgIds, "orgIds must not be null or empty.");
        return new Builder(tenantId, orgIds);
    }

    /**
     * The builder constructors are package-private, so outside callers reach a builder only
     * through newBuilder, which is where the checks happen; the setters themselves check nothing.
     */
    public static class Builder{
        String tenantId;
        String name;
        /**
         * Defaults are a new empty list, page 0, ten rows per page, and sub-organizations
         * included.
         */
        List<Long> orgIds = Lists.newArrayList();
        int pageIndex = 0;
        int pageSize = 10;
        boolean recursionFetch = true;

        Builder(String tenantId, Long orgId){
            tenantId(tenantId);
            orgId(orgId);
        }

        Builder(String tenantId, List<Long> orgIds){
            tenantId(tenantId);
            this.orgIds = orgIds;
        }

        public Builder tenantId(String tenantId){
            this.tenantId = tenantId;
            return this;
        }

        public Builder orgId(Long orgId){
            this.orgIds.add(orgId);
            return this;
        }

        public Builder name(String name){
            this.name = name;
            return this;
        }

        public Builder pageIndex(int pageIndex){
            this.pageIndex = pageIndex;
            return this;
        }

        public Builder pageSize(int pageSize){
            this.pageSize = pageSize;
            return this;
        }

        public Builder recursionFetch(boolean recursionFetch){
            this.recursionFetch = recursionFetch;
            return this;
        }

        /**
         * Each call creates a new request that shares the builder's list reference.
         */
        public OrgEmployeePageListRequest build(){
            return new OrgEmployeePageListRequest(this);
        }
    }

    public String tenantId() {
        return tenantId;
    }

    public List<Long> orgIds() {
        return orgIds;
    }

    public int pageIndex(){
        return this.pageIndex;
    }

    public int pageSize(){
        return this.pageSize;
    }

    public String name(){
        return this.name;
    }

    public boolean recursionFetch() {
        return recursionFetch;
    }
}
