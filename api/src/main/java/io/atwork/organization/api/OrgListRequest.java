/*
 * Names the organizations to fetch within a tenant; neither constructor validates anything.
 */
package io.atwork.organization.api;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

/**
 * Obtain the organizations with the given ids
 */
public final class OrgListRequest implements Serializable {
    private String tenantId;
    private List<Long> orgIds = Lists.newArrayList();

    OrgListRequest(){}

    /**
     * Replaces the default list with the caller's list, which orgIds then returns as is.
     */
    public OrgListRequest(String tenantId, List<Long> orgIds){
        this.tenantId = tenantId;
        this.orgIds = orgIds;
    }

    /**
     * Appends to the default empty list, giving a one-element list.
     */
    public OrgListRequest(String tenantId, Long orgId){
        this.tenantId = tenantId;
        this.orgIds.add(orgId);
    }

    public String tenantId() {
        return tenantId;
    }

    public List<Long> orgIds(){
        return this.orgIds;
    }
}
