/*
 * Serializable view of one node in the organization tree. It carries the org's identity and its
 * place in the tree: parent id, slash-separated path and the nearest owning company. It also holds
 * direct and subtree employee counts, plus optional employees and child nodes, so nodes can nest
 * into a tree. There is no logic: each field has a plain getter and setter, and the setters store
 * the given lists as they are.
 */
package io.atwork.organization.api;

import java.io.Serializable;
import java.util.List;

/**
 * 组织树节点返回视图对象
 */
public final class OrganizationNode implements Serializable {
    /**
     * Fixed serialization id; changing it makes nodes serialized under the old id unreadable by
     * Java serialization.
     */
    private static final long serialVersionUID = 2147805264939372386L;

    private String tenantId;
    private Long id;
    private String name;
    private String sn;
    private Long parentId;
    private String tel;
    private String type;
    private int sortOrder;
    /**
     * Nearest company above this org. Team under Sales under Branch points to Branch, and Branch,
     * a company directly under the root, points to the root.
     */
    private OrgRecord directlyCorp;
    private String serialNo;
    /**
     * Ids from the root down to this org, each followed by a slash, with a leading slash: root 1,
     * company 2 and department 3 give "/1/2/3/".
     */
    private String path;
    /**
     * Employees posted directly in this org. Research with alice and bob gives 2.
     */
    private long employeeCount;
    /**
     * Employees of this org and all orgs below it. Research gives 3 once carol in its child Lab is
     * added, and the root gives 4.
     */
    private long allEmployeeCount;
    /**
     * Filled only when the tree request asked for employees; otherwise null.
     */
    private List<EmployeeResponse> employees;
    /**
     * In a tree query only the top node's direct children are filled; their own children stay
     * null.
     */
    private List<OrganizationNode> children;

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public OrgRecord getDirectlyCorp() {
        return directlyCorp;
    }

    public void setDirectlyCorp(OrgRecord directlyCorp) {
        this.directlyCorp = directlyCorp;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getEmployeeCount() {
        return employeeCount;
    }

    public void setEmployeeCount(long employeeCount) {
        this.employeeCount = employeeCount;
    }

    public long getAllEmployeeCount() {
        return allEmployeeCount;
    }

    public void setAllEmployeeCount(long allEmployeeCount) {
        this.allEmployeeCount = allEmployeeCount;
    }

    public List<EmployeeResponse> getEmployees() {
        return employees;
    }

    public void setEmployees(List<EmployeeResponse> employees) {
        this.employees = employees;
    }

    public List<OrganizationNode> getChildren() {
        return children;
    }

    public void setChildren(List<OrganizationNode> children) {
        this.children = children;
    }
}
