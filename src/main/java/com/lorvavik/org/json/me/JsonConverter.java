package com.lorvavik.org.json.me;

/**
 * Converts between JSON text, parsed JSON nodes and objects.
 */
public interface JsonConverter
{
    /**
     * Parses JSON text into a node.
     */
    JsonNode parseObject(String json) throws JSONException;

    <T> T fromJson(String json, Class<T> clazz);

    /**
     * Serializes an object to text.
     */
    String toJson(Object obj);
}
