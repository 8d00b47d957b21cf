/*
 * Tests that LruSizeCache records a key only once when two threads add it at the same moment. It
 * reads the private lock, keys and currentSize fields through reflection. It holds the lock so
 * both adding threads queue behind it, then releases them together. Finally it checks that one key
 * and a size of one remain.
 */
package com.selnedor.android.library.cache;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.junit.Test;

/**
 * The recent-files history that LogFileWriter keeps for cached downloads.
 */
public class LruSizeCacheTest {

    @Test
    public void sameKeyAddedByTwoThreadsAtOnceIsKeptOnce() throws Exception {
        // Each add of this path counts as 1 towards currentSize, so the expected size after both
        // adds is 1.
        final LruSizeCache cache = new LruSizeCache(200);
        ReentrantLock lock = (ReentrantLock) field("lock").get(cache);
        Runnable add = new Runnable() {
            @Override
            public void run() {
                cache.add("/http/a");
            }
        };
        Thread first = new Thread(add);
        Thread second = new Thread(add);
        // Another add holds the cache while both threads come to add the same new path.
        lock.lock();
        first.start();
        second.start();
        // Waits until both threads are parked on the lock, so neither can finish before the other
        // has started.
        while (lock.getQueueLength() < 2) {
            Thread.sleep(1);
        }
        lock.unlock();
        first.join();
        second.join();
        // A second copy of the path would show as 2 keys and a size of 2.
        assertEquals(1, ((List<?>) field("keys").get(cache)).size());
        assertEquals(1, field("currentSize").getInt(cache));
    }

    private static Field field(String name) throws Exception {
        Field field = LruSizeCache.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
