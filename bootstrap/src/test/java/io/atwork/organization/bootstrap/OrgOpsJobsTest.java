/*
 * Exercises org creation, import, update, re-parenting and dismissal, and the per-tenant lock,
 * against the running program. Tests create their orgs under the root from createRoot(), act
 * through ops(), then read back through query() with the helpers at the end. readAll reads orgs
 * first, so later checks show that cached views follow each change. Refusals are checked by error
 * code: 23102 for a taken name or serial, 23106 for a company under a department, and 23107, 23108
 * and 23113 for dismissals the tree forbids.
 */
package io.atwork.organization.bootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.atwork.organization.api.OrgAssignRequest;
import io.atwork.organization.api.OrgBuilder;
import io.atwork.organization.api.OrgDismissRequest;
import io.atwork.organization.api.OrgGetRequest;
import io.atwork.organization.api.OrgResponse;
import io.atwork.organization.api.OrgTreeGetRequest;
import io.atwork.organization.api.OrganizationNode;
import io.atwork.organization.engine.OrgLockHelper;
import io.atworkplatform.usercenter.api.Discussion;
import io.atworkplatform.usercenter.api.DiscussionService;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.locks.Lock;

import org.apache.curator.framework.CuratorFramework;
import org.apache.curator.framework.CuratorFrameworkFactory;
import org.apache.curator.retry.RetryOneTime;
import org.junit.Test;

public class OrgOpsJobsTest extends RunningProgram {

    /**
     * createRoot() twice returns the same id, and the tenant's rootCompany query points at it.
     */
    @Test
    public void createRootCompanyReturnsTheSameRootOnASecondCall() {
        Long root = createRoot();

        assertEquals(root, createRoot());
        assertTrue(org(root).isRoot());
        assertEquals(root, query().rootCompany(tenant).getId());
    }

    /** A tenant's lock lives under the configured base lock node, not at the ZooKeeper root. */
    @Test
    public void tenantLocksAreTakenUnderTheBaseLockPath() throws Exception {
        // Takes the tenant's reentrant lock and holds it while ZooKeeper is inspected.
        Lock lock = service(OrgLockHelper.class).ofReentrantLock(tenant);
        lock.lock();
        // A separate Curator client to the registry servers from the system property, retrying
        // once after 100 ms.
        try (CuratorFramework zk = CuratorFrameworkFactory.newClient(System.getProperty("registry.zkservers"), new RetryOneTime(100))) {
            zk.start();
            // While the lock is held, exactly one lock node sits under the tenant's node below
            // /org-locks.
            assertEquals(1, zk.getChildren().forPath("/org-locks/" + tenant).size());
            // Nothing is created directly under the ZooKeeper root for the tenant.
            assertNull(zk.checkExists().forPath("/" + tenant));
        } finally {
            // Unlocking in finally releases the tenant lock even when an assertion fails.
            lock.unlock();
        }
    }

    @Test
    public void createFillsParentRootPathAndDirectlyCorpAndOpensDepartmentDiscussion() {
        Long root = createRoot();
        Long corp = createCompany("Branch", root);
        // A new company starts with an empty child list.
        assertTrue(children(corp).isEmpty());
        Long dept = createDept("Sales", corp);
        Long team = createDept("Team", dept);

        assertEquals(dept, children(corp).get(0).getId());
        OrgResponse sales = org(dept);
        assertEquals(corp, sales.getParentOrgId());
        assertEquals("Branch", sales.getParentOrgName());
        assertEquals(root, sales.getRootComId());
        // With root 1, Branch 2 and Sales 3 the path is "/1/2/3/": each level's id followed by a
        // slash.
        assertEquals("/" + root + "/" + corp + "/" + dept + "/", sales.getPath());
        assertEquals("/" + root + "/" + corp + "/" + dept + "/" + team + "/", org(team).getPath());
        // directlyCorp is the nearest company above: Team under Sales under Branch gives Branch,
        // and Branch under the root gives the root.
        assertEquals(corp, node(team).getDirectlyCorp().id());
        assertEquals(root, node(corp).getDirectlyCorp().id());
        // A department gets a discussion named after it, and a company gets none, so
        // discussion(corp) is null.
        assertEquals("Sales", discussion(dept).name());
        assertNull(discussion(corp));
    }

