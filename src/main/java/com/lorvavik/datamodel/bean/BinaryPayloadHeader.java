/*
 * Mutable bean whose only field, id, is set through the constructor or the setter and stays null
 * when the bean is built empty.
 */
package com.lorvavik.datamodel.bean;

/**
 * 二进制帧的头部，以json形式写在帧中；id 为协议编号
 */
public class BinaryPayloadHeader
{
    private String id;

    public BinaryPayloadHeader()
    {
    }

    public BinaryPayloadHeader(String id)
    {
        this.id = id;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }
}
