/*
 * Serves reads for the organization engine: companies, departments, organizations, employees,
 * child lists, employee counts, the hierarchy and employee lists with positions. Most reads go
 * through Spring @Cacheable caches whose names and keys OrgCacheEvictHelper evicts. Lookups by id
 * throw OrganizationNotFountException or EmployeeNotFountException instead of returning null.
 * Employee lists come from a join of Employee with its positions. toEmployeeResponses folds those
 * rows, one per employee-position pair, into one response per employee that carries every matched
 * position. Caching only works through the Spring proxy, so internal calls such as ofOrgEmployees
 * calling ofOrg bypass the cache.
 */
package io.atwork.organization.engine;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.SetMultimap;

import io.atwork.organization.api.EmployeeResponse;
import io.atwork.organization.api.PositionRecord;
import io.atwork.organization.api.exception.EmployeeNotFountException;
import io.atwork.organization.api.exception.OrganizationNotFountException;
import io.atwork.organization.domain.Company;
import io.atwork.organization.domain.Department;
import io.atwork.organization.domain.Employee;
import io.atwork.organization.domain.Organization;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.dayatang.querychannel.QueryChannelService;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
public class OrgCacheQueryHelper {

    private QueryChannelService queryChannelService;

    /**
     * Selects the employee plus six position columns; toEmployeeResponses reads them by index 0 to
     * 6, so this column order and those casts must change together.
     */
    private static final String HQL = "SELECT o, p.org.id, p.org.name, p.org.directlyCorp.id, p.org.directlyCorp.name, p.jobTitle, p.path FROM Employee o LEFT JOIN o.positions p ";
    /**
     * A constructor expression builds PositionRecord objects directly; callers append "FROM
     * Position o", so the alias o here refers to a Position.
     */
    private static final String POSITION_RECORD_HQL = "SELECT NEW io.atwork.organization.api.PositionRecord(o.employee.id, o.org.id, o.org.name, o.org.directlyCorp.id, o.org.directlyCorp.name, o.jobTitle, o.path) ";

    /**
     * Leaves queryChannelService null, so the query methods need the public constructor.
     */
    OrgCacheQueryHelper() {
    }

    public OrgCacheQueryHelper(QueryChannelService queryChannelService) {
        this.queryChannelService = queryChannelService;
    }

    /**
     * A null root company is not cached, so a tenant without one is looked up again on each call.
     */
    @Cacheable(value = "cache_rootCompanys", key = "#tenantId",condition="#tenantId ne null", unless = "#result eq null")
    public Company ofRootCompany(String tenantId) {
        return Company.getRootOrg(tenantId);
    }

    /**
     * Shares cache_organizations and its id key with ofDepartment and ofOrg.
     */
    @Cacheable(value = "cache_organizations", key = "#id",condition="#id ne null", unless = "#result eq null")
    public Company ofCompany(Long id) {

        Optional<Company> company = Company.of(Company.class, id);
        return company.orElseThrow(()-> new OrganizationNotFountException(id));

    }

    @Cacheable(value = "cache_organizations", key = "#id",condition="#id ne null", unless = "#result eq null")
    public Department ofDepartment(Long id) {

        Optional<Department> department = Department.of(Department.class, id);
        return department.orElseThrow(()-> new OrganizationNotFountException(id));

    }

    @Cacheable(value = "cache_organizations", key = "#id",condition="#id ne null", unless = "#result eq null")
    public Organization ofOrg(Long id) {

        Optional<Organization> organization = Organization.of(Organization.class, id);
        return organization.orElseThrow(()-> new OrganizationNotFountException(id));

    }

    /**
     * The key and condition read org.id, so org itself must be non-null; only this organization's
     * entry is cached and evicted.
     */
    @Cacheable(value = "cache_orgAllChildren", key = "#org.id",condition="#org.id ne null", unless = "#result eq null")
    public List<Organization> orgAllChildren(Organization org) {
        return org.ofAllChildren();
    }

    @Cacheable(value = "cache_orgChildren", key = "#org.id",condition="#org.id ne null", unless = "#result eq null")
    public List<Organization> orgChildren(Organization org) {
        return org.ofChildren();
    }

