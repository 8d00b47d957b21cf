/*
 * Static shortcuts that forward each call to the helper returned by ClientContext's getDbHelper,
 * which is looked up again on every call. Keyed variants take their key from the network object's
 * getCryptoKey at call time. The text methods chain these calls: the encrypt-style ones start from
 * UTF-8 bytes and end in encodeBytes, and the decrypt-style ones end in encryptBytes and a UTF-8
 * string.
 */
package com.lorvavik.client.crypto;

import com.lorvavik.client.context.ClientContext;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class CryptoHelper
{
    public static String encodeText(String plainText)
    {
        return ClientContext.getInstance().getDbHelper().encodeText(plainText);
    }

    public static String encodeBytes(byte[] plainBytes)
    {
        return ClientContext.getInstance().getDbHelper().encodeBytes(plainBytes);
    }

    public static byte[] decodeText(String encodedText)
    {
        return ClientContext.getInstance().getDbHelper().decodeText(encodedText);
    }

    public static String decodeToText(String encodedText)
    {
        byte[] bytes = decodeText(encodedText);

        if (bytes == null)
            return null;

        // new String(bytes) uses the platform default charset, unlike the UTF-8 used by the other
        // text methods below.
        return new String(bytes);
    }

    public static byte[] encryptBytes(byte[] databaseBytes)
    {
        return ClientContext.getInstance().getDbHelper().encryptBytes(databaseBytes);
    }

    public static byte[] decodeBytes(byte[] binaryBytes)
    {
        return ClientContext.getInstance().getDbHelper().decodeBytes(binaryBytes);
    }

    public static byte[] encryptWithKey(byte[] plainBytes)
    {
        // The key is read on each call, so a changed key applies from the next call on.
        return ClientContext.getInstance().getDbHelper().encryptWithKey(plainBytes, ClientContext.getInstance().getNetwork().getCryptoKey());
    }

    public static byte[] decryptWithKey(byte[] encryptedBytes)
    {
        return ClientContext.getInstance().getDbHelper().decryptWithKey(encryptedBytes, ClientContext.getInstance().getNetwork().getCryptoKey());
    }

    /**
     * Null text returns null; otherwise the text is turned into bytes as UTF-8, passed through
     * decodeBytes, then encodeBytes.
     */
    public static String encryptText(String text)
    {
        if (text == null)
            return null;

        return encodeBytes(decodeBytes(text.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Null text (a value never stored) returns null; otherwise runs decodeText and then
     * encryptBytes, and reads the result as UTF-8.
     */
    public static String decryptText(String text)
    {
        if (text == null)
            return null;

        String plainText = null;

        try
        {
            // Every Java platform is required to support UTF-8, so this catch is not expected to
            // run; if it did, null would be returned.
            plainText = new String(encryptBytes(decodeText(text)), "utf-8");
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }

        return plainText;
    }

    public static String encryptTextWithKey(String text)
    {
        if (text == null)
            return null;

        // Like encryptText, with the keyed step added between decodeBytes and encodeBytes.
        return encodeBytes(encryptWithKey(decodeBytes(text.getBytes(StandardCharsets.UTF_8))));
    }

    public static String decryptTextWithKey(String text)
    {
        String plainText = null;

        try
        {
            // Runs the reverse order of encryptTextWithKey; text is not null-checked here, so null
            // goes straight to decodeText.
            plainText = new String(encryptBytes(decryptWithKey(decodeText(text))), "utf-8");
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }

        return plainText;
    }

    public static String decryptToText(byte[] bytes)
    {
        String plainText = null;

        try
        {
            // Same chain as decryptTextWithKey without decodeText, starting from raw bytes.
            plainText = new String(encryptBytes(decryptWithKey(bytes)), "utf-8");
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }

        return plainText;
    }
}
