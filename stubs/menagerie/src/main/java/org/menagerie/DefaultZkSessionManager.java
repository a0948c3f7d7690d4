package org.menagerie;

import org.apache.curator.framework.CuratorFramework;
import org.apache.curator.framework.CuratorFrameworkFactory;
import org.apache.curator.retry.ExponentialBackoffRetry;
import org.apache.zookeeper.ZooKeeper;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for menagerie's default session manager (not served by any registry): opens a
 * ZooKeeper session to the given servers through Curator and waits until it is connected.
 */
public class DefaultZkSessionManager implements ZkSessionManager {

    private final CuratorFramework client;

    public DefaultZkSessionManager(String connectString, int timeout) throws InterruptedException {
        client = CuratorFrameworkFactory.newClient(connectString, timeout, timeout, new ExponentialBackoffRetry(200, 3));
        client.start();
        if (!client.blockUntilConnected(30, TimeUnit.SECONDS)) {
            client.close();
            throw new IllegalStateException("No ZooKeeper server answers at " + connectString);
        }
    }

    @Override
    public ZooKeeper getZooKeeper() {
        try {
            return client.getZookeeperClient().getZooKeeper();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public CuratorFramework curator() {
        return client;
    }

    @Override
    public void closeSession() {
        client.close();
    }
}
