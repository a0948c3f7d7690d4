/*
 * Copies an Organization's fields into an OrganizationNode. An org with no parent is built by
 * ofRootOrgNode, which fills the same fields except parentId, so a root node carries no parent id.
 */
package io.atwork.organization.engine;

import io.atwork.organization.api.OrgRecord;
import io.atwork.organization.api.OrganizationNode;
import io.atwork.organization.domain.Organization;

public final class OrganizationNodeAssembler {

    static OrganizationNode ofOrgNode(Organization organization) {
        // A null parent marks a root, and the parent id is never read for it.
        if (organization.parent() == null)
            return ofRootOrgNode(organization);
        OrganizationNode node = new OrganizationNode();
        node.setTenantId(organization.tenantId());
        node.setId(organization.getId());
        node.setName(organization.name());
        node.setSn(organization.sn());

        // Only the parent's id goes into the node, not the parent itself.
        node.setParentId(organization.parent().id());

        node.setTel(organization.tel());
        node.setType(organization.type());
        node.setSortOrder(organization.sortOrder());
        node.setDirectlyCorp(directlyCorp(organization));

        node.setSerialNo(organization.serialNo());

        node.setPath(organization.path());
        return node;
    }

    static OrganizationNode ofRootOrgNode(Organization organization) {
        OrganizationNode node = new OrganizationNode();
        node.setTenantId(organization.tenantId());
        node.setId(organization.getId());
        node.setName(organization.name());
        node.setSn(organization.sn());

        node.setTel(organization.tel());
        node.setType(organization.type());
        node.setSortOrder(organization.sortOrder());
        node.setDirectlyCorp(directlyCorp(organization));

        node.setSerialNo(organization.serialNo());

        node.setPath(organization.path());
        return node;
    }


    /**
     * Keeps just the id and name of the org's directlyCorp as an OrgRecord; this is set on root
     * and non-root nodes alike.
     */
    private static OrgRecord directlyCorp(Organization org) {
        return new OrgRecord(org.directlyCorp().id(), org.directlyCorp().name());
    }

    private OrganizationNodeAssembler() {
    }
}
