package org.menagerie;

import org.apache.curator.framework.CuratorFramework;
import org.apache.zookeeper.ZooKeeper;

/**
 * Stand-in for menagerie's ZooKeeper session manager (not served by any registry): one live
 * ZooKeeper session, kept by a Curator client.
 */
public interface ZkSessionManager {

    ZooKeeper getZooKeeper();

    CuratorFramework curator();

    void closeSession();
}
