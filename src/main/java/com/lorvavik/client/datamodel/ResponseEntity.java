/*
 * Wraps an HTTP status code and body text, together with a flag telling whether the body came from
 * a cache.
 */
package com.lorvavik.client.datamodel;

public class ResponseEntity
{
    private int httpStatusCode;

    private String content;

    private boolean isCachedData;

    public ResponseEntity(int httpStatusCode, String content, boolean isCachedData)
    {
        this.httpStatusCode = httpStatusCode;

        this.content = content;

        this.isCachedData = isCachedData;
    }

    public ResponseEntity(int httpStatusCode, String content)
    {
        // Responses built without the flag count as not cached.
        this(httpStatusCode, content, false);
    }

    public String getContent()
    {
        return content;
    }

    public boolean isCachedData()
    {
        return isCachedData;
    }

    public int getHttpStatusCode()
    {
        return httpStatusCode;
    }
}