    @Cacheable(value = "cache_employees", key = "#id", condition="#id ne null", unless = "#result eq null")
    public Employee ofEmployee(Long id) {

        Optional<Employee> employee = Employee.of(Employee.class, id);
        return employee.orElseThrow(()-> new EmployeeNotFountException(id));

    }

    /**
     * Caches the tenant's whole organization list under the tenant id; evictOrg clears it whenever
     * its tenantId argument is non-null.
     */
    @Cacheable(value = "cache_tenantOrgs", key = "#tenantId",condition="#tenantId ne null", unless = "#result eq null")
    public List<Organization> ofTenantOrgs(String tenantId) {
        return Organization.list(Organization.class, tenantId);
    }

    @Cacheable(value = "cache_orgEmployeeCounts", key = "#id",condition="#id ne null", unless = "#result eq null")
    public Long ofOrgEmployeeCounts(Long id) {
        return Organization.ofOrgEmployeesCount(id);
    }

    /**
     * Keyed by org.id although the whole entity is passed, matching evictEmployeeCounts(orgId).
     */
    @Cacheable(value = "cache_orgEmployeeRecursionCounts", key = "#org.id",condition="#org.id ne null", unless = "#result eq null")
    public Long ofOrgEmployeeRecursionCounts(Organization org) {
        return Organization.ofOrgEmployeeRecursionCount(org);
    }

    @Cacheable(value = "cache_orgHierarchy", key = "#tenantId",condition="#tenantId ne null", unless = "#result eq null")
    public Map<Long, List<Long>> ofOrgHierarchy(String tenantId) {
        return Organization.ofOrgHierarchy(tenantId);
    }

    /**
     * tenantId plays no part in the key or the query; the call to ofOrg throws for an unknown
     * orgId, and because it is an internal call it skips the cache.
     */
    @Cacheable(value = "cache_orgEmployees", key = "#orgId",condition="#orgId ne null", unless = "#result eq null")
    public List<EmployeeResponse> ofOrgEmployees(String tenantId, Long orgId) {

        Organization org = ofOrg(orgId);

        // Matches only positions held directly in this organization, for employees who are not
        // disabled, ordered by sortOrder and then pinyin; the filter on p drops employees who have
        // no position.
        List<Object[]> list = queryChannelService.createJpqlQuery(HQL + "WHERE p.org.id = :orgId AND o.metadata.disabled = false  ORDER BY o.sortOrder, o.profile.pinyin ")
                .addParameter("orgId", org.getId())
                .list();

        return toEmployeeResponses(list);
    }

    @Cacheable(value = "cache_orgRecursionEmployees", key = "#orgId",condition="#orgId ne null", unless = "#result eq null")
    public List<EmployeeResponse> ofOrgRecursionEmployees(String tenantId, Long orgId) {

        Organization org = ofOrg(orgId);

        // The LIKE pattern is the organization's path followed by %, so it matches every position
        // whose path starts with that path, within the organization's tenant.
        List<Object[]> list = queryChannelService.createJpqlQuery(HQL + "WHERE o.tenantId = :tenantId AND o.metadata.disabled = false AND p.path LIKE :path ORDER BY o.sortOrder, o.profile.pinyin ")
                .addParameter("tenantId", org.tenantId())
                .addParameter("path", org.path()+"%")
                .list();

        return toEmployeeResponses(list);

    }

    /**
     * Not cached; Employee.of throws nothing itself here, and an empty result becomes
     * EmployeeNotFountException.
     */
    public Employee ofEmployee(Long orgId, Long employeeId) {

        Optional<Employee> employee = Employee.of(orgId,employeeId);
        return employee.orElseThrow(()-> new EmployeeNotFountException(employeeId));

    }

    /**
     * Not cached and built on Employee.getByAccountName; the exception carries no id.
     */
    public Employee ofEmployeeByAccountName(String tenantId, String accountName) {

        Optional<Employee> employee = Employee.getByAccountName(tenantId, accountName);
        return employee.orElseThrow(()-> new EmployeeNotFountException());
    }

