/*
 * Null-tolerant helpers that merge two collections into a new duplicate-free list, or replace a
 * null map or list with a new empty one.
 */
package com.lorvavik.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * <p>
 * 集合工具类
 * </p>
 */
public class CollectionUtils {
    public static <T> boolean isNullOrEmpty(Collection<T> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Duplicates are items the comparator ranks equal, and the result is in comparator order; e.g.
     * [3,1] and [2,3] give [1,2,3].
     */
    public static <T> List<T> unionSorted(Collection<T> collection1, Collection<T> collection2, Comparator<T> comparator) {
        Set<T> result = new TreeSet<>(comparator);
        result.addAll(emptyIfNull(collection1));
        result.addAll(emptyIfNull(collection2));
        return new ArrayList<>(result);
    }

    public static <T> List<T> union(Collection<T> collection1, Collection<T> collection2) {
        Set<T> result = new HashSet<>();
        result.addAll(emptyIfNull(collection1));
        result.addAll(emptyIfNull(collection2));
        return new ArrayList<>(result);
    }

    /**
     * Keeps primary exactly, even its own repeats, then appends secondary items the comparator
     * finds new; e.g. [a,a] and [a,b] give [a,a,b].
     */
    public static <T> List<T> mergeDistinct(Collection<T> primary, Collection<T> secondary, Comparator<T> comparator) {
        Collection<T> col1 = emptyIfNull(primary);
        Collection<T> col2 = emptyIfNull(secondary);

        List<T> result = new ArrayList<>(col1);
        Set<T> treeSet = new TreeSet<>(comparator);
        treeSet.addAll(col1);

        for (T item : col2) {
            if (treeSet.add(item)) {
                result.add(item);
            }
        }
        return result;
    }

    private static <T> Collection<T> emptyIfNull(Collection<T> c) {
        return isNullOrEmpty(c) ? Collections.emptyList() : c;
    }

    /**
     * A null map becomes a fresh mutable HashMap; any other map is returned as is.
     */
    public static <K, V> Map<K, V> orEmptyMap(Map<K, V> map) {
        return map == null ? new HashMap<>() : map;
    }

    public static <T> List<T> orEmptyList(List<T> list) {
        return list == null ? new ArrayList<>() : list;
    }
}
