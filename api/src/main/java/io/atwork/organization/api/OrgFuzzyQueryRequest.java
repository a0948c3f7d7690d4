/*
 * Pairs a tenant with a search string for a fuzzy organization lookup. The public constructor
 * requires both to be non-empty, and the package-private no-argument constructor leaves them null.
 * The string is stored as given, with no trimming or wildcard handling.
 */
package io.atwork.organization.api;

import java.io.Serializable;

import org.dayatang.utils.Assert;

/**
 * List organizations by fuzzy query condition.
 */
public final class OrgFuzzyQueryRequest implements Serializable {
    private static final long serialVersionUID = 7546975465786857380L;

    private String tenantId;

    private String queryString;

    OrgFuzzyQueryRequest(){}

    public OrgFuzzyQueryRequest(String tenantId, String queryString){
        Assert.notEmpty(tenantId, "tenantId must not be null or empty.");
        Assert.notEmpty(queryString, "queryString must not be null or empty.");
        this.tenantId = tenantId;
        this.queryString = queryString;
    }

    public String queryString() {
        return queryString;
    }

    public String tenantId() {
        return tenantId;
    }
}
