/*
 * Looks up the OrgCacheEvictHelper bean from InstanceFactory on the first call and reuses it, held
 * in a static field, afterwards.
 */
package io.atwork.organization.engine;

import org.dayatang.domain.InstanceFactory;

public final class OrgCacheHolder {

    private static OrgCacheEvictHelper CACHE = null;

    public static OrgCacheEvictHelper cache() {

        if(CACHE != null) {
            return CACHE;
        }

        CACHE = InstanceFactory.getInstance(OrgCacheEvictHelper.class);

        return CACHE;

    }

}
