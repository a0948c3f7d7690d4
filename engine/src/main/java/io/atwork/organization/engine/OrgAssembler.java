/*
 * Converts Organization entities into OrgResponse DTOs and picks one of three field sets by the
 * runtime type. A plain organization takes its parent and root-company ids and names from parent()
 * and rootCorp(). A company also reports its root flag. A root company sets no parent fields and
 * names itself as its own root company. A null organization maps to null.
 */
package io.atwork.organization.engine;

import io.atwork.organization.api.OrgResponse;
import io.atwork.organization.domain.Company;
import io.atwork.organization.domain.Organization;

public final class OrgAssembler {


    /**
     * Returns null for null input instead of throwing, so callers must handle a null response.
     */
    public static OrgResponse toOrgResponse(Organization org) {

        if (org == null) {
            return null;
        }

        // isAssignableFrom also matches any subclass of Company, so every company-typed
        // organization takes the company path.
        if(Company.class.isAssignableFrom(org.getClass())) {
            return toCompany((Company)org);
        }


        // parent() and rootCorp() are dereferenced here, so a non-company organization needs both
        // to be present; the root flag is not set on this path.
        return OrgResponse.newBuilder()
                .tenantId(org.tenantId())
                .id(org.getId())
                .name(org.name())
                .sn(org.sn())
                .created(org.getCreated())
                .lastModified(org.getLastModified())
                .disabled(org.isDisabled())
                .expired(org.getExpired())
                .parentOrgId(org.parent().id())
                .parentOrgName(org.parent().name())
                .rootComName(org.rootCorp().name())
                .rootComId(org.rootCorp().id())
                .sortOrder(org.sortOrder())
                .serialNo(org.serialNo())
                .path(org.path())
                .type(org.type())
                .uuid(org.uuid())
                .build();
    }

    /**
     * Handles companies; root companies are sent elsewhere first, so parent() is only read for
     * non-root companies.
     */
    private static OrgResponse toCompany(Company company) {

        if(company.isRoot()) {
            return toRootCompany(company);
        }

        return OrgResponse.newBuilder()
                .tenantId(company.tenantId())
                .id(company.getId())
                .name(company.name())
                .sn(company.sn())
                .created(company.getCreated())
                .lastModified(company.getLastModified())
                .disabled(company.isDisabled())
                .expired(company.getExpired())
                .parentOrgId(company.parent().id())
                .parentOrgName(company.parent().name())
                .rootComId(company.rootCorp().id())
                .rootComName(company.rootCorp().name())
                .root(company.isRoot())
                .serialNo(company.serialNo())
                .path(company.path())
                .sortOrder(company.sortOrder())
                .type(company.type())
                .uuid(company.uuid())
                .build();

    }

    /**
     * A root company has no parent fields and uses its own id and name as rootComId and
     * rootComName, so callers see it as its own root.
     */
    private static OrgResponse toRootCompany(Company company) {

        return OrgResponse.newBuilder()
                .tenantId(company.tenantId())
                .id(company.getId())
                .name(company.name())
                .sn(company.sn())
                .created(company.getCreated())
                .lastModified(company.getLastModified())
                .disabled(company.isDisabled())
                .expired(company.getExpired())
                .rootComId(company.getId())
                .rootComName(company.name())
                .root(company.isRoot())
                .serialNo(company.serialNo())
                .path(company.path())
                .sortOrder(company.sortOrder())
                .type(company.type())
                .uuid(company.uuid())
                .build();

    }


    /**
     * The private constructor keeps the class static-only.
     */
    private OrgAssembler() {
    }
}
