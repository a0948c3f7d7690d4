/*
 * Organization subtype stored with discriminator CORP, adding a flag that marks a tenant's root
 * company. The static queries check whether a name is taken among a tenant's enabled companies,
 * either for a new company or excluding an existing one, and they fetch the root company.
 */
package io.atwork.organization.domain;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

/**
 * At-Work公司，定义了租户中的组织机构，依赖于建造者模式完成对象的构建。
 */
@Entity
@DiscriminatorValue("CORP")
@Access(AccessType.FIELD)
public class Company extends Organization {

    private static final long serialVersionUID = 6508663160111515630L;

    // 是否是根公司
    @Column(name = "is_root")
    private boolean root;

    /**
     * Package-private no-argument constructor used by JPA.
     */
    Company() {
    }

    /**
     * 通过建造者创建Company实例
     *
     * @param builder 建造者
     */
    public Company(Builder builder) {
        super(builder);
    }

    public boolean isRoot() {
        return root;
    }

    /**
     * The builder constructor does not set root; it is only changed here.
     */
    public void root(boolean root) {
        this.root = root;
    }

    /**
     * Excludes the company with the given id, for renames: if company 7 keeps its own name and no
     * other enabled company uses it, the count is 0 and the result is false.
     */
    public static boolean existsByName(String tenantId, Long id, String name) {
        long count = getRepository().createJpqlQuery("SELECT COUNT(*) FROM Company o "
                + "WHERE o.name = :name "
                + "AND o.tenantId = :tenantId "
                + "AND o.id != :id "
                + ENABLE_QUERY)
                .addParameter("tenantId", tenantId)
                .addParameter("id", id)
                .addParameter("name", name)
                .singleResult();
        return count > 0;
    }

    /**
     * Used when no id exists yet; any enabled company with this name in the tenant counts.
     */
    public static boolean existsByName(String tenantId, String name) {
        long count = getRepository().createJpqlQuery("SELECT COUNT(*) FROM Company o "
                + "WHERE o.name = :name "
                + "AND o.tenantId = :tenantId "
                + ENABLE_QUERY)
                .addParameter("tenantId", tenantId)
                .addParameter("name", name)
                .singleResult();
        return count > 0;
    }

    public static Company getRootOrg(String tenantId) {
        // No disabled filter is applied, so a disabled root company is still returned.
        return getRepository().createJpqlQuery("FROM Company c "
                + "WHERE c.tenantId = :tenantId "
                + "AND c.root = :root")
                .addParameter("tenantId", tenantId)
                .addParameter("root", true)
                .singleResult();
    }
}
