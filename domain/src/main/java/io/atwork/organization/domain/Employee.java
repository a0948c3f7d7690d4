/*
 * A JPA entity for one employee of a tenant. It holds the core columns, an embedded
 * EmployeeProfile and an embedded root-organization reference. Its org memberships live in
 * Position rows, and joinOrg, leaveOrg and the assignPost methods manage them. Static finders run
 * JPQL through the inherited repository, and all but canLeave skip rows whose metadata is
 * disabled. save() turns the profile's in-memory maps into JSON columns before persisting, and the
 * @PostLoad hook parses them back, so the maps and the columns stay in step across a save and load
 * cycle.
 */
package io.atwork.organization.domain;

import com.google.common.collect.Maps;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.OneToMany;
import javax.persistence.PostLoad;
import javax.persistence.Table;

import org.apache.commons.lang3.StringUtils;
import org.dayatang.domain.JpqlQuery;

@Entity
@Table(name = "org_employees")
@Access(AccessType.FIELD)
public class Employee extends AtworkEntity implements Serializable {

	private static final long serialVersionUID = -5605919355194685341L;

	/**
	 * This is appended straight after a WHERE or GROUP BY clause, so it keeps its leading and
	 * trailing spaces.
	 * Every query that uses it must alias Employee as o.
	 */
	public static final String ORDER_BY = " ORDER BY o.sortOrder, o.profile.pinyin ";

	@Column(name = "tenant_id")
	private String tenantId;

	@Column(name = "name")
	private String name;

	@Column(name = "sn")
	private String sn;

	@Column(name = "sort_order")
	private int sortOrder;

	@Embedded
	private EmployeeProfile profile;

	/**
	 * Position owns the foreign key through its employee field, so this side is only read. The
	 * constructor and update never assign it, so a freshly built instance returns null from
	 * positions().
	 */
	@OneToMany(mappedBy = "employee")
	private List<Position> positions;

	/**
	 * OrgInfo maps its fields to columns named id and name. The overrides move them to root_org_id
	 * and root_org_name so they do not clash with this entity's own name column.
	 */
	@Embedded
	@AttributeOverrides({ @AttributeOverride(name = "id", column = @Column(name = "root_org_id")), @AttributeOverride(name = "name", column = @Column(name = "root_org_name")) })
	private OrgInfo rootCorp;

	/**
	 * No-argument constructor that JPA uses when loading rows.
	 */
	Employee() {
	}

	/**
	 * Copies every builder value, including the id, so toBuilder().build() yields an instance with
	 * the same identity. The profile and rootCorp objects are shared, not copied.
	 */
	public Employee(Builder builder) {
		setId(builder.id);
		tenantId = builder.tenantId;
		name = builder.name;
		sn = builder.sn;
		sortOrder = builder.sortOrder;
		profile = builder.profile;
		rootCorp = builder.rootCorp;
	}

	/**
	 * Overwrites every persistent field, including the id, from the given instance and marks the
	 * metadata as updated. It neither touches positions nor saves.
	 */
	public void update(Employee update) {
		setId(update.getId());
		tenantId = update.tenantId;
		name = update.name;
		sn = update.sn;
		sortOrder = update.sortOrder;
		profile = update.profile;
		rootCorp = update.rootCorp;
		metadata().update();
	}

	@PostLoad
	private void loadProperties() {
		// Runs after JPA fills the columns, so settingMap() and moreInfoMap() reflect the stored
		// JSON before any caller edits them.
		profile.loadProperties();
	}

	@Override
	public void save() {
		// Must come before super.save(). Otherwise changes made through addInfo or addSetting
		// would be persisted with the old JSON strings.
		profile.assemblerProperties();
		super.save();
	}

	public void joinOrg(Organization org, String jobTitle) {
		// Saves a new Position linking this employee to the org with the given job title. It does
		// not check for an existing position in that org.
		new Position(org, this, jobTitle).save();
	}

