/*
 * Carries a tenant id and the organization paths whose children are to be listed, with no
 * validation of either value. The single-path constructor appends to the field's own fresh list,
 * while the list constructor keeps the caller's list itself.
 */
package io.atwork.organization.api;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

/**
 * 查询子组织请求
 *
 *
 */
public final class ChildrenOrgsListRequest implements Serializable {

	private String tenantId;
	/**
	 * Starts as an empty mutable list so that the single-path constructor has somewhere to append.
	 */
	private List<String> paths = Lists.newArrayList();
	
	ChildrenOrgsListRequest() {
		super();
	}

    public ChildrenOrgsListRequest(String tenantId, String path) {
    	super();
        this.tenantId = tenantId;
        this.paths.add(path);
    }

    public ChildrenOrgsListRequest(String tenantId, List<String> paths) {
    	super();
        this.tenantId = tenantId;
        this.paths = paths;
    }

	public String tenantId() {
		return tenantId;
	}

	public List<String> paths() {
		return paths;
	}

}
