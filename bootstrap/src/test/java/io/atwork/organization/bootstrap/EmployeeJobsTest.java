/*
 * Runs the employee write operations end to end and checks their effects in the organization
 * queries and in the user center, discussion, app market, message and task services. Each test
 * builds its own root and departments in the inherited tenant, acts through ops() or the reset
 * service, then reads back through query() and service(...), wrapped by the private helpers at the
 * end. Refused calls are checked with assertErrorCode against codes such as 20002 or 23114. Most
 * refusal tests also read the state back afterwards to show the refused call changed nothing.
 */
package io.atwork.organization.bootstrap;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.atwork.appmarket.api.AppService;
import io.atwork.organization.api.ContactAddRequest;
import io.atwork.organization.api.ContactService;
import io.atwork.organization.api.EmployeeAvatarResetRequest;
import io.atwork.organization.api.EmployeeCreateRequest;
import io.atwork.organization.api.EmployeeFireRequest;
import io.atwork.organization.api.EmployeeGetRequest;
import io.atwork.organization.api.EmployeeResetRequest;
import io.atwork.organization.api.EmployeeResetService;
import io.atwork.organization.api.EmployeeResponse;
import io.atwork.organization.api.EmployeeUpdateRequest;
import io.atwork.organization.api.ImportEmployeeResult;
import io.atwork.organization.api.OrgBuilder;
import io.atwork.organization.api.OrgEmployeeCountRequest;
import io.atwork.organization.api.OrgGetRequest;
import io.atwork.organization.api.OrgJoinRequest;
import io.atwork.organization.api.OrgLeaveRequest;
import io.atwork.organization.api.PositionCreateRequest;
import io.atwork.organization.api.PositionRecord;
import io.atworkplatform.msgcenter.api.MessageService;
import io.atworkplatform.schdcenter.api.TaskService;
import io.atworkplatform.usercenter.api.DiscussionService;
import io.atworkplatform.usercenter.api.UserGetRequest;
import io.atworkplatform.usercenter.api.UserRecord;
import io.atworkplatform.usercenter.api.UserService;
import io.atworkplatform.usercenter.schdcenter.PostTask;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import org.dayatang.domain.EntityRepository;
import org.junit.Test;

public class EmployeeJobsTest extends RunningProgram {

    /**
     * Accounts derived from the inherited tenant. The hire and import tests pass them upper-cased
     * and expect them back exactly as written here.
     */
    private final String a = "a" + tenant;
    private final String b = "b" + tenant;

    /** Hire: lower-case account, user registered with the password, each department's discussion joined. */
    @Test
    public void hireEmployeeRegistersTheUserAndJoinsDepartmentDiscussions() {
        Long root = createRoot();
        Long d1 = createDept("Sales", root);
        Long d2 = createDept("Support", root);

        // Upper-casing the account shows that the stored account name is folded back to a.
        Long id = ops().hireEmployee(person(a.toUpperCase(), "1").build(), posts(d1, d2));

        assertEquals(a, employee(id).getAccountName());
        assertEquals(set(d1, d2), orgsOf(id));
        // person() registers the password "secret", and the user center returns it as the user's
        // secret.
        assertEquals("secret", user(a).secret());
        // Every department given in the posts puts the new employee into that department's
        // discussion.
        assertTrue(members(d1).contains(a));
        assertTrue(members(d2).contains(a));
    }

    /** A mobile taken in the tenant (20002) or a blank or missing job title (23114) refuses the hire. */
    @Test
    public void hireRefusesATakenMobileAndAMissingJobTitle() {
        Long dept = createDept("Sales", createRoot());
        // a now holds mobile "1" in this tenant.
        hire(a, "1", dept);

        // b differs from a only by account, so the 20002 comes from the mobile "1" that a already
        // holds.
        assertErrorCode("20002", () -> hire(b, "1", dept));
        // A job title of a single space counts as missing.
        assertErrorCode("23114", () -> ops().hireEmployee(person(b, "2").build(),
                asList(new PositionCreateRequest(dept, " "))));
        // Neither refused hire registered a user or added a post; the only post in dept is a's.
        assertNull(user(b));
        assertEquals(1, count(dept));

        // A second tenant gets its own root. Hiring b there with mobile "1", which a holds here,
        // succeeds, so mobile uniqueness is per tenant.
        String other = tenant + "x";
        Long otherRoot = ops().createOrg(OrgBuilder.newBuilder(other).forCreateRootCompany("Other").build());
        assertTrue(ops().hireEmployee(EmployeeCreateRequest.newBuilder(other).name(b).accountName(b)
                .mobile("1").build(), posts(otherRoot)) > 0);

        // A null title is refused like the blank one above.
        assertErrorCode("23114", () -> ops().hireEmployee(person(b, "2").build(),
                asList(new PositionCreateRequest(dept, null))));
    }

