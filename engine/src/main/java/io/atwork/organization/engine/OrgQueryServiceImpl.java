/*
 * Answers read-only queries about a tenant's employees and organizations and turns domain entities
 * into API responses. Single lookups, org employee lists and counts mostly go through the
 * OrgCacheQueryHelper. Bulk and fuzzy lookups use static finders on Employee and Organization, and
 * the paged searches build JPQL run through the QueryChannelService. Each paged search follows one
 * pattern: start a query string and a parameter map, let ofNameQuery add an optional name filter,
 * append the ordering, then convert the page with pageEmployeeResponses. Employee responses get
 * their positions from the cache, fetched in one batch for lists.
 */
package io.atwork.organization.engine;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.SetMultimap;

import io.atwork.organization.api.ChildrenOrgsListRequest;
import io.atwork.organization.api.EmployeeCountByPathRequest;
import io.atwork.organization.api.EmployeeFuzzyQueryRequest;
import io.atwork.organization.api.EmployeeGetByAccountNameRequest;
import io.atwork.organization.api.EmployeeGetRequest;
import io.atwork.organization.api.EmployeeInOrgGetRequest;
import io.atwork.organization.api.EmployeeListByAccountNameRequest;
import io.atwork.organization.api.EmployeeListByNamePathRequest;
import io.atwork.organization.api.EmployeeListByPathRequest;
import io.atwork.organization.api.EmployeeListRequest;
import io.atwork.organization.api.EmployeePageByPathRequest;
import io.atwork.organization.api.EmployeePageListRequest;
import io.atwork.organization.api.EmployeeParentOrgsListRequest;
import io.atwork.organization.api.EmployeeResponse;
import io.atwork.organization.api.OrgEmployeeCountRequest;
import io.atwork.organization.api.OrgEmployeeListRequest;
import io.atwork.organization.api.OrgEmployeePageListRequest;
import io.atwork.organization.api.OrgEmployeeRecursionCountRequest;
import io.atwork.organization.api.OrgEmployeeRecursionListRequest;
import io.atwork.organization.api.OrgFuzzyQueryRequest;
import io.atwork.organization.api.OrgGetBySerialNoRequest;
import io.atwork.organization.api.OrgGetRequest;
import io.atwork.organization.api.OrgListRequest;
import io.atwork.organization.api.OrgQueryService;
import io.atwork.organization.api.OrgResponse;
import io.atwork.organization.api.OrgTreeGetRequest;
import io.atwork.organization.api.OrganizationNode;
import io.atwork.organization.api.ParentOrgsListRequest;
import io.atwork.organization.api.PositionRecord;
import io.atwork.organization.domain.AtworkEntity;
import io.atwork.organization.domain.Company;
import io.atwork.organization.domain.Employee;
import io.atwork.organization.domain.Organization;
import io.atwork.organization.domain.OrganizationHelper;
import io.atworkcommons.logging.Loggers;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.dayatang.querychannel.QueryChannelService;
import org.dayatang.utils.Page;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every method runs in a read-only Spring transaction unless it overrides this; the SUPPORTS
 * methods join a caller's transaction if there is one and otherwise run without one.
 */
@Transactional(readOnly = true)
public class OrgQueryServiceImpl implements OrgQueryService {

    /**
     * Runs the JPQL queries built in this class, including the paged ones.
     */
    private QueryChannelService queryChannelService;

    /**
     * Source of single org and employee lookups, org children, employee counts and employee
     * positions.
     */
    private OrgCacheQueryHelper cacheQuery;

    /**
     * Leaves both collaborators null; only the two-argument constructor sets them.
     */
    OrgQueryServiceImpl() {
    }

    public OrgQueryServiceImpl(QueryChannelService queryChannelService, OrgCacheQueryHelper cacheQuery) {
        this.queryChannelService = queryChannelService;
        this.cacheQuery = cacheQuery;
    }

    @Override
    public OrgResponse rootCompany(String tenantId) {
        // The root company is read from the domain directly, not through the cache.
        Company company = Company.getRootOrg(tenantId);
        return OrgAssembler.toOrgResponse(company);
    }

    @Override
    public EmployeeResponse getEmployee(EmployeeGetRequest request) {
        Employee employee = cacheQuery.ofEmployee(request.employeeId());
        return toEmployeeResponse(employee);
    }

