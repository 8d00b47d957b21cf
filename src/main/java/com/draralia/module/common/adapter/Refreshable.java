/*
 * Single-method contract for objects whose displayed data can be reloaded on demand.
 */
package com.draralia.module.common.adapter;

public interface Refreshable {
    void refresh();
}