    /** Import of a new account hires it and reports it as new. */
    @Test
    public void importEmployeeHiresANewAccount() {
        Long dept = createDept("Sales", createRoot());

        ImportEmployeeResult result = ops().importEmployee(person(a, "1").build(), posts(dept));

        // isExists false marks an account that was not there before the import.
        assertFalse(result.isExists());
        assertEquals(a, employee(result.id()).getAccountName());
        assertEquals(Collections.singleton(dept), orgsOf(result.id()));
    }

    /** Import of an existing account (any case) returns its id as existing and updates it only with @Override. */
    @Test
    public void importOfAnExistingAccountUpdatesItOnlyWithOverride() {
        Long dept = createDept("Sales", createRoot());
        Long id = hire(a, "1", dept);

        // Same account upper-cased, with a new name and mobile. It is found as existing because
        // the account match ignores case, and without @Override nothing changes, so the name stays
        // a.
        ImportEmployeeResult kept = ops().importEmployee(person(a.toUpperCase(), "2").name("Ann").build(), posts(dept));
        assertTrue(kept.isExists());
        assertEquals(id, kept.id());
        assertEquals(a, employee(id).getName());

        // With @Override true in the settings, the same import overwrites the name and mobile of
        // the existing employee and still returns its id.
        ImportEmployeeResult over = ops().importEmployee(person(a, "2").name("Ann")
                .setting("@Override", true).build(), posts(dept));
        assertTrue(over.isExists());
        assertEquals(id, over.id());
        assertEquals("Ann", employee(id).getName());
        assertEquals("2", employee(id).getMobile());
    }

    /** Update: new profile shown by the next query and reset in the user center. */
    @Test
    public void updateEmployeeChangesTheProfileAndResetsTheUser() {
        Long id = hire(a, "1", createDept("Sales", createRoot()));
        // person() uses the account as the name, so the name starts as a.
        assertEquals(a, employee(id).getName());

        ops().updateEmployee(EmployeeUpdateRequest.newBuilder(tenant, id).name("Ann").mobile("2").email("ann@x.org").build());

        EmployeeResponse e = employee(id);
        assertEquals("Ann", e.getName());
        assertEquals("2", e.getMobile());
        assertEquals("ann@x.org", e.getEmail());
        // The user center copy follows: the name becomes the nickname and the mobile becomes the
        // phone.
        assertEquals("Ann", user(a).nickname());
        assertEquals("2", user(a).phone());
    }

    /** Another employee's mobile is refused (20002); the employee's own mobile is not. */
    @Test
    public void updateEmployeeRefusesAnotherEmployeesMobileOnly() {
        Long dept = createDept("Sales", createRoot());
        Long ida = hire(a, "1", dept);
        Long idb = hire(b, "2", dept);

        // Giving b the mobile "1" that a holds is refused with 20002.
        assertErrorCode("20002", () -> ops().updateEmployee(EmployeeUpdateRequest.newBuilder(tenant, idb).name(b).mobile("1").build()));
        // a keeps its own mobile "1" while renaming, and this is accepted.
        ops().updateEmployee(EmployeeUpdateRequest.newBuilder(tenant, ida).name("Ann").mobile("1").build());

        // The refused update left b's mobile "2" in place.
        assertEquals("2", employee(idb).getMobile());
        assertEquals("Ann", employee(ida).getName());
    }

