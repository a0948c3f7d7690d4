/*
 * Checks the read side: employee, contact, org and tree queries, with their counts, pages and
 * windows, against the small tree built by buildTree in the inherited tenant. The fields hold that
 * tree's ids, so each test names orgs and employees directly. The static helpers turn results into
 * sets of accounts or lists of org ids, so only list comparisons depend on order. Org paths come
 * from getOrg, and an employee path is the org path followed by the account and a slash.
 */
package io.atwork.organization.bootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.atwork.organization.api.*;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.dayatang.domain.EntityRepository;
import org.dayatang.utils.Page;
import org.junit.Test;

public class QueryJobsTest extends RunningProgram {

    /**
     * Ids filled by buildTree; org and employee ids share one set of fields.
     */
    private Long root, research, lab, sales, alice, bob, carol, dave;

    /**
     * Root with Research (alice, bob) over Lab (carol), and 销售部 (bob, dave).
     */
    private void buildTree() {
        root = createRoot();
        // Research gets serial SN-R for the lookup by serial number.
        research = ops().createOrg(OrgBuilder.newBuilder(tenant).serialNo("SN-R").forCreateDepartment("Research", root).build());
        lab = createDept("Lab", research);
        // A Chinese name lets the fuzzy org query match it both by pinyin and by characters.
        sales = createDept("销售部", root);
        alice = hire("alice", "13800000001", research);
        // "Bob" is stored as "bob", and he holds posts in two departments, which the counts must
        // take once.
        bob = hire("Bob", "13800000002", research, sales);
        carol = hire("carol", "13800000003", lab);
        dave = hire("dave", "13800000004", sales);
    }

    private String path(Long orgId) {
        return query().getOrg(new OrgGetRequest(tenant, orgId)).getPath();
    }

    @SafeVarargs
    private static <T> Set<T> set(T... items) {
        return new HashSet<>(Arrays.asList(items));
    }

    private static Set<String> accounts(List<EmployeeResponse> employees) {
        return employees.stream().map(EmployeeResponse::getAccountName).collect(Collectors.toSet());
    }

    private static List<Long> ids(List<OrganizationNode> nodes) {
        return nodes.stream().map(OrganizationNode::getId).collect(Collectors.toList());
    }

    private static Set<Long> positionOrgs(EmployeeResponse employee) {
        return employee.getPositions().stream().map(PositionRecord::getOrgId).collect(Collectors.toSet());
    }

    /**
     * Counts by org paths, which include sub-orgs, and by employee paths, which name one employee
     * in one org.
     */
    private long countByPath(List<String> orgPaths, List<String> employeePaths) {
        return query().countOrgEmployees(EmployeeCountByPathRequest.newBuilder(tenant, orgPaths, employeePaths).build());
    }

    @Test
    public void contactsAreAddedListedAndRemoved() {
        buildTree();
        ContactService contacts = service(ContactService.class);
        // Contacts are added by employee id and listed back as employees.
        contacts.add(new ContactAddRequest(tenant, "alice", Arrays.asList(bob, carol)));
        assertEquals(set("bob", "carol"), accounts(contacts.list(new ContactListRequest(tenant, "alice"))));

        contacts.remove(new ContactRemoveRequest(tenant, "alice", Arrays.asList(carol)));
        assertEquals(set("bob"), accounts(contacts.list(new ContactListRequest(tenant, "alice"))));
    }

