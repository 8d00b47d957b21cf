/*
 * Undoes the body's packing in reverse order: CryptoHelper decrypts first, and only the decrypted
 * bytes are unpacked.
 */
package com.selnedor.android.codec;

import com.lorvavik.client.crypto.CryptoHelper;

/**
 * Reads an encrypted response body the way CryptoHelper.decryptToText does, as bytes.
 */
public class ResponseDecoder {

    public static byte[] decode(byte[] bytes) {
        return CryptoHelper.encryptBytes(CryptoHelper.decryptWithKey(bytes));
    }
}