    /** Update with positions: posts replaced, discussions joined and left, app market synced with the new paths. */
    @Test
    public void updateEmployeeWithPositionsReplacesPostsAndSyncsPaths() {
        Long root = createRoot();
        Long d1 = createDept("Sales", root);
        Long d2 = createDept("Support", root);
        Long d3 = createDept("Research", root);
        Long id = hire(a, "1", d1, d2);

        // The new posts replace the old ones: d1 is dropped, d2 is kept and d3 is added.
        // Discussion membership follows the same difference.
        ops().updateEmployee(EmployeeUpdateRequest.newBuilder(tenant, id).name(a).mobile("1").build(), posts(d2, d3));

        assertEquals(set(d2, d3), orgsOf(id));
        assertFalse(members(d1).contains(a));
        assertTrue(members(d2).contains(a));
        assertTrue(members(d3).contains(a));
        // The app market's last sync for a carries exactly the paths of the new posts. The paths
        // are compared as sets, so their order does not matter.
        assertEquals(new HashSet<>(asList(path(d2), path(d3))), new HashSet<>(service(AppService.class).lastSync(a).paths()));
    }

    /** No positions: only the profile changes, posts stay and the app market is not synced. */
    @Test
    public void updateEmployeeWithoutPositionsKeepsThePosts() {
        Long dept = createDept("Sales", createRoot());
        Long id = hire(a, "1", dept);

        // An empty position list means the posts are left alone.
        ops().updateEmployee(EmployeeUpdateRequest.newBuilder(tenant, id).name("Ann").build(), Collections.emptyList());

        assertEquals("Ann", employee(id).getName());
        assertEquals(Collections.singleton(dept), orgsOf(id));
        // No sync was recorded for a, neither by this update nor by the hire before it.
        assertNull(service(AppService.class).lastSync(a));
    }

    /** A blank job title refuses the update (23114) and leaves name and posts as they were. */
    @Test
    public void updateEmployeeWithABlankJobTitleChangesNothing() {
        Long root = createRoot();
        Long d1 = createDept("Sales", root);
        Long d2 = createDept("Support", root);
        Long id = hire(a, "1", d1);

        // The refusal comes before any change: the name "Ann" is not stored either.
        assertErrorCode("23114", () -> ops().updateEmployee(EmployeeUpdateRequest.newBuilder(tenant, id).name("Ann").build(),
                asList(new PositionCreateRequest(d2, " "))));

        assertEquals(a, employee(id).getName());
        assertEquals(Collections.singleton(d1), orgsOf(id));
    }

    /** Avatar by account name fills the original avatar too and keeps the sort order. */
    @Test
    public void avatarByAccountNameFillsTheOriginalAvatarAndKeepsSortOrder() {
        // Sort order 7 is set at hire so the avatar change can be seen not to touch it.
        Long id = ops().hireEmployee(person(a, "1").sortOrder(7).build(), posts(createDept("Sales", createRoot())));

        // Looked up by account name; only the avatar is given, and it is copied into the original
        // avatar too.
        ops().avatar(EmployeeAvatarResetRequest.withAccountName(tenant, a).avatar("x.png").build());

        EmployeeResponse e = employee(id);
        assertEquals("x.png", e.getAvatar());
        assertEquals("x.png", e.getOriginalAvatar());
        assertEquals(7, e.getSortOrder());
        // The user center avatar follows the employee's.
        assertEquals("x.png", user(a).avatar());
    }

    /** Avatar by id fills the avatar from the original one; blank values for both are ignored. */
    @Test
    public void avatarByIdFillsTheAvatarAndIgnoresBlankValues() {
        Long id = hire(a, "1", createDept("Sales", createRoot()));
        employee(id);

        // Only the original avatar is given, and the avatar is filled from it.
        ops().avatar(EmployeeAvatarResetRequest.withEmployeeId(tenant, id).originalAvatar("o.png").build());
        assertEquals("o.png", employee(id).getAvatar());

        // A single space for the avatar and an empty original avatar are both ignored, so the
        // "o.png" values stay.
        ops().avatar(EmployeeAvatarResetRequest.withEmployeeId(tenant, id).avatar(" ").originalAvatar("").build());
        assertEquals("o.png", employee(id).getAvatar());
        assertEquals("o.png", employee(id).getOriginalAvatar());
    }

