/*
 * Decodes bytes 0 and 1 as a big-endian unsigned value, 0 to 65535.
 */
package com.lorvavik.util;

public class BigEndianShorts {
    public static int toUnsignedShort(byte[] bytes) {
        return ((bytes[0] << 8) & 0xFFFF) + (bytes[1] & 0xFF);
    }

}
