/*
 * Key lookup on one parsed JSON object; any read can fail with JSONException.
 */
package com.lorvavik.org.json.me;

/**
 * A parsed JSON object whose values are read as text.
 */
public interface JsonNode
{
    String getString(String key) throws JSONException;
}
