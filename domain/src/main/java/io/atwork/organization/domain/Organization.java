/*
 * Persists a tenant-scoped organization tree in one table. Each row records its ancestor ids in
 * path, its parent, root and directly-owning corp as embedded id/name pairs, and extra key/value
 * properties as serialized text in moreInfo. The static and instance query methods build JPQL
 * through the repository. Apart from the Position counts, ofOrgEmployeesCount and
 * ofOrgEmployeeRecursionCount, they skip rows whose metadata is disabled, and the list queries
 * sort by ORDER_BY. Subtree lookups use prefix matching: path() appends the organization's own id
 * to the stored ancestor path, and Position rows copy that value, so one LIKE finds a whole
 * branch. Extra properties live in moreInfoMap in memory; assemblerProperties writes them to
 * moreInfo, and loadProperties reads them back after loading.
 */
package io.atwork.organization.domain;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import io.atworkcommons.PinYinTransformer;
import io.atworkcommons.UUIDGenerator;
import io.atworkcommons.logging.Loggers;

import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.PostLoad;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.lang3.StringUtils;
import org.dayatang.domain.JpqlQuery;

/**
 * 组织
 */
@Entity
@Table(name = "org_organizations")
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorColumn(name = "type", discriminatorType = DiscriminatorType.STRING)
@Access(AccessType.FIELD)
public abstract class Organization extends AtworkEntity implements Serializable {

    private static final long serialVersionUID = 1448523021159705222L;

    /**
     * Sorts by the manual sortOrder first, then by pinyin, so ties fall back to the transliterated
     * name.
     */
    private static final String ORDER_BY = " ORDER BY o.sortOrder ASC, o.pinyin ASC ";

    /**
     * Read-only mirror of the discriminator column: JPA fills it with the subclass's discriminator
     * value and never writes it from this field.
     */
    @Column(name = "type", insertable = false, updatable = false)
    private String type;

    @Column(name = "tenant_id")
    private String tenantId;

    @Column(name = "name")
    private String name;

    @Column(name = "sn")
    private String sn;

    @Column(name = "tel")
    private String tel;

    /**
     * Lower values come first in queries that use ORDER_BY; the Builder defaults it to 999.
     */
    @Column(name = "sort_order")
    private int sortOrder;

    /**
     * 汉字的拼音形式，用来组织排序列表用
     */
    @Column(name = "pinyin")
    private String pinyin;

    /**
     * Looked up per tenant by ofSerialNo and existsBySerialNo; a blank value is never matched
     * there.
     */
    @Column(name = "serial_no")
    private String serialNo;

    /**
     * 以 '/' 分隔，如 /001/002/003/ 各个级别的编号均是组织 id
     */
    @Column(name = "path")
    private String path;

    /**
     * 额外的属性信息，类似<key,value>
     */
    @Column(name = "more_info", length = 1000)
    private String moreInfo;

    /**
     * Generated in the Builder-based constructor. Neither update nor toBuilder carries it, so an
     * organization rebuilt through toBuilder gets a new value.
     */
    @Column(name = "_uuid")
    private String uuid;

    /**
     * This map is not persisted; on a loaded entity it is parsed from moreInfo. Its content reaches
     * the column only through assemblerProperties.
     */
    @Transient
    private Map<String, String> moreInfoMap = Maps.newHashMap();

    /**
     * ofChildren and hasChildren query on parent.id; the accessor parent() returns OrgInfo.empty()
     * instead of null.
     */
    @Embedded
    @AttributeOverrides({
            @AttributeOverride(name = "id", column = @Column(name = "parent_org_id")),
            @AttributeOverride(name = "name", column = @Column(name = "parent_org_name"))
    })
    private OrgInfo parent;

    /**
     * 所属顶级组织
     */
    @Embedded
    @AttributeOverrides({
            @AttributeOverride(name = "id", column = @Column(name = "root_org_Id")),
            @AttributeOverride(name = "name", column = @Column(name = "root_org_name"))
    })
    private OrgInfo rootCorp;

