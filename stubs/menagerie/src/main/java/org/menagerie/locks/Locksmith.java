package org.menagerie.locks;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

import org.apache.curator.framework.recipes.locks.InterProcessMutex;
import org.menagerie.ZkSessionManager;

/**
 * Stand-in for menagerie's lock factory (not served by any registry): a reentrant lock that holds
 * across processes through ZooKeeper, handing on to Curator's InterProcessMutex at the given path.
 */
public final class Locksmith {

    public static Lock reentrantLock(ZkSessionManager zkSessionManager, String lockPath) {
        return new ZkLock(new InterProcessMutex(zkSessionManager.curator(), lockPath));
    }

    private static final class ZkLock implements Lock {

        private final InterProcessMutex mutex;

        ZkLock(InterProcessMutex mutex) {
            this.mutex = mutex;
        }

        @Override
        public void lock() {
            try {
                mutex.acquire();
            } catch (Exception e) {
                throw new IllegalStateException("Cannot take the ZooKeeper lock", e);
            }
        }

        /**
         * Unlike the Lock contract, under which lockInterruptibly throws InterruptedException when
         * the waiting thread is interrupted, this stub only calls lock(), so it never throws
         * InterruptedException and any failure comes out as the IllegalStateException of lock().
         */
        @Override
        public void lockInterruptibly() {
            lock();
        }

        @Override
        public boolean tryLock() {
            return tryLock(0, TimeUnit.MILLISECONDS);
        }

        @Override
        public boolean tryLock(long time, TimeUnit unit) {
            try {
                return mutex.acquire(time, unit);
            } catch (Exception e) {
                throw new IllegalStateException("Cannot take the ZooKeeper lock", e);
            }
        }

        @Override
        public void unlock() {
            try {
                mutex.release();
            } catch (Exception e) {
                throw new IllegalMonitorStateException(e.getMessage());
            }
        }

        @Override
        public Condition newCondition() {
            throw new UnsupportedOperationException("ZooKeeper locks have no conditions");
        }
    }

    private Locksmith() {
    }
}