    @Test
    public void addingContactsSkipsTheOwnerAndExistingOnesAndNeedsAKnownOwner() {
        buildTree();
        ContactService contacts = service(ContactService.class);
        contacts.add(new ContactAddRequest(tenant, "alice", Arrays.asList(bob)));
        // alice is the owner and bob is already a contact, so of these three only dave is added.
        contacts.add(new ContactAddRequest(tenant, "alice", Arrays.asList(alice, bob, dave)));

        assertEquals(set("bob", "dave"), accounts(contacts.list(new ContactListRequest(tenant, "alice"))));
        // Exactly two rows for alice show that bob was not stored twice.
        long rows = service(EntityRepository.class).createJpqlQuery("SELECT COUNT(o) FROM Contact o WHERE o.owner.id = :id")
                .addParameter("id", alice).singleResult();
        assertEquals(2, rows);
        // An unknown owner account is refused with 23103.
        assertErrorCode("23103", () -> contacts.add(new ContactAddRequest(tenant, "nobody", Arrays.asList(bob))));
    }

    @Test
    public void rootCompanyIsTheTenantsRoot() {
        buildTree();
        OrgResponse company = query().rootCompany(tenant);
        assertEquals(root, company.getId());
        // The root's name is "Root " followed by the tenant.
        assertEquals("Root " + tenant, company.getName());
        assertTrue(company.isRoot());
    }

    @Test
    public void employeeIsFoundByIdAccountNameAndOrgWithPositions() {
        buildTree();
        EmployeeResponse byId = query().getEmployee(new EmployeeGetRequest(tenant, bob));
        assertEquals("bob", byId.getAccountName());
        assertEquals(set(research, sales), positionOrgs(byId));
        // The lookup by account ignores case: "BoB" finds bob.
        assertEquals(bob, query().getEmployee(new EmployeeGetByAccountNameRequest(tenant, "BoB")).getId());
        // Asked for bob in Sales, the result still carries all of bob's posts, not just the Sales
        // one.
        assertEquals(set(research, sales), positionOrgs(query().getEmployeeInOrg(new EmployeeInOrgGetRequest(tenant, sales, bob))));
    }

    @Test
    public void employeeLookupsFailWith23103WhenNothingMatches() {
        buildTree();
        // Lab sits under Research, but bob has no post in Lab itself, so nothing matches.
        assertErrorCode("23103", () -> query().getEmployeeInOrg(new EmployeeInOrgGetRequest(tenant, lab, bob)));
        assertErrorCode("23103", () -> query().getEmployee(new EmployeeGetRequest(tenant, -1L)));
        assertErrorCode("23103", () -> query().getEmployee(new EmployeeGetByAccountNameRequest(tenant, "nobody")));
    }

    @Test
    public void employeesAreListedByIdsAccountNamesFuzzilyAndByNamePath() {
        buildTree();
        assertEquals(set("alice", "carol"), accounts(query().listEmployees(new EmployeeListRequest(tenant, Arrays.asList(alice, carol)))));
        assertEquals(set("alice", "dave"), accounts(query().listEmployees(new EmployeeListByAccountNameRequest(tenant, Arrays.asList("ALICE", "Dave")))));
        // Only bob's account contains "bo".
        assertEquals(set("bob"), accounts(query().listEmployees(new EmployeeFuzzyQueryRequest(tenant, "bo"))));
        // The name "Bob" under the Sales path finds him; under the Lab path it finds nothing.
        assertEquals(set("bob"), accounts(query().listEmployees(new EmployeeListByNamePathRequest(tenant, path(sales), "Bob"))));
        assertTrue(query().listEmployees(new EmployeeListByNamePathRequest(tenant, path(lab), "Bob")).isEmpty());
    }

    @Test
    public void fuzzyQueryPutsExactMatchesFirstAndReturnsAtMost21() {
        Long company = createRoot();
        for (int i = 0; i < 21; i++) {
            // Accounts azed00 to azed20 all contain "zed", so with "zed" there are 22 matches.
            hire(String.format("azed%02d", i), String.format("1390000%04d", i), company);
        }
        hire("zed", "13911111111", company);

        // The 22 matches are cut to 21, and "ZED" matches the exact account "zed" despite the
        // case, which comes first.
        List<EmployeeResponse> found = query().listEmployees(new EmployeeFuzzyQueryRequest(tenant, "ZED"));
        assertEquals(21, found.size());
        assertEquals("zed", found.get(0).getAccountName());
    }