    /**
     * 直属组织
     */
    @Embedded
    @AttributeOverrides({
            @AttributeOverride(name = "id", column = @Column(name = "directly_corp_id")),
            @AttributeOverride(name = "name", column = @Column(name = "directly_corp_name"))
    })
    private OrgInfo directlyCorp;


    /**
     * 模糊查询
     *
     * @param queryString 查询字符串
     * @return List<Organization>
     */
    public static List<Organization> fuzzyQuery(String tenantId, String queryString) {
        // queryString must be non-null because it is lowercased. It is wrapped in % on both sides,
        // so "bei" becomes "%bei%" and matches anywhere in name or pinyin; any % or _ in the input
        // also act as wildcards.
        JpqlQuery query = getRepository().createJpqlQuery(
                "FROM Organization o WHERE o.tenantId = :tenantId AND o.metadata.disabled = false AND ( o.name LIKE :queryString OR o.pinyin LIKE :queryString ) "
                        + ORDER_BY
        ).addParameter("tenantId", tenantId).addParameter("queryString", "%" + queryString.toLowerCase() + "%");
        return query.list();
    }

    /**
     * 查询当前部门所有父级部门
     *
     * @return List<Organization>
     */
    public List<Organization> ofAllParents() {
        // The ancestors come from the stored path, which excludes this organization itself. A root
        // with a blank path returns an empty list without querying, so the IN list is never empty.
        List<Long> parentIds = ofAllParentIds();
        if (parentIds.isEmpty()) {
            return Collections.emptyList();
        }
        JpqlQuery query = getRepository().createJpqlQuery(
                "FROM Organization o WHERE o.tenantId = :tenantId AND o.metadata.disabled = false AND o.id IN (:parentIds) "
                        + ORDER_BY
        ).addParameter("tenantId", this.tenantId).addParameter("parentIds", parentIds);
        return query.list();
    }

    /**
     * 所有父级部门的ID
     *
     * @return List<Long>
     */
    public List<Long> ofAllParentIds() {
        if (StringUtils.isBlank(path)) {
            return Lists.newArrayList();
        }
        // Example: "/1/5/" splits into "", "1" and "5"; the blank segment from the leading slash
        // is dropped, giving [1, 5]. A non-numeric segment throws NumberFormatException.
        return Arrays.asList(path.split("/")).stream().filter(it -> !StringUtils.isBlank(it)).map(Long::parseLong).collect(Collectors.toList());
    }

    /**
     * @return List<Organization>
     */
    public List<Organization> ofAllChildren() {
        // path() ends with this organization's own id, so the prefix matches its descendants only.
        return ofAllChildren(tenantId, path());
    }

    /**
     * 递归查询当前机构下所有子机构
     *
     * @param tenantId String 租户ID
     * @param path     String 当前机构路径
     * @return List<Organization>
     */
    public List<Organization> ofAllChildren(String tenantId, String path) {
        // Example: with prefix "/1/5/9/", rows stored with "/1/5/9/" (children of 9) and
        // "/1/5/9/12/" (grandchildren) match. Organization 9 itself, stored with "/1/5/", does
        // not.
        JpqlQuery query = getRepository().createJpqlQuery(
                "FROM Organization o WHERE o.tenantId = :tenantId AND o.metadata.disabled = false AND o.path LIKE :path "
                        + ORDER_BY
        ).addParameter("tenantId", tenantId).addParameter("path", path + "%");
        return query.list();
    }

    /**
     * 查询所有直属子机构
     *
     * @return List<Organization>
     */
    public List<Organization> ofChildren() {
        // Returns direct children only, found by parent.id; this query has no tenantId condition.
        JpqlQuery query = getRepository().createJpqlQuery(
                "FROM Organization o WHERE o.parent.id = :orgId AND o.metadata.disabled = false "
                        + ORDER_BY
        ).addParameter("orgId", this.getId());
        return query.list();
    }

