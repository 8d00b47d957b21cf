/*
 * Checked exception holding only a message, so callers of parseObject and getString must catch it
 * or declare it.
 */
package com.lorvavik.org.json.me;

/**
 * Thrown when JSON text cannot be parsed or a value cannot be read.
 */
public class JSONException extends Exception
{
    private static final long serialVersionUID = 1L;

    public JSONException(String message)
    {
        super(message);
    }
}
