/*
 * Holds an organization id, a job title and an effective time in epoch milliseconds for creating a
 * position; the setters let any of these change after construction.
 */
package io.atwork.organization.api;

import java.io.Serializable;

public final class PositionCreateRequest implements Serializable{
    private static final long serialVersionUID = 5763498517460165497L;
    private Long orgId;
    private String jobTitle;
    private long effectiveDate;

    PositionCreateRequest(){

    }
    public PositionCreateRequest(Long orgId, String title){
        this.orgId = orgId;
        this.jobTitle = title;
        // Stamps the moment of construction as the effective date unless setEffectiveDate
        // overrides it later.
        this.effectiveDate = System.currentTimeMillis();
    }
    public PositionCreateRequest(Long orgId, String title, long effectiveDate){
        this.orgId = orgId;
        this.jobTitle = title;
        this.effectiveDate = effectiveDate;
    }

    public Long orgId(){
        return this.orgId;
    }
    public String jobTitle(){
        return this.jobTitle;
    }
    public long effectiveDate(){
        return this.effectiveDate;
    }


    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setEffectiveDate(long effectiveDate) {
        this.effectiveDate = effectiveDate;
    }
}
