/*
 * Provides the eviction side of the caches that OrgCacheQueryHelper fills, using the same cache
 * names and keys. The method bodies only log. Removal is done by the @CacheEvict annotations,
 * which Spring applies only when the call goes through its proxy, as with the bean that
 * OrgCacheHolder.cache() returns. Each eviction has its own null check on its key, so a null
 * argument skips only the entries that use that key. Tenant id is the key for cache_rootCompanys,
 * cache_tenantOrgs and cache_orgHierarchy. Employee id is the key for cache_employees, and
 * organization id is the key for the rest.
 */
package io.atwork.organization.engine;

import io.atworkcommons.logging.Loggers;

import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Caching;

public class OrgCacheEvictHelper {

    @Caching(evict = {
            @CacheEvict(value = "cache_rootCompanys",key="#tenantId",condition="#tenantId ne null")
    })
    public void evictRootCompany(String tenantId) {
        Loggers.me().info(OrgCacheEvictHelper.class, "Evict cache_rootCompanys cache with key {}", tenantId);
    }

    /**
     * Example: evictOrg(null, 5) clears organization 5 from the five orgId-keyed caches and leaves
     * cache_tenantOrgs and cache_orgHierarchy untouched; only the entry for this orgId is removed
     * in each cache, so cached entries of other organizations, such as a parent's child lists,
     * stay.
     */
    @Caching(evict = {
            @CacheEvict(value = "cache_organizations",key="#orgId",condition="#orgId ne null"),
            @CacheEvict(value = "cache_orgAllChildren",key="#orgId",condition="#orgId ne null"),
            @CacheEvict(value = "cache_orgChildren",key="#orgId",condition="#orgId ne null"),
            @CacheEvict(value = "cache_tenantOrgs",key="#tenantId",condition="#tenantId ne null"),
            @CacheEvict(value = "cache_orgHierarchy",key="#tenantId",condition="#tenantId ne null"),
            @CacheEvict(value = "cache_orgEmployeeCounts",key="#orgId",condition="#orgId ne null"),
            @CacheEvict(value = "cache_orgEmployeeRecursionCounts",key="#orgId",condition="#orgId ne null")
    })
    public void evictOrg(String tenantId, Long orgId) {

        Loggers.me().info(OrgCacheEvictHelper.class, "Evict cache_organizations cache with key {}", orgId);
        Loggers.me().info(OrgCacheEvictHelper.class, "Evict cache_orgAllChildren cache with key {}", orgId);
        Loggers.me().info(OrgCacheEvictHelper.class, "Evict cache_orgChildren cache with key {}", orgId);
        Loggers.me().info(OrgCacheEvictHelper.class, "Evict cache_tenantOrgs cache with key {}", tenantId);
        Loggers.me().info(OrgCacheEvictHelper.class, "Evict cache_orgHierarchy cache with key {}", tenantId);
        Loggers.me().info(OrgCacheEvictHelper.class, "Evict cache_orgEmployeeCounts cache with key {}", orgId);
        Loggers.me().info(OrgCacheEvictHelper.class, "Evict cache_orgEmployeeRecursionCounts cache with key {}", orgId);

    }

    @Caching(evict = {
            @CacheEvict(value = "cache_employees",key="#employeeId",condition="#employeeId ne null")
    })
    public void evictEmployee(Long employeeId) {

        Loggers.me().info(OrgCacheEvictHelper.class, "Evict cache_employees cache with key {}", employeeId);

    }

    @Caching(evict = {
            @CacheEvict(value = "cache_orgEmployeeCounts",key="#orgId",condition="#orgId ne null"),
            @CacheEvict(value = "cache_orgEmployeeRecursionCounts",key="#orgId",condition="#orgId ne null")
    })
    public void evictEmployeeCounts(Long orgId) {

        Loggers.me().info(OrgCacheEvictHelper.class, "Evict cache_orgEmployeeCounts cache with key {}", orgId);

    }

    @Caching(evict = {
            @CacheEvict(value = "cache_orgEmployees",key="#orgId",condition="#orgId ne null"),
            @CacheEvict(value = "cache_orgRecursionEmployees",key="#orgId",condition="#orgId ne null")
    })
    public void evictOrgEmployees(Long orgId) {

        Loggers.me().info(OrgCacheEvictHelper.class, "Evict cache_orgEmployees cache with key {}", orgId);
        Loggers.me().info(OrgCacheEvictHelper.class, "Evict cache_orgRecursionEmployees cache with key {}", orgId);

    }

}
