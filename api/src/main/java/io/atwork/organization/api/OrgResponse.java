/*
 * Returns an organization to callers as a read-only view: its identity, names, sort order and
 * serial number, its place in the hierarchy through the parent and root company fields, and
 * timestamps and status flags. Instances come from newBuilder, whose fluent setters each fill one
 * field and return the builder, and from build, which copies every builder field into a new
 * response. The response has no setters, so after build its values change only through
 * serialization.
 */
package io.atwork.organization.api;

import java.io.Serializable;

/**
 * 组织部门查询返回视图对象
 */
public final class OrgResponse implements Serializable {
    private static final long serialVersionUID = -3884288324030049595L;
    private String tenantId;
    private Long id;
    private String name;
    private String sn;
    private String tel;

    private String path;
    private String type;
    private boolean root;
    private String uuid;
    /**
     * The three long timestamps default to 0 when the builder never sets them.
     */
    private long created;
    private long lastModified;
    private long expired;
    private boolean disabled;
    /**
     * parentOrgId and parentOrgName, like rootComId and rootComName, are set independently, so
     * nothing keeps each id consistent with its name.
     */
    private Long parentOrgId;
    private String parentOrgName;
    private Long rootComId;
    private String rootComName;


    /**
     * Defaults to 0 here when unset, whereas a create request defaults to 999.
     */
    private int sortOrder;
    private String serialNo;

    OrgResponse(){}

    /**
     * Copies all nineteen builder fields; a field added to the builder but not copied here would
     * silently stay at its default.
     */
    OrgResponse(Builder builder){
        this.tenantId = builder.tenantId;
        this.id = builder.id;
        this.name = builder.name;
        this.sn = builder.sn;
        this.tel = builder.tel;
        this.created = builder.created;
        this.lastModified = builder.lastModified;
        this.expired = builder.expired;
        this.disabled = builder.disabled;
        this.parentOrgId = builder.parentOrgId;
        this.parentOrgName = builder.parentOrgName;
        this.rootComId = builder.rootComId;
        this.rootComName = builder.rootComName;
        this.sortOrder = builder.sortOrder;
        this.serialNo = builder.serialNo;
        this.path = builder.path;
        this.root = builder.root;
        this.type = builder.type;
        this.uuid = builder.uuid;
    }

    /**
     * Each call returns a fresh builder with every field at its Java default: null for objects, 0
     * for numbers and false for flags.
     */
    public static Builder newBuilder(){
        return new Builder();
    }

    /**
     * Setters can be called in any order and repeated, and the last value wins. Nothing is
     * validated, so an unset id or tenant stays null.
     */
    public static class Builder{
        String tenantId;

        Long id;

        String name;

        String sn;

        String tel;

        String serialNo;

        String path;

        String type;

        String uuid;

        boolean root;

        long created;

        long lastModified;

        long expired;

        boolean disabled;

        Long parentOrgId;

        String parentOrgName;

        Long rootComId;

        String rootComName;

        int sortOrder;

        public Builder id(Long id){
            this.id = id;
            return this;
        }

        public Builder tenantId(String tenantId){
            this.tenantId = tenantId;
            return this;
        }

        public Builder uuid(String uuid){
            this.uuid = uuid;
            return this;
        }

        public Builder path(String path){
            this.path = path;
            return this;
        }

        public Builder serialNo(String serialNo){
            this.serialNo = serialNo;
            return this;
        }

        public Builder name(String name){
            this.name = name;
            return this;
        }

        public Builder sn(String sn){
            this.sn = sn;
            return this;
        }

        public Builder tel(String tel){
            this.tel = tel;
            return this;
        }

        public Builder created(long created){
            this.created = created;
            return this;
        }

        public Builder lastModified(long lastModified){
            this.lastModified = lastModified;
            return this;
        }

        public Builder expired(long expired){
            this.expired = expired;
            return this;
        }

        public Builder disabled(boolean disabled){
            this.disabled = disabled;
            return this;
        }

        public Builder root(boolean root){
            this.root = root;
            return this;
        }

        public Builder parentOrgId(Long parentOrgId){
            this.parentOrgId = parentOrgId;
            return this;
        }

        public Builder parentOrgName(String parentOrgName){
            this.parentOrgName = parentOrgName;
            return this;
        }

        public Builder rootComId(Long rootComId){
            this.rootComId = rootComId;
            return this;
        }

        public Builder rootComName(String rootComName){
            this.rootComName = rootComName;
            return this;
        }

        public Builder sortOrder(int sortOrder){
            this.sortOrder = sortOrder;
            return this;
        }

        public Builder type(String type){
            this.type = type;
            return this;
        }

        /**
         * The builder stays usable afterwards, so one builder can produce several responses, each
         * holding the values present at its build call.
         */
        public OrgResponse build(){
            return new OrgResponse(this);
        }
    }

    /**
     * Accessors use JavaBean get and is names, except uuid, which has a plain name and so is not a
     * bean property.
     */
    public String getTenantId(){
        return this.tenantId;
    }

    public String getName() {
        return name;
    }

    public String getSn() {
        return sn;
    }

    public String getTel() {
        return tel;
    }

    public long getCreated() {
        return created;
    }

    public long getLastModified() {
        return lastModified;
    }

    public long getExpired() {
        return expired;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public Long getParentOrgId() {
        return parentOrgId;
    }

    public String getParentOrgName() {
        return parentOrgName;
    }

    public Long getRootComId() {
        return rootComId;
    }

    public String getRootComName() {
        return rootComName;
    }

    public Long getId() {
        return id;
    }

    public int getSortOrder(){
        return this.sortOrder;
    }

    public String getSerialNo(){
        return this.serialNo;
    }

    /**
     * Reports only the stored flag; it is not derived from parentOrgId.
     */
    public boolean isRoot(){
        return this.root;
    }

    /**
     * The type is a free string here, not the enum used on the create side.
     */
    public String getType(){
        return this.type;
    }

    public String getPath(){
        return this.path;
    }

    public String uuid(){
        return this.uuid;
    }
}