    @Test
    public void orgEmployeesAreListedDirectlyRecursivelyAndAccountNamesByPaths() {
        buildTree();
        // Direct posts in Research only; carol in Lab is not counted.
        assertEquals(set("alice", "bob"), accounts(query().listOrgEmployees(new OrgEmployeeListRequest(tenant, research))));
        // Recursive listing adds carol from Lab.
        assertEquals(set("alice", "bob", "carol"), accounts(query().listOrgEmployees(new OrgEmployeeRecursionListRequest(tenant, research))));
        List<EmployeeResponse> all = query().listOrgEmployees(new OrgEmployeeRecursionListRequest(tenant, root));
        // All four employees come back once each, bob included despite his two posts.
        assertEquals(4, all.size());
        assertEquals(set(research, sales), positionOrgs(all.stream().filter(it -> it.getId().equals(bob)).findFirst().get()));
        // By org paths the query returns account names: carol from Lab, and bob and dave from
        // Sales.
        List<String> names = query().listEmployees(EmployeeListByPathRequest.newBuilder(tenant, Arrays.asList(path(lab), path(sales))).build());
        assertEquals(set("bob", "carol", "dave"), new HashSet<>(names));
    }

    /** With start and limit a window from start of at most limit + 1 rows is returned. */
    @Test
    public void pagedListsStartAtStartAndFetchOneRowOverTheLimit() {
        buildTree();
        // Recursive Research gives alice, bob and carol in that order. Start 1 skips alice, and
        // limit 1 still returns two rows, bob and carol.
        List<EmployeeResponse> window = query().listOrgEmployees(OrgEmployeeRecursionListRequest.newBuilder(tenant, research).start(1).limit(1).build());
        assertEquals(Arrays.asList("bob", "carol"), window.stream().map(EmployeeResponse::getAccountName).collect(Collectors.toList()));
        // By the root path the order is alice, bob, carol, dave; start 2 with limit 1 gives carol
        // and dave.
        List<String> names = query().listEmployees(EmployeeListByPathRequest.newBuilder(tenant, path(root)).start(2).limit(1).build());
        assertEquals(Arrays.asList("carol", "dave"), names);
    }

    @Test
    public void employeesAreCountedDirectlyRecursivelyAndByPaths() {
        buildTree();
        // Direct count in Research is 2 (alice and bob); the recursive count adds carol, giving 3.
        assertEquals(2, query().countOrgEmployees(new OrgEmployeeCountRequest(tenant, research)));
        assertEquals(3, query().countOrgEmployees(new OrgEmployeeRecursionCountRequest(tenant, research)));
        // The Lab path counts carol and the employee path of dave in Sales counts dave, giving 2.
        assertEquals(2, countByPath(Arrays.asList(path(lab)), Arrays.asList(path(sales) + "dave/")));
    }

    @Test
    public void pathCountsTakeEachEmployeeOnceAndEmployeePathsOnlyInTheirOrg() {
        buildTree();
        assertEquals(4, query().countOrgEmployees(new OrgEmployeeRecursionCountRequest(tenant, root)));
        // Three org paths cover all four employees; bob, on two of them, is counted once.
        assertEquals(4, countByPath(Arrays.asList(path(research), path(lab), path(sales)), Arrays.asList()));
        assertEquals(1, countByPath(Arrays.asList(), Arrays.asList(path(sales) + "bob/")));
        // dave has no post in Lab, so his path under Lab matches nothing.
        assertEquals(0, countByPath(Arrays.asList(), Arrays.asList(path(lab) + "dave/")));
    }

