/*
 * Describes one position through organization and company ids and names, a job title, an employee
 * id and a path, built either by the Builder or by the seven-argument constructor. Accessors
 * without a get prefix fall back from company values to organization values, while the
 * get-prefixed ones return the raw fields.
 */
package io.atwork.organization.api;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

public final class PositionRecord implements Serializable{
    private Long employeeId;
    private Long orgId;
    private String orgName;
    private Long comId;
    private String comName;
    private String jobTitle;
    private String path;

    PositionRecord(){

    }
    /**
     * Copies only the five builder fields, so on this path employeeId and path stay null and
     * employeeId() and path() return null.
     */
    PositionRecord(Builder builder){
        this.orgId = builder.orgId;
        this.orgName = builder.orgName;
        this.comId = builder.comId;
        this.comName = builder.comName;
        this.jobTitle = builder.jobTitle;
    }
    public PositionRecord(Long employeeId, Long orgId, String orgName, Long comId, String comName, String jobTitle,
                          String path) {
        this.employeeId = employeeId;
        this.orgId = orgId;
        this.orgName = orgName;
        this.comId = comId;
        this.comName = comName;
        this.jobTitle = jobTitle;
        this.path = path;
    }
    public static Builder newBuilder(){
        return new Builder();
    }
    public static class Builder{
        Long orgId;
        String orgName;
        Long comId;
        String comName;
        String jobTitle;
        Builder(){

        }
        public Builder orgId(Long orgId){
            this.orgId = orgId;
            return this;
        }
        public Builder orgName(String orgName){
            this.orgName = orgName;
            return this;
        }
        public Builder comId(Long comId){
            this.comId = comId;
            return this;
        }
        public Builder comName(String comName){
            this.comName  = comName;
            return this;
        }
        /**
         * Fills jobTitle, the value read back by jobTitle() and getJobTitle().
         */
        public Builder jobTile(String jobTile){
            this.jobTitle = jobTile;
            return this;
        }

        public PositionRecord build(){
            return new PositionRecord(this);
        }
    }

    public Long employeeId() {
        return employeeId;
    }

    public Long orgId(){
        return this.orgId;
    }
    public String orgName(){
        return this.orgName;
    }

    public Long comId() {
        // Falls back to orgId when comId is null, zero or negative; for example, comId 0 with
        // orgId 42 returns 42.
        return comId != null && comId > 0L  ? comId : orgId;
    }

    public String comName(){
        // Blank means null, empty or whitespace only; for example, comName " " with orgName
        // "Sales" returns "Sales".
        return StringUtils.isBlank(comName) ? orgName : comName;
    }
    public String jobTitle(){
        return this.jobTitle;
    }

    public Long getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    /**
     * Returns the raw field with no orgId fallback, so it can be null where comId() is not.
     */
    public Long getComId() {
        return comId;
    }

    public String getComName() {
        return comName;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String path() {
        return path;
    }
}
