/*
 * A Runnable carrying a name, which TaskExecutor uses as its thread's name.
 */
package com.lorvavik.client.executor;

public interface NamedRunnable extends Runnable
{
    String getName();
}