    /** Fire: disabled, posts and contacts removed, user unregistered, app market told, contacts sent refresh_contact. */
    @Test
    public void fireEmployeeCleansUpAndNotifiesFormerContacts() {
        Long dept = createDept("Sales", createRoot());
        String c = "c" + tenant;
        Long ida = hire(a, "1", dept);
        Long idb = hire(b, "2", dept);
        hire(c, "3", dept);
        // a owns b as a contact, and c owns a, so a sits on both sides of a contact row.
        service(ContactService.class).add(new ContactAddRequest(tenant, a, asList(idb)));
        service(ContactService.class).add(new ContactAddRequest(tenant, c, asList(ida)));

        ops().fireEmployee(new EmployeeFireRequest(tenant, ida));

        // 23103 is the lookup failure for an employee that no longer exists.
        assertErrorCode("23103", () -> employee(ida));
        // Only b's and c's posts remain in dept.
        assertEquals(2, count(dept));
        // Counts contact rows where a is the owner or the contact; the fire must remove both
        // kinds.
        long contacts = service(EntityRepository.class)
                .createJpqlQuery("SELECT COUNT(o) FROM Contact o WHERE o.owner.id = :id OR o.contact.id = :id")
                .addParameter("id", ida).singleResult();
        assertEquals(0, contacts);
        assertNull(user(a));
        // The app market's last sync for a is marked as fired.
        assertTrue(service(AppService.class).lastSync(a).fired());
        // Both b, a's own contact, and c, who had a as a contact, get a message from a with
        // operation refresh_contact and a PostTask addressed to them.
        for (String contact : asList(b, c)) {
            assertTrue(service(MessageService.class).stored(tenant, contact).stream()
                    .anyMatch(m -> a.equals(m.from()) && "refresh_contact".equals(m.body().get("operation"))));
            assertTrue(service(TaskService.class).delivered().stream().anyMatch(t -> t instanceof PostTask
                    && asList(((PostTask) t).clientIds()).contains(contact)));
        }
    }

    /** Every employee of the request is fired, also without contacts. */
    @Test
    public void fireEmployeeFiresEveryIdOfTheRequest() {
        Long dept = createDept("Sales", createRoot());
        Long ida = hire(a, "1", dept);
        Long idb = hire(b, "2", dept);

        // One request carries both ids; neither employee has contacts.
        ops().fireEmployee(new EmployeeFireRequest(tenant, asList(ida, idb)));

        assertErrorCode("23103", () -> employee(ida));
        assertErrorCode("23103", () -> employee(idb));
        assertNull(user(b));
        // The posts of both employees are gone, leaving dept empty.
        assertEquals(0, count(dept));
    }

    /**
     * Join adds a post and discussion membership; the same title is skipped, another title joins
     * again. An employee hired with @Import joins no discussion, neither at hire nor later.
     */
    @Test
    public void joinSkipsTheSamePostButJoinsWithAnotherTitle() {
        Long root = createRoot();
        Long d1 = createDept("Sales", root);
        Long d2 = createDept("Support", root);
        Long id = hire(a, "1", d1);

        // A new post in d2 with the title Engineer also puts a into d2's discussion.
        ops().join(new OrgJoinRequest(tenant, id, d2, "Engineer"));
        assertTrue(members(d2).contains(a));
        assertEquals(1, count(d2));

        // A title that differs only in case is the same post and is skipped.
        ops().join(new OrgJoinRequest(tenant, id, d2, "engineer"));
        assertEquals(1, count(d2));

        // Another title adds a second post in d2. count(d2) counts posts, so the single employee
        // now counts twice.
        ops().join(new OrgJoinRequest(tenant, id, d2, "Manager"));
        assertEquals(2, count(d2));

        // The @Import setting at hire keeps b out of discussions, both for the hire post and for
        // later joins.
        Long imported = ops().hireEmployee(person(b, "2").setting("@Import", true).build(), posts(d1));
        ops().join(new OrgJoinRequest(tenant, imported, d2, "Engineer"));
        assertFalse(members(d1).contains(b));
        assertFalse(members(d2).contains(b));
    }