    @Override
    public EmployeeResponse getEmployee(EmployeeGetByAccountNameRequest request) {
        Employee employee = cacheQuery.ofEmployeeByAccountName(request.tenantId(), request.accountName());
        return toEmployeeResponse(employee);
    }

    @Override
    public EmployeeResponse getEmployeeInOrg(EmployeeInOrgGetRequest request) {
        Employee employee = cacheQuery.ofEmployee(request.orgId(), request.employeeId());
        return toEmployeeResponse(employee);
    }

    @Override
    @Transactional(propagation = Propagation.SUPPORTS)
    public List<EmployeeResponse> listEmployees(EmployeeListRequest request) {
        List<Employee> employees = Employee.list(request.employeeIds());
        return toEmployeeResponses(employees);
    }

    @Override
    public List<EmployeeResponse> listEmployees(EmployeeListByAccountNameRequest request) {
        List<Employee> employees = Employee.listByAccountNames(request.tenantId(), request.accountNames());
        return toEmployeeResponses(employees);
    }

    @Override
    public List<EmployeeResponse> listEmployees(EmployeeFuzzyQueryRequest request) {
        List<Employee> employees = Employee.fuzzyQuery(request.tenantId(), request.queryString());
        return toEmployeeResponses(employees);
    }

    @Override
    public List<EmployeeResponse> listOrgEmployees(OrgEmployeeListRequest request) {
        return cacheQuery.ofOrgEmployees(request.tenantId(), request.orgId());
    }

    @Override
    public List<EmployeeResponse> listOrgEmployees(OrgEmployeeRecursionListRequest request) {
        // Paging is used only when start is non-negative and limit is positive; then limit + 1
        // rows are asked for, so start 0 and limit 20 asks for 21. Otherwise the whole recursive
        // list is returned.
        if (request.start() >= 0 && request.limit() > 0) {
            return cacheQuery.ofOrgRecursionEmployees(request.tenantId(), request.orgId(),
                    request.start(), request.limit() + 1);
        }
        return cacheQuery.ofOrgRecursionEmployees(request.tenantId(), request.orgId());
    }

    @Override
    public List<String> listEmployees(EmployeeListByPathRequest request) {
        // Paging applies only when start is non-negative and limit is positive, as for the recursive
        // org employee list; one row more than the limit is requested. Otherwise all are returned.
        if (request.start() >= 0 && request.limit() > 0) {
            return Employee.listEmployees(request.tenantId(), request.paths(), request.start(), request.limit() + 1);
        }
        return Employee.listEmployees(request.tenantId(), request.paths());
    }

    @Override
    public List<EmployeeResponse> listEmployees(EmployeeListByNamePathRequest request) {
        // Matches the employee name and one position path exactly; DISTINCT keeps an employee with
        // several matching positions to a single row.
        List<Employee> employees = queryChannelService.createJpqlQuery("SELECT DISTINCT o FROM Employee o LEFT JOIN o.positions p " +
                "WHERE o.metadata.disabled = false AND o.tenantId = :tenantId AND o.name = :name AND p.path = :path")
                .addParameter("tenantId", request.tenantId()).addParameter("name", request.name())
                .addParameter("path", request.path()).list();
        return employees.stream().map(EmployeeAssembler::ofEmployeeResponse).collect(Collectors.toList());
    }

    @Override
    public long countOrgEmployees(OrgEmployeeCountRequest request) {
        // The org is looked up through the cache first, but only the request's id is passed to the
        // count.
        cacheQuery.ofOrg(request.orgId());
        return Organization.ofOrgEmployeesCount(request.orgId());
    }

    @Override
    public long countOrgEmployees(OrgEmployeeRecursionCountRequest request) {
        Organization org = cacheQuery.ofOrg(request.orgId());
        return Organization.ofOrgEmployeeRecursionCount(org);
    }

    @Override
    public long countOrgEmployees(EmployeeCountByPathRequest request) {
        return Employee.countEmployees(request.tenantId(), request.orgPaths(), request.employeePaths());
    }

