/*
 * Read-only holder: only the two-argument constructor sets its fields, only getters follow, and
 * the empty constructor leaves both fields null.
 */
package com.lorvavik.datamodel.bean;

/**
 * One cached entry read from a mobile cache table: the cached text and its checksum. An empty
 * value (no row found) has both null.
 */
public class MobileCacheValue
{
    private String content;
    private String checksum;

    public MobileCacheValue()
    {
    }

    public MobileCacheValue(String content, String checksum)
    {
        this.content = content;
        this.checksum = checksum;
    }

    public String getContent()
    {
        return content;
    }

    public String getChecksum()
    {
        return checksum;
    }
}