    /** Leave drops the post and discussion membership, but not the last post (23105). */
    @Test
    public void leaveDropsThePostButNotTheLastOne() {
        Long root = createRoot();
        Long d1 = createDept("Sales", root);
        Long d2 = createDept("Support", root);
        Long id = hire(a, "1", d1, d2);

        // Leaving one of two posts drops that post and that department's discussion membership.
        ops().leave(new OrgLeaveRequest(tenant, id, d2));
        assertEquals(Collections.singleton(d1), orgsOf(id));
        assertFalse(members(d2).contains(a));

        // d1 is a's last post, so leaving it is refused with 23105, and the post and membership
        // stay.
        assertErrorCode("23105", () -> ops().leave(new OrgLeaveRequest(tenant, id, d1)));
        assertEquals(Collections.singleton(d1), orgsOf(id));
        assertTrue(members(d1).contains(a));
    }

    /** Reset: new mobile and email, settings gain @reset, avatars and every other field kept. */
    @Test
    public void resetEmployeeSetsMobileAndEmailAndKeepsTheRest() {
        // Every profile field is set at hire so the reset can be shown to keep them.
        Long id = ops().hireEmployee(person(a, "1").sn("S1").gender("female").sortOrder(7)
                .avatar("a.png").originalAvatar("a-original.png").setting("vip", true).build(),
                posts(createDept("Sales", createRoot())));

        // The reset request finds the employee by account within the tenant and gives only a
        // mobile and an email.
        service(EmployeeResetService.class).reset(EmployeeResetRequest.newBuilder(a, tenant).mobile("2").email("a@x.org").build());

        EmployeeResponse e = employee(id);
        assertEquals("2", e.getMobile());
        assertEquals("a@x.org", e.getEmail());
        // The reset adds @reset true to the settings without dropping the existing "vip" entry.
        assertEquals(Boolean.TRUE, e.getSettings().get("@reset"));
        assertEquals(Boolean.TRUE, e.getSettings().get("vip"));
        assertEquals("a.png", e.getAvatar());
        assertEquals("a-original.png", e.getOriginalAvatar());
        assertEquals(a, e.getName());
        assertEquals("S1", e.getSn());
        // The gender given as "female" is returned upper-cased.
        assertEquals("FEMALE", e.getGender());
        assertEquals(7, e.getSortOrder());
    }

    /**
     * Builds a hire request whose name and account are both the given account, with password
     * "secret".
     */
    private EmployeeCreateRequest.Builder person(String account, String mobile) {
        return EmployeeCreateRequest.newBuilder(tenant).name(account).accountName(account).mobile(mobile).password("secret");
    }

    private EmployeeResponse employee(Long id) {
        return query().getEmployee(new EmployeeGetRequest(tenant, id));
    }

    /**
     * Org ids of the employee's posts; two posts in one org collapse into one id.
     */
    private Set<Long> orgsOf(Long id) {
        return employee(id).getPositions().stream().map(PositionRecord::getOrgId).collect(Collectors.toSet());
    }

    /**
     * Counts posts in the org, which for a single post each equals the number of employees.
     */
    private long count(Long orgId) {
        return query().countOrgEmployees(new OrgEmployeeCountRequest(tenant, orgId));
    }

    private String path(Long orgId) {
        return query().getOrg(new OrgGetRequest(tenant, orgId)).getPath();
    }

    /**
     * Accounts in the org's discussion, found through the org's uuid.
     */
    private Set<String> members(Long orgId) {
        return service(DiscussionService.class).get(tenant, query().getOrg(new OrgGetRequest(tenant, orgId)).uuid()).members();
    }

    /**
     * Returns null once the user has been unregistered, as the fire tests expect.
     */
    private UserRecord user(String account) {
        return service(UserService.class).get(new UserGetRequest(tenant, account));
    }

    private static Set<Long> set(Long... ids) {
        return new HashSet<>(asList(ids));
    }
}
