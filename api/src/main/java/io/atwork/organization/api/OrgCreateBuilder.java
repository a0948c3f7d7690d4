/*
 * Wraps a configured OrgBuilder and turns it into a new OrgCreateRequest on each build() call,
 * passing the same builder object every time.
 */
package io.atwork.organization.api;

public final class OrgCreateBuilder {
    OrgBuilder orgBuilder;

    OrgCreateBuilder(OrgBuilder orgBuilder) {
        this.orgBuilder = orgBuilder;
    }

    public OrgCreateRequest build() {
        return new OrgCreateRequest(orgBuilder);
    }
}
