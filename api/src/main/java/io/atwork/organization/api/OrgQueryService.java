/*
 * Declares the read side: looking up, listing, counting and paging employees, and fetching single
 * organizations or lists and trees of organization nodes. Most methods are overloaded on the
 * request type, so the static type of the argument decides at compile time which lookup runs.
 */
package io.atwork.organization.api;

import java.util.List;

import org.dayatang.utils.Page;

/**
 * Organization and employee query service
 */
public interface OrgQueryService {
    OrgResponse rootCompany(String tenantId);

    EmployeeResponse getEmployee(EmployeeGetRequest employeeGetRequest);

    EmployeeResponse getEmployee(EmployeeGetByAccountNameRequest request);

    EmployeeResponse getEmployeeInOrg(EmployeeInOrgGetRequest request);

    List<EmployeeResponse> listEmployees(EmployeeListRequest request);

    List<EmployeeResponse> listEmployees(EmployeeListByAccountNameRequest request);

    List<EmployeeResponse> listEmployees(EmployeeFuzzyQueryRequest request);

    List<EmployeeResponse> listOrgEmployees(OrgEmployeeListRequest orgEmployeeListRequest);

    /**
     * Unlike the overload above, this overload receives a request that carries start and limit.
     */
    List<EmployeeResponse> listOrgEmployees(OrgEmployeeRecursionListRequest orgEmployeeListRequest);

    /**
     * This is the only list query here that returns plain strings rather than response or node
     * objects.
     */
    List<String> listEmployees(EmployeeListByPathRequest request);

    List<EmployeeResponse> listEmployees(EmployeeListByNamePathRequest request);

    long countOrgEmployees(OrgEmployeeCountRequest orgEmployeeCountRequest);

    long countOrgEmployees(OrgEmployeeRecursionCountRequest orgEmployeeCountRequest);

    long countOrgEmployees(EmployeeCountByPathRequest request);

    /**
     * Page comes from the dayatang utils library, not from java.util.
     */
    Page<EmployeeResponse> pageOrgEmployees(OrgEmployeePageListRequest request);

    Page<EmployeeResponse> pageEmployees(EmployeePageListRequest request);

    Page<EmployeeResponse> pageEmployees(EmployeePageByPathRequest request);

    OrgResponse getOrg(OrgGetRequest orgGetRequest);

    OrgResponse getOrg(OrgGetBySerialNoRequest request);

    List<OrganizationNode> organizationTree(OrgTreeGetRequest orgTreeGetRequest);

    /**
     * Takes the tenant id alone and starts from the tenant's root company.
     */
    List<OrganizationNode> organizationTree(String tenantId);

    List<OrganizationNode> listOrgs(OrgFuzzyQueryRequest orgFuzzyQueryRequest);

    /**
     * allOrgs is overloaded five ways, and the argument type alone decides which set of
     * organizations comes back.
     */
    List<OrganizationNode> allOrgs(String tenantId);

    List<OrganizationNode> allOrgs(ParentOrgsListRequest request);

    List<OrganizationNode> allOrgs(ChildrenOrgsListRequest request);

    List<OrganizationNode> allOrgs(EmployeeParentOrgsListRequest request);

    List<OrganizationNode> allOrgs(OrgListRequest request);
}