    @Override
    public Page<EmployeeResponse> pageOrgEmployees(OrgEmployeePageListRequest request) {
        // A null or empty id list gives null, not an empty page.
        if (request.orgIds() == null || request.orgIds().isEmpty()) return null;
        // In recursive mode only the first org id is used, and employees of all orgs below it are
        // included.
        if (request.recursionFetch()) {
            return pageOrgEmployees(request.orgIds().get(0), request);
        }
        // Each id is resolved through the cache and replaced by the id of the org it returns.
        List<Long> orgIds = request.orgIds().stream().map(it -> cacheQuery.ofOrg(it).getId()).collect(Collectors.toList());
        if (orgIds.isEmpty()) return null;
        return pageOrgEmployees(orgIds, request);
    }

    private boolean isRoot(Organization org) {
        // Used to send a root company to the tenant-wide page instead of a path query.
        return org.getClass().isAssignableFrom(Company.class) && ((Company) org).isRoot();
    }

    private Page<EmployeeResponse> pageOrgEmployees(Long orgId, OrgEmployeePageListRequest request) {
        Organization org = cacheQuery.ofOrg(orgId);
        // For the root the paging and name filter are kept but the tenant-wide query is used, so
        // no path LIKE is needed.
        if (isRoot(org)) {
            return pageEmployees(EmployeePageListRequest.newBuilder(request.tenantId())
                    .name(request.name())
                    .pageIndex(request.pageIndex())
                    .pageSize(request.pageSize())
                    .build());
        }
        Map<String, Object> params = Maps.newHashMap();
        // The LEFT JOIN on positions with DISTINCT returns each employee once, even with several
        // positions under the org.
        StringBuilder hql = new StringBuilder("SELECT DISTINCT o FROM Employee o LEFT JOIN o.positions p ")
                .append("WHERE o.metadata.disabled = false AND o.tenantId = :tenantId AND p.path LIKE :path");

        // The name filter has to be added before ORDER BY is appended, because it extends the
        // WHERE clause.
        ofNameQuery(hql, params, request.name());

        hql.append(" ORDER BY o.sortOrder, o.profile.pinyin ");
        params.put("tenantId", org.tenantId());
        // A trailing % makes this a prefix match, so a position whose path begins with the org's
        // path counts: employees of the org and of every org under it.
        params.put("path", org.path() + "%");
        Page<Employee> page = queryChannelService.createJpqlQuery(hql.toString()).setParameters(params)
                .setPage(request.pageIndex(), request.pageSize()).pagedList();
        return pageEmployeeResponses(page);
    }

    private Page<EmployeeResponse> pageOrgEmployees(List<Long> orgIds, OrgEmployeePageListRequest request) {
        Map<String, Object> params = Maps.newHashMap();
        // Matches positions held directly in the listed orgs only, with no path prefix, so
        // sub-orgs are not included.
        StringBuilder hql = new StringBuilder("SELECT DISTINCT o FROM Employee o LEFT JOIN o.positions p ")
                .append("WHERE o.metadata.disabled = false AND p.org.id in (:orgIds) ");

        ofNameQuery(hql, params, request.name());

        hql.append(" ORDER BY o.sortOrder, o.profile.pinyin ");
        params.put("orgIds", orgIds);
        return pageEmployeeResponses(queryChannelService.createJpqlQuery(hql.toString()).setParameters(params)
                .setPage(request.pageIndex(), request.pageSize()).pagedList());
    }

    @Override
    public Page<EmployeeResponse> pageEmployees(EmployeePageListRequest request) {
        Map<String, Object> params = Maps.newHashMap();
        // Has no positions join, so each enabled employee of the tenant appears once without
        // DISTINCT.
        StringBuilder hql = new StringBuilder("FROM Employee o ").append("WHERE o.tenantId = :tenantId AND o.metadata.disabled = false ");
        params.put("tenantId", request.tenantId());

        ofNameQuery(hql, params, request.name());

        // Results are sorted by sortOrder, with pinyin breaking ties; the other paged queries use
        // the same order.
        hql.append(" ORDER BY o.sortOrder, o.profile.pinyin ");
        return pageEmployeeResponses(queryChannelService.createJpqlQuery(hql.toString()).setParameters(params)
                .setPage(request.pageIndex(), request.pageSize()).pagedList());
    }

