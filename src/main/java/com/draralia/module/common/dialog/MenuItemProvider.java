/*
 * Lets a menu caller supply a row label for each item and be told which item was picked.
 */
package com.draralia.module.common.dialog;

public interface MenuItemProvider<T> {
    String toLabel(T t);
    void onItemSelected(int index, T t);
}
