/*
 * Single-method interface for objects that can be asked to refresh.
 */
package com.lorvavik.event;

public interface Refreshable
{
    public void refresh();
}
