/*
 * Carries the fields for creating an organization, filled only by copying them from an OrgBuilder
 * in the same package; the no-argument constructor leaves a blank instance for serialization. The
 * type checks and the plain accessors only read fields and never change state.
 */
package io.atwork.organization.api;

import java.io.Serializable;
import java.util.Map;

/**
 * Create an organization
 */
public class OrgCreateRequest implements Serializable {
    private static final long serialVersionUID = -2138995461982758998L;

    OrgBuilder.Type type;
    String tenantId;
    String name;
    String sn;
    String tel;
    String serialNo;
    /**
     * The 999 default survives only the no-argument constructor, because the builder constructor
     * overwrites it with the builder's value.
     */
    int sortOrder = 999;
    Map<String, String> moreInfo;

    Long parentId;
    boolean root;

    OrgCreateRequest(){}

    OrgCreateRequest(OrgBuilder builder){
        this.type = builder.type;
        this.tenantId = builder.tenantId;
        this.name = builder.name;
        this.sn = builder.sn;
        this.tel = builder.tel;
        this.sortOrder = builder.sortOrder;
        // Assigns the builder's map reference, so changes made to that same map object after
        // construction also show here.
        this.moreInfo = builder.moreInfo;
        this.parentId = builder.parentId;
        this.root = builder.root;
        this.serialNo = builder.serialNo;
    }

    /**
     * When the type is null, both isCorp and isDept return false.
     */
    public boolean isCorp(){
        return OrgBuilder.Type.CORP == this.type;
    }

    public boolean isDept(){
        return OrgBuilder.Type.DEPT == this.type;
    }

    public boolean isRoot(){
        return this.root;
    }

    public String tenantId() {
        return tenantId;
    }

    public String name() {
        return name;
    }

    public String sn() {
        return sn;
    }

    public String tel() {
        return tel;
    }

    public int sortOrder() {
        return sortOrder;
    }

    public Long parentId(){
        return this.parentId;
    }

    public Map<String, String> moreInfo(){
        return this.moreInfo;
    }

    public String serialNo(){
        return this.serialNo;
    }
}