    @Override
    public Page<EmployeeResponse> pageEmployees(EmployeePageByPathRequest request) {
        Map<String, Object> params = Maps.newHashMap();
        params.put("tenantId", request.tenantId());
        // The path helpers are handed the same params map as the query, so their bind values end
        // up next to tenantId.
        StringBuilder hql = new StringBuilder("SELECT DISTINCT o FROM Employee o LEFT JOIN o.positions p ")
                .append("WHERE o.metadata.disabled = false AND o.tenantId = :tenantId AND ")
                .append(OrganizationHelper.concat(OrganizationHelper.buildOrgPath(params, request.orgPaths()),
                        OrganizationHelper.buildEmployeePath(params, request.employeePaths())));

        ofNameQuery(hql, params, request.name());

        hql.append(" ORDER BY o.sortOrder, o.profile.pinyin ");
        return pageEmployeeResponses(queryChannelService.createJpqlQuery(hql.toString()).setParameters(params)
                .setPage(request.pageIndex(), request.pageSize()).pagedList());
    }

    private void ofNameQuery(StringBuilder hql, Map<String, Object> params, String name) {
        // A null, empty or blank name adds nothing. Otherwise the name is wrapped in % on both
        // sides, so "li" becomes "%li%", and it is matched against name, pinyin, initial and
        // account name through one shared parameter.
        if (!StringUtils.isBlank(name)) {
            hql.append(" AND ( o.name LIKE :name OR o.profile.pinyin LIKE :name " +
                    "OR o.profile.initial LIKE :name OR o.profile.accountName LIKE :name ) ");
            params.put("name", "%" + name + "%");
        }
    }

    private Page<EmployeeResponse> pageEmployeeResponses(Page<Employee> page) {
        // Only the data is converted; start, result count and page size are copied from the entity
        // page, so the paging figures still describe the original query.
        List<EmployeeResponse> result = toEmployeeResponses(page.getData());
        return new Page(page.getStart(), page.getResultCount(), page.getPageSize(), result);
    }

    @Override
    public OrgResponse getOrg(OrgGetRequest request) {
        Organization org = cacheQuery.ofOrg(request.id());
        return OrgAssembler.toOrgResponse(org);
    }

    @Override
    public OrgResponse getOrg(OrgGetBySerialNoRequest request) {
        // An unknown serial number gives null instead of an exception.
        Optional<Organization> opt = Organization.ofSerialNo(request.tenantId(), request.serialNo());
        if (!opt.isPresent()) {
            return null;
        }
        return OrgAssembler.toOrgResponse(opt.get());
    }

    /**
     * 查询树形组织机构，orgId 为空或不大于0时，默认取租户的根公司；
     * 返回当前组织机构及其直接下级，可选附带当前组织机构下的员工
     *
     * @param request 包含 tenantId、orgId（组织机构id）、fetchEmployees（是否附带员工）
     * @return OrganizationNode 树结构
     */
    @Override
    public List<OrganizationNode> organizationTree(OrgTreeGetRequest request) {
        if (request.orgId() == null || request.orgId() <= 0) {
            // The request object itself is changed, so the root company's id is also what the
            // employee list below uses.
            request.orgId(cacheQuery.ofRootCompany(request.tenantId()).getId());
        }
        Organization current = cacheQuery.ofOrg(request.orgId());
        OrganizationNode result = parse(current);
        if (request.isFetchEmployees()) {
            // Employees are attached only to the top node, never to its children.
            result.setEmployees(listOrgEmployees(new OrgEmployeeListRequest(request.tenantId(), request.orgId())));
        }
        // Only direct children are added, and each child node has counts but no employees or
        // children of its own.
        result.setChildren(cacheQuery.orgChildren(current).stream().map(it -> parse(it)).collect(Collectors.toList()));
        return Lists.newArrayList(result);
    }

    private OrganizationNode parse(Organization org) {
        OrganizationNode node = OrganizationNodeAssembler.ofOrgNode(org);

        // The direct count and the recursive count both come from the cache, one for the org alone
        // and one for the org with everything below it.
        node.setEmployeeCount(cacheQuery.ofOrgEmployeeCounts(org.getId()));
        node.setAllEmployeeCount(cacheQuery.ofOrgEmployeeRecursionCounts(org));

        return node;
    }

    @Override
    public List<OrganizationNode> organizationTree(String tenantId) {
        // A request built from the tenant alone has no org id, so this returns the root company's
        // tree.
        return organizationTree(new OrgTreeGetRequest(tenantId));
    }

