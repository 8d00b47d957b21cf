/*
 * A request parameter that carries a filename and an int type alongside its key and value, and is
 * always built with encryption turned off.
 */
package com.lorvavik.client.datamodel;

public class BinaryRequestParameter extends RequestParameter
{
    String filename;

    int type;

    public BinaryRequestParameter(String key, String value,String filename)
    {
        super(key, value,false);

        this.filename = filename;
    }

    /**
     * The other constructor leaves type at the int default of 0.
     */
    public BinaryRequestParameter(String key, String value,String filename,int type)
    {
        super(key, value,false);

        this.filename = filename;

        this.type = type;
    }

    public String getFilename()
    {
        return filename;
    }

    public int getType()
    {
        return type;
    }

    public void setFilename(String filename)
    {
        this.filename = filename;
    }
}
