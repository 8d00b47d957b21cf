/*
 * Creates threads named prefix-N, where N comes from an AtomicLong counter.
 */
package com.lorvavik.client.executor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public class NamedThreadFactory implements ThreadFactory
{
    private final String prefix;

    private final AtomicLong counter;

    public NamedThreadFactory(String prefix)
    {
        this(prefix, new AtomicLong());
    }

    /**
     * Sharing one counter between factories makes them number threads from a single sequence.
     */
    public NamedThreadFactory(String prefix, AtomicLong counter) 
    {
        this.prefix = prefix;
        this.counter = counter;
    }

    @Override
    public Thread newThread(Runnable r) 
    {
        // getAndIncrement returns the old value, so a fresh counter gives prefix-0 first, then
        // prefix-1.
        return new Thread(r, prefix + '-' + counter.getAndIncrement());
    }
}
