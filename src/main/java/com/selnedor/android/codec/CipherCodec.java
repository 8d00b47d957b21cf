/*
 * Stateless and null-tolerant: every method given null returns null. The methods pair up by what
 * they do: encodeText makes MD5 hex, encodeBytes and decodeText convert to Base64 and back,
 * decodeBytes packs with gzip while encryptBytes unpacks, and encryptWithKey and decryptWithKey
 * share runCipher for AES. Failures while writing raise IllegalStateException, while bad input on
 * reading mostly yields null.
 */
package com.selnedor.android.codec;

import android.util.Base64;

import com.lorvavik.client.crypto.CipherEngine;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The db helper behind CryptoHelper. Text digests are MD5 hex (request signatures, cache file
 * names); stored and sent text is gzip-packed, optionally AES-encrypted with the client's key, and
 * carried as Base64: encryptText = Base64(gzip(text)), encryptTextWithKey =
 * Base64(AES(gzip(text))), and the decrypt calls undo the same steps in reverse order.
 */
public class CipherCodec implements CipherEngine {

    /** Lower-case hex MD5 of the UTF-8 text; null gives null. */
    @Override
    public String encodeText(String plainText) {
        if (plainText == null)
            return null;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(plainText.getBytes("utf-8"));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Sixteen digest bytes become 32 hex characters. Masking after the shift drops the
                // sign bits of a negative byte: 0xAB is -85, -85 >> 4 is -6, whose low four bits
                // give 'a', and -85 & 0xf gives 'b', so the pair is "ab".
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Base64 without line breaks. */
    @Override
    public String encodeBytes(byte[] plainBytes) {
        if (plainBytes == null)
            return null;
        return Base64.encodeToString(plainBytes, Base64.NO_WRAP);
    }

    /** Reverses encodeBytes; text that is not Base64 gives null. */
    @Override
    public byte[] decodeText(String encodedText) {
        if (encodedText == null)
            return null;
        try {
            return Base64.decode(encodedText, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Packs the bytes with gzip. */
    @Override
    public byte[] decodeBytes(byte[] binaryBytes) {
        if (binaryBytes == null)
            return null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(binaryBytes);
            // Closing must come before toByteArray, because close writes the last compressed block
            // and the gzip trailer, without which the result cannot be unpacked.
            gzip.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Unpacks gzip bytes made by decodeBytes; no bytes (a value never stored) give no bytes, and
     * bytes that are not gzip give null.
     */
    @Override
    public byte[] encryptBytes(byte[] databaseBytes) {
        if (databaseBytes == null)
            return null;
        // An empty array is returned as is, since it has no gzip header and would otherwise fail
        // as not gzip.
        if (databaseBytes.length == 0)
            return databaseBytes;
        try {
            GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(databaseBytes));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at the end of the stream and never returns 0 with a non-empty
            // buffer, so the loop stops only at the end.
            while ((n = gzip.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            gzip.close();
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /** AES with the MD5 of the key text as the 128-bit key. */
    @Override
    public byte[] encryptWithKey(byte[] plainBytes, String keyText) {
        return runCipher(Cipher.ENCRYPT_MODE, plainBytes, keyText);
    }

    /** Reverses encryptWithKey; a wrong key or damaged data gives null. */
    @Override
    public byte[] decryptWithKey(byte[] encryptedBytes, String keyText) {
        return runCipher(Cipher.DECRYPT_MODE, encryptedBytes, keyText);
    }

    private byte[] runCipher(int mode, byte[] input, String keyText) {
        if (input == null)
            return null;
        try {
            // MD5 always yields 16 bytes, so any key text becomes an AES-128 key; a null key text
            // is hashed as the word "null".
            byte[] key = MessageDigest.getInstance("MD5").digest(String.valueOf(keyText).getBytes("utf-8"));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"));
            // With PKCS5 padding the cipher text is the input rounded up to the next multiple of
            // 16, with a whole block added when the input is already aligned: 20 bytes give 32,
            // and 16 bytes also give 32.
            return cipher.doFinal(input);
        } catch (Exception e) {
            // Only decryption failures turn into null; any failure while encrypting is rethrown as
            // IllegalStateException.
            if (mode == Cipher.ENCRYPT_MODE)
                throw new IllegalStateException(e);
            return null;
        }
    }
}