	public void leaveOrg(Organization org) {
		Position.remove(this, org);
	}

	public void assignPost(Map<Organization, String> orgAndJobs) {
		// Saves one Position per map entry, with the org as key and the job title as value. An
		// empty map saves nothing.
		orgAndJobs.forEach((k, v) -> new Position(k, this, v).save());
	}

	public void removeAndAssignPost(Map<Organization, String> orgAndJobs) {
		// Deletes all existing positions first, so afterwards the employee holds exactly the
		// positions in the map.
		Position.removeAll(this);
		assignPost(orgAndJobs);
	}

	public static Optional<Employee> of(Long orgId, Long employeeId) {
		// Matches only if the employee holds a position in that org. Several positions in the same
		// org give repeated rows, so only the first is kept.
		List<Employee> employees = getRepository().createJpqlQuery("SELECT o FROM Employee o LEFT JOIN o.positions p WHERE p.org.id = :orgId AND o.id = :employeeId  AND o.metadata.disabled = false ").addParameter("orgId", orgId)
				.addParameter("employeeId", employeeId).list();
		if (employees.isEmpty()) {
			return Optional.empty();
		}
		return Optional.of(employees.get(0));
	}

	public static List<Employee> list(List<Long> employeeIds) {
		// Returns without querying when no ids are given. The result order follows the database,
		// not the input list.
		if (employeeIds.isEmpty()) {
			return Collections.emptyList();
		}
		return getRepository().createJpqlQuery("FROM Employee o WHERE o.id IN ( :employeeIds )  AND o.metadata.disabled = false ").addParameter("employeeIds", employeeIds).list();
	}

	public static Optional<Employee> getByAccountName(String tenantId, String accountName) {
		// Only the argument is lowercased, not the column, so a stored account name with capitals
		// never matches.
		List<Employee> list = getRepository().createJpqlQuery("FROM Employee o WHERE o.tenantId = :tenantId AND o.profile.accountName = :accountName  AND o.metadata.disabled = false ").addParameter("tenantId", tenantId)
				.addParameter("accountName", accountName.toLowerCase()).list();
		if (list.isEmpty()) {
			return Optional.empty();
		}
		return Optional.of(list.get(0));
	}

	public static Optional<Long> getIdByAccountName(String tenantId, String accountName) {
		List<Long> list = getRepository().createJpqlQuery("SELECT o.id FROM Employee o WHERE o.tenantId = :tenantId AND o.profile.accountName = :accountName  AND o.metadata.disabled = false ").addParameter("tenantId", tenantId)
				.addParameter("accountName", accountName.toLowerCase()).list();
		if (list.isEmpty()) {
			return Optional.empty();
		}
		return Optional.of(list.get(0));
	}

	public static List<Employee> listByAccountNames(String tenantId, List<String> accountNames) {
		// Each account name is lowercased before the IN comparison. The result follows ORDER_BY,
		// not the input order.
		return getRepository().createJpqlQuery("FROM Employee o WHERE o.tenantId = :tenantId AND o.profile.accountName IN ( :accountNames ) AND o.metadata.disabled = false " + ORDER_BY).addParameter("tenantId", tenantId)
				.addParameter("accountNames", toLowerCase(accountNames)).list();
	}

	private static List<String> toLowerCase(List<String> list) {
		return list.stream().map(String::toLowerCase).collect(Collectors.toList());
	}

	public static List<Employee> ofOrgEmployees(Long orgId) {
		return getRepository().createJpqlQuery("SELECT o FROM Employee o LEFT JOIN o.positions p WHERE p.org.id = :orgId AND o.metadata.disabled = false " + ORDER_BY).addParameter("orgId", orgId).list();
	}

