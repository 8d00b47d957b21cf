/*
 * Declares the byte and text transforms a cipher backend supplies, some using an explicit key
 * string, returning encoded text or raw bytes.
 */
package com.lorvavik.client.crypto;

public interface CipherEngine
{
    String encodeText(String plainText);

    String encodeBytes(byte[] plainBytes);

    byte[] encryptWithKey(byte[] plainBytes, String keyText);

    byte[] decodeText(String encodedText);

    byte[] decodeBytes(byte[] binaryBytes);

    byte[] decryptWithKey(byte[] encryptedBytes, String keyText);

    byte[] encryptBytes(byte[] databaseBytes);
}
