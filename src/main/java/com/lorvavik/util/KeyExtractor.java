/*
 * Function deriving a key of type K from a value.
 */
package com.lorvavik.util;

public interface KeyExtractor<K, T> {
    K extractKey(T value);
}
