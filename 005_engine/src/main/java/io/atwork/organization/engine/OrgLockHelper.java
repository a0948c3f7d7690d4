package io.atwork.organization.engine;

import java.util.concurrent.locks.Lock;

import org.apache.commons.lang3.StringUtils;
import org.apache.zookeeper.CreateMode;
import org.apache.zookeeper.ZooDefs;
import org.apache.zookeeper.data.Stat;
import org.menagerie.DefaultZkSessionManager;
import org.menagerie.ZkSessionManager;
import org.menagerie.locks.Locksmith;

/**
 * 分布式 - Lock
 */
public class OrgLockHelper {

    /**
     * Static, so every call to the public constructor replaces the session manager shared by all
     * instances.
     */
    private static ZkSessionManager zkSessionManager;

    /**
     * Leaves the shared session manager as it is.
     */
    OrgLockHelper() {
    }

    public OrgLockHelper(OrgConfig orgConfig) throws Exception {
        // Session timeout of 2000.
        zkSessionManager = new DefaultZkSessionManager(
                orgConfig.zkServers(),
                2000
        );
        // The base lock node is created only when it is missing, as a persistent node with an open
        // ACL.
        Stat stat = zkSessionManager.getZooKeeper().exists(orgConfig.baseLockPath(), false);
        if (stat == null) {
            zkSessionManager.getZooKeeper().create(
                    orgConfig.baseLockPath(),
                    new byte[0],
                    ZooDefs.Ids.OPEN_ACL_UNSAFE,
                    CreateMode.PERSISTENT);
        }
    }

    public Lock ofReentrantLock(String tenantId) {
        String lockPath = wrapper(tenantId);
        return Locksmith.reentrantLock(zkSessionManager, lockPath);
    }

    private String wrapper(String value) {
        if (StringUtils.isBlank(value)) {
            return "";
        }
        // A leading slash is added, so "tenantA" becomes "/tenantA".
        if (!value.startsWith("/")) {
            value = "/" + value;
        }
        return value;
    }

}
