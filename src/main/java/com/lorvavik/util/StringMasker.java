/*
 * Replaces each occurrence of a substring in the map's "str" entry with a random UUID, storing the
 * UUID-to-original pair in the same map.
 */
package com.lorvavik.util;

import java.util.Map;
import java.util.UUID;

final class StringMasker implements ThreeArgCallback {
    final Map map;

    StringMasker(Map map) {
        this.map = map;
    }

    @Override
    public void execute(Object o, Object o2, Object o3) {
        maskString((String) o, (Integer) o2, (Integer) o3);
    }

    public void maskString(String str, Integer start, Integer end) {
        String uuid = UUID.randomUUID().toString();
        map.put(uuid, str);
        // A missing "str" entry makes replace throw NullPointerException.
        String s = (String) map.get("str");
        String replace = s.replace(str, uuid);
        map.put("str", replace);
    }

}
