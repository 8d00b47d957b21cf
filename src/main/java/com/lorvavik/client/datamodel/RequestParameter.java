/*
 * Base for request parameters: a key, a value and a flag saying whether the value is to be
 * encrypted, all fixed at construction because no setters exist.
 */
package com.lorvavik.client.datamodel;

public abstract class RequestParameter
{
    private String parameterKey;

    private String parameterValue;

    private boolean needEncrypt = false;

    public RequestParameter(String key, String value, boolean needEncrypt)
    {
        this.parameterKey = key;
        this.parameterValue = value;
        this.needEncrypt = needEncrypt;
    }

    public String getParameterKey()
    {
        return parameterKey;
    }

    public String getParameterValue()
    {
        return parameterValue;
    }

    public boolean needEncrypt()
    {
        return this.needEncrypt;
    }
}
