/*
 * Carries the fields of an organization update as one serializable value, copied field by field
 * from an OrgBuilder in the same package and read back through accessors without a get prefix.
 * isCorp and isDept test the stored OrgBuilder.Type by identity, while isRoot reports a flag kept
 * apart from parentId.
 */
package io.atwork.organization.api;

import java.io.Serializable;
import java.util.Map;

public class OrgUpdateRequest implements Serializable {
    private static final long serialVersionUID = -7863344039941824397L;
    OrgBuilder.Type type;
    Long orgId;
    String tenantId;
    String name;
    String sn;
    String tel;
    String serialNo;
    int sortOrder;
    Map<String,String> moreInfo;
    Long parentId;
    boolean root;
    /**
     * Leaves every field at its Java default: references null, sortOrder 0 and root false, so
     * isCorp and isDept both return false.
     */
    OrgUpdateRequest(){

    }
    OrgUpdateRequest(OrgBuilder builder){
        this.orgId = builder.orgId;
        this.type = builder.type;
        this.tenantId = builder.tenantId;
        this.name = builder.name;
        this.sn = builder.sn;
        this.tel = builder.tel;
        this.sortOrder = builder.sortOrder;
        // Only the map reference is copied, so later changes to the builder's map also show
        // through moreInfo().
        this.moreInfo = builder.moreInfo;
        this.parentId = builder.parentId;
        this.root = builder.root;
        this.serialNo = builder.serialNo;
    }

    public boolean isCorp(){
        return OrgBuilder.Type.CORP == this.type;
    }
    public boolean isDept(){
        return OrgBuilder.Type.DEPT == this.type;
    }
    public boolean isRoot(){
        return this.root;
    }

    public String tenantId(){
        return this.tenantId;
    }
    public Long orgId(){
        return this.orgId;
    }
    public String name(){
        return name;
    }
    public String sn(){
        return sn;
    }
    public String tel(){
        return tel;
    }
    public int sortOrder(){
        return this.sortOrder;
    }
    public Long parentId(){
        return this.parentId;
    }
    public Map<String,String> moreInfo(){
        return this.moreInfo;
    }
    public String serialNo() {
        return this.serialNo;
    }
}
