package com.lorvavik.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 位操作工具类
 */
public class ByteUtils {
    public static final byte[] EMPTY_BYTES = {};

    /**
     * Joins the arrays in argument order. With no arguments the result is an empty array, and a
     * null element throws.
     */
    public static byte[] concat(byte[]... arrays) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        for (byte[] array : arrays) {
            baos.write(array, 0, array.length);
        }
        byte[] toReturn = baos.toByteArray();
        // Closing a ByteArrayOutputStream has no effect, so the exception is ignored.
        try {
            baos.close();
        } catch (IOException e) {
            // Shouldn't be possible.
        }
        return toReturn;
    }

    /**
     * Read 4 bytes as a 32 bit integer in big-endian order.
     *
     * @param d an array of bytes containing a big-endian integer.
     * @return a 32 bit integer.
     */
    public static int bytesToInt(byte[] d) {
        assert d != null && d.length >= 4;
        // d[0] needs no mask because its sign-extended bits are shifted past bit 31. For example,
        // {0, 0, 1, 0} gives 256.
        return d[0] << 24 | (d[1] & 0xff) << 16 | (d[2] & 0xff) << 8 | (d[3] & 0xff);
    }

    /**
     * Convert an integer to four bytes in big-endian order.
     *
     * @param i the integer value to convert.
     * @return an array of four bytes, starting with the most significant.
     */
    public static byte[] intToBytes(int i) {
        return new byte[]{
                (byte) (i >>> 24),
                (byte) (i >>> 16),
                (byte) (i >>> 8),
                (byte) i
        };
    }

    /**
     * 转换短整型为大端字节，short为16位，占两个字节
     *
     * @param s short值
     * @return 字节数组
     */
    public static byte[] shortToBytes(short s) {
        byte[] bytes = new byte[2];
        for (int i = 0; i < 2; i++) {
            // i=0 shifts by 8 for the high byte and i=1 by 0, so 0x1234 gives {0x12, 0x34}.
            bytes[i] = (byte) (s >> (8 - i * 8));
        }
        return bytes;
    }

    /**
     * 从大端字节数组中获得短整型值
     *
     * @param bytes 字节数组
     * @return short值
     */
    public static short bytesToShort(byte[] bytes) {
        // Both masks drop sign extension, so {0x12, 0x34} gives 0x1234 and {0xFF, 0xFF} gives -1.
        return (short) (((bytes[0] << 8) & 0xFFFF) + (bytes[1] & 0xFF));
    }

    /**
     * Check for a null or empty array.
     *
     * @param data the byte array.
     * @return true if the array is null or empty.
     */
    public static boolean isEmpty(byte[] data) {
        return data == null || data.length == 0;
    }

    /**
     * Read exactly length bytes from inputStream.
     *
     * @return the bytes read, or null if the stream is null or ends before length bytes were read.
     * @throws IOException if reading from the stream fails.
     */
    public static byte[] readFully(final int length, final InputStream in) throws IOException {
        byte[] data = null;
        int pos = 0;
        // This is allocated even when in is null, and a negative length throws here.
        byte[] accumulator = new byte[length];
        if (in != null) {
            while (length - pos > 0) {
                int read = in.read(accumulator, pos, length - pos);
                if (read < 0) {
                    // The stream ended early, so null is returned instead of the partial bytes.
                    return data;
                }
                pos += read;
            }
            data = accumulator;
        }
        return data;
    }

}
