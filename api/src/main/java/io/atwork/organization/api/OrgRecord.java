/*
 * Holds an organization's id and name as a minimal query result. From outside this package,
 * instances come only from the two-argument constructor or from empty.
 */
package io.atwork.organization.api;

import java.io.Serializable;

/**
 * 组织部门查询返回视图对象
 */
public final class OrgRecord implements Serializable {
    private static final long serialVersionUID = 5613114626401146689L;

    private Long id;

    private String name;

    OrgRecord(){
    }

    public OrgRecord(Long id, String name){
        this.name = name;
        this.id = id;
    }

    /**
     * @return 空组织记录
     */
    public static OrgRecord empty(){
        // Both id and name stay null in the record returned.
        return new OrgRecord();
    }

    public Long id() {
        return id;
    }

    public String name() {
        return name;
    }
}
