/*
 * Asks for an organization tree within a tenant, optionally rooted at a given organization and
 * optionally including employees. Nothing is validated, and orgId can be set or changed after
 * construction.
 */
package io.atwork.organization.api;

import java.io.Serializable;

/**
 * Get organizations of corp by organization id
 */
public final class OrgTreeGetRequest implements Serializable {
    private static final long serialVersionUID = 773709028400155311L;
    private String tenantId;
    private Long orgId;
    private boolean fetchEmployees = false;

    OrgTreeGetRequest(){}

    /**
     * orgId stays null with this constructor unless it is set later.
     */
    public OrgTreeGetRequest(String tenantId){
        this.tenantId = tenantId;
    }

    public OrgTreeGetRequest(String tenantId, Long orgId){
        this.tenantId = tenantId;
        this.orgId = orgId;
    }

    public void orgId(Long organizationId) {
        this.orgId = organizationId;
    }

    /**
     * This is a one-way switch; the same instance cannot be turned back to false.
     */
    public void fetchEmployees(){
        this.fetchEmployees = true;
    }

    public String tenantId() {
        return tenantId;
    }

    public Long orgId() {
        return orgId;
    }

    public boolean isFetchEmployees() {
        return fetchEmployees;
    }

}