    @Test
    public void orgEmployeePagesCountDistinctEmployeesOfTheIdsOrOfTheFirstIdsSubtree() {
        buildTree();
        // Without recursion, Research and Sales hold alice, bob and dave, 3 distinct; pageSize 2
        // gives two rows on the first page.
        Page<EmployeeResponse> byIds = query().pageOrgEmployees(OrgEmployeePageListRequest
                .newBuilder(tenant, Arrays.asList(research, sales)).recursionFetch(false).pageSize(2).build());
        assertEquals(3, byIds.getResultCount());
        assertEquals(2, byIds.getPageSize());
        assertEquals(2, byIds.getData().size());

        // The default is recursive on the first id only: Research's subtree gives alice, bob and
        // carol, and dave from Sales is left out.
        Page<EmployeeResponse> recursive = query().pageOrgEmployees(OrgEmployeePageListRequest
                .newBuilder(tenant, Arrays.asList(research, sales)).build());
        assertEquals(3, recursive.getResultCount());
        assertEquals(set("alice", "bob", "carol"), accounts(recursive.getData()));
    }

    @Test
    public void rootTenantAndPathPagesFilterAndPage() {
        buildTree();
        // Index 1 with size 3 holds only the fourth of four root employees, so page indexes count
        // from 0.
        Page<EmployeeResponse> rootPage = query().pageOrgEmployees(OrgEmployeePageListRequest
                .newBuilder(tenant, root).pageIndex(1).pageSize(3).build());
        assertEquals(4, rootPage.getResultCount());
        assertEquals(1, rootPage.getData().size());

        // The name filter "a" matches alice, carol and dave but not Bob.
        Page<EmployeeResponse> named = query().pageEmployees(EmployeePageListRequest.newBuilder(tenant).name("a").build());
        assertEquals(3, named.getResultCount());
        assertEquals(set("alice", "carol", "dave"), accounts(named.getData()));

        // Same paths as the count test: carol through Lab, dave through his own employee path.
        Page<EmployeeResponse> byPaths = query().pageEmployees(EmployeePageByPathRequest
                .newBuilder(tenant, Arrays.asList(path(lab)), Arrays.asList(path(sales) + "dave/")).build());
        assertEquals(2, byPaths.getResultCount());
        assertEquals(set("carol", "dave"), accounts(byPaths.getData()));
    }

    @Test
    public void orgIsFoundByIdAndSerialNumber() {
        buildTree();
        OrgResponse org = query().getOrg(new OrgGetRequest(tenant, research));
        assertEquals("Research", org.getName());
        assertEquals(root, org.getParentOrgId());
        assertEquals(research, query().getOrg(new OrgGetBySerialNoRequest(tenant, "SN-R")).getId());
    }

    @Test
    public void unknownOrgsGiveNullBySerialNumberAnd23101ById() {
        buildTree();
        // An unknown serial gives null, while an unknown id below is refused with 23101.
        assertNull(query().getOrg(new OrgGetBySerialNoRequest(tenant, "SN-X")));
        assertErrorCode("23101", () -> query().getOrg(new OrgGetRequest(tenant, -1L)));
    }

    @Test
    public void organizationTreeIsTheRootWithItsDirectChildrenAndTheirCounts() {
        buildTree();
        // Without an org id the tree starts at the tenant's root.
        List<OrganizationNode> tree = query().organizationTree(new OrgTreeGetRequest(tenant));
        assertEquals(1, tree.size());
        OrganizationNode top = tree.get(0);
        assertEquals(root, top.getId());
        // Employees are left null unless the request asks for them.
        assertNull(top.getEmployees());
        assertEquals(4, top.getAllEmployeeCount());
        // Only the direct children, in the order Research, Sales.
        assertEquals(Arrays.asList(research, sales), ids(top.getChildren()));
        OrganizationNode child = top.getChildren().get(0);
        // Research: 2 posted directly, 3 with Lab.
        assertEquals(2, child.getEmployeeCount());
        assertEquals(3, child.getAllEmployeeCount());
        // The tree goes one level deep, so Research's own children are null.
        assertNull(child.getChildren());
        // The overload taking only the tenant gives the same root.
        assertEquals(root, query().organizationTree(tenant).get(0).getId());
    }

