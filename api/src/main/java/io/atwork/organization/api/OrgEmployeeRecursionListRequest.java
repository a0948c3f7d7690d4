/*
 * Describes a window of employees across an organization and its sub-organizations, positioned by
 * a start offset and a limit. It can be built directly, which leaves both at zero, or through the
 * builder, which validates the ids and then sets start and limit. Unlike the other requests it is
 * mutable: next moves the window forward in place, so one instance can be reused for successive
 * calls.
 */
package io.atwork.organization.api;

import java.io.Serializable;

import org.dayatang.utils.Assert;

/**
 * List employees of an organization and its sub-organizations
 */
public final class OrgEmployeeRecursionListRequest implements Serializable {
    private static final long serialVersionUID = -9149996914775392878L;

    private String tenantId;

    private Long orgId;

    private int start;

    private int limit;

    OrgEmployeeRecursionListRequest(){}

    /**
     * This constructor leaves start and limit at 0.
     */
    public OrgEmployeeRecursionListRequest(String tenantId, Long orgId){
        Assert.notNull(orgId, "orgId must not be null or empty.");
        Assert.notEmpty(tenantId, "tenantId must not be null or empty.");
        this.tenantId = tenantId;
        this.orgId = orgId;
    }

    OrgEmployeeRecursionListRequest(Builder builder){
        this.tenantId = builder.tenantId;
        this.orgId = builder.orgId;
        this.start = builder.start;
        this.limit = builder.limit;
    }

    public static Builder newBuilder(String tenantId, Long orgId){
        return new Builder(tenantId, orgId);
    }

    public static class Builder{
        String tenantId;
        Long orgId;
        int start;
        int limit;

        Builder(String tenantId, Long orgId){
            Assert.notNull(orgId, "orgId must not be null or empty.");
            Assert.notEmpty(tenantId, "tenantId must not be null or empty.");
            this.tenantId = tenantId;
            this.orgId = orgId;
        }

        public Builder start(int start){
            this.start = start;
            return this;
        }

        public Builder limit(int limit){
            this.limit = limit;
            return this;
        }

        public OrgEmployeeRecursionListRequest build(){
            return new OrgEmployeeRecursionListRequest(this);
        }
    }

    /**
     * Advances by one window. With start 0 and limit 50, successive calls give 50, then 100; with
     * limit 0, start never moves.
     */
    public void next(){
        this.start += this.limit;
    }

    public String tenantId() {
        return tenantId;
    }

    public Long orgId() {
        return orgId;
    }

    public int start() {
        return start;
    }

    public int limit() {
        return limit;
    }
}
