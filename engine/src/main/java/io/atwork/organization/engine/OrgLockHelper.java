/*
 * Builds ZooKeeper-backed reentrant locks through the Menagerie library, with one lock node per
 * tenant. The public constructor opens a session to the configured servers and makes sure the
 * persistent base node exists. ofReentrantLock joins that base path with the tenant id, so a
 * constructor must already have set the static session and base path.
 */
package io.atwork.organization.engine;

import java.util.concurrent.locks.Lock;

import org.apache.commons.lang3.StringUtils;
import org.apache.zookeeper.CreateMode;
import org.apache.zookeeper.KeeperException;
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
     * instances, closing the one it replaces.
     */
    private static ZkSessionManager zkSessionManager;

    // Lock nodes are created under this node.
    private static String baseLockPath;

    OrgLockHelper() {
    }

    public OrgLockHelper(OrgConfig orgConfig) throws Exception {
        if (zkSessionManager != null) {
            zkSessionManager.closeSession();
        }
        zkSessionManager = new DefaultZkSessionManager(
                orgConfig.zkServers(),
                2000
        );
        baseLockPath = orgConfig.baseLockPath();
        // The exists-then-create sequence can race with another process; the NodeExistsException
        // catch below turns that race into a no-op.
        Stat stat = zkSessionManager.getZooKeeper().exists(orgConfig.baseLockPath(), false);
        if (stat == null) {
            try {
                zkSessionManager.getZooKeeper().create(
                        orgConfig.baseLockPath(),
                        new byte[0],
                        ZooDefs.Ids.OPEN_ACL_UNSAFE,
                        CreateMode.PERSISTENT);
            } catch (KeeperException.NodeExistsException e) {
                // Another process created it after the check.
            }
        }
    }

    public Lock ofReentrantLock(String tenantId) {
        // Example: base /org-locks with tenant "t1" or "/t1" both give /org-locks/t1. A blank
        // tenant gives /org-locks itself, so all such callers share one lock.
        String lockPath = baseLockPath + wrapper(tenantId);
        return Locksmith.reentrantLock(zkSessionManager, lockPath);
    }

    private String wrapper(String value) {
        if (StringUtils.isBlank(value)) {
            return "";
        }
        if (!value.startsWith("/")) {
            value = "/" + value;
        }
        return value;
    }

}
