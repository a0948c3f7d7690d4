/*
 * Collects organization attributes for creating or updating a company or department in one tenant.
 * newBuilder sets the tenant, and one for* method then fixes the type CORP or DEPT. That method
 * also sets a name plus either a parent id or the root flag, or else an org id. It then wraps this
 * builder in an OrgCreateBuilder or OrgUpdateBuilder. The wrapper keeps this same builder object,
 * so later calls to the public setters on it still reach the wrapper.
 */
package io.atwork.organization.api;

import com.google.common.collect.Maps;

import java.util.Map;

public final class OrgBuilder {

    public enum Type {
        CORP, DEPT
    }

    String name;
    String sn;
    String tel;
    String serialNo;
    int sortOrder;
    Map<String, String> moreInfo = Maps.newHashMap();
    Type type;
    Long orgId;
    String tenantId;
    Long parentId;
    /**
     * Stays false unless forCreateRootCompany sets it; in that case the parent id is left null.
     */
    boolean root;

    OrgBuilder() {
    }

    public static OrgBuilder newBuilder(String tenantId) {
        return new OrgBuilder().tenantId(tenantId);
    }

    /**
     * Sets the type, the name and the root flag but no parent id, and the name overwrites any
     * earlier name.
     */
    public OrgCreateBuilder forCreateRootCompany(String name) {
        return new OrgCreateBuilder(corp().name(name).root());
    }

    public OrgCreateBuilder forCreateCompany(String name, Long parentId) {
        return new OrgCreateBuilder(corp().name(name).parentId(parentId));
    }

    public OrgCreateBuilder forCreateDepartment(String name, Long parentId) {
        return new OrgCreateBuilder(dept().name(name).parentId(parentId));
    }

    /**
     * The update methods set only the type and the org id; any name or parent id set earlier stays
     * on the builder.
     */
    public OrgUpdateBuilder forUpdateCompany(Long orgId) {
        return new OrgUpdateBuilder(corp().orgId(orgId));
    }

    public OrgUpdateBuilder forUpdateDepartment(Long orgId) {
        return new OrgUpdateBuilder(dept().orgId(orgId));
    }

    /**
     * These setters are package-private, so callers outside the package set the type, tenant,
     * parent, root flag and org id only through newBuilder and the for* methods.
     */
    OrgBuilder orgId(Long orgId) {
        this.orgId = orgId;
        return this;
    }

    OrgBuilder type(Type type) {
        this.type = type;
        return this;
    }

    OrgBuilder corp() {
        this.type = Type.CORP;
        return this;
    }

    OrgBuilder dept() {
        this.type = Type.DEPT;
        return this;
    }

    OrgBuilder tenantId(String tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    OrgBuilder parentId(Long parentId) {
        this.parentId = parentId;
        return this;
    }

    OrgBuilder root() {
        this.root = true;
        return this;
    }

    public OrgBuilder name(String name) {
        this.name = name;
        return this;
    }

    public OrgBuilder sn(String sn) {
        this.sn = sn;
        return this;
    }

    public OrgBuilder tel(String tel) {
        this.tel = tel;
        return this;
    }

    public OrgBuilder sortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
        return this;
    }

    public OrgBuilder serialNo(String serialNo) {
        this.serialNo = serialNo;
        return this;
    }

    /**
     * Adds to the current map. If moreInfo(Map) ran earlier, this writes into the caller's own
     * map.
     */
    public OrgBuilder moreInfo(String name, String value) {
        moreInfo.put(name, value);
        return this;
    }

    /**
     * Replaces the map with the caller's own map instead of merging, dropping entries added
     * earlier by moreInfo(name, value). A null argument is ignored, and the current map is kept.
     */
    public OrgBuilder moreInfo(Map<String, String> moreInfo) {
        if (moreInfo == null) {
            return this;
        }
        this.moreInfo = moreInfo;
        return this;
    }
}