    @Test
    public void organizationTreeOfAnOrgCarriesItsEmployeesOnRequest() {
        buildTree();
        OrgTreeGetRequest request = new OrgTreeGetRequest(tenant, research);
        // Asks for the org's employees, which are only the directly posted ones, so carol in Lab
        // is missing.
        request.fetchEmployees();
        OrganizationNode node = query().organizationTree(request).get(0);
        assertEquals(research, node.getId());
        assertEquals(set("alice", "bob"), accounts(node.getEmployees()));
        assertEquals(Arrays.asList(lab), ids(node.getChildren()));
    }

    /** A hire into Lab drops the cached lists and counts of Lab's ancestors too. */
    @Test
    public void cachedTreeCountsAndListsFollowALaterHire() {
        buildTree();
        // Reads the tree and Research's recursive list before the hire so both are cached.
        query().organizationTree(new OrgTreeGetRequest(tenant));
        query().listOrgEmployees(new OrgEmployeeRecursionListRequest(tenant, research));

        hire("erin", "13800000005", lab);

        OrganizationNode top = query().organizationTree(new OrgTreeGetRequest(tenant)).get(0);
        // The root total rises from 4 to 5 and Research's from 3 to 4, showing the cached counts
        // were dropped.
        assertEquals(5, top.getAllEmployeeCount());
        assertEquals(4, top.getChildren().get(0).getAllEmployeeCount());
        assertEquals(4, query().listOrgEmployees(new OrgEmployeeRecursionListRequest(tenant, research)).size());
    }

    @Test
    public void orgsAreListedFuzzilyByTenantPathsEmployeeAndIds() {
        buildTree();
        // Pinyin input "XiaoShou" finds the Chinese-named Sales department, as do its characters.
        assertEquals(Arrays.asList(sales), ids(query().listOrgs(new OrgFuzzyQueryRequest(tenant, "XiaoShou"))));
        assertEquals(Arrays.asList(sales), ids(query().listOrgs(new OrgFuzzyQueryRequest(tenant, "销售"))));
        assertEquals(set(root, research, lab, sales), new HashSet<>(ids(query().allOrgs(tenant))));
        // Parents of Lab's path include Lab itself as well as Research and the root.
        assertEquals(set(root, research, lab), new HashSet<>(ids(query().allOrgs(new ParentOrgsListRequest(tenant, path(lab))))));
        // Children of Research's path are Research and Lab, in that order.
        assertEquals(Arrays.asList(research, lab), ids(query().allOrgs(new ChildrenOrgsListRequest(tenant, path(research)))));
        // bob's orgs plus their ancestors: Research, Sales and the root.
        assertEquals(set(root, research, sales), new HashSet<>(ids(query().allOrgs(new EmployeeParentOrgsListRequest(tenant, "bob")))));
        // The unknown id -1 is skipped, and the rest keep the order of the request.
        assertEquals(Arrays.asList(research, sales), ids(query().allOrgs(new OrgListRequest(tenant, Arrays.asList(research, -1L, sales)))));
    }

    /** Children of a path are its leaf org and that org's own descendants; nested paths add nothing. */
    @Test
    public void childrenOfPathsAreTheLeafOrgAndItsOwnDescendants() {
        buildTree();
        // Lab's path lies inside Research's, so adding it brings nothing new.
        assertEquals(Arrays.asList(research, lab), ids(query().allOrgs(new ChildrenOrgsListRequest(tenant, Arrays.asList(path(research), path(lab))))));
        // The root's path covers every org, each listed once.
        List<Long> all = ids(query().allOrgs(new ChildrenOrgsListRequest(tenant, path(root))));
        assertEquals(4, all.size());
        assertEquals(set(root, research, lab, sales), new HashSet<>(all));
    }
}