    /**
     * 根据部门的类 Class，查询所有某类
     *
     * @param clazz    Class<? extends Organization>
     * @param tenantId String
     * @param <T>      Organization子类
     * @return List<T>
     */
    public static <T> List<T> list(Class<? extends Organization> clazz, String tenantId) {
        // The JPQL entity name is the subclass's simple name, which is JPA's default entity name.
        // The result is cast unchecked to T, so the caller's T must match clazz.
        JpqlQuery query = getRepository().createJpqlQuery(
                "FROM " + clazz.getSimpleName() + " o WHERE o.tenantId = :tenantId AND o.metadata.disabled = false "
                        + ORDER_BY
        ).addParameter("tenantId", tenantId);
        return query.list();
    }

    /**
     * 根据部门编号查询
     *
     * @param tenantId 租户编号
     * @param serialNo 部门编号
     * @return Optional
     */
    public static Optional<Organization> ofSerialNo(String tenantId, String serialNo) {
        if (StringUtils.isBlank(serialNo)) {
            return Optional.empty();
        }
        // A blank serialNo returns empty without querying; a null from singleResult also maps to
        // empty.
        Organization organization = getRepository().createJpqlQuery(
                "FROM Organization o WHERE o.tenantId = :tenantId AND o.serialNo = :serialNo AND o.metadata.disabled = false "
        ).addParameter("tenantId", tenantId).addParameter("serialNo", serialNo).singleResult();
        if (organization == null) {
            return Optional.empty();
        }
        return Optional.of(organization);
    }

    /**
     * 根据部门编号查询是否存在
     *
     * @param tenantId 租户编号
     * @param serialNo 部门编号
     * @return true | false
     */
    public static boolean existsBySerialNo(String tenantId, String serialNo) {
        if (StringUtils.isBlank(serialNo)) {
            return false;
        }
        long count = getRepository().createJpqlQuery(
                "SELECT COUNT(*) FROM Organization o WHERE o.serialNo = :serialNo AND o.tenantId = :tenantId AND o.metadata.disabled = false "
        ).addParameter("serialNo", serialNo).addParameter("tenantId", tenantId).singleResult();

        return count > 0;
    }

    /**
     * 根据部门编号查询是否存在（排除指定部门）
     *
     * @param id       编号
     * @param tenantId 租户编号
     * @param serialNo 部门编号
     * @return true | false
     */
    public static boolean existsBySerialNo(Long id, String tenantId, String serialNo) {
        if (StringUtils.isBlank(serialNo)) {
            return false;
        }
        // Same check as the two-argument overload, but it ignores the row with the given id, so an
        // organization being edited does not collide with its own serial number.
        long count = getRepository().createJpqlQuery(
                "SELECT COUNT(*) FROM Organization o WHERE o.serialNo = :serialNo AND o.tenantId = :tenantId AND o.id != :id AND o.metadata.disabled = false "
        ).addParameter("serialNo", serialNo).addParameter("tenantId", tenantId).addParameter("id", id).singleResult();

        return count > 0;
    }

    /**
     * 检查部门是否存在
     *
     * @param tenantId 租户ID
     * @param parentId 父部门ID
     * @param name     部门名称
     * @return true | false
     */
    public static boolean existsByName(String tenantId, Long parentId, String name) {
        // Counts enabled organizations of the tenant that sit under parentId with exactly this
        // name.
        long count = getRepository().createJpqlQuery(
                "SELECT COUNT(*) FROM Organization o WHERE o.name = :name AND o.tenantId = :tenantId AND o.parent.id = :parentId AND o.metadata.disabled = false "
        ).addParameter("tenantId", tenantId).addParameter("parentId", parentId).addParameter("name", name).singleResult();

        return count > 0;
    }

    /**
     * 检查部门是否存在
     *
     * @param tenantId 租户ID
     * @param id       部门ID
     * @param parentId 父部门ID
     * @param name     部门名称
     * @return true | false
     */
    public static boolean existsByName(String tenantId, Long id, Long parentId, String name) {
        // Excludes the organization with id, so keeping an organization's current name is not
        // reported as a duplicate.
        long count = getRepository().createJpqlQuery(
                "SELECT COUNT(*) FROM Organization o WHERE o.name = :name AND o.tenantId = :tenantId AND o.parent.id = :parentId AND o.id != :id AND o.metadata.disabled = false "
        ).addParameter("tenantId", tenantId).addParameter("parentId", parentId).addParameter("id", id).addParameter("name", name).singleResult();

        return count > 0;
    }