	/**
	 * Matches any position whose path starts with this org's path string, which covers the org and
	 * every org whose path extends it. DISTINCT collapses employees with several matching
	 * positions.
	 */
	public static List<Employee> ofOrgRecursionEmployees(Organization org) {
		return getRepository().createJpqlQuery("SELECT DISTINCT o FROM Employee o LEFT JOIN o.positions p WHERE o.metadata.disabled = false AND o.tenantId = :tenantId AND p.path LIKE :path" + ORDER_BY)
				.addParameter("tenantId", org.tenantId()).addParameter("path", org.path() + "%").list();
	}

	public static List<String> listEmployees(String tenantId, List<String> paths) {
		// Passing -1 for both fails the start >= 0 && limit > 0 test below, so the query is not
		// paged.
		return listEmployees(tenantId, paths, -1, -1);
	}

	public static List<String> listEmployees(String tenantId, List<String> paths, int start, int limit) {
		if (paths.isEmpty()) {
			return Collections.emptyList();
		}
		Map<String, Object> params = Maps.newHashMap();
		params.put("tenantId", tenantId);
		// buildOrgPath adds its own parameters into params while the string is built, which
		// happens before setParameters runs. GROUP BY repeats the ORDER_BY columns so each account
		// appears once and can still be sorted.
		JpqlQuery query = getRepository()
				.createJpqlQuery(
						"SELECT o.profile.accountName FROM Employee o LEFT JOIN o.positions p WHERE o.metadata.disabled = false AND o.tenantId = :tenantId AND "
								+ OrganizationHelper.buildOrgPath(params, paths) + " GROUP BY o.profile.accountName, o.sortOrder, o.profile.pinyin " + ORDER_BY).setParameters(params);
		if (start >= 0 && limit > 0) {
			// For example, start 20 and limit 10 returns the 21st to 30th accounts in sort order.
			query.setFirstResult(start).setMaxResults(limit);
		}
		return query.list();
	}

	public static long countEmployees(String tenantId, List<String> orgPaths, List<String> employeePaths) {
		// With no paths of either kind there is no condition to build, so 0 is returned without
		// querying.
		if (orgPaths.isEmpty() && employeePaths.isEmpty()) {
			return 0;
		}
		Map<String, Object> params = Maps.newHashMap();
		params.put("tenantId", tenantId);
		// COUNT(DISTINCT o.id) counts an employee once even when several of its positions match
		// the combined org and employee path conditions.
		return getRepository()
				.createJpqlQuery(
						"SELECT COUNT(DISTINCT o.id) FROM Employee o LEFT JOIN o.positions p WHERE o.metadata.disabled = false AND o.tenantId = :tenantId AND "
								+ OrganizationHelper.concat(OrganizationHelper.buildOrgPath(params, orgPaths), OrganizationHelper.buildEmployeePath(params, employeePaths)))
				.setParameters(params).singleResult();
	}

	public static List<Employee> fuzzyQuery(String tenantId, String queryString) {
		// Exact matches come first, then contains-matches from the LIKE query, with at most 21 in
		// total. The name is also compared against the lowercased query string.
		final List<Employee> matching = getRepository().createJpqlQuery("FROM Employee o WHERE o.tenantId = :tenantId AND o.metadata.disabled = false AND ( o.name = :queryString OR o.profile.pinyin = :queryString OR o.profile.initial = :queryString OR o.profile.accountName = :queryString ) " + ORDER_BY).addParameter("tenantId", tenantId)
				.addParameter("queryString", queryString.toLowerCase()).list();
		// 通配查询
		final List<Employee> like = getRepository().createJpqlQuery("FROM Employee o WHERE o.tenantId = :tenantId AND o.metadata.disabled = false AND ( o.name LIKE :queryString OR o.profile.pinyin LIKE :queryString OR o.profile.initial LIKE :queryString OR o.profile.accountName LIKE :queryString ) " + ORDER_BY)
				.addParameter("tenantId", tenantId).addParameter("queryString", "%" + queryString.toLowerCase() + "%").setFirstResult(0).setMaxResults(21).list();

		// 以精确查询结果为主，模糊查询结果补充其中
		List<Long> matchingIds = matching.stream().map(Employee::getId).collect(Collectors.toList());
		// Drops LIKE hits already in the exact list by id. For example, 3 exact hits and 21 LIKE
		// hits that include those 3 leave 18 to append.
		like.stream().filter(it -> !matchingIds.contains(it.getId())).forEach(matching::add);
		// Caps the merged list at 21, which trims the 24 entries of the 3 + 21 example above to
		// 21.
		return matching.subList(0, Math.min(21, matching.size()));
	}