    public Long ofEmployeeIdByAccountName(String tenantId, String accountName) {

        // Only enabled employees match; if several ids match, the first one the query returns is
        // used.
        List<Long> list = queryChannelService.createJpqlQuery("SELECT o.id FROM Employee o WHERE o.tenantId = :tenantId AND o.profile.accountName = :accountName  AND o.metadata.disabled = false ")
                .addParameter("tenantId", tenantId)
                .addParameter("accountName", accountName)
                .list();

        if(list.isEmpty()) {
            throw new EmployeeNotFountException();
        }

        return list.get(0);

    }

    /**
     * Uncached paged form of the recursive query; start and limit count joined employee-position
     * rows, not employees.
     */
    public List<EmployeeResponse> ofOrgRecursionEmployees(String tenantId, Long orgId, int start, int limit) {

        Organization org = ofOrg(orgId);

        List<Object[]> list = queryChannelService.createJpqlQuery(HQL + "WHERE o.tenantId = :tenantId AND o.metadata.disabled = false AND p.path LIKE :path ORDER BY o.sortOrder, o.profile.pinyin ")
                .addParameter("tenantId", org.tenantId())
                .addParameter("path", org.path()+"%")
                .setFirstResult(start)
                .setPageSize(limit)
                .list();

        return toEmployeeResponses(list);

    }

    /**
     * Example: rows (e1, orgA), (e2, orgB), (e1, orgC) give the list [e1, e2] with e1 holding
     * positions [A, C] and e2 holding [B]; each employee keeps the place of its first row, so the
     * query's ORDER BY is preserved.
     */
    private List<EmployeeResponse> toEmployeeResponses(List<Object[]> list) {

        List<Employee> result = Lists.newArrayList();
        ArrayListMultimap<Long, PositionRecord> map = ArrayListMultimap.create();

        list.forEach(it -> {

            Employee e = (Employee) it[0];
            // An employee with several matching positions is listed once, with all of them.
            if (!map.containsKey(e.getId())) {
                result.add(e);
            }

            Long orgId = (Long)it[1];
            String orgName = (String)it[2];
            Long directlyCorpId = (Long)it[3];
            String directlyCorpName = (String)it[4];
            String jobTitle = (String)it[5];
            String path = (String)it[6];

            // The put comes after the containsKey check, so that check only sees rows already
            // processed.
            map.put(e.getId(),new PositionRecord(e.getId(), orgId, orgName, directlyCorpId, directlyCorpName, jobTitle, path));

        });

        // Each map.get result is copied into a new list, so a response holds its own list instead
        // of a live view of the multimap.
        return result.stream().map(it -> EmployeeAssembler.ofEmployeeResponse(it, Lists.newArrayList(map.get(it.getId())))).collect(Collectors.toList());
    }

    public List<PositionRecord> ofEmployeePositions(Long employeeId) {

        return queryChannelService.createJpqlQuery(POSITION_RECORD_HQL + "FROM Position o WHERE o.employee.id = :employeeId ")
                .addParameter("employeeId", employeeId)
                .list();

    }

    public List<Long> ofEmployeeOrgIds(Long employeeId) {

        // Returns one organization id per position, so an employee with two positions in the same
        // organization yields that id twice.
        return queryChannelService.createJpqlQuery("SELECT o.org.id FROM Position o WHERE o.employee.id = :employeeId ")
                .addParameter("employeeId", employeeId)
                .list();

    }

    public SetMultimap<Long, PositionRecord> ofEmployeePositions(List<Long> employeeIds) {

        // Returning early avoids running an IN query with no values; the result is an empty,
        // mutable multimap.
        if(employeeIds.isEmpty()) {
            return HashMultimap.create();
        }

        List<PositionRecord> list = queryChannelService.createJpqlQuery(POSITION_RECORD_HQL + "FROM Position o WHERE o.employee.id IN ( :employeeIds ) ")
                .addParameter("employeeIds", employeeIds)
                .list();

        // A set multimap keeps each employee's records as a set, so records that are equal by
        // PositionRecord.equals are stored once.
        SetMultimap<Long, PositionRecord> setMultimap = HashMultimap.create();
        list.forEach( it -> {
            setMultimap.put(it.employeeId(), it);
        });

        return setMultimap;

    }
}