    /**
     * 查询某部门 员工总数
     *
     * @param orgId Long
     * @return long
     */
    public static long ofOrgEmployeesCount(Long orgId) {
        // Counts Position rows attached directly to orgId. Descendants are not included, rows are
        // counted rather than distinct employees, and there is no disabled filter.
        return getRepository().createJpqlQuery("SELECT COUNT(*) FROM Position o WHERE o.org.id = :orgId ")
                .addParameter("orgId", orgId).singleResult();
    }

    /**
     * 某组织递归 员工总数 (重复员工仅计算一次)
     *
     * @param org Organization
     * @return long
     */
    public static long ofOrgEmployeeRecursionCount(Organization org) {
        // Position.path holds the organization's full path including its own id, so the prefix
        // org.path()% covers positions in org and in every descendant. Example: org 9 with path()
        // "/1/5/9/" matches positions stored with "/1/5/9/" and "/1/5/9/12/"; an employee in both
        // is counted once.
        return getRepository()
                .createJpqlQuery("SELECT COUNT(DISTINCT o.employee.id) FROM Position o WHERE o.tenantId = :tenantId AND o.path LIKE :path ")
                .addParameter("tenantId", org.tenantId()).addParameter("path", org.path() + "%").singleResult();
    }

    /**
     * 所有组织的员工总数 (重复员工仅计算一次)
     *
     * @param tenantId String
     * @return Map<Long, Long>
     */
    public static Map<Long, Long> ofAllOrgCount(String tenantId) {
        // Counts distinct employees per single organization, not per subtree. Organizations
        // without positions are absent from the map rather than mapped to 0, and the casts rely on
        // the provider returning Long for both ids and COUNT.
        List<Object[]> list = getRepository()
                .createJpqlQuery("SELECT o.org.id, COUNT(DISTINCT o.employee.id) FROM Position o WHERE o.tenantId = :tenantId GROUP BY o.org.id")
                .addParameter("tenantId", tenantId).list();
        Map<Long, Long> result = Maps.newHashMap();
        list.forEach(obj -> {
            result.put((Long) obj[0], (Long) obj[1]);
        });
        return result;
    }

    /**
     * 上下级组织关系
     *
     * @param tenantId String
     * @return <organizationId, childIds[]>
     */
    public static Map<Long, List<Long>> ofOrgHierarchy(String tenantId) {
        // For every enabled organization of the tenant, collects the ids of all its descendants
        // (not just its direct children) by comparing full paths in memory. Example: ids 1 (blank
        // path), 5 (path "/1/") and 9 (path "/1/5/") give full paths "/1/", "/1/5/" and "/1/5/9/",
        // so the map is 1→[5, 9], 5→[9], 9→[]. Each organization is compared with every other, so
        // the work grows with the square of the count.
        List<Object[]> list = getRepository()
                .createJpqlQuery("SELECT o.id,o.path FROM Organization o WHERE o.tenantId = :tenantId AND o.metadata.disabled = false")
                .addParameter("tenantId", tenantId).list();

        List<OrgDto> orgs = list.stream().map(it -> new OrgDto((Long) it[0], (String) it[1])).collect(Collectors.toList());

        Map<Long, List<Long>> map = Maps.newHashMap();
        orgs.forEach(it -> {
            map.put(it.id, parse(it, orgs));
        });
        return map;
    }

    private static List<Long> parse(OrgDto org, List<OrgDto> orgs) {
        // Collects every other organization whose full path starts with org's full path. The
        // trailing slash keeps id 1 from matching an unrelated "/12/".
        return orgs.parallelStream().filter(it -> it.id != org.id)
                .filter(it -> accept(it, org))
                .map(it -> it.id).collect(Collectors.toList());
    }

    private static boolean accept(OrgDto current, OrgDto org) {
        return path(current).startsWith(path(org));
    }

    /**
     * Mirrors the instance path(): the stored ancestor path, plus this id and a trailing slash.
     */
    private static String path(OrgDto org) {
        if (StringUtils.isBlank(org.path)) {
            return "/" + org.id + "/";
        }
        return org.path + org.id + "/";
    }

