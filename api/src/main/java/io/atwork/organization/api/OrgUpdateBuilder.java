/*
 * Wraps an OrgBuilder and turns it into an update request, creating a new request on each build
 * call.
 */
package io.atwork.organization.api;

public final class OrgUpdateBuilder {
    OrgBuilder orgBuilder;

    OrgUpdateBuilder(OrgBuilder orgBuilder){
        this.orgBuilder = orgBuilder;
    }

    public OrgUpdateRequest build() {
        return new OrgUpdateRequest(this.orgBuilder);
    }
}
