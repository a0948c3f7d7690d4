/*
 * Pairs a tenant id with a list of path strings: the single-path constructor appends to the
 * default empty ArrayList, while the list constructor replaces it with the caller's list.
 */
package io.atwork.organization.api;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

public final class ParentOrgsListRequest implements Serializable{
    private String tenantId;
    private List<String> paths = Lists.newArrayList();

    ParentOrgsListRequest(){

    }
    public ParentOrgsListRequest(String tenantId, String path){
        this.tenantId = tenantId;
        paths.add(path);
    }
    public ParentOrgsListRequest(String tenantId, List<String> paths){
        this.tenantId = tenantId;
        // Keeps the caller's list object itself, so paths() returns that same list and a null
        // argument leaves paths null.
        this.paths =  paths;
    }
    public String tenantId(){
        return this.tenantId;
    }
    public List<String> paths(){
        return this.paths;
    }
}