    @Test
    public void createRefusesDuplicateNameOrSerialAndCompanyUnderDepartment() {
        Long root = createRoot();
        Long dept = createDept("Sales", root);
        // The same name under a different parent is accepted.
        createDept("Sales", dept);
        ops().createOrg(OrgBuilder.newBuilder(tenant).serialNo("S1").forCreateDepartment("Ops", root).build());

        // A second "Sales" under the same root is refused.
        assertErrorCode("23102", () -> createDept("Sales", root));
        // Serial S1 is taken anywhere in the tenant, even under another parent.
        assertErrorCode("23102", () -> ops().createOrg(
                OrgBuilder.newBuilder(tenant).serialNo("S1").forCreateDepartment("Other", dept).build()));
        // A company may not be created under a department.
        assertErrorCode("23106", () -> createCompany("Branch", dept));
    }

    @Test
    public void importOrgSkipsTheSerialCheckAndOpensTheDiscussion() {
        Long root = createRoot();
        ops().createOrg(OrgBuilder.newBuilder(tenant).serialNo("S1").forCreateDepartment("Sales", root).build());

        // Import accepts serial S1 although Sales already holds it.
        Long imported = ops().importOrg(
                OrgBuilder.newBuilder(tenant).serialNo("S1").forCreateDepartment("Imported", root).build());

        assertEquals(root, org(imported).getParentOrgId());
        assertEquals("S1", org(imported).getSerialNo());
        assertEquals("Imported", discussion(imported).name());
        // Import still refuses a name already taken under the same parent.
        assertErrorCode("23102", () -> ops().importOrg(
                OrgBuilder.newBuilder(tenant).forCreateDepartment("Sales", root).build()));
    }

    @Test
    public void updateDepartmentReachesChildrenDiscussionAndCachedQueries() {
        Long root = createRoot();
        Long dept = createDept("Sales", root);
        Long team = createDept("Team", dept);
        // Caches the orgs and children involved so the checks below show the rename reaching
        // cached reads.
        readAll(root, dept, team);

        ops().updateOrg(OrgBuilder.newBuilder(tenant).name("Marketing").forUpdateDepartment(dept).build());

        assertEquals("Marketing", org(dept).getName());
        // The child's parent name follows the rename.
        assertEquals("Marketing", org(team).getParentOrgName());
        assertEquals("Marketing", discussion(dept).name());
        assertEquals("Marketing", node(dept).getName());
        assertEquals("Marketing", children(root).get(0).getName());
        // Renaming back to "Sales" is accepted and is read back at once.
        ops().updateOrg(OrgBuilder.newBuilder(tenant).name("Sales").forUpdateDepartment(dept).build());
        assertEquals("Sales", org(dept).getName());
    }

    @Test
    public void updateCompanyReachesChildParentAndDirectlyCorpNames() {
        Long root = createRoot();
        Long corp = createCompany("Branch", root);
        Long dept = createDept("Sales", corp);
        Long team = createDept("Team", dept);
        // Caches Branch, Sales and Team before the company rename.
        readAll(corp, dept, team);

        ops().updateOrg(OrgBuilder.newBuilder(tenant).name("Office").forUpdateCompany(corp).build());

        assertEquals("Office", org(corp).getName());
        assertEquals("Office", org(dept).getParentOrgName());
        // The company name inside directlyCorp follows the rename, both in the org list and in
        // tree children.
        assertEquals("Office", node(team).getDirectlyCorp().name());
        assertEquals("Office", children(dept).get(0).getDirectlyCorp().name());
    }

    @Test
    public void updateRefusesAnotherOrgsNameOrSerialButKeepsItsOwn() {
        Long root = createRoot();
        Long dept = ops().createOrg(OrgBuilder.newBuilder(tenant).serialNo("S1").forCreateDepartment("Sales", root).build());
        Long corp = ops().createOrg(OrgBuilder.newBuilder(tenant).serialNo("S2").forCreateCompany("Branch", root).build());

        // "Branch" is the company's name under the same root, so the department may not take it.
        assertErrorCode("23102", () -> ops().updateOrg(
                OrgBuilder.newBuilder(tenant).name("Branch").forUpdateDepartment(dept).build()));
        // S2 belongs to the company, so the department may not take it even with its own name.
        assertErrorCode("23102", () -> ops().updateOrg(
                OrgBuilder.newBuilder(tenant).name("Sales").serialNo("S2").forUpdateDepartment(dept).build()));
        assertErrorCode("23102", () -> ops().updateOrg(
                OrgBuilder.newBuilder(tenant).name("Sales").forUpdateCompany(corp).build()));
        assertErrorCode("23102", () -> ops().updateOrg(
                OrgBuilder.newBuilder(tenant).name("Branch").serialNo("S1").forUpdateCompany(corp).build()));
        // Keeping the department's own name and serial is not a clash.
        ops().updateOrg(OrgBuilder.newBuilder(tenant).name("Sales").serialNo("S1").forUpdateDepartment(dept).build());
        assertEquals("Sales", org(dept).getName());
    }

