/*
 * Applies organization changes (create, import, update, reparent, dismiss) and employee changes
 * (hire, import, update, avatar, fire, join, leave). Entities are loaded through
 * OrgCacheQueryHelper and persisted by their own save, update or disable calls. Org create, update
 * and dismiss run under the tenant's ZooKeeper lock from OrgLockHelper; the employee operations
 * take no lock. Each change is reported synchronously to one of three listeners, which are no-ops
 * until replaced through the setters. Event timing differs: some events fire after the change is
 * saved, while dismiss, join, leave and hire's JOINED events fire before the domain call that
 * applies them.
 */
package io.atwork.organization.engine;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import io.atwork.organization.api.EmployeeAvatarResetRequest;
import io.atwork.organization.api.EmployeeCreateRequest;
import io.atwork.organization.api.EmployeeFireRequest;
import io.atwork.organization.api.EmployeeUpdateRequest;
import io.atwork.organization.api.ImportEmployeeResult;
import io.atwork.organization.api.OrgAssignRequest;
import io.atwork.organization.api.OrgCreateRequest;
import io.atwork.organization.api.OrgDismissRequest;
import io.atwork.organization.api.OrgJoinRequest;
import io.atwork.organization.api.OrgLeaveRequest;
import io.atwork.organization.api.OrgOpsService;
import io.atwork.organization.api.OrgUpdateRequest;
import io.atwork.organization.api.PositionCreateRequest;
import io.atwork.organization.api.exception.EmployeeHasNoOrganizationException;
import io.atwork.organization.api.exception.EmployeeNotFountException;
import io.atwork.organization.api.exception.EmployeeOpsNotSupportException;
import io.atwork.organization.api.exception.OrgOpsNotSupportException;
import io.atwork.organization.api.exception.OrganizationAlreadyExistsException;
import io.atwork.organization.api.exception.PositionException;
import io.atwork.organization.domain.Company;
import io.atwork.organization.domain.Department;
import io.atwork.organization.domain.Employee;
import io.atwork.organization.domain.EmployeeProfile;
import io.atwork.organization.domain.Gender;
import io.atwork.organization.domain.OrgInfo;
import io.atwork.organization.domain.Organization;
import io.atwork.organization.domain.Position;
import io.atwork.organization.spi.EmployeeEvent;
import io.atwork.organization.spi.EmployeeListener;
import io.atwork.organization.spi.OrgEvent;
import io.atwork.organization.spi.OrgListener;
import io.atwork.organization.spi.PositionEvent;
import io.atwork.organization.spi.PositionListener;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class OrgOpsServiceImpl implements OrgOpsService {

    /**
     * Settings key read by override(); when it maps to true, an import of an existing account
     * rewrites that employee.
     */
    private final String OVERRIDE = "@Override";

    private OrgCacheQueryHelper cacheQuery;
    private OrgLockHelper orgLock;

    /**
     * Default no-op listeners let fire() run without null checks. A listener that throws stops the
     * operation midway, and under Spring's default rules a runtime exception rolls back the
     * surrounding transaction.
     */
    private OrgListener orgListener = aEvent -> {
    };
    private EmployeeListener employeeListener = aEvent -> {
    };
    private PositionListener positionListener = aEvent -> {
    };

    OrgOpsServiceImpl() {
    }

    public OrgOpsServiceImpl(OrgCacheQueryHelper cacheQuery, OrgLockHelper orgLock) {
        this.cacheQuery = cacheQuery;
        this.orgLock = orgLock;
    }

    @Override
    public Long createOrg(OrgCreateRequest aRequest) {
        // A root request skips the name, serial-number and parent checks that create() applies.
        if (aRequest.isRoot()) {
            return createRootCompany(aRequest);
        }

        return doCreateOrg(aRequest);
    }

    @Override
    public Long importOrg(OrgCreateRequest aRequest) {
        return doImportOrg(aRequest);
    }

    /**
     * Idempotent under the tenant lock: if a root company already exists, its id is returned and
     * no event fires. Without the lock, two concurrent calls could each see no root and each
     * create one.
     */
    private Long createRootCompany(OrgCreateRequest aRequest) {
        final Lock lock = orgLock.ofReentrantLock(aRequest.tenantId());

        try {
            lock.lock();

            Company root = cacheQuery.ofRootCompany(aRequest.tenantId());
            if (root != null) {
                return root.getId();
            }

            Company company = new Company(this.forCreateBuilder(aRequest));
            company.root(true);
            company.save();

            fire(orgListener, OrgEvent.of(OrgEvent.Type.CREATED, company));
            return company.getId();
        } finally {
            lock.unlock();
        }
    }

    private Long doCreateOrg(OrgCreateRequest aRequest) {
        return create(aRequest, OrgEvent.Type.CREATED);
    }

    private Long doImportOrg(OrgCreateRequest aRequest) {
        return create(aRequest, OrgEvent.Type.IMPORTED);
    }

    /**
     * Shared by create and import. The only difference is the event type and whether serialNo
     * uniqueness is checked. Example: an IMPORTED request whose serialNo already exists still
     * succeeds, while CREATED would throw OrganizationAlreadyExistsException.
     */
    private Long create(OrgCreateRequest aRequest, OrgEvent.Type type) {
        final Lock lock = orgLock.ofReentrantLock(aRequest.tenantId());

        try {
            lock.lock();

            // Name uniqueness is scoped to tenant plus parent, so the same name may exist under
            // different parents.
            verifyOrgName(aRequest.tenantId(), aRequest.parentId(), aRequest.name());
            if (OrgEvent.Type.IMPORTED != type) {
                // 导入时忽略 serialNo
                verifySerialNo(aRequest.tenantId(), aRequest.serialNo());
            }

            // parent
            Organization parent = cacheQuery.ofOrg(aRequest.parentId());
            if ( this.isDepartment(parent) && aRequest.isCorp()) {
                // 部门下面不能创建公司
                throw new OrgOpsNotSupportException("23106");
            }

            // rootOrg
            OrgInfo rootInfo = ofRootOrgInfo(aRequest.tenantId());
            OrgInfo parentOrg = new OrgInfo(parent.getId(), parent.name());

            // The new org copies the parent's path and resolves its nearest company: the parent
            // itself when it is a company, otherwise the closest company ancestor.
            Organization.Builder builder = this.forCreateBuilder(aRequest)
                    .rootCorp(rootInfo)
                    .parent(parentOrg)
                    .path(parent.path())
                    .directlyCorp(ofDirectlyCorp(parent));

            Organization org = null;
            // The request is expected to be either a corp or a dept; org is only assigned in those
            // two branches.
            if (aRequest.isCorp()) {
                org = new Company(builder);
            }
            if (aRequest.isDept()) {
                org = new Department(builder);
            }

            org.save();

            fire(orgListener, OrgEvent.of(type, org, parent).moreInfo(aRequest.moreInfo()));
            return org.getId();
        } finally {
            lock.unlock();
        }
    }

    private Organization.Builder forCreateBuilder(OrgCreateRequest aRequest) {
        return Organization.newBuilder()
                .tenantId(aRequest.tenantId())
                .name(aRequest.name())
                .sn(aRequest.sn())
                .tel(aRequest.tel())
                .serialNo(aRequest.serialNo())
                .moreInfo(aRequest.moreInfo())
                .sortOrder(aRequest.sortOrder());
    }

    @Override
    public void updateOrg(OrgUpdateRequest aRequest) {
        final Lock lock = orgLock.ofReentrantLock(aRequest.tenantId());

        try {
            lock.lock();

            if (aRequest.isCorp()) {
                this.updateCompany(aRequest);
            }
            if (aRequest.isDept()) {
                this.updateDepartment(aRequest);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Root companies skip the name check because they have no parent to scope it to. The
     * three-argument checks exclude this org's own id, so keeping the current name or serial
     * number does not count as a duplicate.
     */
    private void updateCompany(OrgUpdateRequest aRequest) {
        Company company = cacheQuery.ofCompany(aRequest.orgId());

        // -- 校验 name
        if (!company.isRoot()) {
            verifyOrgName(
                    aRequest.tenantId(),
                    aRequest.orgId(),
                    company.parent().id(),
                    aRequest.name());
        }
        verifySerialNo(aRequest.orgId(), aRequest.tenantId(), aRequest.serialNo());

        // Starts from the company's current state and overlays only name, sn, sortOrder and tel;
        // moreInfo is set directly on the entity on the next line.
        Organization.Builder builder = company.toBuilder()
                .id(aRequest.orgId())
                .name(aRequest.name())
                .sn(aRequest.sn())
                .sortOrder(aRequest.sortOrder())
                .tel(aRequest.tel())
                ;
        company.moreInfo(aRequest.moreInfo());
        company.update(new Company(builder));
        company.save();

        fire(orgListener, OrgEvent.of(OrgEvent.Type.UPDATED, company));
    }

    /**
     * Same flow as updateCompany, but the name check always runs, since a department always has a
     * parent.
     */
    private void updateDepartment(OrgUpdateRequest aRequest) {
        Department department = cacheQuery.ofDepartment(aRequest.orgId());

        // -- 校验 name
        verifyOrgName(
                aRequest.tenantId(),
                aRequest.orgId(),
                department.parent().id(),
                aRequest.name());
        verifySerialNo(aRequest.orgId(), aRequest.tenantId(), aRequest.serialNo());

        Organization.Builder builder = department.toBuilder()
                .id(aRequest.orgId())
                .name(aRequest.name())
                .sn(aRequest.sn())
                .sortOrder(aRequest.sortOrder())
                .tel(aRequest.tel());
        department.moreInfo(aRequest.moreInfo());
        department.update(new Department(builder));
        department.save();

        fire(orgListener, OrgEvent.of(OrgEvent.Type.UPDATED, department));
    }

    private void fire(OrgListener listener, OrgEvent aEvent) {
        listener.onEvent(aEvent);
    }


    @Deprecated
    @Override
    public void changeParent(OrgAssignRequest aRequest, Long parentOrgId) {
        // Runs without the tenant lock. Passing the current parent id returns early with no save
        // and no event.
        Organization org = cacheQuery.ofOrg(aRequest.orgId());
        if (Objects.equals(parentOrgId, org.parent().id())) {
            return;
        }

        Organization parent = cacheQuery.ofOrg(parentOrgId);
        // Only parent and directlyCorp are rebuilt; the builder keeps the org's existing path.
        Organization.Builder builder = org.toBuilder()
                .parent(new OrgInfo(parent.getId(), parent.name()))
                .directlyCorp(ofDirectlyCorp(parent));

        // The org is rebuilt as its own concrete type so that update() receives a matching
        // subtype.
        if (this.isDepartment(org)) {
            org.update(new Department(builder));
        }
        if (this.isCompany(org)) {
            org.update(new Company(builder));
        }
        org.save();

        fire(orgListener, OrgEvent.of(OrgEvent.Type.PARENT_CHANGED, org, parent));
    }

    @Override
    public ImportEmployeeResult importEmployee(EmployeeCreateRequest aRequest, List<PositionCreateRequest> positions) {
        // Existence is checked by tenant and account name. A new account is hired with its
        // positions. An existing one is rewritten only when the "@Override" setting is true, and
        // either way its existing id comes back flagged true.
        Optional<Long> opt = Employee.getIdByAccountName(aRequest.tenantId(), aRequest.accountName());
        if (!opt.isPresent()) {
            return new ImportEmployeeResult(this.hire(aRequest, positions));
        }

        if (this.override(aRequest.settings())) {
            this.updateEmployee(EmployeeUpdateRequest.newBuilder(aRequest.tenantId(), opt.get())
                    .name(aRequest.name())
                    .gender(aRequest.gender())
                    .email(aRequest.email())
                    .mobile(aRequest.mobile())
                    .moreInfo(aRequest.moreInfo())
                    .build(), positions);
        }

        return new ImportEmployeeResult(opt.get(), true);
    }

    private boolean override(Map<String, Boolean> settings) {
        // settings must be non-null; a missing key means no override.
        return settings.containsKey(OVERRIDE) ? settings.get(OVERRIDE).booleanValue() : false;
    }

    @Override
    public void avatar(EmployeeAvatarResetRequest aRequest) {
        // Both fields blank means nothing to change, so no lookup, save or event happens.
        if (StringUtils.isBlank(aRequest.avatar())
                && StringUtils.isBlank(aRequest.originalAvatar())) {
            // 均为空, 则忽略
            return;
        }

        // A null employee, meaning no usable identifier or no match, is silently ignored.
        Employee employee = this.ofEmployee(aRequest);
        if (employee == null) {
            return;
        }

        String avatar = aRequest.avatar();
        String originalAvatar = aRequest.originalAvatar();
        // 保证 avatar 和 originalAvatar 同步
        if (!StringUtils.isBlank(avatar) && StringUtils.isBlank(originalAvatar)) {
            originalAvatar = avatar;
        }
        if (StringUtils.isBlank(avatar) && !StringUtils.isBlank(originalAvatar)) {
            avatar = originalAvatar;
        }

        EmployeeProfile profile = employee.profile().toBuilder()
                .avatar(avatar)
                .originalAvatar(originalAvatar)
                .build();

        employee.update(employee.toBuilder()
                .profile(profile)
                .build());
        employee.save();

        List<Long> orgIds = cacheQuery.ofEmployeeOrgIds(employee.getId());

        fire(employeeListener, EmployeeEvent.of(EmployeeEvent.Type.UPDATED, employee)
                .moreInfo("orgIds", this.toString(orgIds)));
    }

    /**
     * Needs a non-blank tenantId. Account name takes priority; otherwise a positive employeeId is
     * used. The id branch does not compare the employee's tenant.
     */
    private Employee ofEmployee(EmployeeAvatarResetRequest aRequest) {
        if (!StringUtils.isBlank(aRequest.tenantId()) && !StringUtils.isBlank(aRequest.accountName())) {
            return cacheQuery.ofEmployeeByAccountName(aRequest.tenantId(), aRequest.accountName());
        }

        if (!StringUtils.isBlank(aRequest.tenantId()) && aRequest.employeeId() != null && aRequest.employeeId() > 0) {
            return cacheQuery.ofEmployee(aRequest.employeeId());
        }

        return null;
    }

    @Override
    public Long hireEmployee(EmployeeCreateRequest aRequest, List<PositionCreateRequest> positions) {
        return this.hire(aRequest, positions);
    }

    /**
     * Positions are resolved and validated before anything is saved, so a blank job title aborts
     * the hire with nothing persisted.
     */
    private Long hire(EmployeeCreateRequest aRequest, List<PositionCreateRequest> positions) {
        // -- 校验手机
        verifyMobile(aRequest.tenantId(), aRequest.mobile());

        // -- RootCorp
        OrgInfo rootInfo = ofRootOrgInfo(aRequest.tenantId());

        Map<Organization, String> map = assemblerPositions(positions);

        EmployeeProfile profile = EmployeeProfile.newBuilder()
                .birthday(aRequest.birthday())
                .email(aRequest.email())
                .mobile(aRequest.mobile())
                .pinyin(aRequest.pinyin())
                .initial(aRequest.initial())
                .avatar(aRequest.avatar())
                .originalAvatar(aRequest.originalAvatar())
                .accountName(aRequest.accountName().toLowerCase())
                .gender(ofGender(aRequest.gender()))
                .build();
        profile.moreInfo(aRequest.moreInfo());
        profile.settings(aRequest.settings());

        Employee employee = Employee.newBuilder()
                .tenantId(aRequest.tenantId())
                .sn(aRequest.sn())
                .sortOrder(aRequest.sortOrder())
                .name(aRequest.name())
                .rootCorp(rootInfo)
                .profile(profile)
                .build();
        employee.save();

        // Events follow the save so that listeners see the assigned id. HIRED carries the
        // password, then one JOINED event fires per org, all before assignPost stores the
        // positions.
        fire(employeeListener,
                EmployeeEvent.of(EmployeeEvent.Type.HIRED, employee)
                        .moreInfo(PASSWORD, aRequest.password()));

        map.forEach((k, v) -> {
            fire(positionListener, PositionEvent.of(PositionEvent.Type.JOINED, k, employee)
                    .moreInfo(aRequest.moreInfo()));
        });

        employee.assignPost(map);
        return employee.getId();
    }

    private void fire(EmployeeListener listener, EmployeeEvent aEvent) {
        listener.onEvent(aEvent);
    }

    @Override
    public void updateEmployee(EmployeeUpdateRequest aRequest, List<PositionCreateRequest> positions) {
        this.updateEmployee(aRequest);

        if (positions == null || positions.isEmpty()) {
            return;
        }

        Employee employee = cacheQuery.ofEmployee(aRequest.id());

        Map<Organization, String> map = assemblerPositions(positions);
        // Old org ids are read before removeAndAssignPost replaces the positions, so the diff
        // below compares before and after.
        List<Long> oldOrgIds = cacheQuery.ofEmployeeOrgIds(employee.getId());

        employee.removeAndAssignPost(map);

        List<Long> exists = Lists.newArrayList();
        List<String> paths = Lists.newArrayList();
        // Diff example: old orgs [1,2] and new map {2,3} fire JOINED for 3 and LEAVED for 1. Org 2
        // stays in exists and produces no event.
        map.forEach((k, v) -> {
            paths.add(k.path());

            if (!oldOrgIds.contains(k.getId())) {
                fire(positionListener, PositionEvent.of(PositionEvent.Type.JOINED, k, employee));
            } else {
                exists.add(k.getId());
            }
        });

        oldOrgIds.forEach(it -> {
            if (!exists.contains(it)) {
                fire(positionListener, PositionEvent.of(PositionEvent.Type.LEAVED, cacheQuery.ofOrg(it), employee));
            }
        });

        fire(employeeListener, EmployeeEvent.of(EmployeeEvent.Type.POSITION_CHANGED, employee)
                .moreInfo("paths", this.toString(paths)));
    }

    @Override
    public void updateEmployee(EmployeeUpdateRequest aRequest) {
        Optional<Employee> opt = Employee.of(Employee.class, aRequest.id());
        // Unlike most operations here, this one loads the entity directly instead of through the
        // cache and throws EmployeeNotFountException when it is missing.
        Employee employee = opt.orElseThrow(() -> new EmployeeNotFountException(aRequest.id()));

        // -- 校验手机
        verifyMobile(aRequest.id(), aRequest.tenantId(), aRequest.mobile());

        EmployeeProfile profile = employee.profile().toBuilder()
                .birthday(aRequest.birthday())
                .email(aRequest.email())
                .mobile(aRequest.mobile())
                .pinyin(aRequest.pinyin())
                .initial(aRequest.initial())
                .avatar(aRequest.avatar())
                .originalAvatar(aRequest.originalAvatar())
                .gender(ofGender(aRequest.gender()))
                .build();
        profile.moreInfo(aRequest.moreInfo());
        profile.settings(aRequest.settings());

        employee.update(employee.toBuilder()
                .sortOrder(aRequest.sortOrder())
                .sn(aRequest.sn())
                .name(aRequest.name())
                .profile(profile)
                .build());
        employee.save();

        List<Long> orgIds = cacheQuery.ofEmployeeOrgIds(aRequest.id());

        fire(employeeListener, EmployeeEvent.of(EmployeeEvent.Type.UPDATED, employee)
                .moreInfo("orgIds", this.toString(orgIds)));
    }

    /**
     * Matches an enum constant name ignoring case. Null or unmatched input yields Gender.UNKNOWN.
     */
    private Gender ofGender(String aGender) {
        return Stream.of(Gender.values())
                .filter(t -> StringUtils.equalsIgnoreCase(t.name(), aGender))
                .findFirst()
                .orElse(Gender.UNKNOWN);
    }

    @Override
    public void dismissOrg(OrgDismissRequest aRequest) {
        final Lock lock = orgLock.ofReentrantLock(aRequest.tenantId());

        try {
            lock.lock();

            Organization org = cacheQuery.ofOrg(aRequest.orgId());
            // -- 验证
            this.verifyOrgDismiss(org);

            // REMOVED fires before disable(), so listeners still see the org in its enabled state.
            // The org is disabled, not deleted.
            fire(orgListener, OrgEvent.of(OrgEvent.Type.REMOVED, org));

            org.disable();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Checks run in this order: children (23108), then employees (23107), then root company
     * (23113). An org failing several checks reports the first one.
     */
    private void verifyOrgDismiss(Organization org) {
        if (org.hasChildren()) {
            throw new OrgOpsNotSupportException("23108");
        }
        if (org.hasEmployees()) {
            throw new OrgOpsNotSupportException("23107");
        }
        if (isRootCompany(org)) {
            // 根公司不能被解散
            throw new OrgOpsNotSupportException("23113");
        }
    }

    @Override
    public void fireEmployee(EmployeeFireRequest aRequest) {
        // Each id is handled on its own with no lock. An id that fails stops the loop, leaving the
        // earlier employees already disabled in memory.
        aRequest.employeeIds().forEach(it -> {
            this.fireEmployee(it);
        });
    }

    private void fireEmployee(Long employeeId) {
        Employee employee = cacheQuery.ofEmployee(employeeId);

        List<Long> orgIds = cacheQuery.ofEmployeeOrgIds(employeeId);

        // The set widens the employee's orgs with all of their ancestors and removes duplicates.
        // Example: orgs 5 and 6, both under 1 and 2, give {1,2,5,6}. Iteration order follows
        // HashSet.
        Set<Long> filter = Sets.newHashSet(orgIds);
        orgIds.forEach(it -> {
            filter.addAll(cacheQuery.ofOrg(it).ofAllParentIds());
        });

        employee.disable();

        fire(employeeListener, EmployeeEvent.of(EmployeeEvent.Type.FIRED, employee)
                .moreInfo("orgIds", this.toString(filter)));
    }

    /**
     * Flattens a collection into a comma list. Example: [1, 2, 3] becomes "1,2,3", since the regex
     * removes every space. Null or empty gives "".
     */
    private String toString(Collection orgIds) {
        if (orgIds == null || orgIds.isEmpty()) {
            return "";
        }

        return orgIds.toString().replace("[", "").replace("]", "").replaceAll(" *", "");
    }

    @Override
    public void join(OrgJoinRequest aRequest) {
        Employee employee = cacheQuery.ofEmployee(aRequest.employeeId());

        // 判断是否已经属于当前部门
        Optional<Position> opt = Position.ofEmployeePosition(aRequest.employeeId(), aRequest.orgId());
        // Skipped only when the employee already holds this org with the same title, compared
        // ignoring case; a different title proceeds as a new join.
        if (opt.isPresent() && StringUtils.equalsIgnoreCase(opt.get().jobTitle(), aRequest.jobTitle())) {
            return;
        }

        Organization org = cacheQuery.ofOrg(aRequest.orgId());

        fire(positionListener, PositionEvent.of(PositionEvent.Type.JOINED, org, employee));

        employee.joinOrg(org, aRequest.jobTitle());
    }

    @Override
    public void leave(OrgLeaveRequest aRequest) {
        Employee employee = cacheQuery.ofEmployee(aRequest.employeeId());
        // The canLeave check comes first, so it can throw even when the employee has no position
        // in the requested org.
        if (!employee.canLeave()) {
            // 必须要保证有一个工作部门
            throw new EmployeeHasNoOrganizationException(aRequest.employeeId());
        }

        // 判断是否已经属于当前部门
        Optional<Position> opt = Position.ofEmployeePosition(aRequest.employeeId(), aRequest.orgId());
        if (!opt.isPresent()) {
            return;
        }

        Organization org = cacheQuery.ofOrg(aRequest.orgId());

        fire(positionListener, PositionEvent.of(PositionEvent.Type.LEAVED, org, employee));

        employee.leaveOrg(org);
    }

    private void fire(PositionListener listener, PositionEvent aEvent) {
        listener.onEvent(aEvent);
    }

    /**
     * The create-time check matches any org in the tenant with this serial number; the
     * three-argument overload below excludes the org's own id for updates.
     */
    private void verifySerialNo(String tenantId, String serialNo) {
        if (Organization.existsBySerialNo(tenantId, serialNo)) {
            throw new OrganizationAlreadyExistsException(serialNo);
        }
    }

    private void verifySerialNo(Long id, String tenantId, String serialNo) {
        if (Organization.existsBySerialNo(id, tenantId, serialNo)) {
            throw new OrganizationAlreadyExistsException(serialNo);
        }
    }

    private void verifyMobile(String tenantId, String mobile) {
        // Employee.verifyMobile returning true means the number is already taken, which is
        // rejected with code 20002.
        if (Employee.verifyMobile(tenantId, mobile)) {
            // 手机号已经存在
            throw new EmployeeOpsNotSupportException("20002", mobile);
        }
    }

    private void verifyMobile(Long id, String tenantId, String mobile) {
        if (Employee.verifyMobile(id, tenantId, mobile)) {
            // 手机号已经存在
            throw new EmployeeOpsNotSupportException("20002", mobile);
        }
    }

    private void verifyOrgName(String tenantId, Long parentId, String name) {
        if (Organization.existsByName(tenantId, parentId, name)) {
            // 组织机构已经存在
            throw new OrganizationAlreadyExistsException(name);
        }
    }

    private void verifyOrgName(String tenantId, Long id, Long parentId, String name) {
        if (Organization.existsByName(tenantId, id, parentId, name)) {
            // 组织机构已经存在
            throw new OrganizationAlreadyExistsException(name);
        }
    }

    /**
     * True when org's runtime class is Department or a supertype of it. A subclass of Department
     * would not match, and neither would a Company.
     */
    private boolean isDepartment(Organization org) {
        return org.getClass().isAssignableFrom(Department.class);
    }

    private boolean isCompany(Organization org) {
        return org.getClass().isAssignableFrom(Company.class);
    }

    private boolean isRootCompany(Organization org) {
        return isCompany(org) && ((Company) org).isRoot();
    }

    /**
     * Walks up the parent chain by id until it reaches a company. Example: dept 7 under dept 5
     * under company 2 returns company 2. A null or non-positive id, reached when no company
     * ancestor exists, returns null.
     */
    private Organization ofDirectlyCorp(Long orgId) {
        if (orgId != null && orgId > 0L) {
            Organization org = cacheQuery.ofOrg(orgId);

            if (this.isCompany(org)) {
                // 公司
                return org;
            }

            return this.ofDirectlyCorp(org.parent().id());
        }

        return null;
    }

    private OrgInfo ofRootOrgInfo(String tenantId) {
        Company root = cacheQuery.ofRootCompany(tenantId);
        return new OrgInfo(root.getId(), root.name());
    }

    /**
     * Gives the parent itself when it is a company, otherwise the nearest company ancestor. When
     * there is none, it gives OrgInfo.empty() rather than null.
     */
    private OrgInfo ofDirectlyCorp(Organization parent) {
        OrgInfo directlyCorp = OrgInfo.empty();
        if (this.isCompany(parent)) {
            directlyCorp = new OrgInfo(parent.getId(), parent.name());
        } else {
            Organization directly = this.ofDirectlyCorp(parent.getId());
            if (directly != null) {
                directlyCorp = new OrgInfo(directly.getId(), directly.name());
            }
        }
        return directlyCorp;
    }

    /**
     * Removes duplicates by "orgId/trimmed title". Example: (3,"Dev") and (3," Dev ") both produce
     * "3/Dev", so the second is dropped. The sequential stream runs filter and forEach per
     * element, so filter already holds the earlier keys. Two requests for one org with different
     * titles both pass, and which title the map keeps depends on Organization's equals and
     * hashCode.
     */
    private Map<Organization, String> assemblerPositions(List<PositionCreateRequest> positions) {
        Map<Organization, String> map = new HashMap<>();
        List<String> filter = Lists.newArrayList();
        positions.stream()
                .filter(t -> {
                    return !filter.contains(this.toString(t));
                })
                .forEach(it -> {
                    if (StringUtils.isBlank(it.jobTitle())) {
                        // 工作头衔不能为空
                        throw new PositionException("23114");
                    }
                    map.put(cacheQuery.ofOrg(it.orgId()), it.jobTitle().trim());
                    filter.add(this.toString(it));
                });

        return map;
    }

    private String toString(PositionCreateRequest aRequest) {
        return aRequest.orgId() + "/" + StringUtils.trimToEmpty(aRequest.jobTitle());
    }


    /**
     * The setters replace the no-op defaults. Each event type reaches exactly one listener.
     */
    public void setOrgListener(OrgListener orgListener) {
        this.orgListener = orgListener;
    }

    public void setEmployeeListener(EmployeeListener employeeListener) {
        this.employeeListener = employeeListener;
    }

    public void setPositionListener(PositionListener positionListener) {
        this.positionListener = positionListener;
    }

}
