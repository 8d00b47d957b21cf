/*
 * Decodes bytes 0 to 3 as one big-endian signed int; needs at least four bytes.
 */
package com.lorvavik.util;

public class BigEndianInts {

    public static int toInt(byte[] bytes) {
        return (bytes[0] << 24 & 0xFFFFFFFF) + (bytes[1] << 16 & 0xFFFFFF) + (bytes[2] << 8 & 0xFFFF) + (bytes[3] & 0xFF);
    }
}