    /** Both the org and its parents were cached before the move; a second move must work too. */
    @Test
    public void changeParentStoresTheNewParentAndDropsBothCaches() {
        Long root = createRoot();
        Long corp = createCompany("Branch", root);
        Long dept = createDept("Sales", root);
        Long team = createDept("Team", dept);
        // Caches the old parent Sales, the new parent Branch and Team itself before the move.
        readAll(root, corp, dept, team);

        // Moves Team from Sales to Branch.
        ops().changeParent(new OrgAssignRequest(tenant, team), corp);

        assertEquals(corp, org(team).getParentOrgId());
        assertEquals("Branch", org(team).getParentOrgName());
        assertEquals(team, children(corp).get(0).getId());
        // Under Branch, Team's directlyCorp becomes Branch.
        assertEquals(corp, children(corp).get(0).getDirectlyCorp().id());
        assertEquals(corp, node(team).getParentId());
        // The old parent's cached children no longer list Team.
        assertTrue(children(dept).isEmpty());
        // Moving back to Sales also works after the first move.
        ops().changeParent(new OrgAssignRequest(tenant, team), dept);
        assertEquals(dept, org(team).getParentOrgId());
    }

    @Test
    public void dismissOrgDisablesItDismissesItsDiscussionAndLeavesQueries() {
        Long root = createRoot();
        Long dept = createDept("Sales", root);
        // The uuid is read before dismissal, because org(dept) fails with 23101 afterwards.
        String uuid = org(dept).uuid();
        readAll(root, dept);

        ops().dismissOrg(new OrgDismissRequest(tenant, dept));

        assertErrorCode("23101", () -> org(dept));
        // The dismissed org is gone from the tenant's org list too.
        assertFalse(find(dept).isPresent());
        assertTrue(children(root).isEmpty());
        // The discussion stays readable by its uuid and is marked dismissed.
        assertTrue(service(DiscussionService.class).get(tenant, uuid).dismissed());
    }

    @Test
    public void dismissOrgRefusesRootOrgWithChildrenAndOrgWithEmployees() {
        Long root = createRoot();
        // The root company can never be dismissed.
        assertErrorCode("23113", () -> ops().dismissOrg(new OrgDismissRequest(tenant, root)));
        Long dept = createDept("Sales", root);
        Long team = createDept("Team", dept);
        // Gives Team an employee, so Sales has a child and Team has staff.
        hire("alice", "13800000001", team);

        // Sales still has the child Team, so it is refused with 23108.
        assertErrorCode("23108", () -> ops().dismissOrg(new OrgDismissRequest(tenant, dept)));
        // Team still has an employee, so it is refused with 23107.
        assertErrorCode("23107", () -> ops().dismissOrg(new OrgDismissRequest(tenant, team)));
        // The refused dismissals changed nothing: the discussion is open and Team is still found.
        assertFalse(discussion(dept).dismissed());
        assertNotNull(org(team));
    }

    private OrgResponse org(Long id) {
        return query().getOrg(new OrgGetRequest(tenant, id));
    }

    /**
     * Scans the tenant's full org list; empty when the id is absent, for example after dismissal.
     */
    private Optional<OrganizationNode> find(Long id) {
        return query().allOrgs(tenant).stream().filter(it -> id.equals(it.getId())).findFirst();
    }

    /**
     * Throws if the org is missing, so it is used only for orgs expected to exist.
     */
    private OrganizationNode node(Long id) {
        return find(id).get();
    }

    /**
     * For an org id the tree's first node is that org itself, and its children are the direct
     * children.
     */
    private List<OrganizationNode> children(Long id) {
        return query().organizationTree(new OrgTreeGetRequest(tenant, id)).get(0).getChildren();
    }

    /**
     * Null for a company, which has no discussion.
     */
    private Discussion discussion(Long id) {
        return service(DiscussionService.class).get(tenant, org(id).uuid());
    }

    /** Reads each org, its direct children and the tenant's org list, so all of them are cached. */
    private void readAll(Long... ids) {
        for (Long id : ids) {
            org(id);
            children(id);
        }
        query().allOrgs(tenant);
    }
}