	public boolean canLeave() {
		// Counts this employee's positions in every org. The result is true only when there are at
		// least two, so leaving one still leaves a position.
		long count = getRepository().createJpqlQuery("SELECT COUNT(*) FROM Position o WHERE o.employee = :employee ").addParameter("employee", this).singleResult();
		return count > 1;
	}

	public static boolean verifyMobile(String tenantId, String mobile) {
		// A blank mobile is treated as unused, and no query runs.
		if (StringUtils.isBlank(mobile)) {
			return false;
		}
		long count = getRepository().createJpqlQuery("SELECT COUNT(*) FROM Employee o WHERE o.profile.mobile = :mobile AND o.tenantId = :tenantId AND o.metadata.disabled = false ").addParameter("mobile", mobile)
				.addParameter("tenantId", tenantId).singleResult();
		return count > 0;
	}

	/**
	 * Same check, but the employee with the given id is excluded, so an employee keeping its own
	 * number is not reported as a duplicate.
	 */
	public static boolean verifyMobile(Long id, String tenantId, String mobile) {
		if (StringUtils.isBlank(mobile)) {
			return false;
		}
		long count = getRepository().createJpqlQuery("SELECT COUNT(*) FROM Employee o WHERE o.profile.mobile = :mobile AND o.tenantId = :tenantId AND o.id != :id AND o.metadata.disabled = false ").addParameter("mobile", mobile)
				.addParameter("tenantId", tenantId).addParameter("id", id).singleResult();
		return count > 0;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public Builder toBuilder() {
		// The new builder shares this instance's profile and rootCorp objects rather than copying
		// them.
		return new Builder().id(getId()).tenantId(tenantId).name(name).sn(sn).sortOrder(sortOrder).profile(profile).rootCorp(rootCorp);
	}

	public static class Builder {
		Long id;

		String tenantId;

		String name;

		String sn;

		/**
		 * An employee built without sortOrder gets 1.
		 */
		int sortOrder = 1;

		EmployeeProfile profile;

		OrgInfo rootCorp;

		public Builder id(Long id) {
			this.id = id;
			return this;
		}

		public Builder tenantId(String tenantId) {
			this.tenantId = tenantId;
			return this;
		}

		public Builder name(String name) {
			this.name = name;
			return this;
		}

		public Builder sn(String sn) {
			this.sn = sn;
			return this;
		}

		public Builder sortOrder(int sortOrder) {
			this.sortOrder = sortOrder;
			return this;
		}

		public Builder profile(EmployeeProfile profile) {
			this.profile = profile;
			return this;
		}

		public Builder rootCorp(OrgInfo rootCorp) {
			this.rootCorp = rootCorp;
			return this;
		}

		public Employee build() {
			return new Employee(this);
		}
	}

	public String tenantId() {
		return tenantId;
	}

	public String name() {
		return name;
	}

	public String accountName() {
		// Delegates to the profile, so it requires a non-null profile.
		return profile.accountName();
	}

	public String sn() {
		return sn;
	}

	public EmployeeProfile profile() {
		return profile;
	}

	public List<Position> positions() {
		return positions;
	}

	public OrgInfo rootCorp() {
		return rootCorp;
	}

	public int sortOrder() {
		return sortOrder;
	}

}