    /**
     * Holds just the id and stored path projected by ofOrgHierarchy, so the hierarchy is built
     * without loading entities.
     */
    static class OrgDto {
        Long id;
        String path;

        public OrgDto(Long id, String path) {
            this.id = id;
            this.path = path;
        }
    }

    /**
     * 该组织下是否有员工
     *
     * @return true | false
     */
    public boolean hasEmployees() {
        // Unlike ofOrgEmployeesCount, this skips disabled positions and only needs a nonzero
        // count.
        long count = getRepository().createJpqlQuery("SELECT COUNT(*) FROM Position o WHERE o.org.id = :id AND o.metadata.disabled = false")
                .addParameter("id", this.getId()).singleResult();
        return count > 0;
    }

    /**
     * 是否有孩子
     *
     * @return true | false
     */
    public boolean hasChildren() {
        long count = getRepository().createJpqlQuery("SELECT COUNT(*) FROM Organization o WHERE o.parent.id = :id AND o.metadata.disabled = false")
                .addParameter("id", this.getId()).singleResult();
        return count > 0;
    }

    /**
     * No-argument constructor for JPA.
     */
    Organization() {
    }

    /**
     * Derives pinyin from name and keeps the builder's moreInfo map itself, not a copy.
     * moreInfoMap must be assigned before assemblerProperties so that the moreInfo column reflects
     * it; each construction draws a new uuid.
     */
    public Organization(Builder builder) {
        setId(builder.id);
        this.tenantId = builder.tenantId;
        this.name = builder.name;
        this.sn = builder.sn;
        this.tel = builder.tel;
        this.sortOrder = builder.sortOrder;
        this.parent = builder.parent;
        this.rootCorp = builder.rootCorp;
        this.directlyCorp = builder.directlyCorp;
        this.serialNo = builder.serialNo;
        this.pinyin = PinYinTransformer.pinyin(this.name);
        this.moreInfoMap = builder.moreInfo;
        this.path = builder.path;
        assemblerProperties();
        this.uuid = UUIDGenerator.nextUUID();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Extra properties come from parsing the moreInfo column, not from moreInfoMap, so addInfo or
     * removeInfo changes made since the last assemblerProperties call are not carried over. A
     * sortOrder of 0 or below is ignored by the builder and becomes 999.
     */
    public Builder toBuilder() {
        return new Builder()
                .id(this.getId())
                .tenantId(this.tenantId)
                .name(this.name)
                .sn(this.sn)
                .tel(this.tel)
                .sortOrder(this.sortOrder)
                .serialNo(this.serialNo)
                .path(this.path)
                .parent(this.parent)
                .directlyCorp(this.directlyCorp)
                .rootCorp(this.rootCorp)
                .moreInfo(moreInfo());
    }

    /**
     * Copies the other organization's fields, including its id and its serialized moreInfo text,
     * and recomputes pinyin from the new name. serialNo, uuid and this object's moreInfoMap stay
     * as they were, so a later assemblerProperties call writes the old map over the copied text.
     */
    public void update(Organization update) {
        this.setId(update.getId());
        this.tenantId = update.tenantId;
        this.name = update.name;
        this.sn = update.sn;
        this.tel = update.tel;
        this.parent = update.parent;
        this.rootCorp = update.rootCorp;
        this.directlyCorp = update.directlyCorp;
        this.path = update.path;
        this.sortOrder = update.sortOrder;
        this.pinyin = PinYinTransformer.pinyin(this.name);
        this.moreInfo = update.moreInfo;
        this.metadata().update();
    }


    public static class Builder {

        Long id;
        String tenantId;
        String name;
        String sn;
        String tel;
        String serialNo;
        String path;

        OrgInfo parent;
        OrgInfo rootCorp;
        OrgInfo directlyCorp;

        /**
         * Used when no positive sortOrder is given; see sortOrder(int).
         */
        int sortOrder = 999;

        /**
         * Starts empty, so a builder that never calls moreInfo(...) still gives the constructor a
         * map to serialize.
         */
        Map<String, String> moreInfo = new HashMap<>();

        Builder() {
        }

        public Builder id(Long id) {
            this.id = id;
            return this;
        }

        public Builder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder sortOrder(int sortOrder) {
            // Non-positive values are ignored: sortOrder(0) or sortOrder(-3) leaves the current
            // value, which is 999 by default.
            if (sortOrder <= 0) {
                return this;
            }
            this.sortOrder = sortOrder;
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

        public Builder tel(String tel) {
            this.tel = tel;
            return this;
        }

        public Builder serialNo(String serialNo) {
            this.serialNo = serialNo;
            return this;
        }

        public Builder path(String path) {
            this.path = path;
            return this;
        }

        public Builder parent(OrgInfo parent) {
            this.parent = parent;
            return this;
        }

        public Builder rootCorp(OrgInfo rootCorp) {
            this.rootCorp = rootCorp;
            return this;
        }

        public Builder directlyCorp(OrgInfo directlyCorp) {
            this.directlyCorp = directlyCorp;
            return this;
        }

        /**
         * Stores the caller's map as given; the constructor then keeps that same map.
         */
        public Builder moreInfo(Map<String, String> moreInfo) {
            this.moreInfo = moreInfo;
            return this;
        }
    }

    public String type() {
        return type;
    }

    public String tenantId() {
        return tenantId;
    }

    public String name() {
        return name;
    }

    public String sn() {
        return sn;
    }

    public String tel() {
        return tel;
    }

    public OrgInfo parent() {
        // Returns OrgInfo.empty() when unset, so callers need no null check; rootCorp() below can
        // return null.
        return parent == null ? OrgInfo.empty() : parent;
    }

    public OrgInfo rootCorp() {
        return rootCorp;
    }

    public void rootCorp(OrgInfo rootCorp) {
        this.rootCorp = rootCorp;
    }

    public int sortOrder() {
        return sortOrder;
    }

    public OrgInfo directlyCorp() {
        return directlyCorp == null ? OrgInfo.empty() : directlyCorp;
    }

    public String pinyin() {
        return pinyin;
    }

    public String uuid() {
        return uuid;
    }

    /**
     * Returns the full path including this organization's own id. Example: stored path "/1/5/" and
     * id 9 give "/1/5/9/", and a root with a blank path gives "/9/". The id must be assigned,
     * otherwise the text "null" is inserted.
     */
    public String path() {
        if (StringUtils.isBlank(path)) {
            return "/" + getId() + "/";
        }
        return path + getId() + "/";
    }

    public String serialNo() {
        return serialNo;
    }

    /**
     * Parses the moreInfo column with OBJECT_MAPPER on each call, so the result is a fresh map
     * separate from moreInfoMap. A parse failure is logged and yields an empty map.
     */
    public Map<String, String> moreInfo() {
        try {
            return OBJECT_MAPPER.readValue(moreInfo, Map.class);
        } catch (IOException e) {
            Loggers.me().error(Employee.class, "read properties occur a error", e);
            return Maps.newHashMap();
        }
    }

    /**
     * Call this after addInfo, removeInfo, clearProperties or moreInfo(Map) so those changes reach
     * the column. On failure, moreInfo keeps its previous text.
     */
    public void assemblerProperties() {
        try {
            this.moreInfo = OBJECT_MAPPER.writeValueAsString(moreInfoMap);
        } catch (IOException e) {
            Loggers.me().error(Employee.class, "write properties occur a error", e);
        }
    }

    /**
     * Runs after JPA loads the row and rebuilds the in-memory map from the column.
     */
    @PostLoad
    private void loadProperties() {
        this.moreInfoMap = moreInfo();
    }

    public void addInfo(String key, String value) {
        this.moreInfoMap.put(key, value);
    }

    public void removeInfo(String key) {
        this.moreInfoMap.remove(key);
    }

    public void clearProperties() {
        this.moreInfoMap.clear();
    }

    /**
     * A null or empty map is ignored, so this cannot clear the properties; clearProperties does
     * that. The given map is kept by reference.
     */
    public void moreInfo(Map<String, String> moreInfo) {
        if (moreInfo == null || moreInfo.isEmpty()) {
            return;
        }
        this.moreInfoMap = moreInfo;
    }
}