    @Override
    public List<OrganizationNode> listOrgs(OrgFuzzyQueryRequest request) {
        List<Organization> orgs = Organization.fuzzyQuery(request.tenantId(), request.queryString());
        return toOrganizationNodes(orgs);
    }

    @Override
    public List<OrganizationNode> allOrgs(String tenantId) {
        return toOrganizationNodes(cacheQuery.ofTenantOrgs(tenantId));
    }

    @Override
    @Transactional(propagation = Propagation.SUPPORTS)
    public List<OrganizationNode> allOrgs(ParentOrgsListRequest request) {
        if (request.paths() == null || request.paths().isEmpty()) {
            return Collections.emptyList();
        }
        List<OrganizationNode> result = Lists.newArrayList();
        // The ids come from all paths as a set, so an org named in several paths gives one node.
        Set<Long> orgIds = OrganizationHelper.orgIds(request.paths());
        orgIds.forEach(it -> {
            try {
                // An id whose lookup throws is left out with nothing logged, so the result can be
                // shorter than the id set.
                result.add(OrganizationNodeAssembler.ofOrgNode(cacheQuery.ofOrg(it)));
            } catch (Exception e) {
            }
        });
        return result;
    }

    @Override
    public List<OrganizationNode> allOrgs(ChildrenOrgsListRequest request) {
        // Only the filtered paths are walked; each one contributes its leaf org followed by all
        // orgs below that leaf.
        List<String> paths = OrganizationHelper.filter(request.paths());
        List<OrganizationNode> result = Lists.newArrayList();
        paths.forEach(path -> {
            Organization org = cacheQuery.ofOrg(OrganizationHelper.leafOrgId(path));
            result.add(OrganizationNodeAssembler.ofOrgNode(org));
            result.addAll(toOrganizationNodes(cacheQuery.orgAllChildren(org)));
        });
        return result;
    }

    @Override
    @Transactional(propagation = Propagation.SUPPORTS)
    public List<OrganizationNode> allOrgs(EmployeeParentOrgsListRequest request) {
        // The account name is turned into an employee id, then the paths of all that employee's
        // positions are read.
        Long employeeId = cacheQuery.ofEmployeeIdByAccountName(request.tenantId(), request.employee());
        List<String> paths = queryChannelService.createJpqlQuery("SELECT o.path FROM Position o WHERE o.employee.id = :employeeId ")
                .addParameter("employeeId", employeeId).list();
        // Passing the paths on gives the orgs named along them; an employee with no positions
        // gives an empty list.
        return allOrgs(new ParentOrgsListRequest(request.tenantId(), paths));
    }

    @Override
    @Transactional(propagation = Propagation.SUPPORTS)
    public List<OrganizationNode> allOrgs(OrgListRequest request) {
        List<OrganizationNode> result = Lists.newArrayList();
        request.orgIds().forEach(it -> {
            try {
                // Unlike the path variant, a failed lookup is logged as a warning before the id is
                // skipped; the order of the request's ids is kept.
                result.add(OrganizationNodeAssembler.ofOrgNode(cacheQuery.ofOrg(it)));
            } catch (Exception e) {
                Loggers.me().warn(OrgQueryServiceImpl.class, "of org occur a error", e);
            }
        });
        return result;
    }

    private EmployeeResponse toEmployeeResponse(Employee employee) {
        // Positions are read from the cache one employee at a time.
        return EmployeeAssembler.ofEmployeeResponse(employee, cacheQuery.ofEmployeePositions(employee.getId()));
    }

    private List<EmployeeResponse> toEmployeeResponses(List<Employee> employees) {
        List<Long> employeeIds = employees.stream().map(AtworkEntity::getId).collect(Collectors.toList());
        // One cache call fetches the positions of every employee, keyed by employee id.
        SetMultimap<Long, PositionRecord> map = cacheQuery.ofEmployeePositions(employeeIds);

        // An employee with no entry gets an empty position list, since a Guava multimap returns an
        // empty set for a missing key.
        return employees.stream().map(it -> EmployeeAssembler.ofEmployeeResponse(it, Lists.newArrayList(map.get(it.getId()))))
                .collect(Collectors.toList());
    }

    private List<OrganizationNode> toOrganizationNodes(List<Organization> orgs) {
        return orgs.stream().map(OrganizationNodeAssembler::ofOrgNode).collect(Collectors.toList());
    }

}
