/*
 * Static map from protocol names to classes; being protected, only this package and subclasses can
 * add to it directly.
 */
package com.lorvavik.protocol.registry;

import java.util.HashMap;
import java.util.Map;

public class ProtocolRegistry {

    protected static final Map<String, Class<? extends Object>> protocolClasses = new HashMap<>();

    public static Class<? extends Object> findProtocolClass(String name) {
        // The query is lowercased, so keys stored with uppercase letters are never found, and a
        // null name throws NullPointerException.
        return protocolClasses.get(name.toLowerCase());
    }

}
